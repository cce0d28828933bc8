/*
 * Carries a punch-status reply through a Parcel: a nested GetPunchStatusResponseRecords plus
 * status and message strings. The nested record is written first and read first, followed by the
 * two strings, and createFromParcel must keep that sequence.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPunchStatusResponse implements Parcelable {

    public static final Parcelable.Creator<GetPunchStatusResponse> CREATOR = new Creator<GetPunchStatusResponse>() {

        public GetPunchStatusResponse createFromParcel(Parcel source) {
            GetPunchStatusResponse response = new GetPunchStatusResponse();
            // The record type's class loader lets readParcelable find the CREATOR for the class
            // name that writeParcelable stored ahead of the record's data.
            response.record = source.readParcelable(GetPunchStatusResponseRecords.class.getClassLoader());
            response.status = source.readString();
            response.message = source.readString();
            return response;
        }

        public GetPunchStatusResponse[] newArray(int size) {
            return new GetPunchStatusResponse[size];
        }

    };
    private GetPunchStatusResponseRecords record;

    private String status;

    private String message;

    public GetPunchStatusResponseRecords getRecord() {
        return record;
    }

    /**
     * Sets the single record field; the plural in the method name does not mean a collection.
     */
    public void setRecords(GetPunchStatusResponseRecords record) {
        this.record = record;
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


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The record goes first; a null record is written as null and read back as null.
        dest.writeParcelable(record, flags);
        dest.writeString(status);
        dest.writeString(message);
    }
}
