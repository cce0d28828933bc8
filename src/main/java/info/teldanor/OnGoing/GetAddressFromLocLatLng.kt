/*
 * Turns a latitude and longitude into a JSONObject of address fields and hands it to a
 * GetAddressFromLatLng listener, together with the caller's checkId. The HERE reverse geocoder is
 * asked first through RetroWrapper, with this object as the Retrofit callback. Any non-200 code,
 * empty body, failed call or missing step on the path to the first result's address and position
 * falls back to LocationAddress, whose answer arrives in GeocoderHandler. Both paths write the
 * same set of keys, and the device path reports null when no Address comes back. The coordinates,
 * country map and checkId are stored before the request and read again in the callbacks, so those
 * fields are the only link between a request and its reply.
 */
package info.teldanor.OnGoing

import Retro.RetroWrapper

import android.content.Context
import android.location.Address
import android.os.Handler
import android.os.Message
import android.util.Log

import info.teldanor.Location.LocationAddress
import info.teldanor.Models.HereMapResponse.GetGeocoderResponseResponseView
import info.teldanor.Models.HereMapResponse.GetGeocoderResponseResponseViewResult
import info.teldanor.Models.HereMapResponse.GetGeocoderResponseResponseViewResultLocation
import info.teldanor.Models.HereMapResponse.GetGeocoderResponseResponseViewResultLocationAddress
import info.teldanor.Models.HereMapResponse.GetGeocoderResponseResponseViewResultLocationAddressAdditionalData
import info.teldanor.Models.HereMapResponse.GetGeocoderResponseResponseViewResultLocationDisplayPosition
import info.teldanor.Models.HereMapResponse.GetReverseGeocoderResponse
import info.teldanor.Utility.Utilities

import java.net.HttpURLConnection
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing Callback<Any> lets RetroWrapper deliver the HERE reply straight to onResponse and
 * onFailure. mListener is a var and is read when the reply arrives, not when the request is sent.
 */
class GetAddressFromLocLatLng(private val context: Context, var mListener: GetAddressFromLatLng) :
    Callback<Any> {


    /**
     * Maps the HERE address's country field to the value written as "countryshort". A missing key
     * puts null, and JSONObject.put with null removes the name, so "countryshort" is then absent.
     */
    private var countryMap: HashMap<String, String>? = null
    /**
     * Kept because the callbacks receive no coordinates but the device fallback needs them.
     */
    private var locationLatitude: Double? = null
    private var locationLongitude: Double? = null
    /**
     * Echoed back unchanged to the listener so the caller can match a reply to its request.
     */
    private var checkid = 0

    /**
     * Records state for the fallback and the reply, then sends the HERE reverse geocode. Only one
     * request is held at a time: a later call overwrites the coordinates and checkId of an earlier one.
     */
    fun getAddressDetailsFromLatlng(latts: Double?, longs: Double?, checkId: Int) {
        checkid = checkId
        Log.e("getAddressDetailsFrom", "getAddressDetailsFromLatlng")
        // Rebuilt on every request before the call goes out, so it is set by the time onResponse
        // reads it.
        countryMap = Utilities.countryCodeMap(context)
        locationLatitude = latts
        locationLongitude = longs
        // The reply arrives later on onResponse or onFailure of this same object.
        RetroWrapper(context, this, 2).getHereReverseGeoCode(latts, longs)
    }

    /**
     * When either coordinate is null, no device lookup starts and this path never calls the
     * listener.
     */
    private fun getAddressDetailsFromDeviceGeocoder(latts: Double?, longs: Double?) {
        val locationAddress = LocationAddress()
        if (latts != null && longs != null) {
            Log.e("getAddressFromLocation", "getAddressFromLocation")
            // A new GeocoderHandler is created per lookup. Handler() binds to the looper of the
            // thread that runs this code, which is the one running onResponse or onFailure, and
            // the result comes back as a Message to handleMessage.
            locationAddress.getAddressFromLocation(
                context,
                latts,
                longs,
                GeocoderHandler(), 1
            )
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            if (response.body() != null) {
                // The body is used as a GetReverseGeocoderResponse. Only the first view and its
                // first result are read, and any other views or results are ignored.
                val getReverseGeocoderResponse: GetReverseGeocoderResponse? =
                    response.body() as GetReverseGeocoderResponse?
                if (getReverseGeocoderResponse != null) {
                    if (getReverseGeocoderResponse.response != null) {
                        val view: List<GetGeocoderResponseResponseView> =
                            getReverseGeocoderResponse.response.view
                        if (view != null && view.size > 0) {
                            val getGeocoderResponseResponseViewResults: List<GetGeocoderResponseResponseViewResult> =
                                view[0].result
                            if (getGeocoderResponseResponseViewResults != null && getGeocoderResponseResponseViewResults.size > 0) {
                                val getGeocoderResponseResponseViewResult: GetGeocoderResponseResponseViewResult? =
                                    getGeocoderResponseResponseViewResults[0]
                                if (getGeocoderResponseResponseViewResult != null) {
                                    val getGeocoderResponseResponseViewResultLocation: GetGeocoderResponseResponseViewResultLocation? =
                                        getGeocoderResponseResponseViewResult.location
                                    if (getGeocoderResponseResponseViewResultLocation != null) {
                                        val getGeocoderResponseResponseViewResultLocationAddress: GetGeocoderResponseResponseViewResultLocationAddress? =
                                            getGeocoderResponseResponseViewResultLocation.address
                                        val getGeocoderResponseResponseViewResultLocationDisplayPosition: GetGeocoderResponseResponseViewResultLocationDisplayPosition? =
                                            getGeocoderResponseResponseViewResultLocation.displayPosition
                                        // Position and address are both required; if either is
                                        // missing, the whole reply is dropped for the device
                                        // lookup rather than reported in part.
                                        if (getGeocoderResponseResponseViewResultLocationDisplayPosition != null && getGeocoderResponseResponseViewResultLocationAddress != null) {
                                            val locationJson = JSONObject()
                                            locationJson.put(
                                                "latitude",
                                                getGeocoderResponseResponseViewResultLocationDisplayPosition.latitude
                                            )
                                            locationJson.put(
                                                "longitude",
                                                getGeocoderResponseResponseViewResultLocationDisplayPosition.longitude
                                            )
                                            locationJson.put(
                                                "city",
                                                getGeocoderResponseResponseViewResultLocationAddress.city
                                            )
                                            // Here "stateshort" takes the address's state field,
                                            // while the device path leaves "stateshort" empty and
                                            // fills "state" instead.
                                            locationJson.put(
                                                "stateshort",
                                                getGeocoderResponseResponseViewResultLocationAddress.state
                                            )
                                            locationJson.put(
                                                "address",
                                                getGeocoderResponseResponseViewResultLocationAddress.label
                                            )
                                            locationJson.put(
                                                "postal_code",
                                                getGeocoderResponseResponseViewResultLocationAddress.postalCode
                                            )
                                            locationJson.put(
                                                "countryshort",
                                                countryMap?.get(getGeocoderResponseResponseViewResultLocationAddress.country)
                                            )
                                            // "country" and "state" come only from additionalData
                                            // entries whose keys match case-insensitively. Without
                                            // such entries those names stay absent, and if a key
                                            // repeats, the last entry wins because put replaces
                                            // the earlier value.
                                            for (getGeocoderResponseResponseViewResultLocationAddressAdditionalData: GetGeocoderResponseResponseViewResultLocationAddressAdditionalData in getGeocoderResponseResponseViewResultLocationAddress.additionalData) {
                                                if (getGeocoderResponseResponseViewResultLocationAddressAdditionalData.key.equals(
                                                        "CountryName",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    locationJson.put(
                                                        "country",
                                                        getGeocoderResponseResponseViewResultLocationAddressAdditionalData.value
                                                    )
                                                } else if (getGeocoderResponseResponseViewResultLocationAddressAdditionalData.key.equals(
                                                        "StateName",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    locationJson.put(
                                                        "state",
                                                        getGeocoderResponseResponseViewResultLocationAddressAdditionalData.value
                                                    )
                                                }
                                            }
                                            // Reports the checkid stored by the latest request,
                                            // which may differ from the one this reply was sent
                                            // for if another request was made meanwhile.
                                            mListener.setAddressFromLatLngListener(locationJson, checkid)
                                        } else {
                                            getAddressDetailsFromDeviceGeocoder(
                                                locationLatitude,
                                                locationLongitude
                                            )
                                        }
                                    } else {
                                        getAddressDetailsFromDeviceGeocoder(
                                            locationLatitude,
                                            locationLongitude
                                        )
                                    }
                                } else {
                                    getAddressDetailsFromDeviceGeocoder(
                                        locationLatitude,
                                        locationLongitude
                                    )
                                }
                            } else {
                                getAddressDetailsFromDeviceGeocoder(
                                    locationLatitude,
                                    locationLongitude
                                )
                            }
                        } else {
                            getAddressDetailsFromDeviceGeocoder(locationLatitude, locationLongitude)
                        }
                    } else {
                        getAddressDetailsFromDeviceGeocoder(locationLatitude, locationLongitude)
                    }
                } else {
                    getAddressDetailsFromDeviceGeocoder(locationLatitude, locationLongitude)
                }
            } else {
                getAddressDetailsFromDeviceGeocoder(locationLatitude, locationLongitude)
            }
        } else {
            // Reached for every non-200 status code.
            getAddressDetailsFromDeviceGeocoder(locationLatitude, locationLongitude)
        }
    }

    /**
     * Network or parse failures take the same device fallback as an unusable reply.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        getAddressDetailsFromDeviceGeocoder(locationLatitude, locationLongitude)
    }

    /**
     * The JSON object is null only when the device lookup returns no Address; the HERE path always
     * passes a filled object.
     */
    interface GetAddressFromLatLng {
        @Throws(JSONException::class)
        fun setAddressFromLatLngListener(jsonObject: JSONObject?, checkId: Int)
    }

    /**
     * An inner class, so it reads mListener and checkid as they are when the message is handled,
     * not when the lookup started.
     */
    inner class GeocoderHandler : Handler() {
        override fun handleMessage(message: Message) {
            val bundle = message.data
            // A message with no data, or no Parcelable under "address", is treated like a failed
            // lookup.
            val address: Address? = bundle?.getParcelable("address")
            if (address != null) {
                val locationJson = JSONObject()
                locationJson.put("latitude", address.latitude)
                locationJson.put("city", address.locality)
                locationJson.put("state", address.adminArea)
                locationJson.put("stateshort", "")
                locationJson.put("address", address.getAddressLine(0) ?: "")
                locationJson.put("longitude", address.longitude)
                locationJson.put("postal_code", address.postalCode)
                locationJson.put("country", address.countryName)
                locationJson.put("countryshort", address.countryCode)
                mListener.setAddressFromLatLngListener(locationJson, checkid)
            }else{
                // The listener must handle null here, since this is the only way the device path
                // reports failure.
                mListener.setAddressFromLatLngListener(null, checkid)
            }
        }
    }
}
