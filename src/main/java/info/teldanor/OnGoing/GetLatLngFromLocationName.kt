/*
 * Turns an address string into latitude and longitude, trying a HERE geocoding request first and
 * falling back to a Google request, then reports the outcome through the GetLatlngFromAddress
 * listener. Both requests are sent through RetroWrapper with this object as the Retrofit Callback,
 * so both answers arrive in onResponse or onFailure and are told apart by body type or by request
 * URL. The address and id saved by getGeoCodeFromHereMap are shared state that the Google fallback
 * and every listener call reuse, so that method should start a lookup. A lookup reports (0.0, 0.0)
 * when the Google request fails or returns no location.
 */
package info.teldanor.OnGoing

import Retro.RetroWrapper
import android.content.Context
import info.teldanor.Models.GoogleModelClasses.GoogleGetCurrentAddressType
import info.teldanor.Models.HereMapResponse.GetGeocoderResponse
import info.teldanor.main.R
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetLatLngFromLocationName(context: Context, mlistener: GetLatlngFromAddress) : Callback<Any?> {
    //Parameters
    var mListener: GetLatlngFromAddress
    private val context: Context
    /**
     * Holds the address from the last HERE lookup; every Google fallback geocodes this text, not
     * the address of the call that failed.
     */
    private var locationStr = ""
    /**
     * Passed back unchanged in each listener call, and only getGeoCodeFromHereMap sets it, so a
     * direct getGeoCodeFromGoogleMap call reports the previous HERE id, or 0 before any.
     */
    private var checkid = 0

    // call this function for geocoding from location
    fun getGeoCodeFromHereMap(address: String, checkId: Int) {
        // Both values are stored before the request is sent, because the asynchronous callbacks
        // and any Google retry read them later.
        locationStr = address
        checkid = checkId
        RetroWrapper(context, this, 3).getHereMapGeoCoding(address)
    }

    fun getGeoCodeFromGoogleMap(address: String) {
        // The result also lands in onResponse; checkid is not touched here.
        RetroWrapper(context, this, 1).getLatLngDeails(address)
    }

    /**
     * A non-200 code or empty body is a failed request, as in onFailure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
            // The HERE coordinate is taken from the first view's first result; a null or empty
            // level at any depth retries through Google with locationStr.
            if (response.body() is GetGeocoderResponse) {
                val geocoderResponse = response.body() as GetGeocoderResponse?
                if (geocoderResponse != null) {
                    if (geocoderResponse.response != null) {
                        val view = geocoderResponse.response.view
                        if (view != null && view.size > 0) {
                            val result = view[0].result
                            if (result != null && result.size > 0) {
                                val location = result[0].location
                                if (location != null) {
                                    val displayPosition = location.displayPosition
                                    if (displayPosition != null) {
                                        mListener.setLatlngFromAddress(displayPosition.latitude, displayPosition.longitude, checkid)
                                    } else {
                                        getGeoCodeFromGoogleMap(locationStr)
                                    }
                                } else {
                                    getGeoCodeFromGoogleMap(locationStr)
                                }
                            } else {
                                getGeoCodeFromGoogleMap(locationStr)
                            }
                        } else {
                            getGeoCodeFromGoogleMap(locationStr)
                        }
                    } else {
                        getGeoCodeFromGoogleMap(locationStr)
                    }
                } else {
                    getGeoCodeFromGoogleMap(locationStr)
                }
            } else if (response.body() is GoogleGetCurrentAddressType) {
                val googleGetCurrentAddressType = response.body() as GoogleGetCurrentAddressType?
                if (googleGetCurrentAddressType != null) {
                    if (googleGetCurrentAddressType.results != null && googleGetCurrentAddressType.results.size > 0) {
                        if (googleGetCurrentAddressType.results[0].geometry != null) {
                            if (googleGetCurrentAddressType.results[0].geometry.location != null) {
                                val latitude =
                                    if (googleGetCurrentAddressType.results[0].geometry.location.lat != 0.0) googleGetCurrentAddressType.results[0].geometry.location.lat else 0.0
                                val longitude =
                                    if (googleGetCurrentAddressType.results[0].geometry.location.lng != 0.0) googleGetCurrentAddressType.results[0].geometry.location.lng else 0.0
                                mListener.setLatlngFromAddress(latitude, longitude, checkid)
                            } else {
                                mListener.setLatlngFromAddress(0.0, 0.0, checkid)
                            }
                        } else {
                            mListener.setLatlngFromAddress(0.0, 0.0, checkid)
                        }
                    } else {
                        mListener.setLatlngFromAddress(0.0, 0.0, checkid)
                    }
                } else {
                    mListener.setLatlngFromAddress(0.0, 0.0, checkid)
                }
            }
        } else {
            failed(call)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        failed(call)
    }

    /**
     * A failed HERE request is retried through Google with the last stored address; a failed Google
     * request reports (0, 0), as its other failures do, instead of asking Google again.
     */
    private fun failed(call: Call<Any?>) {
        // The request URL decides which service failed: a URL that starts with the
        // base_url_google_maps string ends the lookup, and any other URL counts as a HERE failure.
        if (call.request().url().toString().startsWith(context.getString(R.string.base_url_google_maps))) {
            mListener.setLatlngFromAddress(0.0, 0.0, checkid)
        } else {
            getGeoCodeFromGoogleMap(locationStr)
        }
    }

    /**
     * Gets one call per finished lookup; (0.0, 0.0) marks a lookup that found nothing.
     */
    interface GetLatlngFromAddress {
        fun setLatlngFromAddress(latitude: Double, longitude: Double, checkId: Int)
    }

    init {
        this.context = context
        mListener = mlistener
    }
}
