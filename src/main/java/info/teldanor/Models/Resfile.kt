/*
 * Carries one attachment record as strings and flattens it into an Android Parcel so it can pass
 * between components. The Parcel constructor reads the fourteen strings back in exactly the order
 * writeToParcel writes them. CREATOR rebuilds instances from that stream.
 */
package info.teldanor.Models

import android.os.Parcel
import android.os.Parcelable

data class Resfile(
    val lat_lng: String?,
    val comment: String,
    val created_on: String,
    val driver_id: String,
    val file_ext: String,
    val file_name: String,
    val id: String,
    val day: String,
    val created_date: String,
    val imagename: String,
    val reservation_id: String,
    val service_segment_id: String,
    val thumb: String,
    val updated_on: String,
) : Parcelable{
    /**
     * Any null read becomes an empty string, so a record whose lat_lng was null comes back with
     * lat_lng equal to "" after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * The write order must match the read order in the Parcel constructor. Swapping two lines here
     * would shift every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lat_lng)
        parcel.writeString(comment)
        parcel.writeString(created_on)
        parcel.writeString(driver_id)
        parcel.writeString(file_ext)
        parcel.writeString(file_name)
        parcel.writeString(id)
        parcel.writeString(day)
        parcel.writeString(created_date)
        parcel.writeString(imagename)
        parcel.writeString(reservation_id)
        parcel.writeString(service_segment_id)
        parcel.writeString(thumb)
        parcel.writeString(updated_on)
    }

    /**
     * Zero means no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Android Parcel machinery finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<Resfile> {
        override fun createFromParcel(parcel: Parcel): Resfile {
            return Resfile(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Resfile?> {
            return arrayOfNulls(size)
        }
    }

}
