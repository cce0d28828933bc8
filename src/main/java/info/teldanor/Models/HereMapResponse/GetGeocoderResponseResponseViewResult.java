/*
 * Only Location is mapped, through its capitalised key, into a
 * GetGeocoderResponseResponseViewResultLocation, and everything else in a result is skipped.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One HERE geocoder result.
 */
public class GetGeocoderResponseResponseViewResult {

    @SerializedName("Location")
    @Expose
    private GetGeocoderResponseResponseViewResultLocation location;

    public GetGeocoderResponseResponseViewResultLocation getLocation() {
        return location;
    }
}
