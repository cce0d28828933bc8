/*
 * Implements Parcelable so a filter option, checked mark included, can pass through an Intent or
 * Bundle. writeToParcel writes id, title and checked, and CREATOR reads them back in that same
 * order. The two must change together, or values land in the wrong fields.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bidding filter option; checked is the filter list's own mark.
 */
public class GetBiddingFilterCommonTypes implements Parcelable {

    private String id;
    private String title;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        // Only strings and an int are written, so there are no file-descriptor content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // checked travels as the int 1 or 0, and createFromParcel turns only 1 back into true.
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Parcelable.Creator<GetBiddingFilterCommonTypes> CREATOR = new Parcelable.Creator<GetBiddingFilterCommonTypes>() {
        @Override
        public GetBiddingFilterCommonTypes createFromParcel(Parcel source) {
            GetBiddingFilterCommonTypes obj = new GetBiddingFilterCommonTypes();
            obj.id = source.readString();
            obj.title = source.readString();
            obj.checked = source.readInt() == 1;
            return obj;
        }

        @Override
        public GetBiddingFilterCommonTypes[] newArray(int size) {
            return new GetBiddingFilterCommonTypes[size];
        }
    };
}
