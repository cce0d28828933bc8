/*
 * Runs a background location loop. On creation the service subscribes to fused location updates,
 * and each fix is written to the companion coordinates and to shared preferences. While a session
 * exists, each fix is also posted twice through BaseWrapperClass, under the tags GetTrack and
 * GetDriverTrack. Only the GetDriverTrack reply is processed: it updates Constants values, the
 * bail-out flag and preference flags, and broadcasts future-job-count and dispatch-status changes.
 * State lives in top-level variables and the companion object, so preferences must be assigned in
 * onCreate before any fix arrives.
 */
package info.teldanor.Utility

import Retro.BaseWrapperClass
import Retro.BaseWrapperInterface
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import info.teldanor.Models.Response.GetDriverTrackApiResponse
import info.teldanor.Models.UpdateLocationRequest
import info.teldanor.OnGoing.GetAddressFromLocLatLng
import info.teldanor.OnGoing.GetDistanceDurationClass
import info.teldanor.main.MyApplication

/**
 * Fixes come about every 12 s, never faster than every 8 s, at high accuracy; onCreate passes this
 * request to the fused client.
 */
val locationRequest = LocationRequest.create().apply {
    interval = 12000
    fastestInterval = 8000
    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
}
/**
 * Both are set in onCreate and dereferenced with !! in onDestroy.
 */
var fusedLocationClient: FusedLocationProviderClient? = null
var locationCallback: LocationCallback? = null

var locationManager : LocationManager? = null
var lastLocation : Location? = null
var previousLocation: Location? = null



var getDistanceDurationClass: GetDistanceDurationClass? = null
var distanceNow = 0.0f
var bearing = 0.0f
var dropOffLocName = ""


var getAddressFromLatLng : GetAddressFromLocLatLng? = null

/**
 * Resolved once, when this file's top-level values are first initialised, and returned unchanged
 * by getMyApplication.
 */
private val myApplication =
    MyApplication.getInstance()

fun getMyApplication(): MyApplication {
    return myApplication
}

/**
 * Assigned in onCreate; sendLocation and onSuccess dereference it with !!.
 */
var preferences : SharedPreferences? = null
var driver_id : String? = null
var phase4meter : Int = 0
var phase4minuets : Int = 0
var changeStatusType : String  = ""
var driverFleedId : String? = null
var company_id : String? = null

/**
 * Background location service, login to logout: posts each fix to drivertrack and driverLocationUpdate
 * and publishes each drivertrack reply to the screens. Its other state is in the variables above.
 */
class OnGoingJobService : Service(), BaseWrapperInterface {

    companion object {
        /**
         * "-1" once the dispatcher has denied the pending bail-out (ActivityBailOut polls it).
         */
        @JvmField
        var app_bailout_granted = ""
        /**
         * The latest fix, written by sendLocation on every update, whether or not a driver is
         * logged in.
         */
        @JvmField
        var currentLocLatitute = 0.0
        @JvmField
        var currentLocLongitude = 0.0
    }

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before updates are requested, because the callback's sendLocation
        // writes through preferences!!.
        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                sendLocation(locationResult.lastLocation)
            }
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Callbacks run on the main looper, so sendLocation and the two posts are started on the
        // main thread.
        fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
    }

    override fun onDestroy() {
        fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Keeps the fix for the screens, then reports it while a driver is logged in.
     */
    private fun sendLocation(location: Location) {
        currentLocLatitute = location.latitude
        currentLocLongitude = location.longitude
        // Coordinates are stored as strings under "latitute" and "longitute", even when no session
        // exists.
        val editor = preferences!!.edit()
        editor.putString("latitute", currentLocLatitute.toString())
        editor.putString("longitute", currentLocLongitude.toString())
        editor.apply()
        val session = Utilities.getSession(this)
        // Without a session nothing is posted; the fix has still been saved above.
        if (TextUtils.isEmpty(session)) {
            return
        }
        val fleetId = Utilities.getCredentials(this, "fleet_id", "fleet_idIV")
        val reservationId = Utilities.getCredentials(this, "reservation_id", "reservation_idIV")
        val request = UpdateLocationRequest()
        request.session = session
        request.driver_id = Utilities.getCredentials(this, "id", "idIV")
        request.company_id = Utilities.getCredentials(this, "company_id", "company_idIV")
        request.fleet_id = fleetId
        // The same fleet id fills both fleet_id and driver_fleet_id.
        request.driver_fleet_id = fleetId
        request.current = Utilities.send_current_date_time()
        request.gmt = Utilities.getGMT()
        request.latitude = location.latitude
        request.logitude = location.longitude
        request.bearing = location.bearing
        // With no stored reservation the driver is reported off a job as "0"; otherwise the value
        // is "1", with the reservation and segment ids attached.
        if (TextUtils.isEmpty(reservationId)) {
            request.driver_on_job = "0"
        } else {
            request.driver_on_job = "1"
            request.reservation_id = reservationId
            request.segment_id = Utilities.getCredentials(this, "segment_id", "segment_idIV")
        }
        // Each fix is posted twice under different tags; both replies reach onSuccess, which
        // handles only GetDriverTrack.
        BaseWrapperClass(this, this, "GetTrack").PostTrackReq(request)
        BaseWrapperClass(this, this, "GetDriverTrack").PostDriverTrackReq(request)
    }

    override fun onSuccess(`object`: Any, tag: String) {
        if (tag != "GetDriverTrack") {
            return
        }
        // The reply for this tag is expected to be a GetDriverTrackApiResponse, and the cast
        // throws otherwise.
        val response = `object` as GetDriverTrackApiResponse
        if (response.status == "session_expired") {
            Utilities.session_expired(this)
            return
        }
        if (response.status != "success") {
            return
        }
        val count = response.futurejobcount
        // The home page is told only when the count changes, e.g. replies of 3 and then 3 again
        // send one broadcast.
        if (count != null && count != Constants.futureJobCount) {
            Constants.futureJobCount = count
            sendBroadcast(Intent(Utilities.BROADCAST_UPDATE_BID_FUTURE_COUNT_ON_HOME_PAGE))
        }
        if (response.driver_feeds_count != null) {
            Constants.driver_feeds_count = response.driver_feeds_count
        }
        if (response.driver_type != null) {
            Constants.DRIVER_TYPE = response.driver_type
        }
        if (response.bailoutdrivercount != null) {
            // Overwritten by each successful reply that carries a value; a reply without one
            // leaves the previous value in place.
            app_bailout_granted = response.bailoutdrivercount
        }
        // These two flags are rewritten on every successful reply, whatever the reply holds.
        val editor = preferences!!.edit()
        editor.putString("showPassengerNo", response.show_passenger_no)
        editor.putString("showCompanyName", response.show_company_name)
        editor.apply()
        // The running service's status as the dispatcher left it; a change from the known one is announced once.
        val status = response.serviceStatus
        // An empty string means no status has been recorded yet.
        val known = preferences!!.getString("jobStatus", "")!!
        // Acted on only while a reservation is stored. The comparison ignores case, so "On
        // Location" equals a stored "on location".
        if (!TextUtils.isEmpty(status)
            && !TextUtils.isEmpty(Utilities.getCredentials(this, "reservation_id", "reservation_idIV"))
            && !status.equals(known, ignoreCase = true)) {
            preferences!!.edit().putString("jobStatus", status.lowercase()).apply()
            // The first status after an empty known value is stored silently: with known "" and
            // status "En Route", "en route" is stored without a broadcast, and a later "Circling"
            // is then broadcast.
            if (known.isNotEmpty()) {
                sendBroadcast(Intent(Utilities.BROADCAST_UPDATE_DISPATCH_STATUS).putExtra("jobstatus", status))
            }
        }
    }

    /**
     * A failure of either post is only logged; the next fix posts again.
     */
    override fun onFailure(t: Throwable) {
        t.printStackTrace()
    }
}
