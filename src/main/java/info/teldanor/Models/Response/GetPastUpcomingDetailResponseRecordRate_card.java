/*
 * Carries six text values of a rate card as one Android Parcelable object. Every value stays the
 * string it was set with. Nothing here parses or checks them, so code that needs numbers must
 * convert them itself and deal with null or non-numeric text. The CREATOR rebuilds an object by
 * reading the fields in the same order that writeToParcel writes them, so the two lists must
 * change together.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("MissingPermission")
public class GetPastUpcomingDetailResponseRecordRate_card implements Parcelable {

    private String mile_rate;
    private String min_fare;
    private String km_rate;
    private String base_fare;
    private String hour_rate;
    private String min_rate;

    public String getMile_rate() {
        return mile_rate;
    }

    public void setMile_rate(String mile_rate) {
        this.mile_rate = mile_rate;
    }

    public String getMin_fare() {
        return min_fare;
    }

    public void setMin_fare(String min_fare) {
        this.min_fare = min_fare;
    }

    public String getKm_rate() {
        return km_rate;
    }

    public void setKm_rate(String km_rate) {
        this.km_rate = km_rate;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public String getHour_rate() {
        return hour_rate;
    }

    public void setHour_rate(String hour_rate) {
        this.hour_rate = hour_rate;
    }

    public String getMin_rate() {
        return min_rate;
    }

    public void setMin_rate(String min_rate) {
        this.min_rate = min_rate;
    }

    /**
     * Android finds this static field by name when it unparcels the class. It builds an empty
     * object with the implicit no-arg constructor and assigns the private fields directly, without
     * the setters.
     */
    public static final Creator<GetPastUpcomingDetailResponseRecordRate_card> CREATOR = new Creator<GetPastUpcomingDetailResponseRecordRate_card>() {
        @Override
        public GetPastUpcomingDetailResponseRecordRate_card createFromParcel(Parcel in) {
            GetPastUpcomingDetailResponseRecordRate_card rateCard =
                    new GetPastUpcomingDetailResponseRecordRate_card();
            // The reads must follow writeToParcel exactly: mile_rate, min_fare, km_rate,
            // base_fare, hour_rate, min_rate. Every field is a String, so swapping two reads
            // raises no error and just puts each value into the other's field.
            rateCard.mile_rate = in.readString();
            rateCard.min_fare = in.readString();
            rateCard.km_rate = in.readString();
            rateCard.base_fare = in.readString();
            rateCard.hour_rate = in.readString();
            rateCard.min_rate = in.readString();
            return rateCard;
        }

        @Override
        public GetPastUpcomingDetailResponseRecordRate_card[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecordRate_card[size];
        }
    };

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString records a null as a null marker, and readString turns that marker back into
        // null, so unset fields stay null after the round trip. The flags argument is not used.
        parcel.writeString(mile_rate);
        parcel.writeString(min_fare);
        parcel.writeString(km_rate);
        parcel.writeString(base_fare);
        parcel.writeString(hour_rate);
        parcel.writeString(min_rate);

    }
}
