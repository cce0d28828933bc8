package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps the result of a job detail lookup and makes the whole tree parcelable: a record object,
 * the geolocation settings object, and status, availability, message and geolocation strings.
 * writeToParcel writes the record first, then four strings, then the settings object, and
 * createFromParcel reads them in exactly that sequence. The nested objects go through
 * writeParcelable and readParcelable, which store the concrete class name so the reader can find
 * the matching CREATOR.
 */
public class GetPastUpcomingDetailResponse implements Parcelable {

    private String geolocation;
    private GetPastUpcomingDetailGeolocationsetting geolocationsetting;

    public String getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public GetPastUpcomingDetailGeolocationsetting getGeolocationsetting() {
        return geolocationsetting;
    }

    public void setGeolocationsetting(GetPastUpcomingDetailGeolocationsetting geolocationsetting) {
        this.geolocationsetting = geolocationsetting;
    }

    private GetPastUpcomingDetailResponseRecord record;

    public GetPastUpcomingDetailResponseRecord getRecord() {
        return record;
    }

    public void setRecord(GetPastUpcomingDetailResponseRecord record) {
        this.record = record;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String avaiblestatus;

    public String getAvaiblestatus() {
        return avaiblestatus;
    }

    public void setAvaiblestatus(String avaiblestatus) {
        this.avaiblestatus = avaiblestatus;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declaration order (geolocation is written fifth);
     * only this sequence matters, and it must match the reads below. A null record or
     * geolocationsetting is written as a null marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(record, flags);
        parcel.writeString(status);
        parcel.writeString(avaiblestatus);
        parcel.writeString(message);
        parcel.writeString(geolocation);
        parcel.writeParcelable(geolocationsetting, flags);
    }

    public static final Parcelable.Creator<GetPastUpcomingDetailResponse> CREATOR = new Creator<GetPastUpcomingDetailResponse>() {
        @Override
        public GetPastUpcomingDetailResponse createFromParcel(Parcel source) {
            GetPastUpcomingDetailResponse obj = new GetPastUpcomingDetailResponse();
            // The nested type's class loader lets readParcelable resolve the class name that
            // writeParcelable stored. The record type has to implement Parcelable for the
            // writeParcelable call above to compile.
            obj.record = source.readParcelable(GetPastUpcomingDetailResponseRecord.class.getClassLoader());
            obj.status = source.readString();
            obj.avaiblestatus = source.readString();
            obj.message = source.readString();
            obj.geolocation = source.readString();
            // Read last because geolocationsetting is written last; moving this line without
            // moving its write would hand it bytes meant for a string.
            obj.geolocationsetting = source.readParcelable(GetPastUpcomingDetailGeolocationsetting.class.getClassLoader());
            return obj;
        }

        @Override
        public GetPastUpcomingDetailResponse[] newArray(int size) {
            return new GetPastUpcomingDetailResponse[size];
        }
    };
}
