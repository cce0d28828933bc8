/*
 * Only summary is mapped from a route. Gson skips every other key of the route object, and a
 * missing summary leaves null.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One HERE route.
 */
public class GetCalculateRouteDistanceResponseRoute {

    @SerializedName("summary")
    @Expose
    private GetCalculateRouteDistanceResponseRouteSummary summary;

    public GetCalculateRouteDistanceResponseRouteSummary getSummary() {
        return summary;
    }
}
