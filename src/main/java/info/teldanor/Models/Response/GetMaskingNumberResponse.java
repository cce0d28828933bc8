/*
 * Carries a masking number, a message and a status as strings, and lets the object travel through
 * an Android Parcel. writeToParcel writes the three strings in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into a new instance, so the two
 * methods must always be changed together.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMaskingNumberResponse implements Parcelable {
    private String maskingNumber;
    private String message;
    private String status;

    public String getMaskingNumber() {
        return maskingNumber;
    }

    public void setMaskingNumber(String maskingNumber) {
        this.maskingNumber = maskingNumber;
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

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(maskingNumber);
        out.writeString(message);
        out.writeString(status);
    }

    /**
     * Android looks this static field up by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays for parcelled arrays.
     */
    public static final Creator<GetMaskingNumberResponse> CREATOR
            = new Creator<GetMaskingNumberResponse>() {

        @Override
        public GetMaskingNumberResponse createFromParcel(Parcel source) {
            GetMaskingNumberResponse obj = new GetMaskingNumberResponse();
            obj.maskingNumber = source.readString();
            obj.message = source.readString();
            obj.status = source.readString();
            return obj;
        }

        @Override
        public GetMaskingNumberResponse[] newArray(int size) {
            return new GetMaskingNumberResponse[size];
        }
    };
}
