package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one additional passenger's email, id, first name, last name and phone number, and moves
 * them through a Parcel. writeToParcel writes the five strings in field order, and
 * createFromParcel reads them back in the same order. Several accessors use names that differ from
 * their fields, so callers see getPassengerId, getFirstName and getMobile rather than the stored
 * names.
 */
public class GetPastUpcomingDetailResponseRecordAdditionalPassanger implements Parcelable {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String id;

    /**
     * Returns the id field even though the getter is named for a passenger id.
     */
    public String getPassengerId() {
        return id;
    }

    public void setPassengerId(String id) {
        this.id = id;
    }

    private String first_name;

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String FirstName_p) {
        this.first_name = FirstName_p;
    }

    private String last_name;

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String LastName_p) {
        this.last_name = LastName_p;
    }

    private String phone_no;

    /**
     * Backed by phone_no, so anyone tracing uses of phone_no must also search for getMobile and
     * setMobile.
     */
    public String getMobile() {
        return phone_no;
    }

    public void setMobile(String Mobile_p) {
        this.phone_no = Mobile_p;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings in the order email, id, first_name, last_name, phone_no.
     * createFromParcel depends on this sequence, so a new field has to be added at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
        out.writeString(id);
        out.writeString(first_name);
        out.writeString(last_name);
        out.writeString(phone_no);
    }


    public static final Parcelable.Creator<GetPastUpcomingDetailResponseRecordAdditionalPassanger> CREATOR
            = new Parcelable.Creator<GetPastUpcomingDetailResponseRecordAdditionalPassanger>() {

        @Override
        public GetPastUpcomingDetailResponseRecordAdditionalPassanger createFromParcel(Parcel in) {
            GetPastUpcomingDetailResponseRecordAdditionalPassanger obj = new GetPastUpcomingDetailResponseRecordAdditionalPassanger();
            obj.email = in.readString();
            obj.id = in.readString();
            obj.first_name = in.readString();
            obj.last_name = in.readString();
            obj.phone_no = in.readString();
            return obj;
        }

        @Override
        public GetPastUpcomingDetailResponseRecordAdditionalPassanger[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecordAdditionalPassanger[size];
        }
    };
}
