package info.teldanor.Utility

import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest

import info.teldanor.OnGoing.GetAddressFromLocLatLng
import info.teldanor.OnGoing.GetDistanceDurationClass
import info.teldanor.main.MyApplication

/**
 * Requests a high-accuracy fix about every 12 s and accepts updates as often as every 8 s.
 */
val locationRequest = LocationRequest.create().apply {
    interval = 12000
    fastestInterval = 8000
    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
}
/**
 * These top-level vars are process-wide state shared by every caller.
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
 * Read once, when this file's top-level properties are first initialized.
 */
private val myApplication =
    MyApplication.getInstance()

fun getMyApplication(): MyApplication {
    return myApplication
}

var preferences : SharedPreferences? = null
var driver_id : String? = null
var phase4meter : Int = 0
var phase4minuets : Int = 0
var changeStatusType : String  = ""
var driverFleedId : String? = null
var company_id : String? = null
