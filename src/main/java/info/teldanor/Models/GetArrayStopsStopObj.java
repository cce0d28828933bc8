/*
 * Holds the text details of one stop and moves them through a Parcel as seven plain strings.
 * writeToParcel and createFromParcel handle the fields in the same sequence, notes first and
 * longitude last. That shared sequence is the only thing that tells the reading side which string
 * belongs to which field.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetArrayStopsStopObj implements Parcelable {

    public static final Parcelable.Creator<GetArrayStopsStopObj> CREATOR = new Creator<GetArrayStopsStopObj>() {
        public GetArrayStopsStopObj createFromParcel(Parcel source) {
            GetArrayStopsStopObj stopObj = new GetArrayStopsStopObj();
            // Reads must follow exactly the order used in writeToParcel. Every field is an
            // untagged string, so swapping two lines here would put the phone value into
            // cross_road, for example, without any error.
            stopObj.notes = source.readString();
            stopObj.cross_road = source.readString();
            stopObj.phone = source.readString();
            stopObj.latitude = source.readString();
            stopObj.location = source.readString();
            stopObj.time = source.readString();
            stopObj.longitude = source.readString();
            return stopObj;
        }

        public GetArrayStopsStopObj[] newArray(int size) {
            return new GetArrayStopsStopObj[size];
        }

    };
    private String notes;
    private String cross_road;
    private String phone;
    /**
     * Latitude and longitude are kept as strings, so nothing here checks that they hold numbers.
     */
    private String latitude;
    private String location;
    private String time;
    private String longitude;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCross_road() {
        return cross_road;
    }

    public void setCross_road(String cross_road) {
        this.cross_road = cross_road;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString returns it as null, so unset fields survive the
     * round trip unchanged. A new field must be added at the same position here and in
     * createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notes);
        dest.writeString(cross_road);
        dest.writeString(phone);
        dest.writeString(latitude);
        dest.writeString(location);
        dest.writeString(time);
        dest.writeString(longitude);
    }
}
