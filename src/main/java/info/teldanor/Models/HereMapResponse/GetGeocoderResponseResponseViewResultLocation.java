/*
 * Gson fills the two @Expose fields from the JSON keys DisplayPosition and Address and hands the
 * nested objects out through getters. There are no setters, and a key missing from the reply
 * leaves its field null.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A HERE geocoder result's position and address.
 */
public class GetGeocoderResponseResponseViewResultLocation {

    @SerializedName("DisplayPosition")
    @Expose
    private GetGeocoderResponseResponseViewResultLocationDisplayPosition displayPosition;
    @SerializedName("Address")
    @Expose
    private GetGeocoderResponseResponseViewResultLocationAddress address;

    public GetGeocoderResponseResponseViewResultLocationDisplayPosition getDisplayPosition() {
        return displayPosition;
    }

    public GetGeocoderResponseResponseViewResultLocationAddress getAddress() {
        return address;
    }
}
