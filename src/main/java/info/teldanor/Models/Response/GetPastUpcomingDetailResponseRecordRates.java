/*
 * Carries six text values of one rate entry as an Android Parcelable object. The writer and the
 * CREATOR agree on one fixed field order, and that order is all that links the bytes to the
 * fields. The amounts, percentage and multiple stay strings, and nothing here combines them
 * arithmetically. Code that reads them must parse them and handle null.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("MissingPermission")
public class GetPastUpcomingDetailResponseRecordRates implements Parcelable {

    private String amount;
    private String base_rate;
    private String percentage;
    private String multiple;
    private String type;
    private String rate_name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBase_rate() {
        return base_rate;
    }

    public void setBase_rate(String base_rate) {
        this.base_rate = base_rate;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRate_name() {
        return rate_name;
    }

    public void setRate_name(String rate_name) {
        this.rate_name = rate_name;
    }


    /**
     * Android uses this CREATOR to rebuild instances from a parcel. It creates an empty object and
     * assigns the six private fields directly, skipping the setters.
     */
    public static final Creator<GetPastUpcomingDetailResponseRecordRates> CREATOR = new Creator<GetPastUpcomingDetailResponseRecordRates>() {
        @Override
        public GetPastUpcomingDetailResponseRecordRates createFromParcel(Parcel in) {
            GetPastUpcomingDetailResponseRecordRates rates = new GetPastUpcomingDetailResponseRecordRates();
            // The order is amount, base_rate, percentage, multiple, type, rate_name, the same as
            // writeToParcel. Adding a field means putting it at the same position on both sides,
            // or every field after it shifts by one.
            rates.amount = in.readString();
            rates.base_rate = in.readString();
            rates.percentage = in.readString();
            rates.multiple = in.readString();
            rates.type = in.readString();
            rates.rate_name = in.readString();
            return rates;
        }

        @Override
        public GetPastUpcomingDetailResponseRecordRates[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecordRates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null field goes into the parcel as a null marker and comes back as null. flags is
        // ignored because none of the fields are themselves Parcelable.
        parcel.writeString(amount);
        parcel.writeString(base_rate);
        parcel.writeString(percentage);
        parcel.writeString(multiple);
        parcel.writeString(type);
        parcel.writeString(rate_name);

    }
}
