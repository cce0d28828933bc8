/*
 * Shows the details of one booked service segment, fetched from the backend using the
 * reservation_id and segment_id extras of the launching intent, and lets the driver accept,
 * reject, start, bail out of it or open its map. Every request is sent through BaseWrapperClass
 * with a tag string, and the single baseWrapperInterface callback routes each reply by that tag to
 * its own branch. The last loaded DetailsInfo is kept in record, and the start, accept/reject,
 * bailout and map actions all read their ids from it, so they depend on a detail load having
 * succeeded first. A broadcast receiver, registered only between onResume and onPause, closes the
 * screen when a bailout status update with a message arrives.
 */
package info.teldanor.main.JobService

import Retro.BaseWrapperClass
import Retro.BaseWrapperInterface
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import info.teldanor.Location.PickupandDropoffSelction
import info.teldanor.Models.BailoutRequest
import info.teldanor.Models.DetailsInfo
import info.teldanor.Models.DriverAssignRequest
import info.teldanor.Models.DriverJobAcceptRequest
import info.teldanor.Models.PastJobDetailGS
import info.teldanor.Models.ServiceDetailsReqPojo
import info.teldanor.OnGoing.ActivityOngoingJob
import info.teldanor.Utility.OnGoingJobService
import info.teldanor.Utility.Utilities
import info.teldanor.main.R
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

/**
 * Acts as the click listener for its own buttons; onClick tells them apart by comparing the
 * clicked view with each findViewById result.
 */
class JobServiceDetailsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Private preference file that this screen writes the job status, the time the job left the
     * garage and the optional geofence radius into when a job is started.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Both coordinates stay 0.0 until a detail load succeeds, and are then parsed from the
     * record's latitude and longitude strings.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0
    /**
     * Null until the first successful "GetPastJobDetail" reply. Every later action reads
     * reservation_id, segment_id and other fields from it, so before that load they send nulls.
     */
    private var record: DetailsInfo? = null
    /**
     * Set by the accept and reject clicks just before the request is sent. The
     * "GetDriverAcceptRideLaterJob" success branch reads it to decide between reloading and
     * closing.
     */
    private var acceptRequest:Boolean = false
    /**
     * Holds the bailout reason typed in the dialog; bailOutJob copies it into the request message.
     */
    private var driverNotes: String = ""


    /**
     * One instance is reused, so each registration in onResume matches the unregistration in
     * onPause.
     */
    private val myReceiver = MyReceiver()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_service_details)
        findViewById<TextView>(R.id.title_name).setOnClickListener(this)
        findViewById<TextView>(R.id.job_push_accept).setOnClickListener(this)
        findViewById<TextView>(R.id.job_push_reject).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.icViewMap).setOnClickListener(this)
        findViewById<TextView>(R.id.img_refresh).setOnClickListener(this)
        findViewById<Button>(R.id.job_start_job).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_bailout).setOnClickListener(this)

        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE)


        // With this extra the refresh control becomes a "Dismiss" button that closes the screen.
        // The detail callback applies the label again because it changes this view's visibility.
        if (intent.hasExtra("activityType")){
            findViewById<TextView>(R.id.img_refresh).text = "Dismiss"
        }
        // The details are loaded once per creation. After that only the refresh control, or an
        // accept success, loads them again.
        detailApi()




    }

    /**
     * Registering here and unregistering in onPause keeps the receiver active only while the
     * screen is in the foreground. The two calls must stay paired, because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction(Utilities.BROADCAST_UPDATE_BAILOUT_STATUS)
        registerReceiver(myReceiver, filter)
    }
    override fun onPause() {
        super.onPause()
        unregisterReceiver(myReceiver)
    }
    // closes this screen when a bailout status update carrying a message arrives
    inner class MyReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.hasExtra("message") == true) {
                this@JobServiceDetailsActivity.finish()
            }
        }
    }



    /**
     * Builds a PastJobDetailGS from the stored driver and company credentials, the session and the
     * intent extras, with bid_flag fixed at "0" and page at "1". The "GetPastJobDetail" tag sends
     * the reply to the matching branch of baseWrapperInterface.
     */
    fun detailApi() {

        // An exception while showing the progress dialog is ignored, so the request is still sent.
        // The dialog is dismissed in onSuccess or onFailure.
        try {
            Utilities.showDialog(this@JobServiceDetailsActivity)
        } catch (exp: Exception) {
        }
        val company_id = Utilities.getCredentials(
            this@JobServiceDetailsActivity,
            "company_id",
            "company_idIV"
        )
        val id = Utilities.getCredentials(this@JobServiceDetailsActivity, "id", "idIV")
        val request = PastJobDetailGS()
        request.session = Utilities.getSession(this@JobServiceDetailsActivity)
        request.reservation_id = intent.getStringExtra("reservation_id")
        request.company_id = company_id
        request.bid_flag = "0"
        request.driver_id = id
        request.segment_id = intent.getStringExtra("segment_id")
        request.page = "1"
        request.current = Utilities.send_current_date_time()

        // The third argument is the tag that onSuccess receives back as CalledMethod, so it must
        // match a branch name there.
        val model = BaseWrapperClass(this@JobServiceDetailsActivity, baseWrapperInterface, "GetPastJobDetail")
        model.PostPastJobDetail(request)
    }

    /**
     * Shared callback for all four requests. Each branch casts result to the type its request
     * returns, so a tag paired with the wrong request would throw ClassCastException. A tag with
     * no branch only dismisses the dialog.
     */
    var baseWrapperInterface: BaseWrapperInterface = object : BaseWrapperInterface {

        override fun onSuccess(result: Any?, CalledMethod: String?) {
            // Runs before the tag check, so the progress dialog closes for every reply, whatever
            // its status.
            Utilities.dismissDialog(this@JobServiceDetailsActivity)
            when (CalledMethod) {
                "GetPastJobDetail" -> {
                    val serviceDetailsReqpojo = result as ServiceDetailsReqPojo
                    if (serviceDetailsReqpojo.status == "success") {


                        // Replaces any earlier record, so later actions always use the most
                        // recently loaded segment.
                        record = serviceDetailsReqpojo.record

                        /*this service has not been started yet*/
                        if (record?.driver_accept_reject == "") {

                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.img_refresh).visibility = View.GONE
                            findViewById<ImageView>(R.id.btn_bailout).visibility = View.GONE

                        } else if (record?.driver_accept_reject == "ACCEPT" && record?.sgstatus == "Dispatched") {

                            findViewById<TextView>(R.id.img_refresh).visibility = View.GONE
                            findViewById<ImageView>(R.id.btn_bailout).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE

                        }
                        // These checks run after the accept-state checks and override them. For
                        // example, with driver_accept_reject "" and sgstatus "Done", ll_bottom is
                        // first shown and then hidden again.
                        if ( record?.sgstatus == "Cancelled") {

                            findViewById<TextView>(R.id.img_refresh).visibility = View.GONE
                            findViewById<ImageView>(R.id.btn_bailout).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE

                        } else  if ( record?.sgstatus == "Done") {

                            findViewById<TextView>(R.id.img_refresh).visibility = View.GONE
                            findViewById<ImageView>(R.id.btn_bailout).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE

                        }


                        // Reads record through serviceDetailsReqpojo rather than the nullable
                        // field. For an accepted job it shows the start button together with the
                        // accept and reject controls.
                        if (serviceDetailsReqpojo.record.driver_accept_reject == "ACCEPT") {
                            findViewById<Button>(R.id.job_start_job).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.job_push_accept).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.job_push_reject).visibility = View.VISIBLE
                        }
                        // Applied last, so for screens opened with activityType the Dismiss
                        // control is always visible and bailout is always hidden, whatever the
                        // status.
                        if (intent.hasExtra("activityType")){
                            findViewById<TextView>(R.id.img_refresh).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.btn_bailout).visibility = View.GONE
                            findViewById<TextView>(R.id.img_refresh).text = "Dismiss"
                        }


                        findViewById<TextView>(R.id.icServiceTagNo).text = Utilities.format_Day_As_you_Want(serviceDetailsReqpojo.record.segment_date, Utilities.BaseDateFormat, Utilities.ConvertedDateFormat)
                        findViewById<TextView>(R.id.icServiceTimeSet).text = Utilities.format_Day_As_you_Want(serviceDetailsReqpojo.record.segment_time, Utilities.BaseTimeFormat, Utilities.ConvertedTimeFormat)
                        lat = serviceDetailsReqpojo.record.latitude.toDouble()
                        lng = serviceDetailsReqpojo.record.longitude.toDouble()
                        findViewById<TextView>(R.id.icServiceStatusMark).text = serviceDetailsReqpojo.record.sgstatus
                        findViewById<TextView>(R.id.icServiceHoursSet).text = serviceDetailsReqpojo.record.serviceHours + " Hours"
                        // getDataValue turns "" and the literal "null" into "N/A". The notes
                        // fields two lines further down map only "".
                        findViewById<TextView>(R.id.icServicePoNumber).text = getDataValue(serviceDetailsReqpojo.record.po_client_ref)
                        findViewById<TextView>(R.id.icServiceWorkRequestNumber).text = getDataValue(serviceDetailsReqpojo.record.workRequestNumber)
                        findViewById<TextView>(R.id.icServiceConfirationNumber).text = ""
                        findViewById<TextView>(R.id.icServiceDepartmentNameNumber).text = getDataValue(serviceDetailsReqpojo.record.departmentNameNumber)
                        findViewById<TextView>(R.id.icServiceStructureType).text = getDataValue(serviceDetailsReqpojo.record.structureType)
                        findViewById<TextView>(R.id.icServiceExtraNotes).text = if (serviceDetailsReqpojo.record.service_notes == ""){"N/A"}else{serviceDetailsReqpojo.record.service_notes}
                        findViewById<TextView>(R.id.icServiceSpotHolderNotes).text = if (serviceDetailsReqpojo.record.spotholdernotes == ""){"N/A"}else{serviceDetailsReqpojo.record.spotholdernotes}
                        findViewById<TextView>(R.id.icServiceLocationName).text = serviceDetailsReqpojo.record.fullAddress
                        findViewById<TextView>(R.id.icServiceCrossroadName).text = getDataValue(serviceDetailsReqpojo.record.segmentCrossStreet)
                        // For example, conf_id 1042 and sequenceNo 2 give the title "Service
                        // #1042*2".
                        findViewById<TextView>(R.id.title_name).text = "Service #" + serviceDetailsReqpojo.record.conf_id + "*" + serviceDetailsReqpojo.record.sequenceNo


                    } else if (serviceDetailsReqpojo.status == "session_expired") {
                        Utilities.session_expired(this@JobServiceDetailsActivity)
                    }
                }
                "GetStartRideLaterJob" -> {
                    // This reply arrives as a raw JSONObject. getString and getJSONObject throw
                    // JSONException if a key is missing.
                    val data = result as JSONObject
                    if (data.getString("status") == "success") {
                        // The serialized record stored as running_job_json is what startJob checks
                        // to refuse a second job while this one runs.
                        val customKey = Gson().toJson(record)
                        // The geofence radius is saved only when the reply sets geolocation to
                        // "1". Otherwise any earlier value is left in place.
                        if (data.getString("geolocation") == "1") {
                            preferences.edit().putString("putChauffeurOnlocation", data.getJSONObject("geolocationsetting").getString("geofenceradius")).apply()
                        }
                        Utilities.saveCredentials(this@JobServiceDetailsActivity, customKey, "running_job_json", "running_job_jsonIV")
                        Utilities.saveCredentials(this@JobServiceDetailsActivity, record?.reservation_id, "reservation_id", "reservation_idIV")
                        Utilities.saveCredentials(this@JobServiceDetailsActivity, record?.segment_id, "segment_id", "segment_idIV")
                        preferences.edit().putString("jobStatus", "en route").apply()
                        preferences.edit().putString("job_status_left_garage", Utilities.send_current_date_time()).apply()


                        // Closes every activity in this task and starts the ongoing-job screen
                        // with clear-task flags, so it becomes the only screen on the back stack.
                        finishAffinity()
                        val newIntent = Intent(this@JobServiceDetailsActivity, ActivityOngoingJob::class.java)
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(newIntent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)


                    }
                }
                "GetDriverAcceptRideLaterJob" -> {
                    val data = result as DriverAssignRequest.DriverAssignResponse
                    when (data.status) {
                        "success" -> {

                            // After an accept, the details are reloaded so the accepted state
                            // updates the buttons. After a reject, the server message is shown and
                            // the screen closes.
                            if (acceptRequest){
                                detailApi()
                            }else{
                                Toast.makeText(this@JobServiceDetailsActivity, data.message, Toast.LENGTH_SHORT).show()
                                finish()
                            }

                        }
                        "session_expired" -> {
                            Utilities.session_expired(this@JobServiceDetailsActivity)
                        }
                        "error" -> {
                            // Statuses other than the three handled here are ignored without any
                            // message.
                            Utilities.showAlertDialog(this@JobServiceDetailsActivity, "Error", data.message, true)
                        }
                    }

                }

                "GetBailOutData" -> {

                    val bailOutResponse = result as BailoutRequest.BailOutResponse
                    if (bailOutResponse.status == "success") {
                        val alertDialog = AlertDialog.Builder(this@JobServiceDetailsActivity).create()
                        alertDialog.setTitle("Bailout")
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.setCancelable(false)
                        alertDialog.setMessage("Bailout request sent to dispatcher. You will be notified as soon as dispatcher acknowledges.")
                        // OK only closes the dialog and the screen stays open. MyReceiver closes
                        // it later when the dispatcher's bailout status broadcast arrives while
                        // the screen is resumed.
                        alertDialog.setButton("OK") { dialog, which ->
                            alertDialog.dismiss()
                        }
                        alertDialog.show()
                    } else if (bailOutResponse.status == "session_expired") {
                        Utilities.session_expired(this@JobServiceDetailsActivity)
                    } else {
                        // Any status other than success or session_expired gets a generic retry
                        // toast.
                        Utilities.showToast(this@JobServiceDetailsActivity, resources.getString(R.string.please_try_again))
                    }

                }

            }
        }

        // A failed call only closes the progress dialog. The screen keeps whatever it last showed,
        // and the user has to retry by hand.
        override fun onFailure(t: Throwable?) {
            Utilities.dismissDialog(this@JobServiceDetailsActivity)
        }
    }

    /**
     * Returns null unchanged when data is null, and "N/A" only for the empty string and the text
     * "null".
     */
    private fun getDataValue(data: String?): String? {
        return if (data == "" || data == "null") {
            "N/A"
        } else data

    }

    /**
     * Blocks a start when the segment is not dated today and lies more than 12 whole hours ahead.
     * For example, a segment 30 h ahead gives 108,000,000 ms, then 108,000 s, then 30 h, so it is
     * refused. Integer division truncates, so 12 h 59 m counts as 12 and is allowed.
     */
    fun startJob() {
        val runningServiceJson = Utilities.getCredentials(this@JobServiceDetailsActivity, "running_job_json", "running_job_jsonIV")

        // If record is null or the date fails to parse, date2Long stays 0. The difference is then
        // negative, so the date rule does not block and only the running-job check applies.
        val segmentData = record?.segment_date?:""
        val segmentTimeData = record?.segment_time?:""

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val time = Date(System.currentTimeMillis())
        val currentdate = simpleDateFormat.format(time)

        var date2Long:Long = 0

        val date1: Long = System.currentTimeMillis()
        try {
            val segmentDate = segmentData+" "+segmentTimeData
            val segmentTime = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(segmentDate)
            date2Long = segmentTime.time

        }catch (exp: Exception){
        }

        val difference = (date2Long - date1)

        val differenceSeconds = difference / 1000


        val differenceHours = differenceSeconds / 3600

        // Both conditions must hold. A segment dated today always passes, and a past segment
        // passes because its hour difference is negative.
        if (segmentData != currentdate && differenceHours > 12){
            /*this service does not start on today*/

            Utilities.showAlertDialog(this@JobServiceDetailsActivity, Utilities.app_name, "Cannot start this service, please come back on the right date.", false)

        }else{

            // An empty running_job_json means no job is running. It is written by the
            // "GetStartRideLaterJob" success branch.
            if (runningServiceJson.isEmpty()) {
                startJobService()

            } else {
                Utilities.showAlertDialog(this@JobServiceDetailsActivity, "Alert", "New service cannot be started until running service is completed.", false)
            }
        }

    }
    /**
     * Sends status "Accept" under the "GetStartRideLaterJob" tag. On success that branch saves the
     * running job and switches to the ongoing-job screen.
     */
    private fun startJobService(){
        try {
            Utilities.showDialog(this@JobServiceDetailsActivity)
        } catch (exp: Exception) {
        }
        val id = Utilities.getCredentials(this@JobServiceDetailsActivity, "id", "idIV")
        val company_id = Utilities.getCredentials(this@JobServiceDetailsActivity, "company_id", "company_idIV")
        val request = DriverJobAcceptRequest()
        request.status = "Accept"
        request.company_id = company_id
        request.current = Utilities.send_current_date_time()
        request.driver_id = id
        request.reservation_id = record?.reservation_id
        request.segment_id = record?.segment_id
        request.session = Utilities.getSession(this@JobServiceDetailsActivity)
        val baseWrapperModel = BaseWrapperClass(this@JobServiceDetailsActivity, baseWrapperInterface, "GetStartRideLaterJob")
        baseWrapperModel.PostStartRideLaterJob(request)

    }

    /**
     * Receives the lowercase "accept" or "reject" from onClick. The reply is handled under
     * "GetDriverAcceptRideLaterJob", which reads acceptRequest, so the caller sets that flag
     * first.
     */
    private fun acceptRejectService(driver_status: String){
        try {
            Utilities.showDialog(this@JobServiceDetailsActivity)
        } catch (exp: Exception) {
        }
        val id = Utilities.getCredentials(this@JobServiceDetailsActivity, "id", "idIV")
        val company_id = Utilities.getCredentials(this@JobServiceDetailsActivity, "company_id", "company_idIV")
        val request = DriverAssignRequest()
        request.status = driver_status
        request.session = Utilities.getSession(this@JobServiceDetailsActivity)
        request.current = Utilities.send_current_date_time()
        request.driver_id = id
        request.company_id = company_id
        request.reservation_id = record?.reservation_id
        request.segment_id = record?.segment_id
        val baseWrapperModel = BaseWrapperClass(this@JobServiceDetailsActivity, baseWrapperInterface, "GetDriverAcceptRideLaterJob")
        baseWrapperModel.PostDriverAcceptRideLaterJob(request)

    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.title_name) -> {
                finish()
            }
            findViewById<TextView>(R.id.job_push_accept) -> {
                acceptRequest = true
                acceptRejectService("accept")
            }
            findViewById<TextView>(R.id.job_push_reject) -> {
                acceptRequest = false
                acceptRejectService("reject")
            }
            findViewById<Button>(R.id.job_start_job) -> {
                startJob()
            }
            findViewById<TextView>(R.id.img_refresh) -> {
                // Matches the relabelling done in onCreate and in the detail callback: with
                // activityType the control closes the screen, otherwise it reloads the details.
                if (intent.hasExtra("activityType")){
                   finish()
                }else{
                    detailApi()
                }

            }
            // Opens a dialog that requires a reason before the bailout request is sent. Close
            // simply dismisses it without sending anything.
            findViewById<ImageView>(R.id.btn_bailout) -> {
                val alertDialog = AlertDialog.Builder(this).create()
                val inflater = layoutInflater
                val dialog_body = inflater.inflate(R.layout.dialog_edit, null)
                alertDialog.setView(dialog_body)
                val edit_text = dialog_body.findViewById<EditText>(R.id.edit_forgot_id)
                val btn_forgot = dialog_body.findViewById<Button>(R.id.btn_forgot)
                val btn_close = dialog_body.findViewById<Button>(R.id.btn_close)

                btn_close.setOnClickListener { alertDialog.dismiss() }
                btn_forgot.setOnClickListener {
                    val str_text = edit_text.text.toString()

                    // An empty reason shows a toast and keeps the dialog open. Text made only of
                    // spaces counts as non-empty.
                    if (str_text.isNotEmpty()) {

                        // Must be set before bailOutJob runs, because bailOutJob reads driverNotes
                        // into the request.
                        driverNotes = edit_text.text.toString()
                        bailOutJob()
                        alertDialog.dismiss()

                    } else {
                        Utilities.showToast(this, resources.getString(R.string.reason_for_leaving_job))

                    }
                }
                alertDialog.show()

            }
            findViewById<LinearLayout>(R.id.icViewMap) -> {
                val intent = Intent(this, PickupandDropoffSelction::class.java)
                // Before the first successful load record is null and a null extra is passed.
                intent.putExtra("record", record)
                startActivity(intent)
            }
        }
    }

    /**
     * Sends the bailout under the "GetBailOutData" tag, using the driver id as both primary_driver
     * and driver_id and the record's fleet_id as primary_car.
     */
    private fun bailOutJob(){
        Utilities.showDialog(this)
        val id = Utilities.getCredentials(this@JobServiceDetailsActivity, "id", "idIV")
        val company_id = Utilities.getCredentials(this@JobServiceDetailsActivity, "company_id", "company_idIV")
        val request = BailoutRequest()
        request.session = Utilities.getSession(this@JobServiceDetailsActivity)
        request.location = record?.fullAddress
        request.reservation_id = record?.reservation_id
        request.is_from_app = "true"
        request.segment_id = record?.segment_id
        // The coordinates are whatever values the OnGoingJobService fields hold at that moment,
        // not this screen's lat and lng.
        request.latitude = OnGoingJobService.currentLocLatitute.toString()
        request.longitude = OnGoingJobService.currentLocLongitude.toString()
        request.primary_car = record?.fleet_id
        request.message = driverNotes
        request.company_id = company_id
        request.primary_driver = id
        request.driver_id = id
        request.current = Utilities.send_current_date_time()
        val baseWrapperModel = BaseWrapperClass(this@JobServiceDetailsActivity, baseWrapperInterface, "GetBailOutData")
        baseWrapperModel.PostBailOutReq(request)

    }
}
