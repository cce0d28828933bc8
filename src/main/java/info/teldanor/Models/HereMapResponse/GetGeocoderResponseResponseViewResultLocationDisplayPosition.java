/*
 * Gson reads Latitude and Longitude into primitive doubles, so a reply that lacks either yields
 * 0.0 rather than null.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A HERE geocoder position.
 */
public class GetGeocoderResponseResponseViewResultLocationDisplayPosition {

    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
