/*
 * @SerializedName maps the capitalised Response and View keys onto lower-case Java fields. The
 * path to a position runs getResponse().getView().get(0).getResult().get(0).getLocation(), and any
 * step may be null or empty.
 */
package info.teldanor.Models.HereMapResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * HERE geocoder 6.2 reply; its keys are capitalised.
 */
public class GetGeocoderResponse {

    @SerializedName("Response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        @SerializedName("View")
        @Expose
        private List<GetGeocoderResponseResponseView> view;

        public List<GetGeocoderResponseResponseView> getView() {
            return view;
        }
    }
}
