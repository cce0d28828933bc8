/*
 * Maps a JSON reply with Gson: a status string and a nested record holding a version and an id.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVersionResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("record")
    @Expose
    private Records record;

    public String getStatus() {
        return status;
    }

    public Records getRecord() {
        return record;
    }

    /**
     * Gson matches the keys given in SerializedName; Expose only matters when the Gson instance is
     * built with excludeFieldsWithoutExposeAnnotation.
     */
    public class Records {
        @SerializedName("version")
        @Expose
        public String version;

        @SerializedName("id")
        @Expose
        public String id;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }
    }
}
