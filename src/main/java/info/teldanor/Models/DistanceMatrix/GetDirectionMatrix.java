/*
 * Gson maps only status and rows from the reply. A reply without rows makes getRows return null
 * rather than an empty list.
 */
package info.teldanor.Models.DistanceMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google distance matrix reply.
 */
public class GetDirectionMatrix {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("rows")
    @Expose
    private List<GetDirectionMatrixRows> rows;

    public String getStatus() {
        return status;
    }

    public List<GetDirectionMatrixRows> getRows() {
        return rows;
    }
}
