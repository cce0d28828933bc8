/*
 * Holds one rate entry of the fare-settings record, with all five values kept as text, including
 * amount, multiplier and is_percentage. No arithmetic is done here, so callers must parse the
 * values. It is Parcelable, so lists of it can be written with writeTypedList and rebuilt through
 * CREATOR.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAdditionalFareModelRecordRates implements Parcelable {

    private String amount;
    private String multiplier;
    private String is_percentage;
    private String id;
    private String rate_name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public String getIs_percentage() {
        return is_percentage;
    }

    public void setIs_percentage(String is_percentage) {
        this.is_percentage = is_percentage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRate_name() {
        return rate_name;
    }

    public void setRate_name(String rate_name) {
        this.rate_name = rate_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and createFromParcel reads them in the same
        // order. Adding a field means adding it at the same position in both methods; otherwise
        // each later value lands in the wrong field. All five are Strings, so a mismatch raises no
        // error.
        dest.writeString(this.amount);
        dest.writeString(this.multiplier);
        dest.writeString(this.is_percentage);
        dest.writeString(this.id);
        dest.writeString(this.rate_name);
    }

    public static final Creator<GetAdditionalFareModelRecordRates> CREATOR = new Creator<GetAdditionalFareModelRecordRates>() {
        @Override
        public GetAdditionalFareModelRecordRates createFromParcel(Parcel source) {
            GetAdditionalFareModelRecordRates rates = new GetAdditionalFareModelRecordRates();
            rates.amount = source.readString();
            rates.multiplier = source.readString();
            rates.is_percentage = source.readString();
            rates.id = source.readString();
            rates.rate_name = source.readString();
            return rates;
        }

        @Override
        public GetAdditionalFareModelRecordRates[] newArray(int size) {
            return new GetAdditionalFareModelRecordRates[size];
        }
    };
}
