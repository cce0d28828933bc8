/*
 * Holds four geolocation settings for a job as strings and makes them parcelable, so they can
 * travel inside GetPastUpcomingDetailResponse, which writes this object with writeParcelable.
 * writeToParcel writes notify_chauffeur_arrival, put_chauffeur_onlocation, notify_dispatcher and
 * auto_drop_off in that order. createFromParcel reads them back in the same order into a fresh
 * instance. The values are never interpreted here, so any flag convention the sender uses passes
 * through untouched.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPastUpcomingDetailGeolocationsetting implements Parcelable {

    private String notify_chauffeur_arrival;
    private String put_chauffeur_onlocation;
    private String notify_dispatcher;
    private String auto_drop_off;

    public String getNotify_chauffeur_arrival() {
        return notify_chauffeur_arrival;
    }

    public void setNotify_chauffeur_arrival(String notify_chauffeur_arrival) {
        this.notify_chauffeur_arrival = notify_chauffeur_arrival;
    }

    public String getPut_chauffeur_onlocation() {
        return put_chauffeur_onlocation;
    }

    public void setPut_chauffeur_onlocation(String put_chauffeur_onlocation) {
        this.put_chauffeur_onlocation = put_chauffeur_onlocation;
    }

    public String getNotify_dispatcher() {
        return notify_dispatcher;
    }

    public void setNotify_dispatcher(String notify_dispatcher) {
        this.notify_dispatcher = notify_dispatcher;
    }

    public String getAuto_drop_off() {
        return auto_drop_off;
    }

    public void setAuto_drop_off(String auto_drop_off) {
        this.auto_drop_off = auto_drop_off;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads in CREATOR must match this write order exactly. For example, swapping
     * notify_dispatcher and auto_drop_off here alone would make each value land in the other's
     * field after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(notify_chauffeur_arrival);
        parcel.writeString(put_chauffeur_onlocation);
        parcel.writeString(notify_dispatcher);
        parcel.writeString(auto_drop_off);
    }

    /**
     * Builds the object with the no-argument constructor and fills it field by field; a null
     * string written for any setting reads back as null.
     */
    public static final Parcelable.Creator<GetPastUpcomingDetailGeolocationsetting> CREATOR = new Creator<GetPastUpcomingDetailGeolocationsetting>() {
        @Override
        public GetPastUpcomingDetailGeolocationsetting createFromParcel(Parcel source) {
            GetPastUpcomingDetailGeolocationsetting obj = new GetPastUpcomingDetailGeolocationsetting();

            obj.notify_chauffeur_arrival = source.readString();

            obj.put_chauffeur_onlocation = source.readString();
            obj.notify_dispatcher = source.readString();
            obj.auto_drop_off = source.readString();
            return obj;
        }

        @Override
        public GetPastUpcomingDetailGeolocationsetting[] newArray(int size) {
            return new GetPastUpcomingDetailGeolocationsetting[size];
        }
    };
}
