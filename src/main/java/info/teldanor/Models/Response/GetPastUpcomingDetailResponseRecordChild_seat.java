package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one child seat option as a name and a count held as strings, plus a checked flag, and
 * makes it parcelable. The checked flag starts as false and changes only through setChecked.
 * writeToParcel and createFromParcel move all three values in the order count, name, flag.
 */
public class GetPastUpcomingDetailResponseRecordChild_seat implements Parcelable {

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count_p) {
        this.count = count_p;
    }

    /**
     * Defaults to false, so a freshly built or newly unparcelled seat counts as unchecked unless
     * true was written.
     */
    private boolean isChecked;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String Name_p) {
        this.name = Name_p;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean Select) {
        this.isChecked = Select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(count);
        out.writeString(name);
        // The boolean is written as one byte: 1 for true, 0 for false.
        out.writeByte((byte) (isChecked ? 1 : 0));
    }

    public static final Parcelable.Creator<GetPastUpcomingDetailResponseRecordChild_seat> CREATOR
            = new Parcelable.Creator<GetPastUpcomingDetailResponseRecordChild_seat>() {

        @Override
        public GetPastUpcomingDetailResponseRecordChild_seat createFromParcel(Parcel in) {
            GetPastUpcomingDetailResponseRecordChild_seat obj = new GetPastUpcomingDetailResponseRecordChild_seat();

            obj.count = in.readString();
            obj.name = in.readString();
            // Any nonzero byte reads back as true, so a written 1 becomes true and a written 0
            // becomes false.
            obj.isChecked = in.readByte() != 0;

            return obj;
        }

        @Override
        public GetPastUpcomingDetailResponseRecordChild_seat[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecordChild_seat[size];
        }
    };
}
