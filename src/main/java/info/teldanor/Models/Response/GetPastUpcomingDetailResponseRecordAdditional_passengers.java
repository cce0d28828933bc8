/*
 * Implements Parcelable so a passenger can travel inside an Intent or Bundle between screens.
 * writeToParcel writes the five strings in the order id, first_name, last_name, phone_no, email.
 * CREATOR's createFromParcel reads them back in exactly that order into a new instance. Adding or
 * reordering a field means changing both places, otherwise each value lands in the wrong field.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One additional passenger of a job detail record.
 */
public class GetPastUpcomingDetailResponseRecordAdditional_passengers implements Parcelable {

    private String id;
    private String first_name;
    private String last_name;
    private String phone_no;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(phone_no);
        dest.writeString(email);
    }

    public static final Parcelable.Creator<GetPastUpcomingDetailResponseRecordAdditional_passengers> CREATOR = new Parcelable.Creator<GetPastUpcomingDetailResponseRecordAdditional_passengers>() {
        @Override
        public GetPastUpcomingDetailResponseRecordAdditional_passengers createFromParcel(Parcel source) {
            // The no-argument constructor is used and the private fields are set directly, which
            // the anonymous Creator may do because it is declared inside this class.
            GetPastUpcomingDetailResponseRecordAdditional_passengers obj = new GetPastUpcomingDetailResponseRecordAdditional_passengers();
            obj.id = source.readString();
            obj.first_name = source.readString();
            obj.last_name = source.readString();
            obj.phone_no = source.readString();
            obj.email = source.readString();
            return obj;
        }

        @Override
        public GetPastUpcomingDetailResponseRecordAdditional_passengers[] newArray(int size) {
            // newArray only sizes the array; its slots start null.
            return new GetPastUpcomingDetailResponseRecordAdditional_passengers[size];
        }
    };
}
