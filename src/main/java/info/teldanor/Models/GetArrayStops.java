/*
 * Wraps an array of GetArrayStopsStopObj so a whole set of stops can travel through an Android
 * Parcel. writeToParcel writes the array as a typed array, and the CREATOR rebuilds it with the
 * element type's own CREATOR, so both sides depend on that element class.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetArrayStops implements Parcelable {


    public static final Parcelable.Creator<GetArrayStops> CREATOR = new Creator<GetArrayStops>() {

        public GetArrayStops createFromParcel(Parcel source) {
            GetArrayStops arrayStops = new GetArrayStops();
            // createTypedArray first reads the length that writeTypedArray stored; a null array
            // written out comes back as null rather than as an empty array.
            arrayStops.stopObj = source.createTypedArray(GetArrayStopsStopObj.CREATOR);
            return arrayStops;
        }

        public GetArrayStops[] newArray(int size) {
            return new GetArrayStops[size];
        }

    };

    private GetArrayStopsStopObj[] stopObj;

    public GetArrayStopsStopObj[] getStopObj() {
        return stopObj;
    }

    public void setStopObj(GetArrayStopsStopObj[] stopObj) {
        this.stopObj = stopObj;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(stopObj, flags);
    }
}
