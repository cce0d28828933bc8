/*
 * Receives Firebase Cloud Messaging data pushes for a driver app and turns each one into local
 * side effects: stored preferences, broadcasts, popup activities, a system notification or a
 * return to the home screen. onMessageReceived wraps the data map in a JSONObject and passes it to
 * handleNow. handleNow reads the "status" field and runs only the first branch in its if/else
 * chain whose substring or equality test matches. Most branches compare the push's reservation_id
 * with a running or held job saved earlier as JSON, read back through Utilities.getCredentials,
 * and act only on a match or mismatch as each branch requires. handleNow assigns the shared
 * preferences field before any branch uses it, while onNewToken writes refreshed tokens to a
 * separate preferences file.
 */
package info.teldanor.Utility

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import info.teldanor.Models.DetailsInfo
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord
import info.teldanor.main.HomeActivity
import info.teldanor.main.R

import org.apache.commons.lang3.text.WordUtils
import org.json.JSONException
import org.json.JSONObject

//In this class we manage notification

//Fcm Service
class MyFirebaseMessagingServiceInKotlin : FirebaseMessagingService() {
    private var notificationUtils: NotificationUtils? = null
    /**
     * Fetched lazily by showNotification on its first call and reused afterwards.
     */
    private var notifManager: NotificationManager? = null
    /**
     * Assigned at the start of every handleNow call; the branches dereference it with !!, so it
     * must be set before any of them run.
     */
    var preferences: SharedPreferences? = null
    /**
     * Rebuilt on each showNotification call on API 26 and above.
     */
    private var mChannel: NotificationChannel? = null


    //This override method get called when token is refresh from server so into that we will get the new token
    override fun onNewToken(token: String) {
        // A refresh only persists the new token through storeRegIdInPref; nothing else happens
        // here.
        storeRegIdInPref(token)
    }
    //=============================================================================
    //<-------- On Message Received When We Receive Notification ------->//

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any exception from parsing or handling is caught and only printed, including a
        // JSONException when a required field is absent. A bad push therefore stops at the failing
        // step instead of crashing the service, and steps already done stay done.
        try {

            // The data payload is a string-to-string map, so every value read later arrives as
            // text; for example a push {status: driver_assign, reservation_id: 42} gives
            // getString("reservation_id") == "42".
            val json = JSONObject(remoteMessage.data)
            handleNow(json)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //============================ Check notification type ===============================================//
    private fun handleNow(jsonObj: JSONObject) {

        // Assigning here is what makes the later !! accesses on preferences valid for this call.
        preferences = getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)

        // optString yields an empty string when message is absent, so pushes without text carry an
        // empty msg into the popups.
        var msg = jsonObj.optString("message")
        if (msg == null) {
            msg = ""
        }

        // getString throws when status is missing, which ends handling in onMessageReceived's
        // catch before any branch runs. Branch order matters because most tests are
        // case-insensitive substring matches. For example, "booking cancelled" is taken by its own
        // branch and never reaches the later generic "cancelled" branch.
        val notification_type = jsonObj.getString("status")

        // The optional ids default to empty strings. An empty reservation_id is also what the
        // driver_assign branch uses to skip its popup.
        var reservation_id = ""
        var segment_id = ""
        var bid_flag = ""

        if (jsonObj.has("reservation_id")) {
            reservation_id = jsonObj.getString("reservation_id")
        }

        if (jsonObj.has("segment_id")) {
            segment_id = jsonObj.getString("segment_id")
        }

        if (jsonObj.has("bid_flag")) {
            // optString converts whatever value bid_flag holds to text; it is forwarded to the
            // popups as the bidFlag extra.
            bid_flag = jsonObj.optString("bid_flag")
        }

        //===============================  Incoming Job ============================================
        if (notification_type.toLowerCase().contains("driver_assign")) {
            // For a new assignment a system notification with sound is always posted, while the
            // popup below also needs a reservation id.
            showNotification(msg)
            // ShowPopUp gets the ids, bid flag and message for the assigned job.
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context rather than from an activity.
            val intent = Intent(applicationContext, ShowPopUp::class.java)
            intent.putExtra("strTitle", "New Service")
            intent.putExtra("reservation_id", reservation_id)
            intent.putExtra("segment_id", segment_id)
            intent.putExtra("bidFlag", bid_flag)
            intent.putExtra("message", msg)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            //to check if reservation is not empty then we will show pop up
            if (reservation_id != "") {
                // A push without reservation_id still produces the notification above but opens no
                // popup.
                applicationContext.startActivity(intent)
            }

            //=============================Driver Update ============================================
        }
        else if (notification_type.toLowerCase().contains("driver_update")) {
            // Unlike driver_assign, an update posts no system notification and opens the popup
            // even when reservation_id is empty.
            val intent = Intent(applicationContext, ShowPopUp::class.java)
            intent.putExtra("strTitle", "Upcoming Service Updated")
            intent.putExtra("reservation_id", reservation_id)
            intent.putExtra("segment_id", segment_id)
            intent.putExtra("bidFlag", bid_flag)
            intent.putExtra("message", msg)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            applicationContext.startActivity(intent)

        }
        //=============================On going job update ====================================
        else if (notification_type.toLowerCase().contains("ongoing_job_update")) {
            // The running job is read through Utilities.getCredentials with a value key and a
            // separate IV key. An empty result means no job is stored, and the branch then does
            // nothing.
            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")

            if (runningJobJson != "") {
                // The stored JSON is parsed only to compare its reservation_id; a push about any
                // other reservation is ignored.
                val runningJob = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

                if (reservation_id == runningJob.reservation_id) {
                    // The cached pickup and drop-off coordinates are removed before the broadcast
                    // is sent. Any reader of these keys after the broadcast therefore finds them
                    // absent rather than holding the old locations.
                    preferences!!.edit().remove("active_job_dropofflat").apply()
                    preferences!!.edit().remove("active_job_dropofflng").apply()
                    preferences!!.edit().remove("active_job_pickuplat").apply()
                    preferences!!.edit().remove("active_job_pickuplng").apply()

                    val intent = Intent()
                    // Tells in-app receivers that the running job's pickup or drop-off changed,
                    // tagged with the reservation and segment.
                    intent.action = Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF
                    intent.putExtra("reservation_id", reservation_id)
                    intent.putExtra("segment_id", segment_id)
                    sendBroadcast(intent)

                    //to get driver location
                    val intentLoadedSeats = Intent()
                    // broadcast_type marks what this payload asks for on the shared SHOWTOAST
                    // action string.
                    intentLoadedSeats.putExtra("broadcast_type", "getdriver")
                    intentLoadedSeats.putExtra("reservation_id", reservation_id)
                    intentLoadedSeats.putExtra("segment_id", segment_id)
                    intentLoadedSeats.action = "com.unitedcoders.android.broadcasttest.SHOWTOAST"
                    sendBroadcast(intentLoadedSeats)

                    val popUpIntent = Intent(this@MyFirebaseMessagingServiceInKotlin, ShowPopUp::class.java)
                    // The popup is started after both broadcasts are sent and shows the server
                    // message under a fixed title.
                    popUpIntent.putExtra("strTitle", "Ongoing service Updated")
                    popUpIntent.putExtra("reservation_id", reservation_id)
                    popUpIntent.putExtra("segment_id", segment_id)
                    popUpIntent.putExtra("bidFlag", bid_flag)
                    popUpIntent.putExtra("message", msg)
                    popUpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    applicationContext.startActivity(popUpIntent)
                }
            }
        }
        //===========================================  Save Path ==================================================//
        else if (notification_type.toLowerCase().contains("save_path"))
        {
            // save_path repeats the ongoing-update handling for a matching running job, except
            // that it sends no getdriver broadcast.
            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")
            if (runningJobJson != "") {
                val runningJob = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

                // Same reservation match as the ongoing-update branch; pushes for other
                // reservations are ignored.
                if (reservation_id == runningJob.reservation_id) {
                    preferences!!.edit().remove("active_job_dropofflat").apply()
                    preferences!!.edit().remove("active_job_dropofflng").apply()
                    preferences!!.edit().remove("active_job_pickuplat").apply()
                    preferences!!.edit().remove("active_job_pickuplng").apply()

                    val intent = Intent()
                    intent.action = Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF
                    intent.putExtra("reservation_id", reservation_id)
                    intent.putExtra("segment_id", segment_id)
                    sendBroadcast(intent)

                    val popUpIntent = Intent(this@MyFirebaseMessagingServiceInKotlin, ShowPopUp::class.java)
                    popUpIntent.putExtra("strTitle", "Ongoing service Updated")
                    popUpIntent.putExtra("reservation_id", reservation_id)
                    popUpIntent.putExtra("segment_id", segment_id)
                    popUpIntent.putExtra("bidFlag", bid_flag)
                    popUpIntent.putExtra("message", msg)
                    popUpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    applicationContext.startActivity(popUpIntent)
                }
            }
        }

        //================================ Booking Cancelled ========================================
        else if (notification_type.toLowerCase().contains("booking cancelled"))
        {
            // A held job takes priority over a running one. Whenever hold_temp_job is non-empty
            // the branch returns after this check, matched or not, so the running job is consulted
            // only when nothing is held.
            val holdJobData = Utilities.getCredentials(this, "hold_temp_job", "hold_temp_jobIV")

            if (holdJobData != "") {
                val holdJob = Gson().fromJson(holdJobData, GetPastUpcomingDetailResponseRecord::class.java)

                if (reservation_id == holdJob.reservation_id) {
                    val nextScreen = Intent(this, HomeActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK discards the existing activity stack and
                    // starts HomeActivity as its only activity, so no screen for the cancelled job
                    // is left underneath.
                    nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(nextScreen)
                }
                return
            }

            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")

            if (runningJobJson != "") {
                val runningJob = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

                if (reservation_id == runningJob.reservation_id) {
                    // A cancelled running job has its stored state cleared through
                    // Utilities.clear_all_previous_pref before the return home. The held-job path
                    // above clears nothing.
                    Utilities.clear_all_previous_pref(preferences, true)
                    val nextScreen = Intent(this, HomeActivity::class.java)
                    nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(nextScreen)
                }
                return
            }
        }

        //============================================ Bail Out Status ===============================//
        else if (notification_type.contains("bailout_update"))
        {
            // This test is case-sensitive, unlike most others, so a status written BAILOUT_UPDATE
            // matches no branch at all.
            val runningJobJson = Utilities.getCredentials(this, "running_job_json", "running_job_jsonIV")

            if (runningJobJson != "") {
                // Here the running job is parsed as DetailsInfo, not
                // GetPastUpcomingDetailResponseRecord, to read its conf_id and sequenceNo.
                val runningJob = Gson().fromJson(runningJobJson, DetailsInfo::class.java)

                // These two reads sit outside any try, so a push missing either ends handling
                // through onMessageReceived's catch. The values are compared before any hyphen is
                // stripped.
                val confID = jsonObj.getString("conf_id")
                val sequenceNumber = jsonObj.getString("sequenceno")

                // If either value equals the running job's, the branch returns with no broadcast
                // or popup; the rest runs only for bailouts that match neither.
                if (confID == runningJob.conf_id || sequenceNumber == runningJob.sequenceNo) {
                    return
                }

                var bailout_status_temp = ""
                try {
                    // Only "accept", in any case, counts as granted; any other value such as
                    // "reject" becomes "Bailout Denied". If bailout_status is absent, getString
                    // throws before assignment and the empty catch leaves the text empty. The
                    // message below then starts with " for # ".
                    bailout_status_temp = jsonObj.getString("bailout_status")

                    if (bailout_status_temp.equals("accept", ignoreCase = true)) {
                        bailout_status_temp = "Bailout Granted"

                        // Only a granted bailout is broadcast; a denial is reported through the
                        // popup alone.
                        val intent = Intent()
                        intent.action = Utilities.BROADCAST_UPDATE_BAILOUT_STATUS
                        intent.putExtra("message", "Bailout Request")
                        sendBroadcast(intent)
                    } else {
                        bailout_status_temp = "Bailout Denied"
                    }
                } catch (e: Exception) {
                }

                var bailout_message = ""
                try {
                    // Notes are optional; without them the message falls back to the conf_id and
                    // sequence form below.
                    bailout_message = jsonObj.getString("bailout_notes")
                } catch (e: Exception) {
                    bailout_message = ""
                }

                //conf_id
                var conf_id = ""
                try {
                    conf_id = jsonObj.getString("conf_id")

                    // Hyphens are removed for display, e.g. conf_id 12-34-5 becomes 12345.
                    if (conf_id.contains("-")) {
                        conf_id = conf_id.replace("-".toRegex(), "")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    conf_id = ""
                }

                var sequenceno = ""
                try {
                    sequenceno = jsonObj.getString("sequenceno")
                } catch (e: Exception) {
                    e.printStackTrace()
                    sequenceno = ""
                }

                // With status accept, conf_id 12-34 and notes "running late", the text is "Bailout
                // Granted for # 1234\n Reason : Running Late", because WordUtils.capitalize
                // uppercases each word's first letter. Without notes but with conf_id 12-34 and
                // sequenceno 2, it is "Bailout Granted for # 1234*2". With neither, only the
                // status text remains.
                if (bailout_message != "") {
                    bailout_status_temp += " for # " + conf_id + "\n Reason : " + WordUtils.capitalize(bailout_message)
                } else {
                    if (conf_id.length > 0) {
                        bailout_status_temp += " for # " + conf_id + "*" + sequenceno
                    }
                }
                val intent = Intent(applicationContext, ShowPopUp::class.java)
                intent.putExtra("strTitle", "Bailout Request")
                // Bailout popups pass an empty json_record and carry no job record.
                intent.putExtra("json_record", "")
                // All three cases store the same composed text as the message extra.
                if (bailout_message != "") {
                    intent.putExtra("message", bailout_status_temp)
                } else if (conf_id.length > 0) {
                    intent.putExtra("message", bailout_status_temp)
                } else {
                    intent.putExtra("message", bailout_status_temp)
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            } else {
                // With no running job, the message is built from the push alone. The
                // conf_id/sequence comparison is skipped, and neither field is required, since
                // both are read inside try blocks here.
                var bailout_status_temp = ""
                try {
                    bailout_status_temp = jsonObj.getString("bailout_status")

                    if (bailout_status_temp.equals("accept", ignoreCase = true)) {
                        bailout_status_temp = "Bailout Granted"
                        val intent = Intent()
                        intent.action = Utilities.BROADCAST_UPDATE_BAILOUT_STATUS
                        intent.putExtra("message", "Bailout Request")
                        sendBroadcast(intent)

                    } else {
                        bailout_status_temp = "Bailout Denied"
                    }
                } catch (e: Exception) {
                }

                var bailout_message = ""
                try {
                    bailout_message = jsonObj.getString("bailout_notes")
                } catch (e: Exception) {
                    bailout_message = ""
                }

                //conf_id
                var conf_id = ""
                try {
                    conf_id = jsonObj.getString("conf_id")
                    if (conf_id.contains("-")) {
                        conf_id = conf_id.replace("-".toRegex(), "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    conf_id = ""
                }

                var sequenceno = ""
                try {
                    sequenceno = jsonObj.getString("sequenceno")
                } catch (e: Exception) {
                    e.printStackTrace()
                    sequenceno = ""
                }

                if (bailout_message != "") {
                    bailout_status_temp += " for # " + conf_id + "\n Reason : " + WordUtils.capitalize(bailout_message)
                } else {
                    if (conf_id.length > 0) {
                        bailout_status_temp += " for # " + conf_id + "*" + sequenceno
                    }
                }

                val intent = Intent(applicationContext, ShowPopUp::class.java)
                intent.putExtra("strTitle", "Bailout Request")
                intent.putExtra("json_record", "")
                if (bailout_message != "") {
                    intent.putExtra("message", bailout_status_temp)
                } else if (conf_id.length > 0) {
                    intent.putExtra("message", bailout_status_temp)
                } else {
                    intent.putExtra("message", bailout_status_temp)
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            return
        }

        //======================================== No Show =========================================
        else if (notification_type.equals("noshow_update", ignoreCase = true))
        {
            // This is an exact, case-insensitive match, so a status with any extra text never
            // enters this branch.
            var LAST_STATUS = ""
            var NO_SHOW_STATUS = ""
            var noshow_notes = ""

            try {
                // The three fields are read in order inside one try. If one is missing, the later
                // ones are never read and the preference update is skipped. The broadcast below is
                // still sent with whatever was read, with empty strings for the rest.
                noshow_notes = jsonObj.getString("noshow_notes")

                LAST_STATUS = jsonObj.getString("last_status")

                NO_SHOW_STATUS = jsonObj.getString("noshow_status")
                // A denial (noshow_status "no") removes the stored no-show flag and
                // temp_driver_status; any other value, including "yes", stores noshow_status as
                // "yes".
                if (NO_SHOW_STATUS == "no") {
                    val editor = preferences!!.edit()
                    if (editor != null) {
                        editor.remove("noshow_status").apply()

                        editor.remove("temp_driver_status").apply()
                    }
                }
                else
                {
                    preferences!!.edit().putString("noshow_status", "yes").apply()
                }
            }
            catch (e: JSONException) {
                e.printStackTrace()
            }
            val broadcastIntent = Intent()
            // Receivers of the no-show update get the notes and both statuses under extra keys
            // taken from Utilility.
            broadcastIntent.action = Utilities.BROADCAST_UPDATE_NOSHOW_STATUS
            broadcastIntent.putExtra(Utilility().EXTRA_NO_SHOW_NOTES, noshow_notes)
            broadcastIntent.putExtra(Utilility().EXTRA_LAST_STATUS, LAST_STATUS)
            broadcastIntent.putExtra(Utilility().EXTRA_NO_SHOW_STATUS, NO_SHOW_STATUS)
            sendBroadcast(broadcastIntent)

            val intentToast = Intent()
            intentToast.putExtra("noshow_notes", noshow_notes)
            intentToast.putExtra("last_status", LAST_STATUS)
            intentToast.putExtra("broadcast_type", "no_show")
            intentToast.putExtra("noshow_status", NO_SHOW_STATUS)
            intentToast.action = "com.unitedcoders.android.broadcasttest.SHOWTOAST"

            // Only a denied no-show opens a popup; any other outcome is reported through the
            // broadcast alone.
            if (NO_SHOW_STATUS == "no")
            {
                val intent = Intent(this, ShowPopUp::class.java)
                intent.putExtra("strTitle", "No Show Denied")
                intent.putExtra("message", noshow_notes)
                intent.putExtra("json_record", "")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            return
        }

        //============================================ Ride Cancelled ===============================================
        else if (notification_type.toLowerCase().contains("cancelled"))
        {
            // This generic substring test catches any remaining status containing "cancelled";
            // "booking cancelled" never gets here because its branch comes earlier.
            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")
            val jobData = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

            // When runningJobJson is empty, jobData is null and the length check alone decides. A running
            // job whose reservation_id is null never shows the popup.
            if (runningJobJson.length == 0 || (jobData != null && jobData.reservation_id != null && jobData.reservation_id != reservation_id))
            {
                // Shown only when no job is stored or the running job is a different reservation,
                // so cancelling the job in progress opens no popup from this branch.
                val intent = Intent(this, ShowPopUp::class.java)
                intent.putExtra("strTitle", "Job Cancelled")
                intent.putExtra("reservation_id", reservation_id)
                intent.putExtra("segment_id", segment_id)
                intent.putExtra("message", msg)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        //============================================ Ride unassign ==============================================//
        else if (notification_type.toLowerCase().contains("driver_unassign"))
        {
            // driver_unassign follows the cancelled rule: a popup appears only if no job is stored
            // or the running job has a different, non-null reservation_id.
            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")

            val jobData = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

            if (runningJobJson.length == 0 || (jobData != null && jobData.reservation_id != null && jobData.reservation_id != reservation_id)) {
                val intent = Intent(this, ShowPopUp::class.java)
                intent.putExtra("strTitle", "Job Unassigned")
                intent.putExtra("reservation_id", reservation_id)
                intent.putExtra("segment_id", segment_id)
                intent.putExtra("message", msg)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        //============================================= Flight Status ===================================================//
        else if (notification_type.toLowerCase().contains("flight_update"))
        {
            // With no running job, any status containing flight_update, whatever its suffix, shows
            // a generic popup with the server message and returns.
            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")
            if (runningJobJson == "") {
                val intent = Intent(this, ShowPopUp::class.java)
                intent.putExtra("strTitle", "Flight Updated")
                intent.putExtra("reservation_id", reservation_id)
                intent.putExtra("segment_id", segment_id)
                intent.putExtra("message", msg)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                return
            }
            val runningJob = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

            // For the running reservation, the cached coordinates are cleared first. What follows
            // depends on whether an app screen is open, as reported by Utilities.isActivityOpen.
            if (reservation_id == runningJob.reservation_id) {
                preferences!!.edit().remove("active_job_dropofflat").apply()
                preferences!!.edit().remove("active_job_dropofflng").apply()
                preferences!!.edit().remove("active_job_pickuplat").apply()
                preferences!!.edit().remove("active_job_pickuplng").apply()

                if (Utilities.isActivityOpen) {
                    val broadcastToast = Intent()
                    val broadcastIntent = Intent()

                    // The suffix tests are exact and case-sensitive even though the branch was
                    // entered case-insensitively. A status of flight_update_pu enters here but
                    // matches neither suffix, so msg keeps the server text.
                    if (notification_type == "flight_update_PU") {
                        broadcastIntent.action = Utilities.BROADCAST_UPDATE_PICKUP_FLIGHT
                        broadcastToast.putExtra("broadcast_type", "flight_update_pu")
                        // For PU and DO, the server message is replaced with fixed text naming
                        // pickup or drop-off.
                        msg = "Flight details for pickup has been updated for this job"
                    }
                    else if (notification_type == "flight_update_DO")
                    {
                        broadcastIntent.action = Utilities.BROADCAST_UPDATE_DROPOFF_FLIGHT
                        broadcastToast.putExtra("broadcast_type", "flight_update_do")
                        msg = "Flight details for drop-off has been updated for this job"
                    }

                    broadcastToast.putExtra("reservation_id", reservation_id)
                    broadcastToast.putExtra("segment_id", segment_id)
                    broadcastToast.action = "com.unitedcoders.android.broadcasttest.SHOWTOAST"

                    broadcastIntent.putExtra("reservation_id", reservation_id)
                    broadcastIntent.putExtra("segment_id", segment_id)
                    sendBroadcast(broadcastIntent)

                    val intent = Intent(this, ShowPopUp::class.java)
                    intent.putExtra("strTitle", "On going flight updated")
                    intent.putExtra("message", msg)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                else
                {
                    // With no screen open, no broadcast is sent; the popup uses fixed text and
                    // appears only for the exact PU or DO statuses.
                    if (notification_type == "flight_update_PU" || notification_type == "flight_update_DO")
                    {
                        val intent = Intent(this, ShowPopUp::class.java)
                        intent.putExtra("strTitle", "On going flight updated")
                        intent.putExtra("message", "Flight details has been updated for ongoing job")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }
            } else {
                // For a flight update on a job other than the running one, the popup appears only
                // for the exact PU or DO statuses; other suffixes produce nothing.
                if (notification_type == "flight_update_PU" || notification_type == "flight_update_DO")
                {
                    val intent = Intent(this, ShowPopUp::class.java)
                    intent.putExtra("strTitle", "Flight Updated")
                    intent.putExtra("reservation_id", reservation_id)
                    intent.putExtra("segment_id", segment_id)
                    intent.putExtra("message", msg)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            return
        }
        //============================================ Fleet Status =========================================================//
        else if (notification_type.toLowerCase().contains("fleet_update"))
        {
            try {
                // Each fleet field is saved in its own try, so a missing field skips only itself.
                // With fleetname absent, fleet_id, car logo and licence are still saved if
                // present, and the popup is shown every time.
                val fleet_id = jsonObj.getString("fleet_id")
                Utilities.saveCredentials(this, fleet_id, "fleet_id", "fleet_idIV")

            } catch (e: Exception) {
            }

            try {
                val fleetname = jsonObj.getString("fleetname")

                Utilities.saveCredentials(this, fleetname, "fleet_name", "fleet_nameIV")

            } catch (e: Exception) {
            }

            try {
                // The payload key is spelled vechile_url and its value is stored under car_logo.
                val carLogo = jsonObj.getString("vechile_url")

                Utilities.saveCredentials(this, carLogo, "car_logo", "car_logoIV")

            } catch (e: Exception) {
            }

            try {
                val Tax_lic = jsonObj.getString("licence")

                Utilities.saveCredentials(this, Tax_lic, "taxi_lic", "taxi_licIV")

            } catch (e: Exception) {
            }

            val intent = Intent(this, ShowPopUp::class.java)
            intent.putExtra("strTitle", "Profile updated")
            intent.putExtra("message", msg)
            intent.putExtra("json_record", "")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return
        }
        //================================ Availability Status ======================================//
        else if (notification_type.toLowerCase().contains("availability_update"))
        {
            var driverStatus = ""

            try {
                // Only "0" and "1" are mapped. Any other message leaves driverStatus empty, so the
                // popup reads "You are now " with nothing after it, while the raw msg is still
                // stored under the driverStatus preference.
                if (msg == "0") {
                    driverStatus = "Off Duty"
                } else if (msg == "1") {
                    driverStatus = "On Duty"
                }
                preferences!!.edit().putString("driverStatus", msg).apply()

            } catch (e: Exception) {
            }

            val intent = Intent(this, ShowPopUp::class.java)
            intent.putExtra("strTitle", "Availability status")
            intent.putExtra("message", "You are now $driverStatus")
            intent.putExtra("json_record", "")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return
        }
        //============================================ Units ===================================================//
        else if (notification_type.toLowerCase().contains("units update"))
        {
            // These four fields are required: a missing one throws before any preference is
            // written and ends handling. The optional fields below are each skipped on their own.
            val unit_type = jsonObj.getString("unit")
            val currency_name = jsonObj.getString("currency")
            val radius_type = jsonObj.getString("radius")
            val show_fare_type = jsonObj.getString("show_fare_driver")

            try {
                // Date format, job time, time format and start meter are stored only if present;
                // an absent one leaves the previously stored value in place.
                val date_format = jsonObj.getString("dateformat")
                preferences!!.edit().putString("date_format", date_format).apply()
            } catch (e: Exception) {
            }

            try {
                val job_time = jsonObj.getString("job_time")
                preferences!!.edit().putString("job_time", job_time).apply()
            } catch (e: Exception) {
            }

            try {
                val time_format = jsonObj.getString("timeformat")
                preferences!!.edit().putString("time_format", time_format).apply()
            } catch (e: Exception) {
            }

            try {
                val start_meter = jsonObj.getString("start_meter")
                preferences!!.edit().putString("start_meter", start_meter).apply()

            } catch (e: Exception) {
            }
            // Radius and unit go to plain preferences, while fare visibility and currency go
            // through Utilities.saveCredentials with their own IV keys.
            preferences!!.edit().putString("on_demand_radius", radius_type).apply()
            preferences!!.edit().putString("radiusunit", unit_type).apply()

            Utilities.saveCredentials(this@MyFirebaseMessagingServiceInKotlin, show_fare_type, "show_fare", "show_fareIV")

            Utilities.saveCredentials(this@MyFirebaseMessagingServiceInKotlin, currency_name, "currency_name", "currency_nameIV")

            return
        }
        //================================= Bid Status =======================================================//
        else if (notification_type.toLowerCase().contains("bid_accpeted"))
        {
            // The status is matched with the spelling bid_accpeted, and the same spelling is sent
            // as broadcast_type. conf_id is stripped of hyphens as in the bailout branch and stays
            // empty if absent.
            var conf_id = ""
            try {
                conf_id = jsonObj.getString("conf_id")
                if (conf_id.contains("-")) {
                    conf_id = conf_id.replace("-".toRegex(), "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //Incoming reservation type
            val broadcastIntent = Intent()
            broadcastIntent.putExtra("conf_id", conf_id)
            broadcastIntent.putExtra("reservation_id", reservation_id)
            broadcastIntent.putExtra("segment_id", segment_id)
            broadcastIntent.putExtra("broadcast_type", "bid_accpeted")
            broadcastIntent.putExtra("message", msg)

            // The bid result goes out only as a broadcast on the BID_STATUS action; no popup or
            // notification is shown.
            broadcastIntent.action = "com.unitedcoders.android.broadcasttest.BID_STATUS"
            sendBroadcast(broadcastIntent)
            return
        }
        //============================================ Snooze Ride ============================================//
        else if (notification_type.toLowerCase().contains("snoozeride"))
        {
            // Snoozed rides are only reported, with the server message shown in a popup.
            val intent = Intent(this, ShowPopUp::class.java)
            intent.putExtra("strTitle", "Ride updated")
            intent.putExtra("message", msg)
            intent.putExtra("json_record", "")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return
        }
        //============================================ Get Out ============================================//
        else if (notification_type.toLowerCase().contains("get_out"))
        {
            val runningJobJson = Utilities.getCredentials(this@MyFirebaseMessagingServiceInKotlin, "running_job_json", "running_job_jsonIV")
            // Gson returns null for an empty string, so runningJob is null when no job is stored.
            // The runningJobJson check below short-circuits before runningJob.reservation_id is
            // read.
            val runningJob = Gson().fromJson(runningJobJson, GetPastUpcomingDetailResponseRecord::class.java)

            if (runningJobJson != "" && reservation_id == runningJob.reservation_id) {
                val homeIntent = Intent(this@MyFirebaseMessagingServiceInKotlin, HomeActivity::class.java)
                // HomeActivity receives PUSH_ALERT set to "out" and starts on a fresh task that
                // replaces the current stack.
                homeIntent.putExtra(HomeActivity.PUSH_ALERT, "out")
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(homeIntent)
            }
        }
    }

    //<--------------------------- ShowNotification Method -------------------------------->

    private fun showNotification(msg: String) {
        // The NotificationManager is looked up once and kept in the field for later calls.
        if (notifManager == null) {
            notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // The builder and the channel created below share this id. On API 26+ a notification
        // posted to a channel that does not exist is not shown, so the channel is registered
        // before notify.
        val CHANNEL_ID = "my_channel_02"


        val intent = Intent(applicationContext, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val notificationBuilder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        //  Create pending intent, opened when user clicks on notification

        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // The flags assignment just above replaced the earlier CLEAR_TOP with SINGLE_TOP plus
        // CLEAR_TOP, so a tap reuses an existing HomeActivity at the top instead of stacking a new
        // one. Request code 1251 is fixed, and FLAG_ONE_SHOT lets the PendingIntent fire once.
        val pendingIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT)


        //Setting title to notification
        notificationBuilder.setContentTitle(applicationContext.getString(R.string.app_name))
                .setSmallIcon(notificationIcon)
                .setContentText(msg)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)

                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setSound(Uri.parse("android.resource://" + application.packageName + "/" + R.raw.in_coming_job))

        // Before API 26 the builder's sound and defaults apply. From API 26 the channel's settings
        // govern, so lights, vibration and sound are configured on the channel as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel, only on API 26+
            val CHANNEL_NAME = applicationContext.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            // The channel is recreated on every call with the latest message as its description.
            // Re-registering an existing id updates only its name and description, so the sound
            // and importance from the first registration stay.
            mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            mChannel!!.description = msg
            mChannel!!.enableLights(true)
            mChannel!!.enableVibration(true)
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)

                    .build()
            mChannel!!.setSound(Uri.parse("android.resource://" + application.packageName + "/" + R.raw.in_coming_job), audioAttributes)

            if (notifManager != null) {
                notifManager!!.createNotificationChannel(mChannel!!)
            }
        }

        // The sound is also played directly through MediaPlayer, apart from the notification's own
        // sound, and the player releases itself when playback ends.
        val mediaPlayer = MediaPlayer.create(application, R.raw.in_coming_job)
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()

        val notification = notificationBuilder.build()
        if (notifManager != null) {
            // The fixed id 101 makes each new assignment notification replace the previous one
            // instead of adding another.
            notifManager!!.notify(101, notification)
        }
    }
    //<--------------------------- get NotificationIcon Method -------------------------------->
    private val notificationIcon: Int
        get() {
            val useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            return if (useWhiteIcon) R.mipmap.ic_launcher else R.mipmap.ic_launcher

        }

    //============================================Store Reg Id in  shared preference============================
    private fun storeRegIdInPref(token: String) {
        // The token goes into its own ah_firebase preferences file under firebase_reg_id. commit
        // writes synchronously, unlike the apply calls in handleNow.
        val pref = applicationContext.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("firebase_reg_id", token)
        editor.commit()
    }
}
