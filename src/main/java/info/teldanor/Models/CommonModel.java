/*
 * Wraps one string so it can be passed between Android components as a Parcelable. writeToParcel
 * writes that string, CREATOR reads it back into a new instance, and a null stays null.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonModel implements Parcelable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Must stay public static final and named CREATOR for the platform to rebuild instances.
     */
    public static final Creator<CommonModel> CREATOR = new Creator<CommonModel>() {
        @Override
        public CommonModel createFromParcel(Parcel parcel) {
            CommonModel commonModel = new CommonModel();
            commonModel.data = parcel.readString();
            return commonModel;
        }

        @Override
        public CommonModel[] newArray(int size) {
            return new CommonModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
