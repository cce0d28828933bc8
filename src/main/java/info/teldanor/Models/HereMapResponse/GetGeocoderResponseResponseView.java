/*
 * Holds the Result list, mapped by its capitalised key. Gson ignores the view's other keys and
 * leaves result null when the key is absent.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One view of a HERE geocoder reply.
 */
public class GetGeocoderResponseResponseView {

    @SerializedName("Result")
    @Expose
    private List<GetGeocoderResponseResponseViewResult> result;

    public List<GetGeocoderResponseResponseViewResult> getResult() {
        return result;
    }
}
