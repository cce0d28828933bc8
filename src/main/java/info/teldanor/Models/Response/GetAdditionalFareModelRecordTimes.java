/*
 * Holds one named time entry of the fare-settings record, with its name and amount as text. It is
 * Parcelable so the record's times list can be flattened and rebuilt.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAdditionalFareModelRecordTimes implements Parcelable {

    private String time_name;
    private String amount;

    public String getTime_name() {
        return time_name;
    }

    public void setTime_name(String time_name) {
        this.time_name = time_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // time_name is written before amount, and createFromParcel reads them in that order. Since
        // both are Strings, swapping one side would raise no error but would silently exchange the
        // two values.
        dest.writeString(this.time_name);
        dest.writeString(this.amount);
    }

    public static final Creator<GetAdditionalFareModelRecordTimes> CREATOR = new Creator<GetAdditionalFareModelRecordTimes>() {
        @Override
        public GetAdditionalFareModelRecordTimes createFromParcel(Parcel source) {
            GetAdditionalFareModelRecordTimes times = new GetAdditionalFareModelRecordTimes();
            times.time_name = source.readString();
            times.amount = source.readString();
            return times;
        }

        @Override
        public GetAdditionalFareModelRecordTimes[] newArray(int size) {
            return new GetAdditionalFareModelRecordTimes[size];
        }
    };
}
