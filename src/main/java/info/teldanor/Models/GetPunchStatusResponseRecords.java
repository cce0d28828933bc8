/*
 * Holds the punch-in and punch-out times and comments plus a last-active value, all as strings,
 * and moves them through a Parcel. The writer and the CREATOR handle the five fields in one fixed
 * order: out-comments, out-time, in-comments, in-time, last-active. The reading side relies on
 * that order to match each value to its field.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPunchStatusResponseRecords implements Parcelable {

    public static final Parcelable.Creator<GetPunchStatusResponseRecords> CREATOR = new Creator<GetPunchStatusResponseRecords>() {

        public GetPunchStatusResponseRecords createFromParcel(Parcel source) {
            GetPunchStatusResponseRecords records = new GetPunchStatusResponseRecords();
            // Mirrors writeToParcel exactly, with the punch-out fields ahead of the punch-in
            // fields. Reordering either method alone would swap values between fields, because
            // every field is a plain string.
            records.punch_out_comments = source.readString();
            records.punch_out_time = source.readString();
            records.punch_in_comments = source.readString();
            records.punch_in_time = source.readString();
            records.last_active = source.readString();
            return records;
        }

        public GetPunchStatusResponseRecords[] newArray(int size) {
            return new GetPunchStatusResponseRecords[size];
        }

    };
    /**
     * Times and comments are plain strings, and no format is enforced anywhere in this class.
     */
    private String punch_out_comments;

    private String punch_out_time;

    private String punch_in_comments;

    private String punch_in_time;

    private String last_active;


    public String getPunch_out_comments() {
        return punch_out_comments;
    }

    public void setPunch_out_comments(String punch_out_comments) {
        this.punch_out_comments = punch_out_comments;
    }


    public String getPunch_out_time() {
        return punch_out_time;
    }

    public void setPunch_out_time(String punch_out_time) {
        this.punch_out_time = punch_out_time;
    }


    public String getPunch_in_comments() {
        return punch_in_comments;
    }

    public void setPunch_in_comments(String punch_in_comments) {
        this.punch_in_comments = punch_in_comments;
    }

    public String getPunch_in_time() {
        return punch_in_time;
    }

    public void setPunch_in_time(String punch_in_time) {
        this.punch_in_time = punch_in_time;
    }

    public String getLast_active() {
        return last_active;
    }

    public void setLast_active(String last_active) {
        this.last_active = last_active;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null strings and read back as null. A new field must go at the
     * same position here and in createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(punch_out_comments);
        dest.writeString(punch_out_time);
        dest.writeString(punch_in_comments);
        dest.writeString(punch_in_time);
        dest.writeString(last_active);
    }
}
