/*
 * Carries a status, a message and one nested GetBiddingFilterResponseRecords object, and makes the
 * whole response Parcelable. writeToParcel writes the nested object first and then the two
 * strings. createFromParcel reads them back in that same order, so both methods must change
 * together.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetBiddingFilterResponse implements Parcelable {
    private GetBiddingFilterResponseRecords records;
    private String status;
    private String message;

    public GetBiddingFilterResponseRecords getRecords() {
        return records;
    }

    public void setRecords(GetBiddingFilterResponseRecords records) {
        this.records = records;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name ahead of its contents, which is why the
        // reader passes a class loader able to find that class again.
        dest.writeParcelable(records, flags);
        dest.writeString(status);
        dest.writeString(message);
    }
    public static final Parcelable.Creator<GetBiddingFilterResponse> CREATOR = new Parcelable.Creator<GetBiddingFilterResponse>() {
        public GetBiddingFilterResponse createFromParcel(Parcel source) {
            GetBiddingFilterResponse response = new GetBiddingFilterResponse();
            // The loader of the records class itself is used, so the lookup does not depend on the
            // caller's context.
            response.records = source.readParcelable(GetBiddingFilterResponseRecords.class.getClassLoader());
            response.status = source.readString();
            response.message = source.readString();
            return response;
        }

        public GetBiddingFilterResponse[] newArray(int size) {
            return new GetBiddingFilterResponse[size];
        }
    };
}
