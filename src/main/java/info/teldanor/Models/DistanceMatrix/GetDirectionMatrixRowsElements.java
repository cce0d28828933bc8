/*
 * Values are read through the nested holder, as in getDistance().getValue(). An absent distance or
 * duration_in_traffic object makes its getter return null.
 */
package info.teldanor.Models.DistanceMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One origin-destination pair: distance in metres, duration_in_traffic in seconds.
 */
public class GetDirectionMatrixRowsElements {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("distance")
    @Expose
    private Value distance;
    @SerializedName("duration_in_traffic")
    @Expose
    private Value duration_in_traffic;

    public String getStatus() {
        return status;
    }

    public Value getDistance() {
        return distance;
    }

    public Value getDuration_in_traffic() {
        return duration_in_traffic;
    }

    /**
     * Only value is mapped, as an int, so an object that lacks it reads as 0.
     */
    public static class Value {
        @SerializedName("value")
        @Expose
        private int value;

        public int getValue() {
            return value;
        }
    }
}
