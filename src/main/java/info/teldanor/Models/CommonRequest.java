/*
 * Holds a single string and makes it Parcelable. writeToParcel writes that one string, and CREATOR
 * builds a new instance and reads the string back into data.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonRequest implements Parcelable {

    /**
     * The read must mirror writeToParcel. Any added field has to be written and read at the same
     * position in both.
     */
    public static final Creator<CommonRequest> CREATOR = new Creator<CommonRequest>() {
        @Override
        public CommonRequest createFromParcel(Parcel parcel) {
            CommonRequest commonRequest = new CommonRequest();
            commonRequest.data = parcel.readString();
            return commonRequest;
        }

        @Override
        public CommonRequest[] newArray(int size) {
            return new CommonRequest[size];
        }
    };
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(data);
    }
}
