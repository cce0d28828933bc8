/*
 * Both values are ints, so a missing key reads as 0 and cannot be told apart from a true zero; for
 * example, a distance of 12345 is 12.345 km.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * HERE route summary: distance in metres, baseTime in seconds.
 */
public class GetCalculateRouteDistanceResponseRouteSummary {

    @SerializedName("distance")
    @Expose
    private int distance;
    @SerializedName("baseTime")
    @Expose
    private int baseTime;

    public int getDistance() {
        return distance;
    }

    public int getBaseTime() {
        return baseTime;
    }
}
