/*
 * Drives the driver's home screen. It shows a greeting, the duty toggle and the future-job and
 * notification badges, and sends taps on to the reservation, settings, notification and
 * ongoing-job screens. Each resume registers a broadcast receiver for count and dispatch-status
 * updates and asks the server for the ongoing reservation through RetroWrapper; the answer arrives
 * in onResponse and sets runningJob. A non-empty runningJob blocks the duty toggle and logout and
 * lets the ongoing-job button open. Duty changes and logout go through BaseWrapperClass, and their
 * results come back to the shared baseWrapperInterface, told apart by method name.
 */
package info.teldanor.main

import Retro.BaseWrapperClass
import Retro.RetroWrapper
import Retro.BaseWrapperInterface

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import info.teldanor.Models.DriverChangeRequest
import info.teldanor.Models.PastJobDetailGS
import info.teldanor.Models.LogoutRequest
import info.teldanor.Models.Response.GetOnGoingJobReservaionId
import info.teldanor.Models.Response.GetOnGoingJobReservaionIdRecords
import info.teldanor.OnGoing.ActivityOngoingJob
import info.teldanor.OnGoing.Dialogs.OnGoingJobClosingDialog
import info.teldanor.OnGoing.Enums.OnGoingJobStatusEnum
import info.teldanor.OnGoing.GetAddressFromLocLatLng
import info.teldanor.ReservationListing.ActivityPastReservation
import info.teldanor.ReservationListing.FutureReservationActivity
import info.teldanor.Utility.ConnectivityReceiver
import info.teldanor.Utility.Constants
import info.teldanor.Utility.NoInternet
import info.teldanor.Utility.NotificationUtils
import info.teldanor.Utility.OnGoingJobService
import info.teldanor.Utility.ShowPopUp
import info.teldanor.Utility.Utilities

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.net.HttpURLConnection
import java.util.Locale

class HomeActivity : Activity(), View.OnClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener, Callback<Any?>,
    GetAddressFromLocLatLng.GetAddressFromLatLng {
    private lateinit var imgLiveJob: ImageView
    /**
     * Non-empty means a job is in progress. It is first loaded from the stored running-job JSON in
     * onCreate, later overwritten with the reservation id that onResponse receives, and checked
     * before opening the ongoing job, logging out or changing duty.
     */
    private var runningJob = ""
    private lateinit var ll_settings: LinearLayout

    private lateinit var ll_future: LinearLayout
    private lateinit var ll_past: LinearLayout
    private lateinit var ll_ongoing: LinearLayout
    private lateinit var imgLogout: ImageView
    private lateinit var imgNorification: ImageView
    private lateinit var futureResNumber: TextView
    private lateinit var preferences: SharedPreferences
    /**
     * Read once in onCreate from "driverStatus", where "1" means on duty. Toggling does not update
     * it, so onResume's geocoding check sees the status from when the activity was created.
     */
    private var str_availability: String? = ""
    private lateinit var lbNotiCount: TextView
    /**
     * Built with this activity as its listener, so finished lookups come back through
     * setAddressFromLatLngListener.
     */
    private lateinit var getAddressFromLatLng: GetAddressFromLocLatLng
    private lateinit var lbHome: TextView
    /**
     * One instance is kept so the unregisterReceiver call in onPause matches the registerReceiver
     * call in onResume.
     */
    private val myReceiver = MyReceiver()
    /**
     * Holds whichever closing dialog is current; every new dispatch status dismisses the one
     * showing before it replaces it, so at most one is visible.
     */
    private var onGoingJobClosingDialog: OnGoingJobClosingDialog? = null
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_home)
        ll_settings = findViewById(R.id.ll_settings)
        ll_past = findViewById(R.id.ll_past)
        ll_future = findViewById(R.id.ll_future)
        ll_ongoing = findViewById(R.id.ll_ongoing)
        imgLogout = findViewById(R.id.img_logout)
        imgNorification = findViewById(R.id.img_notifications)
        imgLiveJob = findViewById(R.id.imgLiveJob)
        // These two views live in the companion object, so every HomeActivity instance shares them
        // and the newest onCreate overwrites them.
        toggle_on_off = findViewById(R.id.toggle_onoff_duty)
        txt_driver_status = findViewById(R.id.txt_availability_status)
        futureResNumber = findViewById(R.id.futureResNumber)
        lbNotiCount = findViewById(R.id.lb_noti_count)
        lbHome = findViewById(R.id.tv_header)
        getAddressFromLatLng = GetAddressFromLocLatLng(this, this)
        imgLogout.setOnClickListener(this)
        imgNorification.setOnClickListener(this)
        toggle_on_off.setOnClickListener(this)
        ll_settings.setOnClickListener(this)
        ll_past.setOnClickListener(this)
        ll_future.setOnClickListener(this)
        ll_ongoing.setOnClickListener(this)
        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE)
        runningJob = Utilities.getCredentials(this, Constants.RUNNING_JOB_JSON, Constants.RUNNING_JOB_JSON_IV)
        str_availability = preferences.getString("driverStatus", "")
        // Only the stored value "1" checks the toggle; the empty default and "0" both show off
        // duty.
        toggle_on_off.isChecked = str_availability == "1"
        // The greeting joins the stored first and last name with a space, so a missing part leaves
        // only the other name.
        txt_driver_status.text = "Hi, " + Utilities.getCredentials(
            this,
            "first_name",
            "first_nameIV"
        ) + " " +
                Utilities.getCredentials(this, "last_name", "last_nameIV")
        try {
            // A PUSH_ALERT extra of "out" means the dispatcher released the driver. Any ShowPopUp
            // already open is dismissed first so only the new "Job Ended" popup remains, and
            // failures at either step are swallowed.
            if (intent.getStringExtra(PUSH_ALERT) == "out") {
                try {
                    ShowPopUp.dismiss()
                } catch (ignored: Exception) {
                }
                val popupIntent = Intent(this, ShowPopUp::class.java)
                popupIntent.putExtra("strTitle", "Job Ended")
                popupIntent.putExtra(
                    "message", "Dispatcher has released you from your on-going job."
                )
                // The popup gets an empty json_record because no job record comes with a release.
                popupIntent.putExtra("json_record", "")
                popupIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(popupIntent)
            }
        } catch (ignored: Exception) {
        }
        // The live-job icon changes as soon as any running-job JSON is stored, before the server
        // confirms the job in onResume.
        imgLiveJob.setImageResource(
            if (!runningJob.equals("", ignoreCase = true)) R.drawable.home_ongoing_service else R.drawable.ic_ongoing
        )
        // The badge stays hidden for an empty count or "0"; a count of "3" shows "3". MyReceiver
        // applies the same rule when counts change.
        if (!Constants.futureJobCount.equals("", ignoreCase = true)
            && !Constants.futureJobCount.equals("0", ignoreCase = true)
        ) {
            futureResNumber.visibility = View.VISIBLE
            futureResNumber.text = Constants.futureJobCount
        } else {
            futureResNumber.visibility = View.GONE
        }
        // When offline this opens NoInternet on top of the home screen straight away.
        checkConnection()
        // An intent carrying a "complete" extra, whatever its value, shows the job-finished
        // dialog, whose button only dismisses it.
        if (intent.hasExtra("complete")) {
            onGoingJobClosingDialog = OnGoingJobClosingDialog(
                this@HomeActivity,
                "Job Finished",
                "Job marked as complete",
                View.OnClickListener {
                    onGoingJobClosingDialog!!.dismiss()
                })
            onGoingJobClosingDialog!!.show()
        }
        checkPermission()
    }

    override fun onPause() {
        unregisterReceiver(myReceiver)
        super.onPause()
    }

    /**
     * Asks for all three permissions together, with request code 100, when any one of them is
     * missing on API 23 or later; older versions grant them at install, so nothing is asked there.
     */
    fun checkPermission() {
        if ((ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED || (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED )
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 100
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers this activity as the connectivity listener so network changes reach
        // onNetworkConnectionChanged while it is in front.
        MyApplication.getInstance().setConnectivityListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Utilities.BROADCAST_UPDATE_BID_FUTURE_COUNT_ON_HOME_PAGE)
        intentFilter.addAction(Utilities.BROADCAST_UPDATE_DISPATCH_STATUS)
        // Registered here and removed in onPause, so count and dispatch broadcasts only reach the
        // screen while it is in the foreground.
        registerReceiver(myReceiver, intentFilter)
        // Only the exact text "0" hides the notification badge; any other value, including an
        // empty one, is shown as it stands.
        if (!Constants.driver_feeds_count.equals("0", ignoreCase = true)) {
            lbNotiCount.visibility = View.VISIBLE
            lbNotiCount.text = Constants.driver_feeds_count
        } else {
            lbNotiCount.visibility = View.INVISIBLE
        }
        val stringOfPhase1 = Utilities.getCredentials(this, Constants.PHASE_1_OBJ, Constants.PHASE_1_OBJ_IV)
        if (stringOfPhase1.isEmpty()) {
            if (str_availability == "1") {
                val latitude = preferences.getString("latitute", "0.0")
                val longitude = preferences.getString("longitute", "0.0")
                preferences.edit().putString("phase1Latitude", latitude).apply()
                preferences.edit().putString("phase1Longitude", longitude).apply()
                getAddressFromLatLng.getAddressDetailsFromLatlng(latitude!!.toDouble(), longitude!!.toDouble(), 1)
            }
        }
        MyApplication.getInstance().setConnectivityListener(this)
        NotificationUtils.clearNotifications(applicationContext)
        // This request is answered in onResponse, because the activity itself is passed in as the
        // Retrofit callback.
        val ongoingRequest = PastJobDetailGS()
        ongoingRequest.driver_id = Utilities.getCredentials(this, "id", "idIV")
        ongoingRequest.company_id = Utilities.getCredentials(this, "company_id", "company_idIV")
        ongoingRequest.session = Utilities.getSession(this)
        ongoingRequest.current = Utilities.send_current_date_time()
        RetroWrapper(this, this, 0).getOnGoingJobId(ongoingRequest)
        // With GPS off this opens the location settings under request code 1. Coming back runs
        // onResume again, so the settings screen returns on every resume until GPS is turned on.
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each navigation finishes this activity, so Back from the target screen does not return to
     * this instance. The transition override at the end runs for every click, dialogs and toggles
     * included.
     */
    override fun onClick(v: View) {
        if (v === ll_future) {
            val intent = Intent(this, FutureReservationActivity::class.java)
            startActivity(intent)
            finish()
        } else if (v === ll_ongoing) {
            // Opens the ongoing job only when runningJob is non-empty; otherwise a toast tells the
            // driver no service is active.
            if (runningJob != "") {
                val intent = Intent(this@HomeActivity, ActivityOngoingJob::class.java)
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(
                    this@HomeActivity, "Currently you have no any active service",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (v === ll_past) {
            val intent = Intent(this, ActivityPastReservation::class.java)
            startActivity(intent)
            finish()
        } else if (v === ll_settings) {
            val intent = Intent(this@HomeActivity, ActivitySetting::class.java)
            startActivity(intent)
            finish()
        } else if (v === imgLogout) {
            // Logout is refused while a job runs; otherwise a non-cancelable confirmation dialog
            // asks first.
            if (runningJob != "") Utilities.showAlertDialog(
                this@HomeActivity,
                "Action cannot be performed", "Please first finish your current job.", true
            ) else {
                AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("Are you sure, you want to logout?")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes) { dialogInterface, _ ->
                        try {
                            dialogInterface.dismiss()
                            // Logout shows a loading dialog and posts the request. The reply is
                            // handled in baseWrapperInterface under "LogoutApiResponse".
                            Logout()
                        } catch (e: Exception) {
                        }
                    }
                    .setNegativeButton(
                        android.R.string.no
                    ) { dialog, _ -> dialog.dismiss() }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
        } else if (v === toggle_on_off) {
            // The click has already flipped the toggle before onClick runs, so with a running job
            // it is flipped back to the duty status the driver still has.
            if (runningJob != "") {
                Utilities.showAlertDialog(
                    this@HomeActivity,
                    "Action cannot be performed",
                    "Please complete your current trip to change settings.",
                    true
                )
                toggle_on_off.isChecked = !toggle_on_off.isChecked
            } else {
                // Going on duty posts status "1" and geocodes the current position if no phase 1
                // object is stored. Going off duty posts "0" and resets the phase 1 coordinates to
                // "0.0" and the stored object to empty, so the next on-duty switch geocodes again.
                // The server's reply then sets the toggle's final state.
                if (toggle_on_off.isChecked) {
                    save_setting("On Duty")
                    savePhase1Values()
                } else {
                    save_setting("Off Duty")
                    preferences.edit().putString("phase1Latitude", "0.0").apply()
                    preferences.edit().putString("phase1Longitude", "0.0").apply()
                    Utilities.saveCredentials(
                        this@HomeActivity,
                        "",
                        Constants.PHASE_1_OBJ,
                        Constants.PHASE_1_OBJ_IV
                    )
                }
            }
        } else if (v === imgNorification) {
            startActivity(Intent(this, ActivityNotification::class.java))
            finish()
        }
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        )
    }

    /**
     * Does the same as the phase 1 step in onResume but skips the availability check, because the
     * caller has just switched the driver on duty. It only acts when no phase 1 object is stored
     * yet.
     */
    private fun savePhase1Values() {
        val stringOfPhase1 = Utilities.getCredentials(this, Constants.PHASE_1_OBJ, Constants.PHASE_1_OBJ_IV)
        if (stringOfPhase1.isEmpty()) {
            val latitude = preferences.getString("latitute", "0.0")
            val longitude = preferences.getString("longitute", "0.0")
            preferences.edit().putString("phase1Latitude", latitude).apply()
            preferences.edit().putString("phase1Longitude", longitude).apply()
            getAddressFromLatLng.getAddressDetailsFromLatlng(latitude!!.toDouble(), longitude!!.toDouble(), 1)
        }
    }

    /**
     * Only an HTTP 200 whose body is a GetOnGoingJobReservaionId is handled; any other code or
     * body type is ignored.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (response.code()) {
            HttpURLConnection.HTTP_OK -> if (response.body() is GetOnGoingJobReservaionId) {
                val responseObj: GetOnGoingJobReservaionId? =
                    response.body() as GetOnGoingJobReservaionId?
                if (responseObj != null) {
                    if (responseObj.status.equals("success", ignoreCase = true)) {
                        val record: GetOnGoingJobReservaionIdRecords =
                            responseObj.getRecord()
                        // A success with an empty or null reservation_id leaves runningJob
                        // unchanged, so this reply never clears a job that is already recorded.
                        if (record.reservation_id != null && !TextUtils.isEmpty(
                                record.reservation_id
                            )
                        ) {
                            /**
                             * The id is stored under "reservation_id" as well as held in
                             * runningJob, so other screens can read it through
                             * Utilities.getCredentials.
                             */
                            Utilities.saveCredentials(
                                this@HomeActivity,
                                record.reservation_id,
                                "reservation_id",
                                "reservation_idIV"
                            )
                            runningJob = record.reservation_id
                        }
                    } else if (responseObj.status == "session_expired") {
                        Utilities.session_expired(this@HomeActivity)
                    } else if (responseObj.status == "error") {
                        Utilities.showErrorToast(this@HomeActivity)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Serializes the geocoding result, removes every asterisk from the text and stores it as the
     * phase 1 object. A null object becomes the text "null", so the stored value is then non-empty
     * and later checks skip geocoding.
     */
    override fun setAddressFromLatLngListener(jsonObject: JSONObject?, checkId: Int) {

        val regex = "\\*".toRegex()
        val jsonText = jsonObject.toString()

        val myNewText = regex.replace(jsonText, "")
        Utilities.saveCredentials(
            this,
            myNewText,
            Constants.PHASE_1_OBJ,
            Constants.PHASE_1_OBJ_IV
        )
    }

    /**
     * Sends the duty change to the server. The loading dialog shown here is dismissed in
     * baseWrapperInterface on success or failure.
     */
    fun save_setting(driverstatusid: String) {
        try {
            Utilities.showDialog(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val driverid = Utilities.getCredentials(this, "id", "idIV")
        val fleetId = Utilities.getCredentials(this, "fleet_id", "fleet_idIV")
        val companyId = Utilities.getCredentials(this, "company_id", "company_idIV")
        val latitude = preferences.getString("latitute", "0.0")
        val longitude = preferences.getString("longitute", "0.0")
        // "1" = on duty, "0" = off duty
        val status = if (driverstatusid.contains("On Duty")) "1" else {
            if (driverstatusid == "Off Duty") "0" else ""
        }
        val request = DriverChangeRequest()
        request.company_id = companyId
        request.current = Utilities.send_current_date_time()
        request.driver_id = driverid
        request.fleet_id = fleetId
        // The fleet id fills both fleet_id and driver_fleet_id, and the position is the last one
        // saved in preferences, "0.0" if none.
        request.driver_fleet_id = fleetId
        request.latitude = latitude
        request.logitude = longitude
        request.session = Utilities.getSession(this)
        request.status = status
        // The "GetDriverStatusChanges" tag is the methodName that baseWrapperInterface.onSuccess
        // uses to pick the duty-change branch.
        BaseWrapperClass(
            this,
            baseWrapperInterface, "GetDriverStatusChanges"
        )
            .PostDriverStatus(request)
    }

    /**
     * One callback object serves both the duty-change and the logout requests and tells them apart
     * by the methodName each BaseWrapperClass was built with. It is created with the activity,
     * before any click can use it.
     */
    private val baseWrapperInterface: BaseWrapperInterface = object : BaseWrapperInterface {
        override fun onSuccess(`object`: Any, methodName: String) {
            try {
                Utilities.dismissDialog(this@HomeActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (methodName.equals("GetDriverStatusChanges", ignoreCase = true)) {
                    // A body of an unexpected type makes this cast throw; the outer catch only
                    // prints the stack trace, so the screen does not change.
                    val changesResponse = `object` as DriverChangeRequest.DriverChangeResponse
                    if (changesResponse.status == "success") {
                        // On success the toggle and the stored "driverStatus" follow the server's
                        // job_status, so "1" checks it and any other value unchecks it. An "error"
                        // status unchecks the toggle but leaves the stored status unchanged.
                        if (changesResponse.job_status == "1") toggle_on_off.isChecked =
                            true else toggle_on_off.isChecked = false
                        preferences.edit().putString("driverStatus", changesResponse.job_status)
                            .apply()
                    } else if (changesResponse.status == "session_expired") {
                        Utilities.session_expired(this@HomeActivity)
                    } else if (changesResponse.status == "error") {
                        toggle_on_off.isChecked = false
                        Utilities.showAlertDialog(
                            this@HomeActivity, "Settings", changesResponse.message, true
                        )
                    }
                } else if (methodName.equals("LogoutApiResponse", ignoreCase = true)) {
                    val logoutResponse = `object` as LogoutRequest.LogoutResponse
                    val status = logoutResponse.status
                    val error = logoutResponse.error
                    // A "success" status runs the local logout. A null status together with the
                    // error "Invalid driver Id", in any letter case, also logs out locally,
                    // because the server no longer knows the driver.
                    if (status != null) {
                        if (status == "success") {
                            finishAll()
                        } else if (status == "session_expired") {
                            Utilities.session_expired(this@HomeActivity)
                        }
                    } else if (error != null && error.equals(
                            "Invalid driver Id",
                            ignoreCase = true
                        )
                    ) {
                        finishAll()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Network or parse failures dismiss the loading dialog and toast the throwable's message.
        // The toggle is not reset, so after a failed duty change it keeps the state the click gave
        // it.
        override fun onFailure(throwable: Throwable) {
            try {
                Utilities.dismissDialog(this@HomeActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Utilities.showToast(this@HomeActivity, throwable.message)
        }
    }

    /**
     * Posts the logout with the driver, company, session and current time. The "LogoutApiResponse"
     * tag sends the reply to the logout branch of baseWrapperInterface.
     */
    private fun Logout() {
        try {
            Utilities.showDialog(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val driverid = Utilities.getCredentials(this, "id", "idIV")
        val companyId = Utilities.getCredentials(this, "company_id", "company_idIV")
        val logoutReq = LogoutRequest()
        logoutReq.driver_id = driverid
        logoutReq.company_id = companyId
        logoutReq.session = Utilities.getSession(this)
        logoutReq.current = Utilities.send_current_date_time()
        BaseWrapperClass(
            this,
            baseWrapperInterface, "LogoutApiResponse"
        )
            .PostLogoutReq(logoutReq)
    }

    /**
     * Runs the local logout: stops the ongoing-job service, removes the login and phase 1 keys
     * from preferences, opens Login, asks the system to kill background processes for the package
     * and finishes this activity. The stop call is wrapped so that a failure there cannot keep the
     * rest from running.
     */
    private fun finishAll() {
        try {
            stopService(Intent(this, OnGoingJobService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // All the removals share one editor; the first is written with apply and the rest with
        // commit, and each write saves everything removed so far.
        val editor = preferences.edit()
        editor.remove("checkbox").apply()
        editor.remove("id").commit()
        editor.remove("session").commit()
        editor.remove("phase1Latitude").commit()
        editor.remove("phase1Longitude").commit()
        editor.remove(Constants.PHASE_1_OBJ).commit()
        Utilities.showToast(this@HomeActivity, resources.getString(R.string.logged_out_successfully))
        val intent = Intent(this@HomeActivity, Login::class.java)
        startActivity(intent)
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(
            "info.teldanor.main"
        )
        finish()
    }

    /**
     * A failed ongoing-job request is dropped quietly, so runningJob keeps its earlier value.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) {}
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        checkConnection()
    }

    /**
     * When online, the open NoInternet screen is closed through its static act reference, and the
     * exception thrown when none exists is ignored. When offline, another NoInternet screen is
     * started on every call.
     */
    private fun checkConnection() {
        if (ConnectivityReceiver.isConnected()) {
            try {
                NoInternet.act.finish()
            } catch (ignored: Exception) {
            }
        } else {
            startActivity(Intent(this@HomeActivity, NoInternet::class.java))
        }
    }

    /**
     * Refreshes the future-job badge for both registered actions and handles a job-status change
     * only for the dispatch-status action. The "jobstatus" extra must be present, because the !!
     * throws on null, and it is lowercased before OnGoingJobStatusEnum.getValueOf looks it up.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!Constants.futureJobCount.equals("", ignoreCase = true)
                && !Constants.futureJobCount.equals("0", ignoreCase = true)
            ) {
                futureResNumber.visibility = View.VISIBLE
                futureResNumber.text = Constants.futureJobCount
            } else {
                futureResNumber.visibility = View.GONE
            }
            if (intent.action == Utilities.BROADCAST_UPDATE_DISPATCH_STATUS) {
                val jobstatus = intent.getStringExtra("jobstatus")
                when (OnGoingJobStatusEnum.getValueOf(jobstatus!!.lowercase(Locale.getDefault()))) {
                    // For these statuses the job is over for this driver. Pressing the dialog
                    // button clears the saved job preferences and recreates the screen, so it
                    // reloads without a running job.
                    OnGoingJobStatusEnum.unassign, OnGoingJobStatusEnum.noShow, OnGoingJobStatusEnum.dsp, OnGoingJobStatusEnum.bailout, OnGoingJobStatusEnum.assigned -> {
                        onGoingJobClosingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        onGoingJobClosingDialog = OnGoingJobClosingDialog(
                            this@HomeActivity,
                            getString(R.string.alert),
                            "The dispatcher has been updated the status to $jobstatus",
                            View.OnClickListener {
                                onGoingJobClosingDialog?.dismiss()
                                Utilities.clear_all_previous_pref(
                                    preferences,
                                    true
                                )
                                recreate()
                            })
                        onGoingJobClosingDialog?.show()
                    }
                    // Both dropOff and done show the dropOff status name in the message, and the
                    // button only dismisses the dialog.
                    OnGoingJobStatusEnum.dropOff, OnGoingJobStatusEnum.done -> {
                        onGoingJobClosingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        onGoingJobClosingDialog = OnGoingJobClosingDialog(
                            this@HomeActivity,
                            getString(R.string.alert),
                            "The dispatcher has updated your current job status to " +
                                    OnGoingJobStatusEnum.dropOff.statusType + ". Please attach any shift related attachments and finish your shift.",
                            View.OnClickListener {
                                onGoingJobClosingDialog?.dismiss()
                            })
                        onGoingJobClosingDialog?.show()
                    }
                    OnGoingJobStatusEnum.complete -> {

                        onGoingJobClosingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        onGoingJobClosingDialog = OnGoingJobClosingDialog(
                            this@HomeActivity,
                            getString(R.string.status_update),
                            "The dispatcher has updated the service status to " + jobstatus + ". " +
                                    "Please attach any shift related attachments and finish your shift.",
                            View.OnClickListener {
                                onGoingJobClosingDialog?.dismiss()
                            })
                        // The intent here is the broadcast's own intent, not the activity's, so
                        // the dialog is skipped when the broadcast itself carries a "complete"
                        // extra.
                        if (!intent.hasExtra("complete")) {
                            onGoingJobClosingDialog?.show()
                        }
                    }
                    // On cancellation the driver is put back on duty and the job preferences are
                    // cleared at once. They are cleared again when the dialog button is pressed,
                    // just before the screen is recreated.
                    OnGoingJobStatusEnum.cancelled -> {
                        preferences.edit().putString("driverStatus", "1")
                            .apply() // on duty
                        Utilities.clear_all_previous_pref(
                            preferences,
                            true
                        )
                        onGoingJobClosingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        onGoingJobClosingDialog = OnGoingJobClosingDialog(
                            this@HomeActivity,
                            getString(R.string.alert),
                            getString(R.string.your_onging_job_as) + " " + jobstatus,
                            View.OnClickListener {
                                onGoingJobClosingDialog!!.dismiss()
                                Utilities.clear_all_previous_pref(
                                    preferences,
                                    true
                                )
                                recreate()
                            })
                        onGoingJobClosingDialog?.show()
                    }
                    else -> {

                        onGoingJobClosingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        onGoingJobClosingDialog = OnGoingJobClosingDialog(
                            this@HomeActivity,
                            getString(R.string.alert),
                            "The dispatcher has been updated the status to $jobstatus",
                            View.OnClickListener {
                                onGoingJobClosingDialog?.dismiss()
                            })
                        onGoingJobClosingDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Being in the companion object, the toggle and status text are shared, static references to
     * the most recently created screen's views.
     */
    companion object {
        private const val MY_PERMISSION_ACCESS = 1
        lateinit var toggle_on_off: ToggleButton
        lateinit var txt_driver_status: TextView
        /**
         * Name of the intent extra that onCreate checks for the value "out".
         */
        var PUSH_ALERT = "push_alert"
    }
}
