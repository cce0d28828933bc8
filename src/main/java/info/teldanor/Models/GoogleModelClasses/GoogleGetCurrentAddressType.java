/*
 * Gson keeps only the results array of a geocode reply and drops every other key. A missing
 * results key makes getResults return null.
 */
package info.teldanor.Models.GoogleModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google geocode reply.
 */
public class GoogleGetCurrentAddressType {

    @SerializedName("results")
    @Expose
    private List<GoogleGetaddressTypeResults> results;

    public List<GoogleGetaddressTypeResults> getResults() {
        return results;
    }
}
