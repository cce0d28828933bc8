/*
 * Drives one service in progress. onCreate restores the service from the stored JSON, tracks the
 * car with fused location updates and asks the server for a fresh copy. Each server call goes
 * through BaseWrapperClass with a tag, and onSuccess dispatches on that tag to the next step.
 * Status, wait times, geofence flags and phase addresses live in SharedPreferences and stored
 * credentials, so they survive the screen being rebuilt. Finishing runs a fixed chain: getRates,
 * showRates, saveFare, completeService, then endService. Attachments likewise go through
 * uploadFiles and then saveAttachments.
 */
package info.teldanor.OnGoing

import Retro.BaseWrapperClass
import Retro.BaseWrapperInterface
import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import info.teldanor.Location.PickupandDropoffSelction
import info.teldanor.Models.AddStopRequest
import info.teldanor.Models.AdditionalDetailsRequest
import info.teldanor.Models.BailoutRequest
import info.teldanor.Models.DetailsInfo
import info.teldanor.Models.OngoingJobRequest
import info.teldanor.Models.PastJobDetailGS
import info.teldanor.Models.Resfile
import info.teldanor.Models.ServiceDetailsReqPojo
import info.teldanor.Models.StopArray
import info.teldanor.Models.Request.Attachment
import info.teldanor.Models.Request.DriverAttachmentsRequestPojo
import info.teldanor.Models.Request.GetAddPhaseDataRequestPhaseData
import info.teldanor.Models.Request.ReqNotifyDispatcherGS
import info.teldanor.Models.Request.ReqReservationPayment
import info.teldanor.Models.Request.ServiceImageReq
import info.teldanor.Models.Request.ServiceImagesPojo
import info.teldanor.Models.Request.UploadedFiles
import info.teldanor.Models.Response.CommonResponseObjModel
import info.teldanor.Models.Response.GetAddDriverStopData
import info.teldanor.Models.Response.GetAdditionalFareModel
import info.teldanor.Models.Response.GetMaskingNumberResponse
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord
import info.teldanor.Models.Response.GetReservationPaymentResponse
import info.teldanor.OnGoing.Adapters.AdditionalRatesAdapter
import info.teldanor.OnGoing.Adapters.AdditionalTimesAdapter
import info.teldanor.OnGoing.Adapters.FilesInfoAdapter
import info.teldanor.OnGoing.Adapters.NewFilesInfoAdapter
import info.teldanor.OnGoing.Adapters.OnGoingJobAdapter
import info.teldanor.OnGoing.Dialogs.OnGoingAddStopDialog
import info.teldanor.OnGoing.Dialogs.OnGoingFlightUpdateDialog
import info.teldanor.OnGoing.Dialogs.OnGoingGeoFencingDialog
import info.teldanor.OnGoing.Dialogs.OnGoingJobClosingDialog
import info.teldanor.OnGoing.Dialogs.OnGoingJobStatusDialog
import info.teldanor.OnGoing.Dialogs.OnGoingManualGeoFencingDialog
import info.teldanor.OnGoing.Dialogs.OnGoingNavigatorDialog
import info.teldanor.OnGoing.Dialogs.OnGoingPaxInfoDialog
import info.teldanor.OnGoing.Enums.OnGoingJobGridVieEnum
import info.teldanor.OnGoing.Enums.OnGoingJobStatusEnum
import info.teldanor.OnGoing.Enums.OnGoingJobStatusEnum.*
import info.teldanor.Utility.Constants
import info.teldanor.Utility.OnGoingJobService
import info.teldanor.Utility.Utilility
import info.teldanor.Utility.Utilities
import info.teldanor.Utility.locationRequest
import info.teldanor.Utility.phase4meter
import info.teldanor.Utility.phase4minuets
import info.teldanor.main.HomeActivity
import info.teldanor.main.JobService.JobServiceDetailsActivity
import info.teldanor.main.R
import kotlinx.android.synthetic.main.activity_ongoing_job.*
import kotlinx.android.synthetic.main.dialog_ongoing_lists.view.*
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.Date

/**
 * The running service, read from the stored credentials: its map, status steps, stops and waiting time,
 * passenger, attachments, bail-out and completion, and the dispatcher's messages about it.
 */
class ActivityOngoingJob : AppCompatActivity(), OnMapReadyCallback, BaseWrapperInterface,
    OnGoingJobStatusDialog.onSubmitListener, GetDistanceDurationClass.GetDistanceDuration,
    GetAddressFromLocLatLng.GetAddressFromLatLng {

    /**
     * The sk_prefrence store, opened in onCreate. It holds the job status, the wait keys, the
     * geofence radii and the done flags that outlive this screen.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * The service being run. It is null until the stored JSON or a GetPastJobDetail reply supplies
     * it, so helpers use safe calls or return early.
     */
    private var record: DetailsInfo? = null
    /**
     * The map and both marker helpers are set only in onMapReady, so any earlier call through ?.
     * does nothing.
     */
    private var mMap: GoogleMap? = null
    private var markerHelper: OnGoingJobMarkerHelper? = null
    private var carMarker: OnGoingJobTrackingMarker? = null
    /**
     * The latest fix. onFix replaces it, and here() falls back to 0,0 while it is null.
     */
    private var lastLatLng: LatLng? = null
    // The status sent to the server; it is kept once the reply confirms it.
    private var pendingStatus = ""
    /** The end ("pickup" or "dropoff") whose flight was updated, shown once the service reloads. */
    private var flightEnd = ""
    /**
     * Photos picked but not yet uploaded. The list survives reopening the attachment dialog and is
     * cleared only after AttachmentsSaveForService succeeds.
     */
    private val newFiles = ArrayList<ServiceImagesPojo>()
    private var newFilesAdapter: NewFilesInfoAdapter? = null
    /**
     * Whichever list dialog opened last, attachments or rates; success handlers dismiss it through
     * this field.
     */
    private var listDialog: AlertDialog? = null
    /**
     * Held so closing() can dismiss the notice already showing before it shows another.
     */
    private var closingDialog: OnGoingJobClosingDialog? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Registered in onCreate and removed in onDestroy as this same object, which
     * removeLocationUpdates needs in order to match the request.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            onFix(locationResult.lastLocation)
        }
    }

    /**
     * A single instance, so the unregister in onDestroy matches the register in onCreate.
     */
    private val myReceiver = MyReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ongoing_job)
        // This must come first, because preferences is lateinit and nearly every later step reads
        // it.
        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE)
        // Null until the service is loaded when it was started elsewhere: only its start stores it.
        record = Gson().fromJson(credential(Constants.RUNNING_JOB_JSON), DetailsInfo::class.java)
        // The last fix the location service kept is where the car shows first.
        val latitude = preferences.getString("latitute", null)
        if (latitude != null) {
            val longitude = preferences.getString("longitute", "0")
            lastLatLng = LatLng(latitude.toDouble(), longitude!!.toDouble())
        }

        val tiles = Utilility().getGridViewItemList()
        rv_tiles.layoutManager = GridLayoutManager(this, 3)
        // The click position picks a key in the keys' iteration order, and onTile then finds the
        // enum entry whose statusType equals that key.
        rv_tiles.adapter = OnGoingJobAdapter(this, tiles) { position ->
            onTile(tiles.keys.toList()[position])
        }
        btn_stops.setOnClickListener {
            // The dialog gets the stops as last stored, not a fresh list from the server.
            OnGoingAddStopDialog(this, storedStops()).show()
        }
        btn_passenger.setOnClickListener {
            maskingNumber()
        }
        btn_stop_wait.setOnClickListener {
            endWait()
        }

        // Unlike the isActivityOpen flag, this registration spans onCreate to onDestroy, so a
        // paused screen still reacts to these broadcasts.
        val filter = IntentFilter()
        filter.addAction(Utilities.BROADCAST_UPDATE_DISPATCH_STATUS)
        filter.addAction(Utilities.BROADCAST_UPDATE_NOSHOW_STATUS)
        filter.addAction(Utilities.BROADCAST_UPDATE_ON_DROP_STATUS)
        filter.addAction(Utilities.BROADCAST_UPDATE_PICKUP_FLIGHT)
        filter.addAction(Utilities.BROADCAST_UPDATE_DROPOFF_FLIGHT)
        filter.addAction(Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF)
        registerReceiver(myReceiver, filter)

        // getMapAsync calls onMapReady later; until then mMap and the marker helpers stay null.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Fixes arrive on the main looper, so onFix can touch views and preferences directly.
        locationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        // The order matters. First the stored service shows at once, then a running wait's clock
        // is restored, then the server is asked for a fresh copy, whose reply shows it again
        // through showLoaded.
        showJob()
        showWaitPanel()
        loadJob()
    }

    override fun onResume() {
        super.onResume()
        // Set true while the screen is resumed and false from onPause onward.
        Utilities.isActivityOpen = true
    }

    override fun onPause() {
        Utilities.isActivityOpen = false
        super.onPause()
    }

    override fun onDestroy() {
        // Both registrations made in onCreate are undone here. locationClient is non-null by now
        // because onCreate always sets it.
        unregisterReceiver(myReceiver)
        locationClient!!.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    // The dispatcher's and the push messages' news of the running service, while the screen exists
    inner class MyReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            onBroadcast(intent)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        markerHelper = OnGoingJobMarkerHelper(this, googleMap)
        carMarker = OnGoingJobTrackingMarker(googleMap, this)
        // A fix that arrived before the map existed is drawn now; later fixes move the car in
        // onFix.
        if (lastLatLng != null) {
            carMarker!!.addTrackCarMarker(lastLatLng!!)
        }
        // showJob runs again because its first call in onCreate had no map or marker helper to
        // draw on.
        markerHelper!!.addDriverStopMarkerOnMap()
        showJob()
    }

    /**
     * Starts a wait at the given stop, or at a new driver stop here when the id is empty.
     */
    fun showWaitTime(stopId: String) {
        // The start time, stop id and current place all go into preferences, so endWait can finish
        // the wait even after the screen is rebuilt. With no fix yet, the place is "0.0,0.0".
        val editor = preferences.edit()
        editor.putString("wait_time", Utilities.send_current_date_time())
        editor.putString("wait_time_id", stopId)
        editor.putString("wait_time_temp_data", text(here()))
        editor.apply()
        showWaitPanel()
    }

    private fun showWaitPanel() {
        val start = preferences.getString("wait_time", "")!!
        // An empty start means no wait is running.
        if (start.isEmpty()) {
            layout_wait.visibility = View.GONE
            return
        }
        layout_wait.visibility = View.VISIBLE
        // The clock counts from the stored start, so a wait keeps running when the screen is made again.
        val waited = Date().time - Utilities.BaseDateTimeFormat.parse(start)!!.time
        // Example: a wait stored as starting 90 s ago gives waited = 90000, so base sits 90 s back
        // on the elapsed clock and the chronometer shows 01:30. parse throws if the stored start
        // does not fit BaseDateTimeFormat.
        chrono_wait.base = SystemClock.elapsedRealtime() - waited
        chrono_wait.start()
    }

    /**
     * Ends the running wait: its minutes are added to the stop's, or to a new driver stop where it started.
     */
    private fun endWait() {
        val id = preferences.getString("wait_time_id", "")!!
        // The stored place is the "lat,lng" text from text(), and split gives its two parts.
        val place = preferences.getString("wait_time_temp_data", "")!!.split(",")
        // An empty id never matches, so a wait begun without a stop id always yields a new driver
        // stop. A non-empty id may match either the stop's id or its address_id.
        var stop = storedStops().firstOrNull { id.isNotEmpty() && (it.id == id || it.address_id == id) }
        // The new stop sits where the wait began; its id stays null.
        if (stop == null) {
            stop = StopArray()
            stop.latitude = place[0]
            stop.longitude = place[1]
            stop.from_driver_app = "1"
        }
        // Example: a stop already holding "5" minutes, after a 12-minute wait, now sends "17". A
        // null or non-numeric earlier value counts as 0.
        val earlierMinutes = stop.wait_time?.toIntOrNull() ?: 0
        stop.wait_time = (earlierMinutes + waitMinutes()).toString()
        // stop_time is the wait's start, not now. The stored wait is cleared only when stopSaved
        // handles a success reply, so a failed post leaves the wait running.
        postStop(stop, preferences.getString("wait_time", "")!!)
    }

    private fun waitMinutes(): Int {
        val start = Utilities.BaseDateTimeFormat.parse(preferences.getString("wait_time", "")!!)!!
        // Whole minutes, rounded down: 119 s counts as 1 and anything under 60 s as 0. parse of an
        // empty start throws, which is why stopSaved checks for a stored wait first.
        return ((Date().time - start.time) / 60000).toInt()
    }

    /**
     * Shared by endWait and the map-edit result. The reply comes back tagged PostAddDriverStops,
     * and stopSaved then replaces the whole stored list with the reply's record.
     */
    private fun postStop(stop: StopArray, stopTime: String) {
        Utilities.showDialog(this)
        val request = AddStopRequest()
        request.reservationId = credential("reservation_id")
        request.driverId = credential("id")
        request.company_id = credential("company_id")
        request.session = Utilities.getSession(this)
        request.current = Utilities.send_current_date_time()
        request.stop_time = stopTime
        request.waitTime = stop.wait_time
        request.stops = stop
        val model = BaseWrapperClass(this, this, "PostAddDriverStops")
        model.PostAddDriverStops(request)
    }

    private fun storedStops(): ArrayList<StopArray> {
        val stops = Gson().fromJson(credential("stop_arraylist"), Array<StopArray>::class.java)
        // Gson gives null for the empty string credential() returns when no list is stored, so a
        // missing list becomes an empty one.
        if (stops == null) {
            return ArrayList()
        }
        // A fresh ArrayList, so callers can change the stops without touching the stored JSON.
        return ArrayList(stops.asList())
    }

    private fun onTile(key: String) {
        // first throws when no enum entry has this statusType, so every tile key must match one.
        val tile = OnGoingJobGridVieEnum.values().first { it.statusType == key }
        when (tile) {
            OnGoingJobGridVieEnum.change_status -> {
                val next = nextStatuses()
                // At Service Done, and at any status nextStatuses does not list, the list is empty
                // and only the toast shows.
                if (next.isEmpty()) {
                    Utilities.showToast(this, "No further status for this service")
                } else {
                    OnGoingJobStatusDialog(this, "next", next, this).show()
                }
            }
            OnGoingJobGridVieEnum.navigate -> {
                // Both ends go as "lat,lng" text. target() follows the status, so from Customer in
                // car onward the second end is the drop-off.
                OnGoingNavigatorDialog(this, text(here()), text(target())).show()
            }
            OnGoingJobGridVieEnum.bail_out -> {
                bailOut()
            }
            OnGoingJobGridVieEnum.trip_detail -> {
                // activityType opens the details read-only, with Dismiss for Refresh.
                val intent = Intent(this, JobServiceDetailsActivity::class.java)
                intent.putExtra("reservation_id", credential("reservation_id"))
                intent.putExtra("segment_id", credential("segment_id"))
                intent.putExtra("activityType", "running")
                startActivity(intent)
            }
            OnGoingJobGridVieEnum.attachments -> {
                showFiles()
            }
            OnGoingJobGridVieEnum.finish_job -> {
                // Completion opens only at Service Done or done, and it starts the rates chain.
                if (status() == dropOff || status() == done) {
                    getRates()
                } else {
                    Utilities.showToast(this, "Please set the status to " + dropOff.statusType + " first")
                }
            }
        }
    }

    /**
     * The statuses the driver may set next: En Route, then On location or Circling, then Customer in car
     * or No Show, then Service Done.
     */
    private fun nextStatuses(): ArrayList<String> {
        val next = ArrayList<String>()
        // Example: at On location the dialog offers Customer in car and No Show; at Service Done
        // it offers nothing.
        when (status()) {
            enroute -> {
                next.add(onLocation.statusType)
                next.add(circling.statusType)
            }
            circling -> {
                next.add(onLocation.statusType)
            }
            onLocation -> {
                next.add(customerInCar.statusType)
                next.add(noShow.statusType)
            }
            customerInCar -> {
                next.add(dropOff.statusType)
            }
            else -> {}
        }
        return next
    }

    /**
     * The dialog's choice is only sent to the server here. The stored status changes later, when
     * GetDriverStatusTrack succeeds.
     */
    override fun setOnSubmitListener(statusText: String) {
        // The status before a No Show is kept, for the dispatcher's "no" to return to.
        if (statusText == noShow.statusType) {
            preferences.edit().putString("temp_driver_status", status().statusType).apply()
        }
        postStatus(statusText)
    }

    private fun postStatus(status: String) {
        // Kept until the reply, because onSuccess applies whatever status is pending when the
        // reply arrives.
        pendingStatus = status
        Utilities.showDialog(this)
        val model = BaseWrapperClass(this, this, "GetDriverStatusTrack")
        model.PostDriverStatusTrack(jobRequest(status))
    }

    /**
     * Keeps the new status and, at Customer in car and Service Done, takes that phase's ETA and address.
     */
    private fun setStatus(statusText: String) {
        // Stored lowercased to match status(), which lowercases its lookup too. The when below
        // reads the value back through status(), so unknown text counts as En Route and takes no
        // phase branch. The dispatcher broadcasts reach this method directly, without a server
        // round trip.
        preferences.edit().putString("jobStatus", statusText.lowercase()).apply()
        val utilility = Utilility()
        val now = Utilities.send_current_date_time()
        when (status()) {
            onLocation -> {
                preferences.edit().putString("job_status_on_location", now).apply()
            }
            customerInCar -> {
                val editor = preferences.edit()
                editor.putString("job_status_customer_in_car", now)
                // This is where the customer got in; the drop-off branch later measures the ride
                // from this point.
                editor.putString("phase3Latitude", here().latitude.toString())
                editor.putString("phase3Longitude", here().longitude.toString())
                editor.apply()
                val distanceDuration = GetDistanceDurationClass(this, this)
                // The reply reaches setDistanceDurationListener tagged GET_ETA_FOR_PHASE_DATA_3,
                // and that handler then looks up this place's address for phase3Obj.
                distanceDuration.callHereETAWebservice(text(here()), text(target()), utilility.GET_ETA_FOR_PHASE_DATA_3)
            }
            dropOff -> {
                val editor = preferences.edit()
                editor.putString("job_status_drop_off", now)
                editor.putString("phase4Latitude", here().latitude.toString())
                editor.putString("phase4Longitude", here().longitude.toString())
                editor.apply()
                // The ride is measured from where the customer got in.
                val start = preferences.getString("phase3Latitude", "0") + "," + preferences.getString("phase3Longitude", "0")
                val distanceDuration = GetDistanceDurationClass(this, this)
                // The reply is tagged GET_ETA_FOR_PHASE_DATA_4, and its distance and duration
                // become phase4meter and phase4minuets, which saveFare sends. Without a stored
                // phase-3 point, the ride is measured from 0,0.
                distanceDuration.callHereETAWebservice(start, text(here()), utilility.GET_ETA_FOR_PHASE_DATA_4)
            }
            else -> {}
        }
        // Redraws with the new status, which may move target() to the drop-off.
        showJob()
    }

    override fun setDistanceDurationListener(distance: Int, duration: Int, checkId: Int) {
        val utilility = Utilility()
        // checkId tells which request this reply answers. The ETA requests made in onFix fall to
        // else and only update the label.
        when (checkId) {
            utilility.GET_ETA_FOR_PHASE_DATA_3 -> {
                // The estimated ride time, stored as text under temprory_time.
                preferences.edit().putString("temprory_time", utilility.secToTime(duration)).apply()
                showJob()
                val address = GetAddressFromLocLatLng(this, this)
                address.getAddressDetailsFromLatlng(here().latitude, here().longitude, utilility.GET_ADDRESS_DETAIL_FOR_PHASE_DATA_3)
            }
            utilility.GET_ETA_FOR_PHASE_DATA_4 -> {
                phase4meter = distance
                // Seconds become whole minutes, rounded down: 1799 s gives 29.
                phase4minuets = duration / 60
                val address = GetAddressFromLocLatLng(this, this)
                address.getAddressDetailsFromLatlng(here().latitude, here().longitude, utilility.GET_ADDRESS_DETAIL_FOR_PHASE_DATA_4)
            }
            else -> {
                // duration is in seconds and distance in metres; each passes through its helper
                // for display.
                txt_eta.text = "ETA " + utilility.secToTime(duration) + "(" + Utilities.convert_mtr_into_km("$distance") + " km)"
            }
        }
    }

    override fun setAddressFromLatLngListener(jsonObject: JSONObject?, checkId: Int) {
        // Any checkId other than phase 3's is stored as phase 4. A null jsonObject is saved as the
        // text "null", which completeService's Gson parse turns back into null and so leaves out.
        var phase = "phase4Obj"
        if (checkId == Utilility().GET_ADDRESS_DETAIL_FOR_PHASE_DATA_3) {
            phase = "phase3Obj"
        }
        // Stored without asterisks, as Home stores the first phase's address.
        Utilities.saveCredentials(this, jsonObject.toString().replace("*", ""), phase, phase + "IV")
    }

    private fun onFix(location: Location) {
        val now = LatLng(location.latitude, location.longitude)
        // The first fix places the car and later ones move it from the previous fix. Both do
        // nothing while the map is not ready.
        if (lastLatLng == null) {
            carMarker?.addTrackCarMarker(now)
        } else {
            carMarker?.updateMyLocation(lastLatLng!!, now)
        }
        lastLatLng = now
        // Without a service only the car moves, because the ETA and geofence checks need record
        // for target().
        if (record == null) {
            return
        }
        val utilility = Utilility()
        // Every fix in these two statuses requests a fresh ETA, so the label refreshes as often as
        // fixes arrive.
        if (status() == enroute) {
            val distanceDuration = GetDistanceDurationClass(this, this)
            distanceDuration.callHereETAWebservice(text(now), text(target()), utilility.GET_ETA_FOR_ENROUT)
        } else if (status() == customerInCar) {
            val distanceDuration = GetDistanceDurationClass(this, this)
            distanceDuration.callHereETAWebservice(text(now), text(target()), utilility.GET_ETA_FOR_CIC)
        }

        // The drop-off radius falls back to the pickup's when the company sets none.
        val onLocationRadius = preferences.getString("putChauffeurOnlocation", "")!!
        // getString returns the default only when the key is absent, so a stored empty autoDropOff
        // disables the drop-off check instead of falling back.
        val dropOffRadius = preferences.getString("autoDropOff", onLocationRadius)!!
        // This check fires at most once per service, because reached() stores its done flag. The
        // reply opens the manual on-location dialog rather than changing the status here.
        if (status() == enroute && onLocationRadius.isNotEmpty() && reached(now, onLocationRadius, "checkOnLocationStatusDone")) {
            val request = jobRequest(status().statusType)
            request.eventType = "on_location"
            request.in_geofence = "1"
            // The distance in metres, truncated: 48.7 m sends "48".
            request.distance_meters = distance(now, target()).toInt().toString()
            val model = BaseWrapperClass(this, this, "geofenceEvent")
            model.geofenceEvent(request)
        }
        // The drop-off event is reported to the dispatcher, and the reply asks the driver whether
        // the service is done.
        if (status() == customerInCar && dropOffRadius.isNotEmpty() && reached(now, dropOffRadius, "checkDropOffStatusDone")) {
            val request = ReqNotifyDispatcherGS()
            request.event = "drop_off"
            request.latitude = now.latitude.toString()
            request.logitude = now.longitude.toString()
            request.reservation_id = credential("reservation_id")
            request.driver_id = credential("id")
            request.company_id = credential("company_id")
            request.fleet_id = credential("fleet_id")
            request.driver_fleet_id = request.fleet_id
            request.session = Utilities.getSession(this)
            request.current = Utilities.send_current_date_time()
            request.job_time = request.current
            val model = BaseWrapperClass(this, this, "GetNotifyDispatcher")
            model.PostNotifyDispatcherReq(request)
        }
    }

    /**
     * True once, when the driver first comes within the radius of where the service now heads.
     */
    private fun reached(now: LatLng, radius: String, doneKey: String): Boolean {
        if (preferences.getString(doneKey, "") == "1") {
            return false
        }
        if (distance(now, target()) > radius.toDouble()) {
            return false
        }
        preferences.edit().putString(doneKey, "1").apply()
        return true
    }

    private fun distance(from: LatLng, to: LatLng): Float {
        val results = FloatArray(1)
        // distanceBetween writes the distance in metres into results[0]. One slot is enough when
        // no bearings are wanted.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0]
    }

    private fun onBroadcast(intent: Intent) {
        val utilility = Utilility()
        when (intent.action) {
            Utilities.BROADCAST_UPDATE_DISPATCH_STATUS -> {
                val jobstatus = intent.getStringExtra("jobstatus")
                // A broadcast without jobstatus is ignored.
                if (jobstatus != null) {
                    dispatcherStatus(jobstatus)
                }
            }
            Utilities.BROADCAST_UPDATE_NOSHOW_STATUS -> {
                // The dispatcher's "no" returns the service to its status before the No Show.
                if (intent.getStringExtra(utilility.EXTRA_NO_SHOW_STATUS) == "no") {
                    var lastStatus = intent.getStringExtra(utilility.EXTRA_LAST_STATUS)
                    // Falls back to On location when the broadcast names no earlier status.
                    if (lastStatus.isNullOrEmpty()) {
                        lastStatus = onLocation.statusType
                    }
                    // The status is set locally, without posting to the server.
                    setStatus(lastStatus)
                } else {
                    val message = "The dispatcher has confirmed the no show. " + intent.getStringExtra(utilility.EXTRA_NO_SHOW_NOTES)
                    // true makes the notice's button end the service without the completion
                    // notice.
                    closing(noShow.statusType, message, true)
                }
            }
            Utilities.BROADCAST_UPDATE_ON_DROP_STATUS -> {
                // Unlike the dispatcher's statuses, this one goes through the server and is
                // applied only once GetDriverStatusTrack succeeds.
                postStatus(dropOff.statusType)
            }
            Utilities.BROADCAST_UPDATE_PICKUP_FLIGHT -> {
                // Set before the reload so that showLoaded, on success, opens the flight dialog
                // for this end.
                flightEnd = "pickup"
                loadJob()
            }
            Utilities.BROADCAST_UPDATE_DROPOFF_FLIGHT -> {
                flightEnd = "dropoff"
                loadJob()
            }
            Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF -> {
                // Only reloads, so the changed places are drawn again.
                loadJob()
            }
        }
    }

    /**
     * Follows the status the dispatcher set: a running one is taken, Service Done asks for the last
     * attachments, and any other ends the service.
     */
    private fun dispatcherStatus(jobstatus: String) {
        // getValueOf returns null for unrecognised text, which lands in else and ends the service.
        when (OnGoingJobStatusEnum.getValueOf(jobstatus.lowercase())) {
            dropOff, done -> {
                // done is also stored as Service Done, so the screen stays there and the driver
                // can still finish through the rates flow. false keeps the notice from ending the
                // service.
                setStatus(dropOff.statusType)
                val message = "The dispatcher has updated your current job status to " + dropOff.statusType +
                        ". Please attach any shift related attachments and finish your shift."
                closing(getString(R.string.alert), message, false)
            }
            enroute, onLocation, circling, customerInCar -> {
                setStatus(jobstatus)
            }
            else -> {
                closing(getString(R.string.alert), "The dispatcher has been updated the status to $jobstatus", true)
            }
        }
    }

    /**
     * One notice at a time; it also closes a pending bail-out's waiting screen. With end, its button
     * ends the service.
     */
    private fun closing(title: String, message: String, end: Boolean) {
        closingDialog?.dismiss()
        // finishActivity closes the bail-out waiting screen only if it was started for result with
        // this code; otherwise it does nothing.
        finishActivity(Utilility().BAIL_OUT_REQUEST_CODE)
        closingDialog = OnGoingJobClosingDialog(this, title, message, View.OnClickListener {
            closingDialog?.dismiss()
            if (end) {
                // Ending without completion clears the service and returns Home with no Job
                // Finished notice.
                endService(false)
            }
        })
        closingDialog!!.show()
    }

    private fun bailOut() {
        val alertDialog = AlertDialog.Builder(this).create()
        val dialog_body = layoutInflater.inflate(R.layout.dialog_edit, null)
        alertDialog.setView(dialog_body)
        val edit_text = dialog_body.findViewById<EditText>(R.id.edit_forgot_id)
        val btn_forgot = dialog_body.findViewById<Button>(R.id.btn_forgot)
        val btn_close = dialog_body.findViewById<Button>(R.id.btn_close)

        btn_close.setOnClickListener {
            alertDialog.dismiss()
        }
        // btn_forgot acts as submit here. An empty reason keeps the dialog open and shows a toast.
        btn_forgot.setOnClickListener {
            val reason = edit_text.text.toString()
            if (reason.isEmpty()) {
                Utilities.showToast(this, getString(R.string.reason_for_leaving_job))
            } else {
                alertDialog.dismiss()
                bailOutJob(reason)
            }
        }
        alertDialog.show()
    }

    private fun bailOutJob(reason: String) {
        Utilities.showDialog(this)
        val request = BailoutRequest()
        request.is_from_app = "true"
        request.message = reason
        request.reservation_id = credential("reservation_id")
        request.segment_id = credential("segment_id")
        request.latitude = here().latitude.toString()
        request.longitude = here().longitude.toString()
        // location and pickup both take the service's full address. The drop-off fields stay null
        // when the service has no drop-off.
        request.location = record?.fullAddress
        request.pickup = record?.fullAddress
        request.pickup_latitude = record?.latitude
        request.pickup_longitude = record?.longitude
        request.dropoff = record?.dropoff?.address
        request.dropoff_latitude = record?.dropoff?.latitude
        request.dropoff_longitude = record?.dropoff?.longitude
        // The wait minutes that stopSaved has totalled, or "0" when no wait was saved.
        request.wait_time = preferences.getString("wait_total_time", "0")
        request.primary_car = credential("fleet_id")
        request.primary_driver = credential("id")
        request.driver_id = credential("id")
        request.company_id = credential("company_id")
        request.session = Utilities.getSession(this)
        request.current = Utilities.send_current_date_time()
        val model = BaseWrapperClass(this, this, "GetBailOutData")
        // On success onSuccess opens the waiting screen, and its result under
        // BAIL_OUT_REQUEST_CODE decides whether the service ends.
        model.PostBailOutReq(request)
    }

    private fun showFiles() {
        val view = layoutInflater.inflate(R.layout.dialog_ongoing_lists, null)
        view.txt_list_title.text = OnGoingJobGridVieEnum.attachments.statusType
        // The office's files first, then the driver's
        val uploaded = ArrayList<Resfile>()
        val attachments = record?.attachments
        if (attachments != null) {
            uploaded.addAll(attachments.servicefiles)
            uploaded.addAll(attachments.driverfiles)
        }
        // A new adapter each time over the same newFiles list, so photos picked earlier show again
        // until they are uploaded.
        newFilesAdapter = NewFilesInfoAdapter(this, newFiles, "UPLOAD")
        list(view.rv_first, FilesInfoAdapter(this, uploaded, "UPLOADED"))
        list(view.rv_second, newFilesAdapter!!)
        view.btn_camera.setOnClickListener {
            // Without camera permission this only asks for it, and onRequestPermissionsResult
            // opens the camera once it is granted. The capture uses the same request code, so its
            // result goes to addFile.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), Utilility().CAMERA_PERMISSION_REQUEST_CODE)
            } else {
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Utilility().CAMERA_PERMISSION_REQUEST_CODE)
            }
        }
        view.btn_gallery.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // The gallery result is told apart from the camera's by this request code.
            startActivityForResult(intent, Utilility().EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
        }
        view.btn_save.text = getString(R.string.upload)
        view.btn_save.setOnClickListener {
            // Tapping upload with no photos picked does nothing.
            if (newFiles.isNotEmpty()) {
                uploadFiles()
            }
        }
        listDialog = AlertDialog.Builder(this).setView(view).show()
    }

    /**
     * The photos go up first; saveAttachments then files them under the service.
     */
    private fun uploadFiles() {
        Utilities.showDialog(this)
        val attachments = ArrayList<Attachment>()
        for (file in newFiles) {
            // Each photo goes up with its comment, its base64 JPEG and the "lat,lng" where it was
            // added.
            attachments.add(Attachment(file.comment, file.base64, file.lat_lng))
        }
        val request = DriverAttachmentsRequestPojo()
        request.attachments = attachments
        request.company_id = credential("company_id")
        request.current = Utilities.send_current_date_time()
        request.driver_id = credential("id")
        request.fleet_id = credential("fleet_id")
        request.reservation_id = credential("reservation_id")
        request.segment_id = credential("segment_id")
        request.session = Utilities.getSession(this)
        val model = BaseWrapperClass(this, this, "FilesUploadForService")
        model.PostJobAttachments(request)
    }

    /**
     * names are the file names the upload reply returned. On success newFiles is cleared, the
     * dialog closes and the service reloads, so its file list includes them.
     */
    private fun saveAttachments(names: ArrayList<String>) {
        Utilities.showDialog(this)
        val request = ServiceImageReq()
        request.driver_id = credential("id")
        request.reservation_id = credential("reservation_id")
        request.primary_car = credential("fleet_id")
        request.segment_id = credential("segment_id")
        request.session = Utilities.getSession(this)
        request.company_id = credential("company_id")
        request.attachments = names
        request.current = Utilities.send_current_date_time()
        val model = BaseWrapperClass(this, this, "AttachmentsSaveForService")
        model.PostJobSaveAttachments(request)
    }

    /**
     * The updated end's flight, in the lines the service details give an airport pickup (arrival) or
     * drop-off (departure).
     */
    private fun showFlight() {
        val pickup = flightEnd == "pickup"
        val place = if (pickup) record?.pickup else record?.dropoff
        val type = if (pickup) record?.pickup_type else record?.dropoff_type
        // Cleared first, so a later reload for another reason does not reopen this dialog.
        flightEnd = ""
        val lines = ArrayList<String>()
        // A missing end, or a type other than "airport", gets the one-line notice.
        if (place == null || type != "airport") {
            lines.add("No flight info available")
            OnGoingFlightUpdateDialog(this, lines, "Airport Details").show()
            return
        }
        val time = if (pickup) place.arrival_datetime else place.departure_datetime
        // The strings are concatenated, so a null field shows as the text "null".
        lines.add("<b>Airline Name: </b>" + place.airline_name)
        lines.add("<b>Flight No : </b>" + place.flight_number + " / Terminal : " + place.terminal)
        // The all-zero datetime is a placeholder and is shown as "N/A".
        lines.add("<b>" + (if (pickup) "Arrival" else "Departure") + " Date and Time : </b>" + (if (time == "0000-00-00 00:00:00") "N/A" else time))
        lines.add("<b>Flight Status : </b>" + place.flight_status)
        if (place.airport_inst.isNullOrEmpty()) {
            lines.add("<b>Airport Instruction : </b>No instruction")
        } else {
            lines.add("<b>Airport Instruction : </b>" + place.airport_inst)
        }
        // A touchdown time that is empty or "0" means no delay note.
        val touchdown = place.flight_touchdown_time
        // Only pickups show a touchdown line.
        if (pickup && !touchdown.isNullOrEmpty() && touchdown != "0") {
            lines.add("<b>Flight Touchdown time : </b>" + touchdown)
        }
        OnGoingFlightUpdateDialog(this, lines, if (pickup) "Arrival Details" else "Departure Details").show()
    }

    private fun addFile(bitmap: Bitmap) {
        val out = ByteArrayOutputStream()
        // Compressed as JPEG at quality 80. NO_WRAP keeps the base64 on one line with no line
        // breaks inside.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        val base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        // The comment starts empty. The position is the latest fix, or "0.0,0.0" before the first
        // one.
        newFiles.add(ServiceImagesPojo(bitmap, "", base64, text(here())))
        newFilesAdapter?.notifyDataSetChanged()
    }

    /**
     * The reply, tagged GetRatesDetail, opens showRates.
     */
    private fun getRates() {
        Utilities.showDialog(this)
        val request = AdditionalDetailsRequest()
        request.reservation_id = credential("reservation_id")
        request.segment_id = credential("segment_id")
        request.driver_id = credential("id")
        request.company_id = credential("company_id")
        request.session = Utilities.getSession(this)
        request.current = Utilities.send_current_date_time()
        val model = BaseWrapperClass(this, this, "GetRatesDetail")
        model.PostRatesDetail(request)
    }

    /**
     * The times and extra rates to complete the service with; the adapters write the driver's edits
     * into the fare's record.
     */
    private fun showRates(fare: GetAdditionalFareModel) {
        // Stored as graceTime, or "0" when the reply has none.
        preferences.edit().putString("graceTime", fare.grace_time ?: "0").apply()
        val view = layoutInflater.inflate(R.layout.dialog_ongoing_lists, null)
        view.txt_list_title.text = OnGoingJobGridVieEnum.finish_job.statusType
        view.btn_camera.visibility = View.GONE
        view.btn_gallery.visibility = View.GONE
        list(view.rv_first, AdditionalTimesAdapter(this, fare.record.times))
        list(view.rv_second, AdditionalRatesAdapter(this, fare.record.rates))
        listDialog = AlertDialog.Builder(this).setView(view).show()
        // The save listener is attached after show(). It closes the list and sends the fare with
        // whatever edits the adapters made to fare.record.
        view.btn_save.setOnClickListener {
            listDialog?.dismiss()
            saveFare(fare)
        }
    }

    private fun saveFare(fare: GetAdditionalFareModel) {
        Utilities.showDialog(this)
        val request = ReqReservationPayment()
        request.record = fare.record
        // The wait minutes that stopSaved totalled.
        request.wait_time = preferences.getString("wait_total_time", "0")
        request.wait_time_rate = fare.wait_time_rate
        // The ride from Customer in car to Service Done, in metres and minutes
        request.distance = phase4meter.toString()
        // distance and distance_mtrs carry the same metre value. Both hold whatever the last
        // phase-4 ETA reply set.
        request.distance_mtrs = request.distance
        request.time = phase4minuets.toString()
        request.reservation_id = credential("reservation_id")
        request.company_id = credential("company_id")
        request.driver_id = credential("id")
        request.fleet_id = credential("fleet_id")
        request.driver_fleet_id = request.fleet_id
        request.session = Utilities.getSession(this)
        request.current = Utilities.send_current_date_time()
        val model = BaseWrapperClass(this, this, "GetSaveJob")
        model.PostSaveJobReq(request)
    }

    /**
     * Completes the service with the addresses stored at each phase.
     */
    private fun completeService() {
        Utilities.showDialog(this)
        val phaseData = ArrayList<GetAddPhaseDataRequestPhaseData>()
        // Phases 1 to 4, in order. An empty or "null" stored entry parses to null and is left out,
        // so the list may hold fewer than four.
        for (phase in 1..4) {
            val data = Gson().fromJson(credential("phase" + phase + "Obj"), GetAddPhaseDataRequestPhaseData::class.java)
            if (data != null) {
                phaseData.add(data)
            }
        }
        // Sent with status complete. On success the reply ends the service with the Job Finished
        // notice.
        val request = jobRequest(complete.statusType)
        request.phaseData = phaseData
        val model = BaseWrapperClass(this, this, "GetDriverCompleteService")
        model.PostDriverCompleteStatus(request)
    }

    /**
     * Fetches a masked number before showing the passenger; a failure shows only the error.
     */
    private fun maskingNumber() {
        Utilities.showDialog(this)
        val model = BaseWrapperClass(this, this, "GetMaskingNumber")
        model.PostMaskingNumberCall(detailRequest())
    }

    private fun list(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        view.layoutManager = LinearLayoutManager(this)
        view.adapter = adapter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The attachment tile's camera opens once its permission is granted.
        if (requestCode == Utilility().CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Utilility().CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val utilility = Utilility()
        // The bail-out screen answers 1, with bailout_flag "true" when the dispatcher granted it.
        if (requestCode == utilility.BAIL_OUT_REQUEST_CODE && resultCode == 1) {
            if (data?.getStringExtra("bailout_flag") == "true") {
                endService(false)
            } else {
                Utilities.showToast(this, "The dispatcher denied the bail-out")
            }
        }
        // Everything below needs RESULT_OK (-1) and data. The bail-out's result code 1 is not
        // RESULT_OK, so it returns here after its branch above, and a cancelled pick does nothing.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            utilility.ADD_DRIVER_STOP_REQUEST_CODE -> {
                // The stop edited on the map, at its new place
                val stopId = data.getStringExtra(PickupandDropoffSelction.EXTRA_STOP_ID)
                // first throws if the edited stop id is no longer in the stored list.
                val stop = storedStops().first { it.id == stopId }
                // A missing extra reads as 0.0.
                stop.latitude = data.getDoubleExtra("latitude", 0.0).toString()
                stop.longitude = data.getDoubleExtra("longitude", 0.0).toString()
                // Keeps the stop's own time, sending an empty one when it has none.
                postStop(stop, stop.stop_time ?: "")
            }
            utilility.CAMERA_PERMISSION_REQUEST_CODE -> {
                // Without EXTRA_OUTPUT the camera returns only a small Bitmap in the "data" extra.
                addFile(data.extras!!.get("data") as Bitmap)
            }
            utilility.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                // The picked image's URI is read through the content resolver and decoded at full
                // size.
                val stream = contentResolver.openInputStream(data.data!!)
                addFile(BitmapFactory.decodeStream(stream))
            }
        }
    }

    override fun onSuccess(result: Any, tag: String) {
        // Every reply first closes the progress dialog its call opened. The tag given to
        // BaseWrapperClass with the call then picks the cast and the next step, so each tag must
        // match the request that used it.
        Utilities.dismissDialog(this)
        when (tag) {
            "GetPastJobDetail" -> {
                val details = result as ServiceDetailsReqPojo
                // Only "success" counts. Anything else goes to failed, which treats
                // "session_expired" on its own.
                if (details.status == "success") {
                    showLoaded(details)
                } else {
                    failed(details.status, null)
                }
            }
            "GetDriverStatusTrack" -> {
                val statusTrack = result as OngoingJobRequest.OngoingJobResponse
                if (statusTrack.status == "success") {
                    // The confirmed status is stored and drawn only now.
                    setStatus(pendingStatus)
                } else {
                    failed(statusTrack.status, statusTrack.message)
                }
            }
            "GetMaskingNumber" -> {
                val masking = result as GetMaskingNumberResponse
                if (masking.status == "success") {
                    // The dialog reads the service as the list screens give it.
                    val paxRecord = Gson().fromJson(Gson().toJson(record), GetPastUpcomingDetailResponseRecord::class.java)
                    OnGoingPaxInfoDialog(this, paxRecord, masking.maskingNumber ?: "").show()
                } else {
                    failed(masking.status, masking.message)
                }
            }
            "PostAddDriverStops" -> {
                val stops = result as GetAddDriverStopData
                if (stops.status == "success") {
                    stopSaved(stops)
                } else {
                    failed(stops.status, null)
                }
            }
            "GetBailOutData" -> {
                val bailout = result as BailoutRequest.BailOutResponse
                if (bailout.status == "success") {
                    // The waiting screen polls the location service for the dispatcher's answer.
                    OnGoingJobService.app_bailout_granted = ""
                    val intent = Intent(this, ActivityBailOut::class.java)
                    intent.putExtra("str_pickup_loc", record?.fullAddress)
                    // With no drop-off, the pickup address is passed for both ends.
                    intent.putExtra("str_dropoff_loc", record?.dropoff?.address ?: record?.fullAddress)
                    startActivityForResult(intent, Utilility().BAIL_OUT_REQUEST_CODE)
                } else {
                    failed(bailout.status, null)
                }
            }
            "GetRatesDetail" -> {
                val fare = result as GetAdditionalFareModel
                if (fare.status == "success") {
                    showRates(fare)
                } else {
                    failed(fare.status, null)
                }
            }
            "GetSaveJob" -> {
                val payment = result as GetReservationPaymentResponse
                if (payment.status == "success") {
                    completeService()
                } else {
                    failed(payment.status, payment.message)
                }
            }
            "GetDriverCompleteService" -> {
                val completed = result as CommonResponseObjModel
                if (completed.status == "success") {
                    // true adds the Job Finished extra for Home.
                    endService(true)
                } else {
                    failed(completed.status, completed.message)
                }
            }
            "FilesUploadForService" -> {
                val files = result as UploadedFiles
                if (files.status == "success") {
                    saveAttachments(files.attachments)
                } else {
                    failed(files.status, files.message)
                }
            }
            "AttachmentsSaveForService" -> {
                val files = result as UploadedFiles
                if (files.status == "success") {
                    // The order is: clear the picked photos, close the list, then reload so the
                    // record's attachments include the new files.
                    newFiles.clear()
                    listDialog?.dismiss()
                    Utilities.showToast(this, getString(R.string.uploaded))
                    loadJob()
                } else {
                    failed(files.status, files.message)
                }
            }
            "geofenceEvent" -> {
                val event = result as CommonResponseObjModel
                if (event.status == "success") {
                    val intent = Intent(this, OnGoingManualGeoFencingDialog::class.java)
                    intent.putExtra(Utilility().EXTRA_MSG, event.message)
                    intent.putExtra("status", onLocation.statusType)
                    startActivity(intent)
                } else {
                    failed(event.status, event.message)
                }
            }
            "GetNotifyDispatcher" -> {
                val notified = result as OngoingJobRequest.OngoingJobResponse
                if (notified.status == "success") {
                    // EXTRA_CHK asks whether the service is done.
                    val intent = Intent(this, OnGoingGeoFencingDialog::class.java)
                    intent.putExtra(Utilility().EXTRA_MSG, notified.message)
                    intent.putExtra(Utilility().EXTRA_CHK, true)
                    startActivity(intent)
                } else {
                    failed(notified.status, notified.message)
                }
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        // A status change or step that fails here is not applied, and the stored state stays as it
        // was.
        Utilities.dismissDialog(this)
        Utilities.showErrorToast(this)
    }

    /**
     * A reply that did not succeed: an expired session goes back to Login, else its message shows.
     */
    private fun failed(status: String?, message: String?) {
        if (status == "session_expired") {
            Utilities.session_expired(this)
        } else {
            // A null message falls back to the please-try-again text.
            Utilities.showToast(this, message ?: getString(R.string.please_try_again))
        }
    }

    /**
     * Keeps the loaded service, with its geofence and stops, and shows it.
     */
    private fun showLoaded(details: ServiceDetailsReqPojo) {
        record = details.record
        // The radius is stored only when geolocation is "1"; otherwise the earlier stored value
        // stays in force. A null value removes the key, which getString then reads as the ""
        // default.
        if (details.geolocation == "1") {
            preferences.edit().putString("putChauffeurOnlocation", details.geolocationsetting?.get("geofenceradius")).apply()
        }
        // A service started elsewhere opens at the status it has on the server.
        if (preferences.getString("jobStatus", "")!!.isEmpty()) {
            preferences.edit().putString("jobStatus", record!!.sgstatus.lowercase()).apply()
        }
        // Saved so that onCreate can show this service at once next time.
        Utilities.saveCredentials(this, Gson().toJson(record), Constants.RUNNING_JOB_JSON, Constants.RUNNING_JOB_JSON_IV)
        Utilities.saveCredentials(this, record!!.segment_id, "segment_id", "segment_idIV")
        // A null stops list leaves the earlier stored list unchanged.
        if (record!!.stops != null) {
            Utilities.saveCredentials(this, Gson().toJson(record!!.stops), "stop_arraylist", "stop_arraylistIV")
        }
        // Markers are redrawn from the stops just saved.
        markerHelper?.addDriverStopMarkerOnMap()
        showJob()
        if (flightEnd.isNotEmpty()) {
            showFlight()
        }
    }

    /**
     * A saved stop ends the running wait, if any, adding its minutes to the service's total.
     */
    private fun stopSaved(stops: GetAddDriverStopData) {
        // Example: a total of "10" plus a 7-minute wait gives "17". The three wait keys are
        // removed so showWaitPanel hides the panel.
        if (preferences.getString("wait_time", "")!!.isNotEmpty()) {
            val total = (preferences.getString("wait_total_time", "0")!!.toIntOrNull() ?: 0) + waitMinutes()
            val editor = preferences.edit()
            editor.putString("wait_total_time", total.toString())
            editor.remove("wait_time")
            editor.remove("wait_time_id")
            editor.remove("wait_time_temp_data")
            editor.apply()
        }
        // The reply's list replaces the stored one as a whole.
        Utilities.saveCredentials(this, Gson().toJson(stops.record), "stop_arraylist", "stop_arraylistIV")
        showWaitPanel()
        markerHelper?.addDriverStopMarkerOnMap()
    }

    /**
     * Clears the running service and opens Home, with the "Job Finished" notice when it was completed.
     */
    private fun endService(complete: Boolean) {
        // After the preferences are cleared, segment_id and the phase 3 and 4 addresses are
        // blanked; the phase 1 and 2 entries are not touched here.
        Utilities.clear_all_previous_pref(preferences, false)
        Utilities.saveCredentials(this, "", "segment_id", "segment_idIV")
        Utilities.saveCredentials(this, "", "phase3Obj", "phase3ObjIV")
        Utilities.saveCredentials(this, "", "phase4Obj", "phase4ObjIV")
        val home = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this screen and every other in the task, so
        // Back cannot return to the ended service.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (complete) {
            home.putExtra("complete", "true")
        }
        startActivity(home)
        finish()
    }

    /**
     * The reply, tagged GetPastJobDetail, goes to showLoaded on success.
     */
    private fun loadJob() {
        Utilities.showDialog(this)
        val model = BaseWrapperClass(this, this, "GetPastJobDetail")
        model.PostPastJobDetail(detailRequest())
    }

    private fun showJob() {
        // Does nothing until a service is known.
        val job = record ?: return
        // Example: conf_id "A12" and sequenceNo "3" show "Service #A12*3", with the address on the
        // next line.
        txt_service.text = "Service #" + job.conf_id + "*" + job.sequenceNo + "\n" + job.fullAddress
        txt_status.text = status().statusType
        // The marker and camera change only once the map is ready.
        markerHelper?.createInitialMarker(target(), status().statusType)
        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(target(), Utilility().zoomlevel))
    }

    // An unknown or missing status counts as En Route, the status a started service has.
    private fun status(): OnGoingJobStatusEnum {
        // Read fresh from preferences on each call, so a setStatus takes effect everywhere at
        // once.
        val jobStatus = preferences.getString("jobStatus", "")!!.lowercase()
        return OnGoingJobStatusEnum.getValueOf(jobStatus) ?: enroute
    }

    /**
     * Where the service heads now: its drop-off once the customer is in the car and at Service Done,
     * else its place.
     */
    private fun target(): LatLng {
        val drop = record?.dropoff
        if ((status() == customerInCar || status() == dropOff) && drop != null) {
            return LatLng(drop.latitude.toDouble(), drop.longitude.toDouble())
        }
        // With no service loaded yet, the target is 0,0.
        return LatLng(record?.latitude?.toDouble() ?: 0.0, record?.longitude?.toDouble() ?: 0.0)
    }

    // Before the first fix the driver counts as at 0,0.
    private fun here(): LatLng {
        return lastLatLng ?: LatLng(0.0, 0.0)
    }

    private fun text(latLng: LatLng): String {
        // Example: 12.5, -3.25 gives "12.5,-3.25", the form endWait later splits back apart.
        return latLng.latitude.toString() + "," + latLng.longitude.toString()
    }

    private fun credential(key: String): String {
        // A missing credential reads as "", never null. Each key's IV is stored under the key plus
        // "IV".
        return Utilities.getCredentials(this, key, key + "IV") ?: ""
    }

    private fun detailRequest(): PastJobDetailGS {
        val request = PastJobDetailGS()
        request.session = Utilities.getSession(this)
        request.reservation_id = credential("reservation_id")
        request.segment_id = credential("segment_id")
        request.driver_id = credential("id")
        request.company_id = credential("company_id")
        // bid_flag "0" and page "1" are fixed for this screen.
        request.bid_flag = "0"
        request.page = "1"
        request.current = Utilities.send_current_date_time()
        return request
    }

    private fun jobRequest(status: String): OngoingJobRequest {
        val request = OngoingJobRequest()
        request.session = Utilities.getSession(this)
        request.reservation_id = credential("reservation_id")
        request.segment_id = credential("segment_id")
        request.driver_id = credential("id")
        request.company_id = credential("company_id")
        request.fleet_id = credential("fleet_id")
        // driver_fleet_id repeats fleet_id and job_time repeats current in every request built
        // here.
        request.driver_fleet_id = request.fleet_id
        request.current = Utilities.send_current_date_time()
        request.job_time = request.current
        request.jobstatus = status
        // The position is the latest fix, or 0,0 before the first one.
        request.latitude = here().latitude
        request.logitude = here().longitude
        request.lat_lng = text(here())
        return request
    }
}
