/*
 * Groups two lists of attachment records, service files and driver files, and parcels them as two
 * typed lists in a fixed order, service list first.
 */
package info.teldanor.Models

import android.os.Parcel
import android.os.Parcelable

data class ServiceAttachments(
    val servicefiles: ArrayList<Resfile>,
    val driverfiles: ArrayList<Resfile>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Resfile.CREATOR) as ArrayList<Resfile>,
        parcel.createTypedArrayList(Resfile.CREATOR) as ArrayList<Resfile>
    )

    /**
     * A null parcel makes both writes do nothing. The order must match the two reads in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeTypedList(servicefiles)
        parcel?.writeTypedList(driverfiles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceAttachments> {
        override fun createFromParcel(parcel: Parcel): ServiceAttachments {
            return ServiceAttachments(parcel)
        }

        override fun newArray(size: Int): Array<ServiceAttachments?> {
            return arrayOfNulls(size)
        }
    }
}
