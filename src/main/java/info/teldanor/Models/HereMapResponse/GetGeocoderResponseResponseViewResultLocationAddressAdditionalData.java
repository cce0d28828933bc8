package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One key-value pair of a HERE address, e.g. CountryName or StateName.
 */
public class GetGeocoderResponseResponseViewResultLocationAddressAdditionalData {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
