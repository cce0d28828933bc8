/*
 * Gson fills these fields from the capitalised keys of a geocoder address, and they are read back
 * only through getters. Any key the reply lacks stays null, so callers check before use.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A HERE geocoder address; country is the 3-letter code, the full names are in additionalData.
 */
public class GetGeocoderResponseResponseViewResultLocationAddress {

    @SerializedName("Label")
    @Expose
    private String label;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    /**
     * This is a list, not fixed fields, so a name is found by scanning the entries for its key. It
     * is null when the reply carries no AdditionalData.
     */
    @SerializedName("AdditionalData")
    @Expose
    private List<GetGeocoderResponseResponseViewResultLocationAddressAdditionalData> additionalData;

    public String getLabel() {
        return label;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public List<GetGeocoderResponseResponseViewResultLocationAddressAdditionalData> getAdditionalData() {
        return additionalData;
    }
}
