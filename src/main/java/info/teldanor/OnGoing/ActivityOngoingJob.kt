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
import info.teldanor.Models.Response.GetAddDriverStopData
import info.teldanor.Models.Response.GetAdditionalFareModel
import info.teldanor.Models.Response.GetMaskingNumberResponse
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord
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

    private lateinit var preferences: SharedPreferences
    private var record: DetailsInfo? = null
    private var mMap: GoogleMap? = null
    private var markerHelper: OnGoingJobMarkerHelper? = null
    private var carMarker: OnGoingJobTrackingMarker? = null
    private var lastLatLng: LatLng? = null
    private var pendingStatus = ""
    /** The end ("pickup" or "dropoff") whose flight was updated, shown once the service reloads. */
    private var flightEnd = ""
    private val newFiles = ArrayList<ServiceImagesPojo>()
    private var newFilesAdapter: NewFilesInfoAdapter? = null
    private var listDialog: AlertDialog? = null
    private var closingDialog: OnGoingJobClosingDialog? = null
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            onFix(locationResult.lastLocation)
        }
    }
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcast(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ongoing_job)
        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE)
        record = Gson().fromJson(credential(Constants.RUNNING_JOB_JSON), DetailsInfo::class.java)
        preferences.getString("latitute", null)?.let {
            lastLatLng = LatLng(it.toDouble(), preferences.getString("longitute", "0")!!.toDouble())
        }
        val tiles = Utilility().getGridViewItemList()
        rv_tiles.layoutManager = GridLayoutManager(this, 3)
        rv_tiles.adapter = OnGoingJobAdapter(this, tiles) { onTile(tiles.keys.toList()[it]) }
        btn_stops.setOnClickListener { OnGoingAddStopDialog(this, storedStops()).show() }
        btn_passenger.setOnClickListener { post("GetMaskingNumber") { it.PostMaskingNumberCall(detailRequest()) } }
        btn_stop_wait.setOnClickListener { endWait() }
        val filter = IntentFilter()
        for (action in listOf(Utilities.BROADCAST_UPDATE_DISPATCH_STATUS, Utilities.BROADCAST_UPDATE_NOSHOW_STATUS,
                Utilities.BROADCAST_UPDATE_ON_DROP_STATUS, Utilities.BROADCAST_UPDATE_PICKUP_FLIGHT,
                Utilities.BROADCAST_UPDATE_DROPOFF_FLIGHT, Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF)) filter.addAction(action)
        registerReceiver(receiver, filter)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        showJob()
        showWaitPanel()
        loadJob()
    }

    override fun onResume() {
        super.onResume()
        Utilities.isActivityOpen = true
    }

    override fun onPause() {
        Utilities.isActivityOpen = false
        super.onPause()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        locationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        markerHelper = OnGoingJobMarkerHelper(this, googleMap)
        carMarker = OnGoingJobTrackingMarker(googleMap, this)
        lastLatLng?.let { carMarker!!.addTrackCarMarker(it) }
        markerHelper!!.addDriverStopMarkerOnMap()
        showJob()
    }

    /** Starts a wait at the given stop, or at a new driver stop here when the id is empty. */
    fun showWaitTime(stopId: String) {
        preferences.edit().putString("wait_time", Utilities.send_current_date_time()).putString("wait_time_id", stopId)
            .putString("wait_time_temp_data", text(here())).apply()
        showWaitPanel()
    }

    private fun showWaitPanel() {
        val start = preferences.getString("wait_time", "")!!
        layout_wait.visibility = if (start.isEmpty()) View.GONE else View.VISIBLE
        if (start.isEmpty()) return
        chrono_wait.base = SystemClock.elapsedRealtime() - (Date().time - Utilities.BaseDateTimeFormat.parse(start)!!.time)
        chrono_wait.start()
    }

    private fun endWait() {
        val id = preferences.getString("wait_time_id", "")!!
        val place = preferences.getString("wait_time_temp_data", "")!!.split(",")
        val stop = storedStops().firstOrNull { id.isNotEmpty() && (it.id == id || it.address_id == id) }
            ?: StopArray().apply { latitude = place[0]; longitude = place[1]; from_driver_app = "1" }
        stop.wait_time = ((stop.wait_time?.toIntOrNull() ?: 0) + waitMinutes()).toString()
        postStop(stop, preferences.getString("wait_time", "")!!)
    }

    private fun waitMinutes() =
        ((Date().time - Utilities.BaseDateTimeFormat.parse(preferences.getString("wait_time", "")!!)!!.time) / 60000).toInt()

    private fun postStop(stop: StopArray, stopTime: String) = post("PostAddDriverStops") {
        it.PostAddDriverStops(AddStopRequest().apply {
            reservationId = credential("reservation_id"); driverId = credential("id"); company_id = credential("company_id")
            session = Utilities.getSession(this@ActivityOngoingJob); current = Utilities.send_current_date_time()
            stop_time = stopTime; waitTime = stop.wait_time; stops = stop
        })
    }

    private fun storedStops(): ArrayList<StopArray> =
        ArrayList(Gson().fromJson(credential("stop_arraylist"), Array<StopArray>::class.java)?.asList() ?: listOf())

    private fun onTile(key: String) {
        when (OnGoingJobGridVieEnum.values().first { it.statusType == key }) {
            OnGoingJobGridVieEnum.change_status -> {
                val next = nextStatuses()
                if (next.isEmpty()) Utilities.showToast(this, "No further status for this service")
                else OnGoingJobStatusDialog(this, "next", next, this).show()
            }
            OnGoingJobGridVieEnum.navigate -> OnGoingNavigatorDialog(this, text(here()), text(target())).show()
            OnGoingJobGridVieEnum.bail_out -> bailOut()
            OnGoingJobGridVieEnum.trip_detail -> startActivity(Intent(this, JobServiceDetailsActivity::class.java)
                .putExtra("reservation_id", credential("reservation_id")).putExtra("segment_id", credential("segment_id"))
                .putExtra("activityType", "running"))
            OnGoingJobGridVieEnum.attachments -> showFiles()
            OnGoingJobGridVieEnum.finish_job -> if (status() == dropOff || status() == done)
                post("GetRatesDetail") { it.PostRatesDetail(ratesRequest()) }
            else Utilities.showToast(this, "Please set the status to " + dropOff.statusType + " first")
        }
    }

    /** The statuses the driver may set next: En Route, then On location or Circling, then Customer in car or No Show, then Service Done. */
    private fun nextStatuses() = ArrayList(when (status()) {
        enroute -> listOf(onLocation, circling)
        circling -> listOf(onLocation)
        onLocation -> listOf(customerInCar, noShow)
        customerInCar -> listOf(dropOff)
        else -> listOf()
    }.map { it.statusType })

    override fun setOnSubmitListener(arg: String) {
        if (arg == noShow.statusType) preferences.edit().putString("temp_driver_status", status().statusType).apply()
        postStatus(arg)
    }

    private fun postStatus(status: String) {
        pendingStatus = status
        post("GetDriverStatusTrack") { it.PostDriverStatusTrack(jobRequest(status)) }
    }

    /** Keeps the new status and, at Customer in car and Service Done, takes that phase's ETA and address. */
    private fun setStatus(statusText: String) {
        preferences.edit().putString("jobStatus", statusText.lowercase()).apply()
        val u = Utilility()
        val now = Utilities.send_current_date_time()
        when (status()) {
            onLocation -> preferences.edit().putString("job_status_on_location", now).apply()
            customerInCar -> {
                preferences.edit().putString("job_status_customer_in_car", now).putString("phase3Latitude", here().latitude.toString())
                    .putString("phase3Longitude", here().longitude.toString()).apply()
                GetDistanceDurationClass(this, this).callHereETAWebservice(text(here()), text(target()), u.GET_ETA_FOR_PHASE_DATA_3)
            }
            dropOff -> {
                preferences.edit().putString("job_status_drop_off", now).putString("phase4Latitude", here().latitude.toString())
                    .putString("phase4Longitude", here().longitude.toString()).apply()
                val start = preferences.getString("phase3Latitude", "0") + "," + preferences.getString("phase3Longitude", "0")
                GetDistanceDurationClass(this, this).callHereETAWebservice(start, text(here()), u.GET_ETA_FOR_PHASE_DATA_4)
            }
            else -> {}
        }
        showJob()
    }

    override fun setDistanceDurationListener(distance: Int, duration: Int, checkId: Int) {
        val u = Utilility()
        when (checkId) {
            u.GET_ETA_FOR_PHASE_DATA_3 -> {
                preferences.edit().putString("temprory_time", u.secToTime(duration)).apply()
                showJob()
                GetAddressFromLocLatLng(this, this).getAddressDetailsFromLatlng(here().latitude, here().longitude, u.GET_ADDRESS_DETAIL_FOR_PHASE_DATA_3)
            }
            u.GET_ETA_FOR_PHASE_DATA_4 -> {
                phase4meter = distance
                phase4minuets = duration / 60
                GetAddressFromLocLatLng(this, this).getAddressDetailsFromLatlng(here().latitude, here().longitude, u.GET_ADDRESS_DETAIL_FOR_PHASE_DATA_4)
            }
            else -> txt_eta.text = "ETA " + u.secToTime(duration) + "(" + Utilities.convert_mtr_into_km("$distance") + " km)"
        }
    }

    override fun setAddressFromLatLngListener(jsonObject: JSONObject?, checkId: Int) {
        val phase = if (checkId == Utilility().GET_ADDRESS_DETAIL_FOR_PHASE_DATA_3) "phase3Obj" else "phase4Obj"
        Utilities.saveCredentials(this, jsonObject.toString().replace("*", ""), phase, phase + "IV")
    }

    private fun onFix(location: Location) {
        val now = LatLng(location.latitude, location.longitude)
        if (lastLatLng == null) carMarker?.addTrackCarMarker(now) else carMarker?.updateMyLocation(lastLatLng!!, now)
        lastLatLng = now
        if (record == null) return
        val u = Utilility()
        when (status()) {
            enroute -> GetDistanceDurationClass(this, this).callHereETAWebservice(text(now), text(target()), u.GET_ETA_FOR_ENROUT)
            customerInCar -> GetDistanceDurationClass(this, this).callHereETAWebservice(text(now), text(target()), u.GET_ETA_FOR_CIC)
            else -> {}
        }
        val onLocationRadius = preferences.getString("putChauffeurOnlocation", "")!!
        val dropOffRadius = preferences.getString("autoDropOff", onLocationRadius)!!
        if (status() == enroute && onLocationRadius.isNotEmpty() && reached(now, onLocationRadius, "checkOnLocationStatusDone")) {
            BaseWrapperClass(this, this, "geofenceEvent").geofenceEvent(jobRequest(status().statusType).apply {
                eventType = "on_location"; in_geofence = "1"; distance_meters = distance(now, target()).toInt().toString()
            })
        }
        if (status() == customerInCar && dropOffRadius.isNotEmpty() && reached(now, dropOffRadius, "checkDropOffStatusDone")) {
            BaseWrapperClass(this, this, "GetNotifyDispatcher").PostNotifyDispatcherReq(ReqNotifyDispatcherGS().apply {
                event = "drop_off"; latitude = "${now.latitude}"; logitude = "${now.longitude}"
                reservation_id = credential("reservation_id"); driver_id = credential("id"); company_id = credential("company_id")
                fleet_id = credential("fleet_id"); driver_fleet_id = fleet_id; session = Utilities.getSession(this@ActivityOngoingJob)
                current = Utilities.send_current_date_time(); job_time = current
            })
        }
    }

    /** True once, when the driver first comes within the radius of where the service now heads. */
    private fun reached(now: LatLng, radius: String, doneKey: String): Boolean {
        if (preferences.getString(doneKey, "") == "1" || distance(now, target()) > radius.toDouble()) return false
        preferences.edit().putString(doneKey, "1").apply()
        return true
    }

    private fun distance(a: LatLng, b: LatLng) =
        FloatArray(1).also { Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, it) }[0]

    private fun onBroadcast(intent: Intent) {
        val u = Utilility()
        when (intent.action) {
            Utilities.BROADCAST_UPDATE_DISPATCH_STATUS -> dispatcherStatus(intent.getStringExtra("jobstatus") ?: return)
            Utilities.BROADCAST_UPDATE_NOSHOW_STATUS -> if (intent.getStringExtra(u.EXTRA_NO_SHOW_STATUS) == "no")
                setStatus(intent.getStringExtra(u.EXTRA_LAST_STATUS).takeUnless { it.isNullOrEmpty() } ?: onLocation.statusType)
            else closing(noShow.statusType, "The dispatcher has confirmed the no show. " + intent.getStringExtra(u.EXTRA_NO_SHOW_NOTES), true)
            Utilities.BROADCAST_UPDATE_ON_DROP_STATUS -> postStatus(dropOff.statusType)
            Utilities.BROADCAST_UPDATE_PICKUP_FLIGHT, Utilities.BROADCAST_UPDATE_DROPOFF_FLIGHT -> {
                flightEnd = if (intent.action == Utilities.BROADCAST_UPDATE_PICKUP_FLIGHT) "pickup" else "dropoff"
                loadJob()
            }
            Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF -> loadJob()
        }
    }

    private fun dispatcherStatus(jobstatus: String) {
        when (OnGoingJobStatusEnum.getValueOf(jobstatus.lowercase())) {
            dropOff, done -> {
                setStatus(dropOff.statusType)
                closing(getString(R.string.alert), "The dispatcher has updated your current job status to " + dropOff.statusType +
                        ". Please attach any shift related attachments and finish your shift.", false)
            }
            enroute, onLocation, circling, customerInCar -> setStatus(jobstatus)
            else -> closing(getString(R.string.alert), "The dispatcher has been updated the status to $jobstatus", true)
        }
    }

    private fun closing(title: String, message: String, end: Boolean) {
        closingDialog?.dismiss()
        finishActivity(Utilility().BAIL_OUT_REQUEST_CODE)
        closingDialog = OnGoingJobClosingDialog(this, title, message, View.OnClickListener {
            closingDialog?.dismiss()
            if (end) endService(false)
        })
        closingDialog!!.show()
    }

    private fun bailOut() {
        val dialog = AlertDialog.Builder(this).create()
        val body = layoutInflater.inflate(R.layout.dialog_edit, null)
        dialog.setView(body)
        body.findViewById<Button>(R.id.btn_close).setOnClickListener { dialog.dismiss() }
        body.findViewById<Button>(R.id.btn_forgot).setOnClickListener {
            val reason = body.findViewById<EditText>(R.id.edit_forgot_id).text.toString()
            if (reason.isEmpty()) return@setOnClickListener Utilities.showToast(this, getString(R.string.reason_for_leaving_job))
            dialog.dismiss()
            post("GetBailOutData") { it.PostBailOutReq(bailoutRequest(reason)) }
        }
        dialog.show()
    }

    private fun bailoutRequest(reason: String) = BailoutRequest().apply {
        is_from_app = "true"; message = reason; reservation_id = credential("reservation_id"); segment_id = credential("segment_id")
        latitude = "${here().latitude}"; longitude = "${here().longitude}"; location = record?.fullAddress
        pickup = record?.fullAddress; pickup_latitude = record?.latitude; pickup_longitude = record?.longitude
        dropoff = record?.dropoff?.address; dropoff_latitude = record?.dropoff?.latitude; dropoff_longitude = record?.dropoff?.longitude
        wait_time = preferences.getString("wait_total_time", "0"); primary_car = credential("fleet_id")
        primary_driver = credential("id"); driver_id = primary_driver; company_id = credential("company_id")
        session = Utilities.getSession(this@ActivityOngoingJob); current = Utilities.send_current_date_time()
    }

    private fun showFiles() {
        val view = layoutInflater.inflate(R.layout.dialog_ongoing_lists, null)
        view.txt_list_title.text = OnGoingJobGridVieEnum.attachments.statusType
        val uploaded = record?.attachments?.let { ArrayList(it.servicefiles + it.driverfiles) } ?: ArrayList()
        newFilesAdapter = NewFilesInfoAdapter(this, newFiles, "UPLOAD")
        list(view.rv_first, FilesInfoAdapter(this, uploaded, "UPLOADED"))
        list(view.rv_second, newFilesAdapter!!)
        view.btn_camera.setOnClickListener {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), Utilility().CAMERA_PERMISSION_REQUEST_CODE)
            else startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Utilility().CAMERA_PERMISSION_REQUEST_CODE)
        }
        view.btn_gallery.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Utilility().EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
        }
        view.btn_save.text = getString(R.string.upload)
        view.btn_save.setOnClickListener {
            if (newFiles.isNotEmpty()) post("FilesUploadForService") {
                it.PostJobAttachments(DriverAttachmentsRequestPojo(newFiles.map { f -> Attachment(f.comment, f.base64, f.lat_lng) },
                    credential("company_id"), Utilities.send_current_date_time(), credential("id"), credential("fleet_id"),
                    credential("reservation_id"), credential("segment_id"), Utilities.getSession(this)))
            }
        }
        listDialog = AlertDialog.Builder(this).setView(view).show()
    }

    /** The updated end's flight, in the lines the service details give an airport pickup (arrival) or drop-off (departure). */
    private fun showFlight() {
        val pickup = flightEnd == "pickup"
        val place = if (pickup) record?.pickup else record?.dropoff
        val type = if (pickup) record?.pickup_type else record?.dropoff_type
        flightEnd = ""
        val lines = ArrayList<String>()
        if (place == null || type != "airport") {
            lines.add("No flight info available")
            OnGoingFlightUpdateDialog(this, lines, "Airport Details").show()
            return
        }
        val time = if (pickup) place.arrival_datetime else place.departure_datetime
        lines.add("<b>Airline Name: </b>" + place.airline_name)
        lines.add("<b>Flight No : </b>" + place.flight_number + " / Terminal : " + place.terminal)
        // The all-zero datetime is a placeholder and is shown as "N/A"
        lines.add("<b>" + (if (pickup) "Arrival" else "Departure") + " Date and Time : </b>" + (if (time == "0000-00-00 00:00:00") "N/A" else time))
        lines.add("<b>Flight Status : </b>" + place.flight_status)
        if (place.airport_inst.isNullOrEmpty()) lines.add("<b>Airport Instruction : </b>No instruction")
        else lines.add("<b>Airport Instruction : </b>" + place.airport_inst)
        // A touchdown time that is empty or "0" means no delay note
        val touchdown = place.flight_touchdown_time
        if (pickup && !touchdown.isNullOrEmpty() && touchdown != "0") lines.add("<b>Flight Touchdown time : </b>" + touchdown)
        OnGoingFlightUpdateDialog(this, lines, if (pickup) "Arrival Details" else "Departure Details").show()
    }

    private fun addFile(bitmap: Bitmap) {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        newFiles.add(ServiceImagesPojo(bitmap, "", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), text(here())))
        newFilesAdapter?.notifyDataSetChanged()
    }

    private fun showRates(fare: GetAdditionalFareModel) {
        preferences.edit().putString("graceTime", fare.grace_time ?: "0").apply()
        val view = layoutInflater.inflate(R.layout.dialog_ongoing_lists, null)
        view.txt_list_title.text = OnGoingJobGridVieEnum.finish_job.statusType
        view.btn_camera.visibility = View.GONE
        view.btn_gallery.visibility = View.GONE
        list(view.rv_first, AdditionalTimesAdapter(this, fare.record.times))
        list(view.rv_second, AdditionalRatesAdapter(this, fare.record.rates))
        listDialog = AlertDialog.Builder(this).setView(view).show()
        view.btn_save.setOnClickListener {
            listDialog?.dismiss()
            post("GetSaveJob") {
                it.PostSaveJobReq(ReqReservationPayment().apply {
                    record = fare.record; wait_time = preferences.getString("wait_total_time", "0"); wait_time_rate = fare.wait_time_rate
                    distance = "$phase4meter"; distance_mtrs = distance; time = "$phase4minuets"
                    reservation_id = credential("reservation_id"); company_id = credential("company_id"); driver_id = credential("id")
                    fleet_id = credential("fleet_id"); driver_fleet_id = fleet_id; session = Utilities.getSession(this@ActivityOngoingJob)
                    current = Utilities.send_current_date_time()
                })
            }
        }
    }

    private fun list(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        view.layoutManager = LinearLayoutManager(this)
        view.adapter = adapter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The attachment tile's camera opens once its permission is granted
        if (requestCode == Utilility().CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Utilility().CAMERA_PERMISSION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val u = Utilility()
        if (requestCode == u.BAIL_OUT_REQUEST_CODE && resultCode == 1) {
            if (data?.getStringExtra("bailout_flag") == "true") endService(false)
            else Utilities.showToast(this, "The dispatcher denied the bail-out")
        }
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            u.ADD_DRIVER_STOP_REQUEST_CODE -> {
                val stop = storedStops().first { it.id == data.getStringExtra(PickupandDropoffSelction.EXTRA_STOP_ID) }
                stop.latitude = "${data.getDoubleExtra("latitude", 0.0)}"
                stop.longitude = "${data.getDoubleExtra("longitude", 0.0)}"
                postStop(stop, stop.stop_time ?: "")
            }
            u.CAMERA_PERMISSION_REQUEST_CODE -> addFile(data.extras!!.get("data") as Bitmap)
            u.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> addFile(BitmapFactory.decodeStream(contentResolver.openInputStream(data.data!!)))
        }
    }

    private fun post(tag: String, call: (BaseWrapperClass) -> Unit) {
        Utilities.showDialog(this)
        call(BaseWrapperClass(this, this, tag))
    }

    override fun onSuccess(result: Any, tag: String) {
        Utilities.dismissDialog(this)
        val reply = Gson().toJsonTree(result).asJsonObject
        val status = reply.get("status")?.asString
        if (status == "session_expired") return Utilities.session_expired(this)
        if (status != "success") return Utilities.showToast(this, reply.get("message")?.asString ?: getString(R.string.please_try_again))
        when (tag) {
            "GetPastJobDetail" -> {
                val details = result as ServiceDetailsReqPojo
                record = details.record
                if (details.geolocation == "1")
                    preferences.edit().putString("putChauffeurOnlocation", details.geolocationsetting?.get("geofenceradius")).apply()
                // A service started elsewhere opens at the status it has on the server
                if (preferences.getString("jobStatus", "")!!.isEmpty())
                    preferences.edit().putString("jobStatus", record!!.sgstatus.lowercase()).apply()
                Utilities.saveCredentials(this, Gson().toJson(record), Constants.RUNNING_JOB_JSON, Constants.RUNNING_JOB_JSON_IV)
                Utilities.saveCredentials(this, record!!.segment_id, "segment_id", "segment_idIV")
                record!!.stops?.let { Utilities.saveCredentials(this, Gson().toJson(it), "stop_arraylist", "stop_arraylistIV") }
                markerHelper?.addDriverStopMarkerOnMap()
                showJob()
                if (flightEnd.isNotEmpty()) showFlight()
            }
            "GetDriverStatusTrack" -> setStatus(pendingStatus)
            "GetMaskingNumber" -> OnGoingPaxInfoDialog(this, Gson().fromJson(Gson().toJson(record), GetPastUpcomingDetailResponseRecord::class.java),
                (result as GetMaskingNumberResponse).maskingNumber ?: "").show()
            "PostAddDriverStops" -> {
                if (preferences.getString("wait_time", "")!!.isNotEmpty()) {
                    val total = (preferences.getString("wait_total_time", "0")!!.toIntOrNull() ?: 0) + waitMinutes()
                    preferences.edit().putString("wait_total_time", "$total").remove("wait_time").remove("wait_time_id")
                        .remove("wait_time_temp_data").apply()
                }
                Utilities.saveCredentials(this, Gson().toJson((result as GetAddDriverStopData).record), "stop_arraylist", "stop_arraylistIV")
                showWaitPanel()
                markerHelper?.addDriverStopMarkerOnMap()
            }
            "GetBailOutData" -> {
                OnGoingJobService.app_bailout_granted = ""
                startActivityForResult(Intent(this, ActivityBailOut::class.java).putExtra("str_pickup_loc", record?.fullAddress)
                    .putExtra("str_dropoff_loc", record?.dropoff?.address ?: record?.fullAddress), Utilility().BAIL_OUT_REQUEST_CODE)
            }
            "GetRatesDetail" -> showRates(result as GetAdditionalFareModel)
            "GetSaveJob" -> post("GetDriverCompleteService") {
                it.PostDriverCompleteStatus(jobRequest(complete.statusType).apply {
                    phaseData = (1..4).mapNotNull { n -> Gson().fromJson(credential("phase${n}Obj"), GetAddPhaseDataRequestPhaseData::class.java) }
                })
            }
            "GetDriverCompleteService" -> endService(true)
            "FilesUploadForService" -> post("AttachmentsSaveForService") {
                it.PostJobSaveAttachments(ServiceImageReq(credential("id"), credential("reservation_id"), credential("fleet_id"),
                    credential("segment_id"), Utilities.getSession(this), credential("company_id"), (result as UploadedFiles).attachments,
                    Utilities.send_current_date_time()))
            }
            "AttachmentsSaveForService" -> {
                newFiles.clear()
                listDialog?.dismiss()
                Utilities.showToast(this, getString(R.string.uploaded))
                loadJob()
            }
            "geofenceEvent" -> startActivity(Intent(this, OnGoingManualGeoFencingDialog::class.java)
                .putExtra(Utilility().EXTRA_MSG, reply.get("message")?.asString).putExtra("status", onLocation.statusType))
            "GetNotifyDispatcher" -> startActivity(Intent(this, OnGoingGeoFencingDialog::class.java)
                .putExtra(Utilility().EXTRA_MSG, reply.get("message")?.asString).putExtra(Utilility().EXTRA_CHK, true))
        }
    }

    override fun onFailure(throwable: Throwable) {
        Utilities.dismissDialog(this)
        Utilities.showErrorToast(this)
    }

    /** Clears the running service and opens Home, with the "Job Finished" notice when it was completed. */
    private fun endService(complete: Boolean) {
        Utilities.clear_all_previous_pref(preferences, false)
        for (key in listOf("segment_id", "phase3Obj", "phase4Obj")) Utilities.saveCredentials(this, "", key, key + "IV")
        val home = Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (complete) home.putExtra("complete", "true")
        startActivity(home)
        finish()
    }

    private fun loadJob() = post("GetPastJobDetail") { it.PostPastJobDetail(detailRequest()) }

    private fun showJob() {
        val job = record ?: return
        txt_service.text = "Service #" + job.conf_id + "*" + job.sequenceNo + "\n" + job.fullAddress
        txt_status.text = status().statusType
        markerHelper?.createInitialMarker(target(), status().statusType)
        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(target(), Utilility().zoomlevel))
    }

    private fun status() = OnGoingJobStatusEnum.getValueOf(preferences.getString("jobStatus", "")!!.lowercase()) ?: enroute

    /** Where the service heads now: its drop-off once the customer is in the car and at Service Done, else its place. */
    private fun target(): LatLng {
        val drop = record?.dropoff
        return if ((status() == customerInCar || status() == dropOff) && drop != null) LatLng(drop.latitude.toDouble(), drop.longitude.toDouble())
        else LatLng(record?.latitude?.toDouble() ?: 0.0, record?.longitude?.toDouble() ?: 0.0)
    }

    private fun here() = lastLatLng ?: LatLng(0.0, 0.0)

    private fun text(latLng: LatLng) = "${latLng.latitude},${latLng.longitude}"

    private fun credential(key: String): String = Utilities.getCredentials(this, key, key + "IV") ?: ""

    private fun detailRequest() = PastJobDetailGS().apply {
        session = Utilities.getSession(this@ActivityOngoingJob); reservation_id = credential("reservation_id")
        segment_id = credential("segment_id"); driver_id = credential("id"); company_id = credential("company_id")
        bid_flag = "0"; page = "1"; current = Utilities.send_current_date_time()
    }

    private fun ratesRequest() = AdditionalDetailsRequest().apply {
        reservation_id = credential("reservation_id"); segment_id = credential("segment_id"); driver_id = credential("id")
        company_id = credential("company_id"); session = Utilities.getSession(this@ActivityOngoingJob)
        current = Utilities.send_current_date_time()
    }

    private fun jobRequest(status: String) = OngoingJobRequest().apply {
        session = Utilities.getSession(this@ActivityOngoingJob); reservation_id = credential("reservation_id")
        segment_id = credential("segment_id"); driver_id = credential("id"); company_id = credential("company_id")
        fleet_id = credential("fleet_id"); driver_fleet_id = fleet_id; current = Utilities.send_current_date_time()
        job_time = current; jobstatus = status; latitude = here().latitude; logitude = here().longitude
        lat_lng = text(here())
    }
}
