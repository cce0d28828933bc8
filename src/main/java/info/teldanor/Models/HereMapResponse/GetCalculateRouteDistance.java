/*
 * Gson follows the lower-case response and route keys, so the first route's summary is
 * getResponse().getRoute().get(0).getSummary(). An absent key leaves null, and an empty route list
 * makes that get throw.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * HERE routing 7.2 calculateroute reply.
 */
public class GetCalculateRouteDistance {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        @SerializedName("route")
        @Expose
        private List<GetCalculateRouteDistanceResponseRoute> route;

        public List<GetCalculateRouteDistanceResponseRoute> getRoute() {
            return route;
        }
    }
}
