/*
 * Holds the nested body of the fare-settings response: two typed lists of time and rate entries, a
 * string array, and two text values. It is Parcelable. writeToParcel writes the lists, the array
 * and the strings in one order, and CREATOR reads them back in the same order, passing each list
 * element to the element class's own CREATOR.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetAdditionalFareModelRecord implements Parcelable {

    /**
     * Declared with C-style array syntax. The setter stores, and the getter returns, the same
     * array object, so a caller's edits change this record.
     */
    private String keys[];
    private List<GetAdditionalFareModelRecordTimes> times;
    private List<GetAdditionalFareModelRecordRates> rates;
    private String notes;
    private String signature;

    public String[] getKeys() {
        return keys;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public List<GetAdditionalFareModelRecordTimes> getTimes() {
        return times;
    }

    public void setTimes(List<GetAdditionalFareModelRecordTimes> times) {
        this.times = times;
    }

    public List<GetAdditionalFareModelRecordRates> getRates() {
        return rates;
    }

    public void setRates(List<GetAdditionalFareModelRecordRates> rates) {
        this.rates = rates;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is times, keys, rates, notes, signature, which matches createFromParcel. A
        // null list or array is written with length -1 and comes back as null, while an empty one
        // comes back empty.
        dest.writeTypedList(this.times);
        dest.writeStringArray(this.keys);
        dest.writeTypedList(this.rates);
        dest.writeString(this.notes);
        dest.writeString(this.signature);
    }

    public static final Creator<GetAdditionalFareModelRecord> CREATOR = new Creator<GetAdditionalFareModelRecord>() {
        @Override
        public GetAdditionalFareModelRecord createFromParcel(Parcel source) {
            GetAdditionalFareModelRecord fareModelRecord = new GetAdditionalFareModelRecord();
            fareModelRecord.times = source.createTypedArrayList(GetAdditionalFareModelRecordTimes.CREATOR);
            fareModelRecord.keys = source.createStringArray();
            fareModelRecord.rates = source.createTypedArrayList(GetAdditionalFareModelRecordRates.CREATOR);
            fareModelRecord.notes = source.readString();
            fareModelRecord.signature = source.readString();
            return fareModelRecord;
        }

        @Override
        public GetAdditionalFareModelRecord[] newArray(int size) {
            return new GetAdditionalFareModelRecord[size];
        }
    };
}
