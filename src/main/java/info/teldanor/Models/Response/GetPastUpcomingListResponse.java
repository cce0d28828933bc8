/*
 * Carries a list response as an Android Parcelable object: status and message strings, several
 * show_* strings, a total_rows count, and a nested list of GetPastUpcomingListResponseRecord. When
 * it is parcelled, the list's records are written in the middle of the same stream, between
 * total_rows and show_company_name. Reading back therefore depends on both this class and the
 * record class keeping their own write and read orders in step. show_passenger_name exists here
 * and again on each record. The record's copy starts as "0", while this one has no default.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("MissingPermission")
public class GetPastUpcomingListResponse implements Parcelable {

    private String show_rider_pay;
    private String show_dropofftime;
    private String show_service_type;
    /**
     * total_rows is stored on its own and is 0 until set. Nothing here checks it against the size
     * of record.
     */
    private int total_rows;
    /**
     * record may be null. writeTypedList writes a -1 count for a null list, and
     * createTypedArrayList returns null for that count, so a null list stays null after the round
     * trip instead of becoming empty.
     */
    private List<GetPastUpcomingListResponseRecord> record;
    private String show_company_name;
    private String show_passenger_no;
    private String status;
    private String message;
    private String show_passenger_name;


    public String getShow_rider_pay() {
        return show_rider_pay;
    }

    public void setShow_rider_pay(String show_rider_pay) {
        this.show_rider_pay = show_rider_pay;
    }

    public String getShow_dropofftime() {
        return show_dropofftime;
    }

    public void setShow_dropofftime(String show_dropofftime) {
        this.show_dropofftime = show_dropofftime;
    }

    public String getShow_service_type() {
        return show_service_type;
    }

    public void setShow_service_type(String show_service_type) {
        this.show_service_type = show_service_type;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public List<GetPastUpcomingListResponseRecord> getRecord() {
        return record;
    }

    public void setRecord(List<GetPastUpcomingListResponseRecord> record) {
        this.record = record;
    }

    public String getShow_company_name() {
        return show_company_name;
    }

    public void setShow_company_name(String show_company_name) {
        this.show_company_name = show_company_name;
    }

    public String getShow_passenger_no() {
        return show_passenger_no;
    }

    public void setShow_passenger_no(String show_passenger_no) {
        this.show_passenger_no = show_passenger_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShow_passenger_name() {
        return show_passenger_name;
    }

    public void setShow_passenger_name(String show_passenger_name) {
        this.show_passenger_name = show_passenger_name;
    }

    /**
     * Android uses this CREATOR to rebuild the response. It assigns fields directly on a new
     * instance, in the order writeToParcel wrote them.
     */
    public static final Creator<GetPastUpcomingListResponse> CREATOR = new Creator<GetPastUpcomingListResponse>() {
        @Override
        public GetPastUpcomingListResponse createFromParcel(Parcel in) {
            GetPastUpcomingListResponse response = new GetPastUpcomingListResponse();
            response.show_rider_pay = in.readString();
            response.show_dropofftime = in.readString();
            response.show_service_type = in.readString();
            // The fourth value is an int, so it must be read with readInt here. Reading it as a
            // string would misalign every later field.
            response.total_rows = in.readInt();
            // Each element is rebuilt by GetPastUpcomingListResponseRecord.CREATOR, which calls
            // that class's Parcel constructor. If that constructor reads a different number of
            // strings than the record writes, show_company_name and every field after it are
            // misread.
            response.record = in.createTypedArrayList(GetPastUpcomingListResponseRecord.CREATOR);
            response.show_company_name = in.readString();
            response.show_passenger_no = in.readString();
            response.status = in.readString();
            response.message = in.readString();
            response.show_passenger_name = in.readString();
            return response;
        }

        @Override
        public GetPastUpcomingListResponse[] newArray(int size) {
            return new GetPastUpcomingListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes ten values: three strings, the int, the typed list, then five strings. This is
        // the exact sequence createFromParcel reads.
        parcel.writeString(show_rider_pay);
        parcel.writeString(show_dropofftime);
        parcel.writeString(show_service_type);
        parcel.writeInt(total_rows);
        // writeTypedList writes the element count and then each record through its own
        // writeToParcel.
        parcel.writeTypedList(record);
        parcel.writeString(show_company_name);
        parcel.writeString(show_passenger_no);
        parcel.writeString(status);
        parcel.writeString(message);
        parcel.writeString(show_passenger_name);

    }
}
