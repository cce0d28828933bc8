/*
 * Gets the distance and duration between two points for a GetDistanceDuration listener, tagging
 * each answer with the caller's checkId. callHereETAWebservice asks the HERE route service first,
 * and an unusable or failed HERE reply sends the same pair to Google's distance matrix through
 * getGoogleDistanceDuration. onResponse tells the two replies apart by body type: a usable HERE
 * summary reports its distance and baseTime, while a Google reply reports the first element's
 * distance and duration_in_traffic values, or (0, 0) when any piece is missing. failed() uses the
 * request URL to decide whether a failure came from Google, which ends in (0, 0), or from HERE,
 * which retries with Google.
 */
package info.teldanor.OnGoing

import Retro.RetroWrapper

import android.content.Context
import android.util.Log

import info.teldanor.Models.DistanceMatrix.GetDirectionMatrix
import info.teldanor.Models.DistanceMatrix.GetDirectionMatrixRows
import info.teldanor.Models.DistanceMatrix.GetDirectionMatrixRowsElements
import info.teldanor.Models.HereMapResponse.GetCalculateRouteDistance
import info.teldanor.Models.HereMapResponse.GetCalculateRouteDistanceResponseRoute
import info.teldanor.Models.HereMapResponse.GetCalculateRouteDistanceResponseRouteSummary
import info.teldanor.main.R

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetDistanceDurationClass(private val context: Context,private val mListener:GetDistanceDuration) :
    Callback<Any> {
    /**
     * Stored so that the fallback to Google, which runs in a callback, can reuse the same pair.
     */
    private var destinationLatLng: String?=null
    private var origenLatLng: String?=null
    /**
     * Passed back with every report. It is 0 until callHereETAWebservice sets it.
     */
    private var checkid=0

    /**
     * Stores the pair and checkId that every fallback and reply uses, then sends the HERE route
     * request. A second call overwrites the first, so only one request is held at a time.
     */
    fun callHereETAWebservice(etaLatLngOrigin: String, etaLatLngDestination: String?,checkId:Int) {
        Log.e("callHereETAWebservice","callHereETAWebservice")
        checkid=checkId
        origenLatLng=etaLatLngOrigin
        destinationLatLng=etaLatLngDestination
        RetroWrapper(context, this, 4).getHereCalculateRoute(etaLatLngOrigin, etaLatLngDestination)
    }

    /**
     * Public, so it can be called directly; its reply is then tagged with whatever checkid was
     * stored last.
     */
    fun getGoogleDistanceDuration(origin: String?, dest: String?) {
        Log.e("getGoogleDistance","getGoogleDistanceDuration")
        RetroWrapper(
            context,
            this@GetDistanceDurationClass, 1
        ).getGoogleDistanceDuration(origin, dest)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            if (response.body() != null) {
                // The body's runtime type selects HERE or Google handling. A 200 body of neither
                // type reports nothing.
                if (response.body() is GetCalculateRouteDistance) {
                    val getCalculateRouteDistance = response.body() as GetCalculateRouteDistance?
                    if (getCalculateRouteDistance?.response != null) {
                        val getCalculateRouteDistanceResponseRoutes: List<GetCalculateRouteDistanceResponseRoute> =
                            getCalculateRouteDistance.response.route
                        if (getCalculateRouteDistanceResponseRoutes != null) {
                            if (getCalculateRouteDistanceResponseRoutes.size > 0) {
                                val getCalculateRouteDistanceResponseRoute: GetCalculateRouteDistanceResponseRoute? =
                                    getCalculateRouteDistanceResponseRoutes[0]
                                if (getCalculateRouteDistanceResponseRoute != null) {
                                    val getCalculateRouteDistanceResponseRouteSummary: GetCalculateRouteDistanceResponseRouteSummary? =
                                        getCalculateRouteDistanceResponseRoute.summary
                                    if (getCalculateRouteDistanceResponseRouteSummary != null) {
                                        // The summary's distance and baseTime are passed on
                                        // exactly as HERE gives them.
                                        mListener.setDistanceDurationListener(getCalculateRouteDistanceResponseRouteSummary.distance,getCalculateRouteDistanceResponseRouteSummary.baseTime,checkid)
                                    } else {
                                       // Any missing step in the HERE route path retries with
                                       // Google rather than reporting zeros.
                                       getGoogleDistanceDuration(origenLatLng,destinationLatLng)
                                    }
                                } else {
                                    getGoogleDistanceDuration(origenLatLng,destinationLatLng)
                                }
                            } else {
                                getGoogleDistanceDuration(origenLatLng,destinationLatLng)
                            }
                        } else {
                            getGoogleDistanceDuration(origenLatLng,destinationLatLng)
                        }
                    } else {
                        getGoogleDistanceDuration(origenLatLng,destinationLatLng)
                    }
                } else if (response.body() is GetDirectionMatrix) {
                    val getDirectionMatrix = response.body() as GetDirectionMatrix?
                    if (getDirectionMatrix != null) {
                        if (getDirectionMatrix.status != null) {
                            // Google's status is compared case-insensitively, and anything other
                            // than "OK" reports (0, 0).
                            if (getDirectionMatrix.status.equals("OK", ignoreCase = true)) {
                                if (getDirectionMatrix.rows != null && getDirectionMatrix.rows.size > 0) {
                                    val getDirectionMatrixRows: GetDirectionMatrixRows =
                                        getDirectionMatrix.rows[0]
                                    if (getDirectionMatrixRows != null) {
                                        if (getDirectionMatrixRows.elements != null && getDirectionMatrixRows.elements.size > 0) {
                                            val getDirectionMatrixRowsElement: GetDirectionMatrixRowsElements =
                                                getDirectionMatrixRows.elements[0]
                                            if (getDirectionMatrixRowsElement != null) {
                                                if (getDirectionMatrixRowsElement.status != null && getDirectionMatrixRowsElement.status.equals(
                                                        "OK",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    // Only the first row's first element is used, so a
                                                    // request with one origin and one destination gives
                                                    // exactly one answer.
                                                    mListener.setDistanceDurationListener(getDirectionMatrixRowsElement.distance.value,
                                                        getDirectionMatrixRowsElement.duration_in_traffic.value,checkid)
                                                } else {
                                                    // Google problems report (0, 0) instead of retrying,
                                                    // so the listener cannot tell a failure from a true
                                                    // zero distance.
                                                    mListener.setDistanceDurationListener(0, 0,checkid)
                                                }
                                            } else {
                                                mListener.setDistanceDurationListener(0, 0,checkid)
                                            }
                                        } else {
                                            mListener.setDistanceDurationListener(0, 0,checkid)
                                        }
                                    } else {
                                        mListener.setDistanceDurationListener(0, 0,checkid)
                                    }
                                } else {
                                    mListener.setDistanceDurationListener(0, 0,checkid)
                                }
                            } else {
                                mListener.setDistanceDurationListener(0, 0,checkid)
                            }
                        } else {
                            mListener.setDistanceDurationListener(0, 0,checkid)
                        }
                    } else {
                        mListener.setDistanceDurationListener(0, 0,checkid)
                    }
                }
            } else {
                // A non-200 code or empty body is a failed request, as below.
                failed(call)
            }
        } else {
            failed(call)
        }
    }

    /**
     * A network or parse failure follows the same HERE-or-Google rule as a bad status code.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        failed(call)
    }

    /**
     * A failed HERE request falls back to Google; a failed Google request reports (0, 0), as its
     * other failures do, instead of asking Google again.
     */
    private fun failed(call: Call<Any>) {
        // A request counts as Google only if its URL starts with the base_url_google_maps string,
        // and every other URL is treated as HERE.
        if (call.request().url().toString().startsWith(context.getString(R.string.base_url_google_maps))) {
            mListener.setDistanceDurationListener(0, 0,checkid)
        } else {
            getGoogleDistanceDuration(origenLatLng,destinationLatLng)
        }
    }

    /**
     * Called exactly once per usable reply or final failure, except when a 200 body is neither of
     * the two known types.
     */
    interface GetDistanceDuration {
        fun setDistanceDurationListener(distance: Int, duration: Int,checkId:Int)
    }

}
