/*
 * Holds two lists of GetBiddingFilterCommonTypes and parcels them back to back, vehicleTypes
 * before serviceTypes. The reader rebuilds each list with the element type's CREATOR in the same
 * order. Swapping either pair of lines would load each list's contents into the other field.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetBiddingFilterResponseRecords implements Parcelable {

    private List<GetBiddingFilterCommonTypes> vehicleTypes;
    private List<GetBiddingFilterCommonTypes> serviceTypes;

    public List<GetBiddingFilterCommonTypes> getVehicleTypes() {
        return vehicleTypes;
    }

    public void setVehicleTypes(List<GetBiddingFilterCommonTypes> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public List<GetBiddingFilterCommonTypes> getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(List<GetBiddingFilterCommonTypes> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores only each element's contents, not its class name. The reader must
        // therefore know the element type in advance, which is why createFromParcel passes
        // GetBiddingFilterCommonTypes.CREATOR.
        dest.writeTypedList(vehicleTypes);
        dest.writeTypedList(serviceTypes);
    }

    public static final Parcelable.Creator<GetBiddingFilterResponseRecords> CREATOR = new Parcelable.Creator<GetBiddingFilterResponseRecords>() {
        public GetBiddingFilterResponseRecords createFromParcel(Parcel source) {
            GetBiddingFilterResponseRecords records = new GetBiddingFilterResponseRecords();
            records.vehicleTypes = source.createTypedArrayList(GetBiddingFilterCommonTypes.CREATOR);
            records.serviceTypes = source.createTypedArrayList(GetBiddingFilterCommonTypes.CREATOR);
            return records;
        }

        public GetBiddingFilterResponseRecords[] newArray(int size) {
            return new GetBiddingFilterResponseRecords[size];
        }
    };
}
