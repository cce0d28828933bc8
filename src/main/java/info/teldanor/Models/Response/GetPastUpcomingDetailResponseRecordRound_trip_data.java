/*
 * Carries five string fields of a round-trip entry as an Android Parcelable object. writeToParcel
 * and the CREATOR use one shared field order, and that order is the only way the stored strings
 * are matched back to their fields. Dates, times and ids stay unparsed text.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("MissingPermission")
public class GetPastUpcomingDetailResponseRecordRound_trip_data implements Parcelable {

    private String pu_date;
    private String primary_driver;
    private String pu_time;
    private String conf_id;
    private String id;

    public String getPu_date() {
        return pu_date;
    }

    public void setPu_date(String pu_date) {
        this.pu_date = pu_date;
    }

    public String getPrimary_driver() {
        return primary_driver;
    }

    public void setPrimary_driver(String primary_driver) {
        this.primary_driver = primary_driver;
    }

    public String getPu_time() {
        return pu_time;
    }

    public void setPu_time(String pu_time) {
        this.pu_time = pu_time;
    }

    public String getConf_id() {
        return conf_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Android locates this static CREATOR to unparcel the class. It fills a fresh instance field
     * by field, without the setters.
     */
    public static final Creator<GetPastUpcomingDetailResponseRecordRound_trip_data> CREATOR = new Creator<GetPastUpcomingDetailResponseRecordRound_trip_data>() {
        @Override
        public GetPastUpcomingDetailResponseRecordRound_trip_data createFromParcel(Parcel in) {
            GetPastUpcomingDetailResponseRecordRound_trip_data roundTripData = new GetPastUpcomingDetailResponseRecordRound_trip_data();
            // The read sequence is pu_date, primary_driver, pu_time, conf_id, id, matching
            // writeToParcel. Since all five are strings, a mismatch silently moves values between
            // fields instead of failing.
            roundTripData.pu_date = in.readString();
            roundTripData.primary_driver = in.readString();
            roundTripData.pu_time = in.readString();
            roundTripData.conf_id = in.readString();
            roundTripData.id = in.readString();
            return roundTripData;
        }

        @Override
        public GetPastUpcomingDetailResponseRecordRound_trip_data[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecordRound_trip_data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null values are written as a null marker and read back as null, so an unset id stays
        // unset.
        parcel.writeString(pu_date);
        parcel.writeString(primary_driver);
        parcel.writeString(pu_time);
        parcel.writeString(conf_id);
        parcel.writeString(id);

    }
}
