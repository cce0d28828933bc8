/*
 * Gson fills elements in destination order, so with one destination its result sits at index 0. A
 * reply without elements leaves null.
 */
package info.teldanor.Models.DistanceMatrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One origin's row of the distance matrix.
 */
public class GetDirectionMatrixRows {

    @SerializedName("elements")
    @Expose
    private List<GetDirectionMatrixRowsElements> elements;

    public List<GetDirectionMatrixRowsElements> getElements() {
        return elements;
    }
}
