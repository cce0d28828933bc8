/*
 * Carries a fare-settings response whose top level holds mileage, wait-rate and grace values as
 * text, plus one nested GetAdditionalFareModelRecord. It implements Parcelable so it can travel in
 * an Intent or Bundle. writeToParcel flattens the fields in a fixed sequence, and CREATOR builds a
 * new instance by reading them back in exactly that sequence. The nested record is written with
 * its class name and restored through its own CREATOR.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAdditionalFareModel implements Parcelable {

    private String miles_km_out;
    private String miles_km_in;
    private GetAdditionalFareModelRecord record;
    private String mileage_setting;
    private String status;
    private String wait_time_rate;
    private String grace_time;

    public String getMiles_km_out() {
        return miles_km_out;
    }

    public void setMiles_km_out(String miles_km_out) {
        this.miles_km_out = miles_km_out;
    }

    public String getMiles_km_in() {
        return miles_km_in;
    }

    public void setMiles_km_in(String miles_km_in) {
        this.miles_km_in = miles_km_in;
    }

    public GetAdditionalFareModelRecord getRecord() {
        return record;
    }

    public void setRecord(GetAdditionalFareModelRecord record) {
        this.record = record;
    }

    public String getMileage_setting() {
        return mileage_setting;
    }

    public void setMileage_setting(String mileage_setting) {
        this.mileage_setting = mileage_setting;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWait_time_rate() {
        return wait_time_rate;
    }

    public void setWait_time_rate(String wait_time_rate) {
        this.wait_time_rate = wait_time_rate;
    }

    public String getGrace_time() {
        return grace_time;
    }

    public void setGrace_time(String grace_time) {
        this.grace_time = grace_time;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence differs from the declaration order, because wait_time_rate and
        // grace_time come before record. createFromParcel mirrors this sequence, and moving a line
        // in one method without the other would shift every later value into the wrong field.
        dest.writeString(this.miles_km_out);
        dest.writeString(this.miles_km_in);
        dest.writeString(this.wait_time_rate);
        dest.writeString(this.grace_time);
        // A null record is written as a null marker and read back as null, so the nested object is
        // optional in the parcel.
        dest.writeParcelable(this.record, flags);
        dest.writeString(this.mileage_setting);
        dest.writeString(this.status);
    }

    public static final Creator<GetAdditionalFareModel> CREATOR = new Creator<GetAdditionalFareModel>() {
        @Override
        public GetAdditionalFareModel createFromParcel(Parcel source) {
            GetAdditionalFareModel additionalFareModel = new GetAdditionalFareModel();
            additionalFareModel.miles_km_out = source.readString();
            additionalFareModel.miles_km_in = source.readString();
            additionalFareModel.wait_time_rate = source.readString();
            additionalFareModel.grace_time = source.readString();
            // Passing the record class's loader lets readParcelable find the app class named in
            // the parcel and use its CREATOR.
            additionalFareModel.record = source.readParcelable(GetAdditionalFareModelRecord.class.getClassLoader());
            additionalFareModel.mileage_setting = source.readString();
            additionalFareModel.status = source.readString();
            return additionalFareModel;
        }

        @Override
        public GetAdditionalFareModel[] newArray(int size) {
            return new GetAdditionalFareModel[size];
        }
    };
}
