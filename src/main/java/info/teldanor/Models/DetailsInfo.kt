/*
 * Immutable service record that Gson fills from replies and that Parcelable carries between
 * components. Only the twenty non-null String properties cross a Parcel. The Parcel constructor
 * leaves the nine nullable ones, including pickup, dropoff, stops and attachments, at their null
 * defaults.
 */
package info.teldanor.Models

import android.os.Parcel
import android.os.Parcelable
import info.teldanor.Models.Response.CommonPickUpDropOffStopObj

/**
 * One service's details from get_job_detail; also passed as an intent extra and saved as JSON.
 */
data class DetailsInfo(
    val driver_accept_reject: String,
    val sgstatus: String,
    val segment_date: String,
    val segment_time: String,
    val latitude: String,
    val longitude: String,
    val serviceHours: String,
    val po_client_ref: String,
    val workRequestNumber: String,
    val departmentNameNumber: String,
    val structureType: String,
    val service_notes: String,
    val spotholdernotes: String,
    val fullAddress: String,
    val segmentCrossStreet: String,
    val conf_id: String,
    val sequenceNo: String,
    val reservation_id: String,
    val segment_id: String,
    val fleet_id: String,
    val dropoff: CommonPickUpDropOffStopObj? = null,
    val stops: List<StopArray>? = null,
    val attachments: ServiceAttachments? = null,
    val passenger_name: String? = null,
    val pass_phone: String? = null,
    val account_company_name: String? = null,
    val pickup_type: String? = null,
    val dropoff_type: String? = null,
    val pickup: CommonPickUpDropOffStopObj? = null
) : Parcelable {
    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding, removing or moving
     * a property needs the same change in both places, or every later value shifts by one. A null
     * read, which writeString produces for a null value such as one Gson left unset, becomes an
     * empty string.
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
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes no count or type marker, so the Parcel holds only these twenty strings back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driver_accept_reject)
        parcel.writeString(sgstatus)
        parcel.writeString(segment_date)
        parcel.writeString(segment_time)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(serviceHours)
        parcel.writeString(po_client_ref)
        parcel.writeString(workRequestNumber)
        parcel.writeString(departmentNameNumber)
        parcel.writeString(structureType)
        parcel.writeString(service_notes)
        parcel.writeString(spotholdernotes)
        parcel.writeString(fullAddress)
        parcel.writeString(segmentCrossStreet)
        parcel.writeString(conf_id)
        parcel.writeString(sequenceNo)
        parcel.writeString(reservation_id)
        parcel.writeString(segment_id)
        parcel.writeString(fleet_id)
    }

    /**
     * Zero means the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DetailsInfo> {
        override fun createFromParcel(parcel: Parcel): DetailsInfo {
            return DetailsInfo(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<DetailsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
