/*
 * Carries a bid-job list response: a list of GetBidJobListResponseRecord entries, a row count, and
 * text for allow_bid_jobs, message and status. It is Parcelable. writeToParcel writes the list
 * first, then the count and the three strings, and CREATOR reads them back in that order,
 * rebuilding each list entry through GetBidJobListResponseRecord.CREATOR.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetBidJobListResponse implements Parcelable {

    private List<GetBidJobListResponseRecord> record;
    /**
     * A primitive int, so it is 0 rather than null when never set. It is stored apart from the
     * list, and nothing here checks it against the list's size.
     */
    private int total_rows;
    private String allow_bid_jobs;
    private String message;
    private String status;

    public List<GetBidJobListResponseRecord> getRecord() {
        return record;
    }

    public void setRecord(List<GetBidJobListResponseRecord> record) {
        this.record = record;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public String getAllow_bid_jobs() {
        return allow_bid_jobs;
    }

    public void setAllow_bid_jobs(String allow_bid_jobs) {
        this.allow_bid_jobs = allow_bid_jobs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null record list is written as -1 and rebuilt as null rather than as an empty list, so
        // code calling getRecord after unparcelling must still handle null.
        dest.writeTypedList(this.record);
        dest.writeInt(this.total_rows);
        dest.writeString(this.allow_bid_jobs);
        dest.writeString(this.message);
        dest.writeString(this.status);
    }

    public static final Creator<GetBidJobListResponse> CREATOR = new Creator<GetBidJobListResponse>() {
        @Override
        public GetBidJobListResponse createFromParcel(Parcel source) {
            GetBidJobListResponse getBidJobListResponse = new GetBidJobListResponse();
            getBidJobListResponse.record = source.createTypedArrayList(GetBidJobListResponseRecord.CREATOR);
            getBidJobListResponse.total_rows = source.readInt();
            getBidJobListResponse.allow_bid_jobs = source.readString();
            getBidJobListResponse.message = source.readString();
            getBidJobListResponse.status = source.readString();
            return getBidJobListResponse;
        }

        @Override
        public GetBidJobListResponse[] newArray(int size) {
            return new GetBidJobListResponse[size];
        }
    };
}
