/*
 * Shows one reservation's details to a driver and lets the driver act on it. The reservation id
 * and an activity type arrive in the launching intent. onCreate binds the views and shows or hides
 * the accept, reject, start and bailout controls by activity type, then job_history posts a detail
 * request. Every server reply comes back through the one baseWrapperInterface callback, which
 * branches on the API name. The detail reply fills the screen through setValueOnView and stores
 * the record in getJobRecord, which the click handlers read. Starting a job goes through startJob,
 * which may first chain an ETA lookup and a reverse-geocode through the listener callbacks; then
 * accept_Job posts the start request, and on success the running job is saved to preferences and
 * the ongoing-job screen replaces the task.
 */
package info.teldanor.ReservationListing;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import info.teldanor.Adapter.Common_Stops_AddPax_Adapter;
import info.teldanor.Models.AcknoledgeRequest;
import info.teldanor.Models.BailoutRequest;
import info.teldanor.Models.DriverAssignRequest;
import info.teldanor.Models.DriverJobAcceptRequest;
import info.teldanor.Models.PastJobDetailGS;
import info.teldanor.Models.Request.GetAddPhaseDataRequestPhaseData;
import info.teldanor.Models.Response.CommonPickUpDropOffStopObj;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponse;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecordAdditional_passengers;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecordChild_seat;
import info.teldanor.OnGoing.ActivityOngoingJob;
import info.teldanor.OnGoing.GetAddressFromLocLatLng;
import info.teldanor.OnGoing.GetDistanceDurationClass;
import info.teldanor.OnGoing.GetLatLngFromLocationName;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.GreetingWebview;
import info.teldanor.main.MyApplication;
import info.teldanor.main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONObject;

/**
 * Besides handling clicks, the activity is the listener for network changes, forward geocoding,
 * distance and duration lookups, and reverse geocoding, so each helper built in onCreate reports
 * back to a method below.
 */
public class ActiveJobDetailPush extends Activity implements View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener, GetLatLngFromLocationName.GetLatlngFromAddress, GetDistanceDurationClass.GetDistanceDuration, GetAddressFromLocLatLng.GetAddressFromLatLng {

private static final String TAG = ActiveJobDetailPush.class.getName();
/**
 * Keeps a second start request from being sent while one is in flight. accept_Job sets it to true.
 * It is cleared at the end of the GetStartRideLaterJob branch and in onFailure.
 */
private boolean isStartJobApiExecuting=false;



private ImageView btn_extra_services, btn_airport_info;
private TextView txt_view_pass_contact, txt_view_date_time, txt_view_pass_name, txt_additional_passenger, txt_child_seat,txt_child_seatHeader, txt_view_pickup, txt_service_hours, txt_job_push_client_ref, txt_res_souce, txtTitle;
private TextView txt_view_dropoff, txt_view_stops_count, job_push_yard_time, txt_view_stop_title, txt_view_vehicle, txt_view_pass_count, txt_view_dropoff_time, txt_view_service, txt_view_spot_time;
private LinearLayout layout_active_phone, layout_active_service, layout_active_dropoff_time, layout_active_spot_time, relative_active_yard_time;
private LinearLayout layout_Service_hours, relative_client_ref, layout_res_source;

/**
 * Request code passed to requestPermissions when the passenger-phone row is tapped without
 * CALL_PHONE granted.
 */
private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

/**
 * Null until a GetPastJobDetail reply with a record arrives. onClick ignores every tap while it is
 * null. It is also the object that gets serialized as the running job and whose child-seat checked
 * flags the acknowledge popup changes.
 */
private GetPastUpcomingDetailResponseRecord getJobRecord;


private SharedPreferences preferences = null;
/**
 * Created once with the activity. It is registered in onResume and unregistered in onPause, so it
 * only listens while the screen is in the foreground.
 */
private MyReceiver myReceiver = new MyReceiver();
/**
 * The notes start empty and setValueOnView replaces each with "N/A" or cleaned-up text. The "N/A"
 * sentinel is what the extra-services button, the start flow and the automatic acknowledge popup
 * test.
 */
private String driver_id = "", company_id = "", trip_notes = "", driver_notes = "";

/**
 * Set when an end of the trip has no usable coordinates and a geocode was requested for it.
 * setLatlngFromAddress reads and clears them.
 */
private boolean isPickupReady = false;
private boolean isDropOffReady = false;
/**
 * Zero means the position is unknown. When either component of an end is zero, the start-job
 * success path stores "0.0" for both.
 */
private double pickupLatitude = 0, pickupLongitude = 0, dropOffLatitude = 0, dropOffLongitude = 0;
private GetLatLngFromLocationName getLatLngFromLocationName;
private GetDistanceDurationClass getDistanceDurationClass;
private GetAddressFromLocLatLng getAddressFromLatLng;
/**
 * Values of the activity-type extra. onCreate uses them to pick which action buttons are visible,
 * and setValueOnView also opens the airport dialog for a flight update.
 */
public static final String
        TYPE_JOB_LIST = "Job_list",//List View
        TYPE_NEW_JOB = "New_job",//New Job
        TYPE_RUNNING_JOB = "running_job",//Running Job
        TYPE_JOB_CANCELLED = "Job_cancelled",//Cancelled job
        TYPE_JOB_UNASSIGNED = "Job_unassigned",//Unassigned job
        TYPE_JOB_UPDATE = "Job_updated",//job updated
        TYPE_FLIGHT_UPDATE = "Flight_updated"//flight updated

        ;
/**
 * Intent extra keys. onCreate reads the reservation id and the activity type.
 */
public static final String
        EXTRA_SEGMENT_ID = "segment_id",
        EXTRA_RESERVATION_ID = "reservation_id",
        EXTRA_ACTIVITY_TYPE = "activityType";

/**
 * Filled from the intent in onCreate. reservationId is also compared with incoming unassign
 * broadcasts in MyReceiver.
 */
private String reservationId = "", activityType = "";

/**
 * One callback shared by every request on this screen. The apiName handed to BaseWrapperClass
 * picks the switch branch, and each branch casts the response to the type that request returns.
 */
BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
    @Override
    public void onSuccess(Object baseObjectResponse, String apiName) {
        // The progress dialog is dismissed before any branch runs, so every reply closes whatever
        // spinner the request opened.
        try {
            Utilities.dismissDialog(ActiveJobDetailPush.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            switch (apiName) {
                case "GetStartRideLaterJob":
                    try {
                        // This reply is a raw JSONObject rather than a model, so a missing key
                        // throws and lands in the catch below, skipping the navigation.
                        JSONObject obj = (JSONObject) baseObjectResponse;
                        String status = obj.getString("status");
                        if (status.equals("success")) {
                            // Earlier running-job preferences are cleared before the new job's
                            // geofence, location and status values are written.
                            Utilities.clear_all_previous_pref(preferences, false);
                            String geo_location = obj.getString("geolocation");
                            // A geolocation value of "1" turns geofencing on and copies four
                            // radius settings from geolocationsetting. Any other value records
                            // geoFenceAvailable as false.
                            if (geo_location.equals("1")) {
                                preferences.edit().putBoolean("geoFenceAvailable", true).apply();
                                JSONObject geoObject = obj.getJSONObject("geolocationsetting");
                                // Each setting falls back to "150" when the server sends it empty.
                                // For example, notify_dispatcher "" stores "150", while "200"
                                // stores "200".
                                String notifyChauffeurArrival = "150", notifyDispatcher = "150", putChauffeurOnlocation = "150", autoDropOff = "150";
                                if (geoObject.getString("notify_chauffeur_arrival") != null && !geoObject.getString("notify_chauffeur_arrival").isEmpty()) {
                                    notifyChauffeurArrival = geoObject.getString("notify_chauffeur_arrival");
                                }
                                if (geoObject.getString("notify_dispatcher") != null && !geoObject.getString("notify_dispatcher").isEmpty()) {
                                    notifyDispatcher = geoObject.getString("notify_dispatcher");
                                }
                                if (geoObject.getString("put_chauffeur_onlocation") != null && !geoObject.getString("put_chauffeur_onlocation").isEmpty()) {
                                    putChauffeurOnlocation = geoObject.getString("put_chauffeur_onlocation");
                                }
                                if (geoObject.getString("auto_drop_off") != null && !geoObject.getString("auto_drop_off").isEmpty()) {
                                    autoDropOff = geoObject.getString("auto_drop_off");
                                }
                                preferences.edit().putString("notifyChauffeurArrival", notifyChauffeurArrival).apply();
                                preferences.edit().putString("notifyDispatcher", notifyDispatcher).apply();
                                // An airport radius overrides the on-location radius for an
                                // airport pickup and the auto-drop-off radius for an airport
                                // dropoff. For example, with georadius_airport "300", an airport
                                // pickup and an address dropoff, putChauffeurOnlocation becomes
                                // "300" and autoDropOff keeps auto_drop_off.
                                if (geoObject.has("georadius_airport")) {
                                    String airport_radius = "";
                                    if (geoObject.getString("georadius_airport") != null && !geoObject.getString("georadius_airport").isEmpty()) {
                                        airport_radius = geoObject.getString("georadius_airport");
                                    }
                                    if (getJobRecord.getPickup().getType().equals("airport") && !airport_radius.isEmpty()) {
                                        preferences.edit().putString("putChauffeurOnlocation", airport_radius).apply();
                                    } else {
                                        preferences.edit().putString("putChauffeurOnlocation", putChauffeurOnlocation).apply();
                                    }
                                    if (getJobRecord.getDropoff().getType().equals("airport") && !airport_radius.isEmpty()) {
                                        preferences.edit().putString("autoDropOff", airport_radius).apply();
                                    } else {
                                        preferences.edit().putString("autoDropOff", autoDropOff).apply();
                                    }
                                } else {
                                    preferences.edit().putString("putChauffeurOnlocation", putChauffeurOnlocation).apply();
                                    preferences.edit().putString("autoDropOff", autoDropOff).apply();
                                }
                            } else {
                                preferences.edit().putBoolean("geoFenceAvailable", false).apply();
                            }
                            // The full record is stored as JSON together with its reservation id.
                            // startJob later treats a non-empty running_job_json as a job already
                            // running and refuses to start another.
                            String json = new Gson().toJson(getJobRecord);
                            Utilities.saveCredentials(ActiveJobDetailPush.this, json, "running_job_json", "running_job_jsonIV");
                            Utilities.saveCredentials(ActiveJobDetailPush.this, getJobRecord.getReservation_id(), "reservation_id", "reservation_idIV");
                            // Coordinates are stored as strings. If either component is zero, both
                            // are written as "0.0".
                            if (pickupLatitude != 0 && pickupLongitude != 0) {
                                preferences.edit().putString("active_job_pickuplat", String.valueOf(pickupLatitude)).apply();
                                preferences.edit().putString("active_job_pickuplng", String.valueOf(pickupLongitude)).apply();
                            } else {
                                preferences.edit().putString("active_job_pickuplat", "0.0").apply();
                                preferences.edit().putString("active_job_pickuplng", "0.0").apply();
                            }


                            if (dropOffLatitude != 0 && dropOffLongitude != 0) {
                                preferences.edit().putString("active_job_dropofflat", String.valueOf(dropOffLatitude)).apply();
                                preferences.edit().putString("active_job_dropofflng", String.valueOf(dropOffLongitude)).apply();
                            } else {
                                preferences.edit().putString("active_job_dropofflat", "0.0").apply();
                                preferences.edit().putString("active_job_dropofflng", "0.0").apply();
                            }


                            // The job is marked as a ride-later job in en-route state, and the
                            // time it left the garage is recorded as the current date and time.
                            preferences.edit().putString("running_job_type", "ride_later").apply();
                            preferences.edit().putString("jobStatus", "en route").apply();
                            preferences.edit().putString("job_status_left_garage", Utilities.send_current_date_time()).apply();
                            // Any stored order_array is passed to change_finish_to_cancel. An
                            // empty array is skipped.
                            String order_array = preferences.getString("order_array", "");
                            if (!order_array.equals("")) {
                                Utilities.change_finish_to_cancel(order_array, preferences);
                            }
                            // The meter starts here only when start_meter is "en route"; the
                            // default is "customer in car". startduration is written only when
                            // empty, so an existing start time is kept.
                            if (preferences.getString("start_meter", "customer in car").equals("en route")) {
                                //Starting meter in enroute case
                                preferences.edit().putString("meter_running", "running").apply();
                                if (preferences.getString("startduration", "").isEmpty()) {
                                    preferences.edit().putString("startduration", String.valueOf(System.currentTimeMillis())).apply();
                                }
                            }
                            // finishAffinity closes this screen and the ones below it in the task.
                            // The clear-task flags then make the ongoing-job screen the only one
                            // in the new task.
                            finishAffinity();
                            Intent intent = new Intent(ActiveJobDetailPush.this, ActivityOngoingJob.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else if (status.equals("session_expired")) {
                            // Whatever session_expired does is left to Utilities. This branch does
                            // no navigation of its own.
                            Utilities.session_expired(ActiveJobDetailPush.this);
                        } else if (status.equals("error")) {
                            // On error the server message is shown, the running job and driver
                            // status are reset, and the driver is sent back to the
                            // future-reservation list.
                            String message = obj.getString("message");
                            Utilities.showToast(ActiveJobDetailPush.this, message);
                            preferences.edit().remove("running_job_json").apply();
                            preferences.edit().putString("driverStatus", "0").apply();
                            Intent intent = new Intent(ActiveJobDetailPush.this, FutureReservationActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after every status, and after a caught exception, so another start
                    // can be tried. A status other than the three handled above only resets the
                    // flag.
                    try {
                        isStartJobApiExecuting = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On success the record is stored and rendered. A success with no record shows a
                // retry alert, and statuses other than success, session_expired and error are
                // ignored.
                case "GetPastJobDetail":
                    GetPastUpcomingDetailResponse getJobResponse = (GetPastUpcomingDetailResponse) baseObjectResponse;
                    if (getJobResponse != null) {
                        if (getJobResponse.getStatus().equalsIgnoreCase("success")) {
                            getJobRecord = getJobResponse.getRecord();
                            if (getJobRecord == null) {
                                Utilities.showAlertDialog(ActiveJobDetailPush.this, getResources().getString(R.string.serverMessage), getResources().getString(R.string.ErrorCodeRetry), true);
                            } else {
                                setValueOnView(getJobRecord);
                            }
                        } else if (getJobResponse.getStatus().equals("session_expired")) {
                            Utilities.session_expired(ActiveJobDetailPush.this);
                        } else if (getJobResponse.getStatus().equals("error")) {
                            Utilities.showErrorToast(ActiveJobDetailPush.this);
                        }
                    }
                    break;
                // The toast appears only when the success message is exactly "acknowledge sucess",
                // spelled as the server sends it. Other success messages are silent.
                case "GetAcknowledgeData":
                    AcknoledgeRequest.AcknoledgeResponse response = (AcknoledgeRequest.AcknoledgeResponse) baseObjectResponse;
                    try {
                        String status_acknowladgement = response.getStatus();
                        if (status_acknowladgement.equals("success")) {
                            if (response.getMessage().equals("acknowledge sucess")) {
                                Utilities.showToast(ActiveJobDetailPush.this, getResources().getString(R.string.acknowladge));
                            }
                        } else if (status_acknowladgement.equals("session_expired")) {
                            Utilities.session_expired(ActiveJobDetailPush.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On success the driver must press OK on a dialog that cannot be cancelled. Any
                // status other than success or session_expired shows a please-try-again toast.
                case "GetBailOutData":
                    BailoutRequest.BailOutResponse bResponse = (BailoutRequest.BailOutResponse) baseObjectResponse;
                    if (bResponse.getStatus().equals("success")) {
                        AlertDialog alertDialog = new AlertDialog.Builder(ActiveJobDetailPush.this).create();
                        alertDialog.setTitle("Bailout");
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("Bailout request sent to dispatcher. You will be notified as soon as dispatcher acknowledges.");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else if (bResponse.getStatus().equals("session_expired")) {
                        Utilities.session_expired(ActiveJobDetailPush.this);
                    } else {
                        Utilities.showToast(ActiveJobDetailPush.this,getResources().getString(R.string.please_try_again));
                    }
                    break;
                // Accept and reject share this branch. Either one, when successful, resets the
                // task to the future-reservation list.
                case "GetDriverAcceptRideLaterJob":
                    DriverAssignRequest.DriverAssignResponse dResponse = (DriverAssignRequest.DriverAssignResponse) baseObjectResponse;
                    try {
                        String status_acceptReject = dResponse.getStatus();
                        if (status_acceptReject.equals("success")) {
                            Intent intent = new Intent(ActiveJobDetailPush.this, FutureReservationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        } else if (status_acceptReject.equals("session_expired")) {// session expired case
                            Utilities.session_expired(ActiveJobDetailPush.this);
                        } else if (status_acceptReject.equals("error")) {
                            Utilities.showAlertDialog(ActiveJobDetailPush.this, "Error", dResponse.getMessage(), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Any failed request lands here, whichever API it was. It drops running_job_json, dismisses
    // the spinner, shows the error message and clears the start guard.
    @Override
    public void onFailure(Throwable throwable) {
        try {
            preferences.edit().remove("running_job_json").apply();
            Utilities.dismissDialog(ActiveJobDetailPush.this);
        } catch (Exception e) {
        }
        Utilities.showToast(ActiveJobDetailPush.this, throwable.getMessage());
        isStartJobApiExecuting = false;
    }
};

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activedescriptionpush);
    // The static instance points at this activity until finish() clears it.
    instance = this;
    // The helpers get this activity as both context and listener, so their results arrive in the
    // listener methods below.
    getLatLngFromLocationName = new GetLatLngFromLocationName(this, this);
    getDistanceDurationClass = new GetDistanceDurationClass(this, this);
    getAddressFromLatLng = new GetAddressFromLocLatLng(this, this);
    try {
        // Every notification of the app is cleared on opening, and again after details load.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    } catch (Exception e) {
        e.printStackTrace();
    }

    // The driver and company ids read here are used by acceptRejectJob and accept_Job. The other
    // request builders read them again into locals.
    preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE);
    driver_id = Utilities.getCredentials(ActiveJobDetailPush.this, "id", "idIV");
    company_id = Utilities.getCredentials(ActiveJobDetailPush.this, "company_id", "company_idIV");

    txt_view_pass_name = findViewById(R.id.job_push_pass_name);
    txt_additional_passenger = findViewById(R.id.additional_passenger);
    txt_child_seat = findViewById(R.id.job_push_baby_seat);
    txt_child_seatHeader = findViewById(R.id.baby_seat_header);
    txt_view_pickup = findViewById(R.id.job_push_pickup);
    txt_view_dropoff = findViewById(R.id.job_push_dropoff);
    txt_view_stops_count = findViewById(R.id.job_push_stops);
    txt_view_stop_title = findViewById(R.id.job_push_stop_title);
    txt_view_pass_count = findViewById(R.id.job_push_no_of_pax);
    ImageView btn_view_direction = findViewById(R.id.job_map);

    btn_airport_info = findViewById(R.id.job_airport_info);
    btn_extra_services = findViewById(R.id.job_push_extraservice_button);


    ImageView btn_greet_passenger = findViewById(R.id.job_push_greeting_button);
    LinearLayout stops = findViewById(R.id.layout_stop);

    TextView accept_button = findViewById(info.provider.concord.R.id.job_push_accept);
    TextView reject_button = findViewById(info.provider.concord.R.id.job_push_reject);
    Button btn_start_job = findViewById(info.provider.concord.R.id.job_start_job);
    txtTitle = findViewById(info.provider.concord.R.id.title_name);
    ImageView btn_bailout = findViewById(info.provider.concord.R.id.btn_bailout);

    layout_active_phone = findViewById(R.id.relative_active_phone);
    layout_active_service = findViewById(R.id.relative_active_service);
    layout_active_dropoff_time = findViewById(R.id.relative_active_dropoff_time);
    layout_active_spot_time = findViewById(R.id.relative_active_spot_time);
    relative_active_yard_time = findViewById(R.id.relative_active_yard_time);
    layout_Service_hours = findViewById(R.id.relative_active_service_hours);
    relative_client_ref = findViewById(R.id.relative_client_ref);
    layout_res_source = findViewById(R.id.relative_res_source);

    txt_view_pass_contact = findViewById(R.id.job_push_pass_contact_no);
    txt_view_date_time = findViewById(R.id.job_push_date);//pickup date time
    txt_view_vehicle = findViewById(R.id.job_push_vehicle);

    txt_view_dropoff_time = findViewById(R.id.job_push_dropoff_date);
    txt_view_service = findViewById(R.id.job_push_servicetype);
    txt_view_spot_time = findViewById(R.id.job_push_spot_time);
    job_push_yard_time = findViewById(R.id.job_push_yard_time);
    txt_service_hours = findViewById(R.id.job_push_service_hours);
    txt_job_push_client_ref = findViewById(R.id.job_push_client_ref);
    txt_res_souce = findViewById(R.id.job_push__res_source);

    // The activity-type extra must be present, because the switch below works on a String, and a
    // switch on a null String throws NullPointerException.
    reservationId = getIntent().getStringExtra(EXTRA_RESERVATION_ID);
    activityType = getIntent().getStringExtra(EXTRA_ACTIVITY_TYPE);

    btn_view_direction.setOnClickListener(this);
    btn_airport_info.setOnClickListener(this);
    btn_extra_services.setOnClickListener(this);
    btn_greet_passenger.setOnClickListener(this);
    accept_button.setOnClickListener(this);
    reject_button.setOnClickListener(this);
    btn_start_job.setOnClickListener(this);
    txt_additional_passenger.setOnClickListener(this);
    txt_child_seat.setOnClickListener(this);
    layout_active_phone.setOnClickListener(this);
    stops.setOnClickListener(this);
    txt_child_seatHeader.setOnClickListener(this);
    btn_bailout.setOnClickListener(this);
    txtTitle.setOnClickListener(this);

    //////  Hide/show view as per activity call
    switch (activityType) {
        // A running job shows no action buttons at all.
        case TYPE_RUNNING_JOB://Running Job
            btn_bailout.setVisibility(View.GONE);
            accept_button.setVisibility(View.GONE);
            reject_button.setVisibility(View.GONE);
            btn_start_job.setVisibility(View.GONE);
            break;
        // A new job keeps accept and reject as the layout defines them, shows bailout, and hides
        // start.
        case TYPE_NEW_JOB://New Job
            btn_bailout.setVisibility(View.VISIBLE);
            btn_start_job.setVisibility(View.GONE);
            break;
        // From the job list only start is offered. The visibility of bailout is left as the layout
        // defines it.
        case TYPE_JOB_LIST://Listing view
            accept_button.setVisibility(View.GONE);
            reject_button.setVisibility(View.GONE);
            btn_start_job.setVisibility(View.VISIBLE);
            break;
        // These types all fall through to hide accept, reject and start. A type not listed keeps
        // the layout's default visibility.
        case TYPE_JOB_UPDATE://job updated
        case TYPE_JOB_UNASSIGNED://Unassigned job
        case TYPE_JOB_CANCELLED://Cancelled job
        case TYPE_FLIGHT_UPDATE:
            accept_button.setVisibility(View.GONE);
            reject_button.setVisibility(View.GONE);
            btn_start_job.setVisibility(View.GONE);
            break;
    }
    // The refresh icon simply reloads the details, which renders the whole view again through
    // setValueOnView.
    findViewById(info.provider.concord.R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            job_history();
        }
    });
    // The connectivity check runs first, so the no-internet screen can open before the detail
    // request is sent.
    checkConnection();
    job_history();
}

/**
 * finish() is overridden so that the static instance is cleared on every close path, including the
 * title tap and MyReceiver.
 */
@Override
public void finish() {
    super.finish();
    instance = null;
}



/**
 * Fades the stop title and count from invisible to visible over 1200 ms, reversing forever. One
 * Animation object drives both views, so they blink in step.
 */
private void stopsBlinkEffect() {
    Animation anim = new AlphaAnimation(0.0f, 1.0f);
    anim.setDuration(1200); //You can manage the blinking time with this parameter
    anim.setStartOffset(20);
    anim.setRepeatMode(Animation.REVERSE);
    anim.setRepeatCount(Animation.INFINITE);
    txt_view_stop_title.startAnimation(anim);
    txt_view_stops_count.startAnimation(anim);
}

/**
 * The same blink as the stops, applied to the child-seat count and header.
 */
private void ChildSeatBlinkEffect() {
    Animation anim = new AlphaAnimation(0.0f, 1.0f);
    anim.setDuration(1200); //You can manage the blinking time with this parameter
    anim.setStartOffset(20);
    anim.setRepeatMode(Animation.REVERSE);
    anim.setRepeatCount(Animation.INFINITE);
    txt_child_seat.startAnimation(anim);
    txt_child_seatHeader.startAnimation(anim);
}


/**
 * Registers for connectivity changes and for BROADCAST_UPCOMING_ACTION. onPause unregisters the
 * receiver, so the two calls must stay paired.
 */
@Override
protected void onResume() {
    super.onResume();
    MyApplication.getInstance().setConnectivityListener(this);
    IntentFilter intent = new IntentFilter();
    intent.addAction(Utilities.BROADCAST_UPCOMING_ACTION);
    registerReceiver(myReceiver, intent);
}

/**
 * Every tap, including the title tap that closes the screen, is ignored until the detail record
 * has loaded.
 */
@Override
public void onClick(View v) {
    if (getJobRecord != null) {
        if (v.getId() == R.id.job_map) {
            if (!TextUtils.isEmpty(getJobRecord.getPickup().getAddress())) {
                // Directions go from the pickup address to the dropoff address, both URL-encoded.
                // The intent names the maps app's activity explicitly, and an empty pickup address
                // shows an alert instead.
                String urlAddress = "http://maps.google.com/maps?saddr=" + Uri.encode(getJobRecord.getPickup().getAddress()) + "&daddr=" + Uri.encode(getJobRecord.getDropoff().getAddress());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAddress));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            } else {
                Utilities.showAlertDialog(ActiveJobDetailPush.this, "No Map", "No information for this location is available.", true);
            }
        } else if (v.getId() == R.id.job_airport_info) {
            get_airport_info();
        } else if (v.getId() == R.id.job_push_extraservice_button) {
            // Notes are shown when either note holds text other than the "N/A" sentinel. Otherwise
            // a toast says there are no extra services.
            if (!trip_notes.equals("N/A") || !driver_notes.equals("N/A")) {
                showAcknowledgePopup("notes");
            } else {
                Utilities.showToast(ActiveJobDetailPush.this, getResources().getString(R.string.not_estra_services));
            }
        } else if (v.getId() == R.id.job_push_greeting_button) {
            // The greeting screen is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set.
            Intent intent = new Intent(ActiveJobDetailPush.this, GreetingWebview.class);
            intent.putExtra("reservationId", getJobRecord.getReservation_id());
            intent.putExtra("sign_logo", getJobRecord.getSign_logo());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } else if (v.getId() == info.provider.concord.R.id.job_push_accept) {
            acceptRejectJob("accept");
        } else if (v.getId() == info.provider.concord.R.id.job_push_reject) {
            acceptRejectJob("reject");
        } else if (v.getId() == info.provider.concord.R.id.job_start_job) {
            // A stored hold_temp_job value blocks starting this job until the pending on-demand
            // job is handled.
            String hold_temp_job = Utilities.getCredentials(ActiveJobDetailPush.this, "hold_temp_job", "hold_temp_jobIV");
            if (hold_temp_job.equals("")) {
                // The job starts at once only when both notes are "N/A" and there are no child
                // seats. Otherwise every seat is unticked and the popup opens in "yes" mode, so
                // the driver has to confirm each seat again.
                if (trip_notes.equals("N/A") && driver_notes.equals("N/A") && (getJobRecord.getChild_seat() == null || getJobRecord.getChild_seat().size() <= 0)) {
                    startJob();
                } else {
                    if (getJobRecord.getChild_seat() != null && getJobRecord.getChild_seat().size() > 0) {
                        for (int i = 0; i < getJobRecord.getChild_seat().size(); i++) {
                            getJobRecord.getChild_seat().get(i).setChecked(false);
                        }
                    }
                    showAcknowledgePopup("yes");
                }
            } else {
                Utilities.showAlertDialog(ActiveJobDetailPush.this, "Alert", "You have a pending ON-DEMAND job. Please take action on the same before starting this job.", true);
            }
        } else if (v.getId() == R.id.layout_stop) {
            // The stop popup opens only when the record lists at least one stop.
            if (getJobRecord.getStops().size() > 0) {
                showStopPopup("stop");
            }
        } else if (v.getId() == R.id.additional_passenger) {
            if (getJobRecord.getAdditional_passengers() != null && getJobRecord.getAdditional_passengers().size() > 0) {
                show_Additional_passenger();
            }
        } else if (v.getId() == R.id.job_push_baby_seat || v.getId() == R.id.baby_seat_header) {
            if (getJobRecord.getChild_seat() != null && getJobRecord.getChild_seat().size() > 0) {
                showChildSeatPopup();
            }
        }
        else if (v.getId() == R.id.relative_active_phone) {
            // Without CALL_PHONE the permission is only requested and no call is placed, so the
            // driver has to tap the row again after granting it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                String uri = "tel:" + getJobRecord.getPass_phone().toString().trim();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                startActivity(intent);
            }
        } else if (v.getId() == info.provider.concord.R.id.btn_bailout) {
            showAlert();
        } else if (v.getId() == info.provider.concord.R.id.title_name) {
            finish();
        }
    }
}


/**
 * Shows a progress dialog, then posts the session, reservation id, ids and current time. The
 * GetPastJobDetail branch of the shared callback dismisses the dialog and renders the result.
 */
public void job_history() {
    try {
        Utilities.showDialog(ActiveJobDetailPush.this);
    } catch (Exception e) {
        e.printStackTrace();
    }
    // These locals shadow the fields with the same names and are read fresh from the stored
    // credentials for each request.
    final String company_id = Utilities.getCredentials(ActiveJobDetailPush.this, "company_id", "company_idIV");
    final String driver_id = Utilities.getCredentials(ActiveJobDetailPush.this, "id", "idIV");

    PastJobDetailGS pastJobDetailGS = new PastJobDetailGS();
    pastJobDetailGS.setSession(Utilities.getSession(ActiveJobDetailPush.this));
    pastJobDetailGS.setReservation_id(reservationId);
    pastJobDetailGS.setCompany_id(company_id);
    pastJobDetailGS.setDriver_id(driver_id);
    pastJobDetailGS.setCurrent(Utilities.send_current_date_time());

    new BaseWrapperClass(ActiveJobDetailPush.this, baseWrapperInterface, "GetPastJobDetail").PostPastJobDetail(pastJobDetailGS);
}

/**
 * Lists each child seat as "name: count". Callers open it only when the list is non-empty, and the
 * single-seat branch relies on that because it reads index 0.
 */
public void showChildSeatPopup() {
    Dialog dialog = new Dialog(ActiveJobDetailPush.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.child_seat_dialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    TextView child_seatList = dialog.findViewById(R.id.textView3);
    Button ok_btn = dialog.findViewById(R.id.button);
    StringBuilder builder = new StringBuilder();
    if (getJobRecord.getChild_seat() != null) {
        // With more than one seat, each line ends in a newline. For example, two seats with counts
        // 1 and 2 give "A: 1\nB: 2\n". A single seat gives one line with no newline.
        if (getJobRecord.getChild_seat().size() > 1) {
            for (GetPastUpcomingDetailResponseRecordChild_seat response : getJobRecord.getChild_seat()) {
                builder.append(response.getName()).append(": ").append(response.getCount()).append("\n");
            }
        } else {
            builder.append(getJobRecord.getChild_seat().get(0).getName()).append(": ").append(getJobRecord.getChild_seat().get(0).getCount());
        }
    }
    child_seatList.setText(builder.toString());
    ok_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    });
    dialog.show();
}

/**
 * Builds one HTML entry per additional passenger and shows them in a list dialog with dividers
 * between entries.
 */
private void show_Additional_passenger() {
    ArrayList<String> add_passanger_Arraylist = new ArrayList<>();
    for (int i = 0; i < getJobRecord.getAdditional_passengers().size(); i++) {
        GetPastUpcomingDetailResponseRecordAdditional_passengers additional_passanger = getJobRecord.getAdditional_passengers().get(i);
        String job_additional_passangers_data = "";
        // The numbered prefix and the name appear only when the first name is non-empty. For
        // example, the second passenger with a first name starts "2.\n<b> Passenger Name : </b>…".
        if (!additional_passanger.getFirst_name().equals("")) {
            job_additional_passangers_data = (i + 1) + ".\n<b> Passenger Name : </b>" + additional_passanger.getFirst_name() + " " + additional_passanger.getLast_name();
        }
        // A phone number longer than four characters is added as a tel: link. Shorter values are
        // left out, and the email line is added only when it is non-empty.
        if (additional_passanger.getPhone_no().length() > 4) {
            job_additional_passangers_data +="\n <br><b> Phone no. </b><a href=\"tel:"+additional_passanger.getPhone_no()+"\">"+additional_passanger.getPhone_no()+"</a>";
        }
        if (!additional_passanger.getEmail().equals("")) {
            job_additional_passangers_data += "\n<br> <b> Email. :  </b>" + additional_passanger.getEmail();
        }
        add_passanger_Arraylist.add(job_additional_passangers_data);
    }

    Dialog dialog = new Dialog(ActiveJobDetailPush.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_spinner_layout);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    // dialog_spinner_layout is shared by the passenger, airport and stop dialogs. Here the stops
    // header is shown as the title and the notes header is hidden.
    RecyclerView recyclerView = dialog.findViewById(info.provider.concord.R.id.dialoglist);

    recyclerView.setLayoutManager(new LinearLayoutManager(ActiveJobDetailPush.this));

    TextView stops = dialog.findViewById(info.provider.concord.R.id.txt_dialog_stops);
    TextView notes = dialog.findViewById(info.provider.concord.R.id.txt_dialog_notes);
    stops.setVisibility(View.VISIBLE);
    notes.setVisibility(View.GONE);

    stops.setText("Additional Passenger(s)");
    recyclerView.setAdapter(new Common_Stops_AddPax_Adapter(ActiveJobDetailPush.this, add_passanger_Arraylist));
    DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(ActiveJobDetailPush.this, DividerItemDecoration.VERTICAL);
    mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(ActiveJobDetailPush.this, R.drawable.img_border_grey));
    recyclerView.addItemDecoration(mDividerItemDecoration);
    dialog.show();
}

/**
 * Chooses a title and lines from pickup_type and dropoff_type. Address to address, or any other
 * pair of types, shows "No flight info available". An airport pickup only shows arrival lines. An
 * airport dropoff only shows departure lines under the default "Departure Details" title. Airport
 * at both ends shows both sets.
 */
private void get_airport_info() {
    String title = "Departure Details";
    ArrayList<String> arraylist = new ArrayList<>();
    if (getJobRecord.getPickup_type().equals("address") && getJobRecord.getDropoff_type().equals("address")) {
        title = "Airport Details";
        arraylist.add("No flight info available");
    } else if (getJobRecord.getPickup_type().equals("airport") && !getJobRecord.getDropoff_type().equals("airport")) {
        //Arrival Details
        title = "Arrival Details";
        arraylist.add("<b>Airline Name: </b>" + getJobRecord.getPickup().getAirline_name());
        arraylist.add("<b>Flight No :  </b>" + getJobRecord.getPickup().getFlight_number() + " / Terminal : " + getJobRecord.getPickup().getTerminal());
        // A zero server datetime "0000-00-00 00:00:00" is shown as N/A. The branch for airports at
        // both ends prints the value as it comes.
        arraylist.add("<b>Arrival Date and Time :  </b>" + (getJobRecord.getPickup().getArrival_datetime().equals("0000-00-00 00:00:00") ? "N/A" : getJobRecord.getPickup().getArrival_datetime()));
        arraylist.add("<b>Flight Status :  </b>" + getJobRecord.getPickup().getFlight_status());

        if (!getJobRecord.getPickup().getAirport_inst().equals("")) {
            arraylist.add("<b>Airport Instruction :  </b>" + getJobRecord.getPickup().getAirport_inst());
        } else {
            arraylist.add("<b>Airport Instruction : </b> No instruction");
        }
        // The touchdown time is listed only when it is non-empty and not "0".
        if (getJobRecord.getPickup().getFlight_touchdown_time().length() > 0 && !getJobRecord.getPickup().getFlight_touchdown_time().equals("0")) {
            arraylist.add("<b>Flight Touchdown time :  </b>" + getJobRecord.getPickup().getFlight_touchdown_time());
        }

    } else if (getJobRecord.getDropoff_type().equals("airport") && !getJobRecord.getPickup_type().equals("airport")) {
        //Departure Details
        arraylist.add("<b>Airline Name: </b>" + getJobRecord.getDropoff().getAirline_name());
        arraylist.add("<b>Flight No :</b> " + getJobRecord.getDropoff().getFlight_number() + " / Terminal : " + getJobRecord.getDropoff().getTerminal());
        arraylist.add("<b>Departure Date and Time : </b>" + (getJobRecord.getDropoff().getDeparture_datetime().equals("0000-00-00 00:00:00") ? "N/A" : getJobRecord.getDropoff().getDeparture_datetime()));
        arraylist.add("<b>Flight Status : </b>" + getJobRecord.getDropoff().getFlight_status());

        if (!getJobRecord.getDropoff().getAirport_inst().equals("")) {
            arraylist.add("<b>Airport Instruction : </b>" + getJobRecord.getDropoff().getAirport_inst());
        } else {
            arraylist.add("<b>Airport Instruction :</b> No instruction");
        }
    } else if (getJobRecord.getPickup_type().equals("airport") && getJobRecord.getDropoff_type().equals("airport")) {
        //Arrival Details
        title = "Arrival Details";
        arraylist.add("<b>Airline Name: </b>" + getJobRecord.getPickup().getAirline_name());
        arraylist.add("<b>Flight No : </b>" + getJobRecord.getPickup().getFlight_number() + " / Terminal : " + getJobRecord.getPickup().getTerminal());
        arraylist.add("<b>Arrival Date and Time </b>: " + getJobRecord.getPickup().getArrival_datetime());
        arraylist.add("<b>Flight Status : </b>" + getJobRecord.getPickup().getFlight_status());

        if (!getJobRecord.getPickup().getAirport_inst().equals("")) {
            arraylist.add("<b>Airport Instruction : </b>" + getJobRecord.getPickup().getAirport_inst());
        } else {
            arraylist.add("<b>Airport Instruction :</b> No instruction");
        }
        if (getJobRecord.getPickup().getFlight_touchdown_time().length() > 0 && !getJobRecord.getPickup().getFlight_touchdown_time().equals("0")) {
            arraylist.add("<b>Flight Touchdown time : " + getJobRecord.getPickup().getFlight_touchdown_time());
        }
        //Departure
        arraylist.add("Departure Details");

        // The plain "Departure Details" entry just added works as a sub-heading inside the list,
        // because the dialog title already reads Arrival Details.
        arraylist.add("<b>Airline Name: </b>" + getJobRecord.getDropoff().getAirline_name());
        arraylist.add("<b>Flight No : </b>" + getJobRecord.getDropoff().getFlight_number() + " / Terminal : " + getJobRecord.getDropoff().getTerminal());
        arraylist.add("<b>Departure Date and Time : </b>" + getJobRecord.getDropoff().getDeparture_datetime());
        arraylist.add("<b>Flight Status : </b>" + getJobRecord.getDropoff().getFlight_status());

        if (!getJobRecord.getDropoff().getAirport_inst().equals("")) {
            arraylist.add("<b>Airport Instruction :</b> " + getJobRecord.getDropoff().getAirport_inst());
        } else {
            arraylist.add("<b>Airport Instruction :</b> No instruction");
        }
    } else {
        title = "Airport Details";
        arraylist.add("No flight info available");
    }

    // These lines are shown in the shared list dialog, titled with the chosen heading and without
    // a divider decoration.
    Dialog dialog = new Dialog(ActiveJobDetailPush.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_spinner_layout);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    RecyclerView recyclerView = dialog.findViewById(info.provider.concord.R.id.dialoglist);

    recyclerView.setLayoutManager(new LinearLayoutManager(ActiveJobDetailPush.this));

    TextView stops = dialog.findViewById(info.provider.concord.R.id.txt_dialog_stops);
    TextView notes = dialog.findViewById(info.provider.concord.R.id.txt_dialog_notes);
    stops.setVisibility(View.VISIBLE);
    notes.setVisibility(View.GONE);
    stops.setText(title);
    recyclerView.setAdapter(new Common_Stops_AddPax_Adapter(ActiveJobDetailPush.this, arraylist));

    dialog.show();
}

/**
 * The type is "notes" or "stop". Any other value shows the dialog with no adapter set.
 */
public void showStopPopup(String type) {
    Dialog dialog = new Dialog(ActiveJobDetailPush.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_spinner_layout);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    RecyclerView recyclerView = dialog.findViewById(info.provider.concord.R.id.dialoglist);
    recyclerView.setLayoutManager(new LinearLayoutManager(ActiveJobDetailPush.this));

    TextView stops = dialog.findViewById(info.provider.concord.R.id.txt_dialog_stops);
    TextView notes = dialog.findViewById(info.provider.concord.R.id.txt_dialog_notes);
    ArrayList<String> arraylist;
    // Notes mode shows "No notes" only when both notes are empty strings. Otherwise it adds a line
    // for each non-empty note.
    if (type.equals("notes")) {
        stops.setVisibility(View.GONE);
        notes.setVisibility(View.VISIBLE);
        if (trip_notes.equals("") && driver_notes.equals("")) {
            arraylist = new ArrayList<>();
            arraylist.add("No notes");
        } else {
            arraylist = new ArrayList<>();
            if (trip_notes.length() > 0) {
                arraylist.add("<b>Trip Notes : </b>" + trip_notes);
            }
            if (driver_notes.length() > 0) {
                arraylist.add("<b>Chauffeur  Notes : </b>" + driver_notes);
            }
        }
        recyclerView.setAdapter(new Common_Stops_AddPax_Adapter(ActiveJobDetailPush.this, arraylist));
    } else if (type.equals("stop")) {
        // Stop mode formats each stop as one HTML block and shows "No Stops" when the record has
        // none.
        stops.setVisibility(View.VISIBLE);
        notes.setVisibility(View.GONE);
        ArrayList<String> stopList = new ArrayList<>();
        if (getJobRecord != null && getJobRecord.getStops() != null && getJobRecord.getStops().size() > 0) {
            for (CommonPickUpDropOffStopObj obj : getJobRecord.getStops()) {
                StringBuilder builder = new StringBuilder();
                // A missing or empty stop address shows "N/A". The POI name line is added only for
                // stops of type poi, matched without regard to case.
                builder.append("<b> Stop Name: </b>").append(obj.getAddress() != null && !obj.getAddress().isEmpty() ? obj.getAddress() : "N/A").append("<BR>");
                if (obj.getType() != null && !obj.getType().isEmpty() && obj.getType().equalsIgnoreCase("poi")) {
                    builder.append("<b> POI Name: </b>").append(obj.getPoi_name() != null && !obj.getPoi_name().isEmpty() ? obj.getPoi_name() : "N/A").append("<BR>");
                }

                // The stop time line is added only when the time is non-empty and not "00:00".
                if (obj.getTime() != null && !obj.getTime().isEmpty()&&!obj.getTime().equalsIgnoreCase("00:00")) {
                    builder.append("<b> Stop Time: </b>").append(obj.getTime() != null && !obj.getTime().isEmpty() ? obj.getTime() : "N/A").append("<BR>");
                }

                // Wait time, contact and notes are always listed, each with "N/A" when missing.
                // For example, a wait time of "10" shows as "10 mins".
                builder.append("<b> Wait Time: </b> ").append(obj.getWait_time() != null && !obj.getWait_time().isEmpty() ? obj.getWait_time() : "N/A").append(" mins").append("<BR>").append("<b> Contact: </b>").append(obj.getPhone_no() != null && !obj.getPhone_no().isEmpty() ? obj.getPhone_no() : "N/A").append("<BR>").append("<b> Notes: </b>").append(obj.getNotes() != null && !obj.getNotes().isEmpty() ? obj.getNotes() : "N/A");
                stopList.add(builder.toString());
            }
        }
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(ActiveJobDetailPush.this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(ActiveJobDetailPush.this, R.drawable.img_border_grey));
        recyclerView.addItemDecoration(mDividerItemDecoration);
        if (stopList.size() > 0) {
            recyclerView.setAdapter(new Common_Stops_AddPax_Adapter(ActiveJobDetailPush.this, stopList));
        } else {
            ArrayList<String> noStopList = new ArrayList<>();
            noStopList.add("No Stops");
            recyclerView.setAdapter(new Common_Stops_AddPax_Adapter(ActiveJobDetailPush.this, noStopList));
        }
    }
    dialog.show();
}

/**
 * next_step picks the mode. "notes" is view-only, with no button and no seat rows. "no" lists
 * seats with hidden checkboxes and sends an acknowledgement on the button. "yes" shows a checkbox
 * per seat and starts the job once all are ticked.
 */
public void showAcknowledgePopup(final String next_step) {
    final Dialog dialog = new Dialog(ActiveJobDetailPush.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.acknowledge);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    TextView notes = dialog.findViewById(info.provider.concord.R.id.txt_notes);
    LinearLayout layoutBabySeat = dialog.findViewById(R.id.layoutBabySeat);
    LinearLayout layout_baby_seat = dialog.findViewById(R.id.layout_baby_seat);
    Button acknoledge_btn = dialog.findViewById(R.id.btn_acknowledge);
    TextView vehicle_missing = dialog.findViewById(R.id.txt_vehicle_missing);
    // The vehicle-missing label is set INVISIBLE, so it still takes up its space in the dialog.
    vehicle_missing.setVisibility(View.INVISIBLE);
    if (next_step.equals("notes")) {
        acknoledge_btn.setVisibility(View.GONE);
    }

    // When both notes are empty the text reads "N/A". Otherwise newlines become <br> and the
    // result is rendered as HTML.
    if (trip_notes.equals("") && driver_notes.equals("")) {
        notes.setText("N/A");
    } else {
        String notesText = "";
        if (trip_notes.length() > 0) {
            notesText = "<b>Trip Notes : </b>" + trip_notes.replaceAll("\n", "<br>");
        }
        if (driver_notes.length() > 0) {
            // Chauffeur notes are preceded by two breaks even when there are no trip notes. For
            // example, trip "" and driver "x" give "<br><br><b>Chauffeur  Notes : </b>x".
            notesText += "<br><br><b>Chauffeur  Notes : </b>" + driver_notes.replaceAll("\n", "<br>");
        }
        notes.setText(Html.fromHtml(notesText));
    }

    // Seat rows are built only when the record has seats and the mode is not "notes". Otherwise
    // the whole seat section is hidden.
    if (getJobRecord.getChild_seat() != null && getJobRecord.getChild_seat().size() > 0) {
        if (!next_step.equals("notes")) {
            if (getJobRecord != null && getJobRecord.getChild_seat() != null && getJobRecord.getChild_seat().size() > 0) {
                if (getJobRecord.getChild_seat().size() > 1) {

                    for (int i = 0; i < getJobRecord.getChild_seat().size(); i++) {
                        GetPastUpcomingDetailResponseRecordChild_seat response = getJobRecord.getChild_seat().get(i);
                        StringBuilder child_seatList = new StringBuilder();
                        child_seatList.append(response.getName()).append(": ").append(response.getCount());

                        // One row is inflated per seat. Rows are added to layoutBabySeat in list
                        // order, and each label goes through cleanUpCommas.
                        @SuppressLint("InflateParams")
                        View listItem = LayoutInflater.from(ActiveJobDetailPush.this).inflate(R.layout.item_babyseat_view, null);
                        TextView textViewTitle = listItem.findViewById(R.id.tvBabySeatTitle);
                        CheckBox cbBabySeat = listItem.findViewById(R.id.cbBabySeat);
                        if (next_step.equals("yes")) {
                            cbBabySeat.setVisibility(View.VISIBLE);
                        } else
                            cbBabySeat.setVisibility(View.INVISIBLE);

                        // The index is captured per row, so each checkbox writes to its own seat's
                        // checked flag on the shared record. The "yes" handler then reads those
                        // flags.
                        final int finalI = i;
                        cbBabySeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                getJobRecord.getChild_seat().get(finalI).setChecked(isChecked);
                            }
                        });
                        textViewTitle.setText(Utilities.cleanUpCommas(child_seatList.toString()));
                        layoutBabySeat.addView(listItem);
                    }
                } else {
                    // A single seat gets one row with the same label and checkbox wiring, bound to
                    // index 0.
                    @SuppressLint("InflateParams")
                    View listItem = LayoutInflater.from(ActiveJobDetailPush.this).inflate(R.layout.item_babyseat_view, null);
                    TextView textViewTitle = listItem.findViewById(R.id.tvBabySeatTitle);
                    CheckBox cbBabySeat = listItem.findViewById(R.id.cbBabySeat);
                    if (next_step.equals("yes")) {
                        cbBabySeat.setVisibility(View.VISIBLE);
                    } else
                        cbBabySeat.setVisibility(View.INVISIBLE);
                    textViewTitle.setText(Utilities.cleanUpCommas(getJobRecord.getChild_seat().get(0).getName() + ": " + getJobRecord.getChild_seat().get(0).getCount()));
                    cbBabySeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            getJobRecord.getChild_seat().get(0).setChecked(isChecked);
                        }
                    });
                    layoutBabySeat.addView(listItem);
                }
            }
        } else {
            layout_baby_seat.setVisibility(View.GONE);
        }
    } else {
        layout_baby_seat.setVisibility(View.GONE);
    }

    acknoledge_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // "no" sends the acknowledgement and closes. "notes" never reaches here because its
            // button is hidden.
            if (next_step.equals("no")) {
                acknowledgeRequirements();
                dialog.dismiss();
            } else if (next_step.equals("yes")) {
                // When the record has seats, the job starts only if every seat is ticked.
                // Otherwise the dialog stays open and a toast asks for the ticks.
                if (getJobRecord != null&&getJobRecord.getChild_seat()!=null&&getJobRecord.getChild_seat().size()>0) {
                    // every child seat has to be ticked before the job can start
                    boolean canAccept = true;
                    for (GetPastUpcomingDetailResponseRecordChild_seat seat : getJobRecord.getChild_seat()) {
                        if (!seat.isChecked()) {
                            canAccept = false;
                            break;
                        }
                    }
                    if (canAccept) {
                        startJob();
                        dialog.dismiss();
                    } else {
                        Utilities.showToast(ActiveJobDetailPush.this, "Please cross-check and tick(\u2713) respective child seat requirements for this job");
                    }
                } else{
                    // With no seats, "yes" starts the job at once and closes the dialog.
                    startJob();
                dialog.dismiss();
                }
            }
        }
    });

    dialog.show();
}

/**
 * The status is "accept" or "reject". Nothing is sent without a record and reservation id, and the
 * reply goes to the GetDriverAcceptRideLaterJob branch.
 */
public void acceptRejectJob(String status) {
    if (getJobRecord != null && getJobRecord.getReservation_id() != null) {
        try {
            Utilities.showDialog(ActiveJobDetailPush.this);
        } catch (Exception e) {
        }
        DriverAssignRequest requestModel = new DriverAssignRequest();
        requestModel.setStatus(status);
        requestModel.setSession(Utilities.getSession(ActiveJobDetailPush.this));
        requestModel.setCurrent(Utilities.send_current_date_time());
        requestModel.setDriver_id(driver_id);
        requestModel.setCompany_id(company_id);
        requestModel.setReservation_id(getJobRecord.getReservation_id());
        // The record's bid amount for driver acceptance is forwarded unchanged with either status.
        requestModel.setBidamount_driver_accept(getJobRecord.getBidamount_driver_accept());
        new BaseWrapperClass(this, baseWrapperInterface, "GetDriverAcceptRideLaterJob").PostDriverAcceptRideLaterJob(requestModel);
    }
}


/**
 * Sends the acknowledgement with flag "1". The GetAcknowledgeData branch shows a toast on success.
 */
public void acknowledgeRequirements() {
    try {
        Utilities.showDialog(ActiveJobDetailPush.this);
    } catch (Exception e) {
    }

    String driver_id = Utilities.getCredentials(ActiveJobDetailPush.this, "id", "idIV");
    String company_id = Utilities.getCredentials(ActiveJobDetailPush.this, "company_id", "company_idIV");
    AcknoledgeRequest acknoledgeRequest=new AcknoledgeRequest();
    acknoledgeRequest.setFlag("1");
    acknoledgeRequest.setSession(Utilities.getSession(ActiveJobDetailPush.this));
    acknoledgeRequest.setCurrent(Utilities.send_current_date_time());
    acknoledgeRequest.setDriver_id(driver_id);
    acknoledgeRequest.setCompany_id(company_id);
    acknoledgeRequest.setReservation_id(getJobRecord.getReservation_id());
    new BaseWrapperClass(ActiveJobDetailPush.this, baseWrapperInterface, "GetAcknowledgeData").PostAcknowledgeData(acknoledgeRequest);
}

/**
 * The last step of starting a job. While a start request is pending, further calls do nothing.
 */
public void accept_Job() {
    if (!isStartJobApiExecuting) {
        isStartJobApiExecuting = true;
        Gson gson = new Gson();
        List<GetAddPhaseDataRequestPhaseData> dataList = new ArrayList<>();
        GetAddPhaseDataRequestPhaseData phase1Data = gson.fromJson(Utilities.getCredentials(ActiveJobDetailPush.this, "phase1Obj", "phase1ObjIV"), GetAddPhaseDataRequestPhaseData.class);
        dataList.add(phase1Data);
        GetAddPhaseDataRequestPhaseData phase2Data = gson.fromJson(Utilities.getCredentials(ActiveJobDetailPush.this, "phase2Obj", "phase2ObjIV"), GetAddPhaseDataRequestPhaseData.class);
        dataList.add(phase2Data);

        try {
            Utilities.showDialog(ActiveJobDetailPush.this);
        } catch (Exception e) {
        }

        // The start request carries the status "Accept", the ids read in onCreate, the reservation
        // id and the session. Its reply is handled in the GetStartRideLaterJob branch.
        DriverJobAcceptRequest driverJobAcceptRequest = new DriverJobAcceptRequest();
        driverJobAcceptRequest.setStatus("Accept");
        driverJobAcceptRequest.setCompany_id(company_id);
        driverJobAcceptRequest.setCurrent(Utilities.send_current_date_time());
        driverJobAcceptRequest.setDriver_id(driver_id);
        driverJobAcceptRequest.setReservation_id(getJobRecord.getReservation_id());
        driverJobAcceptRequest.setSession(Utilities.getSession(ActiveJobDetailPush.this));
        new BaseWrapperClass(ActiveJobDetailPush.this, baseWrapperInterface, "GetStartRideLaterJob").PostStartRideLaterJob(driverJobAcceptRequest);
    }
}

/**
 * The ready flags record which end is waiting for a geocode. The result is written to the end its
 * id names (1 pickup, 2 dropoff) when that end's flag is set, and that flag is then cleared.
 */
@Override
public void setLatlngFromAddress(double latitude, double longitude, int id) {
    // A result that arrives after setValueOnView has already cleared the flag, because the record
    // carried coordinates, is dropped. A result whose id matches neither end is dropped too.
    if (isPickupReady && id == 1) {
        isPickupReady = false;
        pickupLatitude = latitude;
        pickupLongitude = longitude;
    }

    if (isDropOffReady && id == 2) {
        isDropOffReady = false;
        dropOffLatitude = latitude;
        dropOffLongitude = longitude;
    }

}

/**
 * The second step of the start chain that began in startJob. The distance, time and flag values
 * are not used; instead the stored phase1 point is reverse-geocoded with flag 1.
 */
@Override
public void setDistanceDurationListener(int distance, int time, int flagValue) {
    // Missing coordinates default to "0.0", so the lookup is still made, for the point 0,0.
    double sourceLatitude = Double.parseDouble(preferences.getString("phase1Latitude", "0.0"));
    double sourceLongitude = Double.parseDouble(preferences.getString("phase1Longitude", "0.0"));
    getAddressFromLatLng.getAddressDetailsFromLatlng(sourceLatitude, sourceLongitude, 1);
}

/**
 * The last step before accept_Job. The address JSON, with every asterisk removed, is saved as
 * phase2Obj, so a later startJob can skip the lookups.
 */
@Override
public void setAddressFromLatLngListener(JSONObject addressObject, int flag) {
    // A null address saves nothing, but the spinner is still dismissed and accept_Job still runs.
    if (addressObject != null) {
        Utilities.saveCredentials(ActiveJobDetailPush.this, addressObject.toString().replaceAll("\\*", ""), "phase2Obj", "phase2ObjIV");
    }
    try {
        Utilities.dismissDialog(ActiveJobDetailPush.this);
    } catch (Exception e) {
        e.printStackTrace();
    }
    accept_Job();
}
/**
 * Checks that the pickup is today or no more than 12 hours away, that no other job is running, and
 * then either calls accept_Job directly or first fetches the data it needs.
 */
public void startJob() {
    String prefrenceData = Utilities.getCredentials(ActiveJobDetailPush.this, "running_job_json", "running_job_jsonIV");

    String pu_date = getJobRecord.getPu_date(), pu_time = getJobRecord.getPu_time();
    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
    String currentDate = date.format(new Date(System.currentTimeMillis()));
    long currentMilliSecond = System.currentTimeMillis(), startJobMilliSecond = 0;
    // Pickup date and time are parsed as "yyyy-MM-dd HH:mm". If parsing fails, startJobMilliSecond
    // stays 0, the difference is hugely negative, and the hour test passes.
    try {
        String jobStartDateTime = pu_date + " " + pu_time;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date jobStartDateTimeObject = formatter.parse(jobStartDateTime);
        startJobMilliSecond = jobStartDateTimeObject.getTime();
    } catch (Exception e) {
    }
    // Integer division truncates toward zero. A pickup 12 h 59 min ahead gives 12 hours and
    // passes, while 13 h gives 13 and fails unless the date is today. A pickup in the past gives a
    // negative value and passes.
    long secondsDifference = (startJobMilliSecond - currentMilliSecond) / 1000;
    long hours = (secondsDifference) / 3600;

    if (pu_date.equals(currentDate) || hours <= 12) {
        // A stored running job blocks starting this one.
        if (prefrenceData.isEmpty()) {
            // With no saved phase2Obj, the current position becomes phase2 and an ETA lookup from
            // phase1 to it starts the callback chain: setDistanceDurationListener, then
            // setAddressFromLatLngListener, then accept_Job.
            if (Utilities.getCredentials(ActiveJobDetailPush.this, "phase2Obj", "phase2ObjIV").isEmpty()) {
                try {
                    Utilities.showDialog(ActiveJobDetailPush.this);
                } catch (Exception e) {
                }
                // The current position is read under the keys "latitute" and "longitute", spelled
                // as the rest of the app stores them, defaulting to "0.0".
                String latitude = preferences.getString("latitute", "0.0");
                String longitude = preferences.getString("longitute", "0.0");
                // commit() writes synchronously, so the phase2 values are stored before the lookup
                // is sent.
                preferences.edit().putString("phase2Latitude", latitude).commit();
                preferences.edit().putString("phase2Longitude", longitude).commit();
                String source = preferences.getString("phase1Latitude", "0.0") + "," + preferences.getString("phase1Longitude", "0.0");
                String destination = latitude + "," + longitude;
                getDistanceDurationClass.callHereETAWebservice(source, destination, 1);
            } else {
                accept_Job();
            }
        } else {
            Utilities.showAlertDialog(ActiveJobDetailPush.this, "Alert", "New job cannot be started until running job is completed.", false);
        }
    } else
        Utilities.showAlertDialog(ActiveJobDetailPush.this, Utilities.app_name, "Cannot start this job, please come back on the right date.", false);
}

/**
 * Asks for a reason before bailing out. An empty reason shows a toast and keeps the dialog open.
 */
private void showAlert() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    final View dialog = getLayoutInflater().inflate(R.layout.dialog_edit, null);
    builder.setView(dialog);
    // builder.show() both creates and shows the dialog, and the returned reference is what the
    // button dismisses.
    final AlertDialog alertDialog = builder.show();
    final EditText cancel_msg = dialog.findViewById(R.id.edit_forgot_id);
    Button btn_forgot = dialog.findViewById(R.id.btn_forgot);
    btn_forgot.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            // The dialog closes only if cancel_job returns without throwing.
            if (cancel_msg.getText().toString().length() > 0) {
                try {
                    cancel_job(ActiveJobDetailPush.this, cancel_msg.getText().toString());
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utilities.showToast(ActiveJobDetailPush.this, getResources().getString(R.string.reason_for_leaving_job));
            }
        }
    });
}

/**
 * Builds a bailout request for the shown record and posts it. The reply goes to the GetBailOutData
 * branch.
 */
private void cancel_job(Activity act, String msg) throws Exception {
    Utilities.showDialog(act);
    String driver_id = Utilities.getCredentials(ActiveJobDetailPush.this, "id", "idIV");
    String company_id = Utilities.getCredentials(ActiveJobDetailPush.this, "company_id", "company_idIV");

    BailoutRequest bailoutRequest=new BailoutRequest();
    bailoutRequest.setPrimary_car(getJobRecord.getPrimary_car());
    bailoutRequest.setDriver_id(driver_id);
    bailoutRequest.setMessage(msg);
    // The signed-in driver is sent as both driver and primary driver.
    bailoutRequest.setPrimary_driver(driver_id);
    bailoutRequest.setCurrent(Utilities.send_current_date_time());
    bailoutRequest.setReservation_id(getJobRecord.getReservation_id());
    bailoutRequest.setSession(Utilities.getSession(act));
    bailoutRequest.setPickup(getJobRecord.getPickup().getAddress());
    bailoutRequest.setDropoff(getJobRecord.getDropoff().getAddress());
    bailoutRequest.setCompany_id(company_id);
    // is_from_app is sent as "false", and job time and distance as empty strings.
    bailoutRequest.setIs_from_app("false");
    bailoutRequest.setJobTime("");
    bailoutRequest.setJobDistance("");
    new BaseWrapperClass(ActiveJobDetailPush.this, baseWrapperInterface, "GetBailOutData").PostBailOutReq(bailoutRequest);

}

/**
 * Renders the record into the views and stores the notes and coordinates that later actions use.
 * Any exception is caught, which leaves the rest of the view unfilled.
 */
private void setValueOnView(GetPastUpcomingDetailResponseRecord bean) {
    try {
        if (bean != null) {
            // The title shows "#" followed by the confirmation id. The additional-passenger link
            // is visible only when the list is non-empty.
            txtTitle.setText("#" + bean.getConf_id());
            txt_additional_passenger.setVisibility(bean.getAdditional_passengers() != null && bean.getAdditional_passengers().size() > 0 ? View.VISIBLE : View.GONE);

            //set images
            if (bean.getDropoff_type().equals("airport") || bean.getPickup_type().equals("airport")) {
                // An airport at either end switches the airport-info icon to its selected image.
                btn_airport_info.setImageResource(R.drawable.job_airport_info_selected);
            }
            // No stops shows a black zero. Any stops show a red count that blinks.
            if (bean.getStops().size() == 0) {
                txt_view_stops_count.setTextColor(Color.parseColor("#000000"));
                txt_view_stop_title.setTextColor(Color.parseColor("#000000"));
                txt_view_stops_count.setText("" + bean.getStops().size());
            } else {
                txt_view_stops_count.setTextColor(Color.parseColor("#FF0000"));
                txt_view_stop_title.setTextColor(Color.parseColor("#FF0000"));
                txt_view_stops_count.setText("" + bean.getStops().size());

                stopsBlinkEffect();
            }

            // The passenger name is upper-cased, with the account company capitalized word by word
            // in brackets when it is present. For example, "x" with "big co" gives "X ( Big Co )".
            txt_view_pass_name.setText(bean.getAccount_company_name() != null && !bean.getAccount_company_name().isEmpty() ? bean.getPassenger_name().toUpperCase() + " ( " + WordUtils.capitalize(bean.getAccount_company_name()) + " )" : bean.getPassenger_name().toUpperCase());
            // The vehicle type is upper-cased, with the primary car name in brackets when present.
            txt_view_vehicle.setText(bean.getPrimary_car_name() != null && !bean.getPrimary_car_name().isEmpty() ? (bean.getVehicle_type_title().toUpperCase() + " (" + bean.getPrimary_car_name() + " )") : bean.getVehicle_type_title().toUpperCase());
            // Each of these optional rows is hidden when its value is missing or empty. Rows are
            // only ever hidden here, so a refresh does not show them again.
            if (bean.getService_hours() != null && bean.getService_hours().length() > 0)
                txt_service_hours.setText(bean.getService_hours().toString().toUpperCase());
            else
                layout_Service_hours.setVisibility(View.GONE);
            if (bean.getPo_client_ref() != null && bean.getPo_client_ref().length() > 0)
                txt_job_push_client_ref.setText(bean.getPo_client_ref());
            else
                relative_client_ref.setVisibility(View.GONE);
            if (bean.getReservation_source() != null && bean.getReservation_source().length() > 0)
                txt_res_souce.setText(WordUtils.capitalize(bean.getReservation_source()));
            else
                layout_res_source.setVisibility(View.GONE);
            if (bean.getSpot_time() != null && bean.getSpot_time().length() > 0)
                txt_view_spot_time.setText(Utilities.formated_time(ActiveJobDetailPush.this, bean.getSpot_time()));
            else
                layout_active_spot_time.setVisibility(View.GONE);
            // A yard time of "00:00:00" is treated as not set, and its row is hidden.
            if (bean.getYard_time() != null && !bean.getYard_time().equals("00:00:00"))
                job_push_yard_time.setText(Utilities.formated_time(ActiveJobDetailPush.this, bean.getYard_time()));
            else
                relative_active_yard_time.setVisibility(View.GONE);

            // The service type is shown only when the showServiceType preference is "1" and a name
            // exists.
            if (preferences.getString("showServiceType", "0").equals("1")) {
                layout_active_service.setVisibility(View.VISIBLE);
                if (bean.getService_type_name() != null && bean.getService_type_name().length() > 0)
                    txt_view_service.setText(bean.getService_type_name());
                else
                    layout_active_service.setVisibility(View.GONE);
            } else
                layout_active_service.setVisibility(View.GONE);


            // With showDropofftime "1", a zero drop-off date hides the row. A zero time shows only
            // the date, for example a date with "00:00:00" is shown without a time.
            if (preferences.getString("showDropofftime", "0").equals("1")) {
                layout_active_dropoff_time.setVisibility(View.VISIBLE);

                if (bean.getDo_date() != null && !bean.getDo_date().isEmpty() && !bean.getDo_date().equals("0000-00-00")) {
                    if (bean.getDo_time() != null && !bean.getDo_time().isEmpty() && !bean.getDo_time().equals("00:00:00"))
                        txt_view_dropoff_time.setText(Utilities.formatted_date_time(ActiveJobDetailPush.this, bean.getDo_date() + " " + bean.getDo_time()));
                    else
                        txt_view_dropoff_time.setText(Utilities.formatted_date(ActiveJobDetailPush.this, bean.getDo_date()));
                } else {
                    layout_active_dropoff_time.setVisibility(View.GONE);
                }
            } else {
                layout_active_dropoff_time.setVisibility(View.GONE);
            }

            // The passenger phone is shown only when showPassengerNo is "1" and the number is
            // longer than four characters.
            if (preferences.getString("showPassengerNo", "0").equals("1")) {
                layout_active_phone.setVisibility(View.VISIBLE);
                if (bean.getPass_phone() != null && bean.getPass_phone().length() > 4) {
                    txt_view_pass_contact.setText(bean.getPass_phone());
                } else {
                    layout_active_phone.setVisibility(View.GONE);
                    txt_view_pass_contact.setText("N/A");
                }
            } else {
                layout_active_phone.setVisibility(View.GONE);
            }
            // The pickup date and time are joined with a space before formatting.
            String date = bean.getPu_date() + " " + bean.getPu_time();
            String date_time = Utilities.formatted_date_time(ActiveJobDetailPush.this, date);
            txt_view_date_time.setText(date_time);
            txt_view_pass_count.setText(bean.getNo_of_pax() != null && !bean.getNo_of_pax().isEmpty() ? ("" + bean.getNo_of_pax()) : "N/A");

            // Empty notes become "N/A". Other notes are passed through cleanUpCommas and trimmed.
            trip_notes = bean.getTrip_notes().isEmpty() ? "N/A" : Utilities.cleanUpCommas(bean.getTrip_notes()).trim();
            driver_notes = bean.getDriver_r_notes().isEmpty() ? "N/A" : Utilities.cleanUpCommas(bean.getDriver_r_notes()).trim();

            if (!trip_notes.equals("N/A") || !driver_notes.equals("N/A")) {
                btn_extra_services.setImageResource(R.drawable.job_extra_services_selected);
            }

            // Child-seat counts are parsed as integers and summed. For example, counts "1" and "2"
            // show a red, blinking 3. The loop reads getJobRecord, which is the same object as
            // bean when called from the detail reply.
            if (!bean.getChild_seat().isEmpty() && bean.getChild_seat().size() > 0) {
                int count = 0;
                for (GetPastUpcomingDetailResponseRecordChild_seat responseRecordChildSeat:getJobRecord.getChild_seat()){
                    count+=Integer.parseInt(responseRecordChildSeat.getCount());
                }
                txt_child_seat.setTextColor(Color.parseColor("#FF0000"));
                txt_child_seatHeader.setTextColor(Color.parseColor("#FF0000"));
                txt_child_seat.setText("" + count);
                ChildSeatBlinkEffect();
            } else {
                txt_child_seat.setTextColor(Color.parseColor("#000000"));
                txt_child_seatHeader.setTextColor(Color.parseColor("#000000"));
                txt_child_seat.setText("0");
            }

            // The address, or "N/A", is the base. Seaport, airport, FBO and POI types replace it
            // with their own HTML. Only other types get the cross road in brackets.
            String pickup_text = bean.getPickup().getAddress() != null && !bean.getPickup().getAddress().isEmpty() ? bean.getPickup().getAddress() : "N/A";
            if (bean.getPickup_type() != null && bean.getPickup_type().equals("seaport")) {//SEAPORT PICKUP
                pickup_text = getPickUpSeaport(bean.getPickup());
            } else if (bean.getPickup_type() != null && bean.getPickup_type().equals("airport")) {//AIRPORT PICKUP

                pickup_text = getPickUpAirport(bean.getPickup(), 1);
            } else if (bean.getPickup_type() != null && bean.getPickup_type().equals("fbo")) {//FBO PICKUP
                pickup_text = getPickUpFbo(bean.getPickup());

            } else if (bean.getPickup_type() != null && bean.getPickup_type().equals("poi")) {//POI PICKUP
                pickup_text = getPickUpPoi(bean.getPickup());
            } else if (bean.getPickup().getCross_road() != null && !bean.getPickup().getCross_road().isEmpty()) {
                pickup_text = pickup_text + "(" + bean.getPickup().getCross_road() + ")";
            }
            // City, state, zip, phone and notes are then appended for every type.
            String extraData = getPickupExtraData(bean.getPickup());
            pickup_text += extraData;

            // Html.fromHtml renders the green PICKUP heading followed by the built text.
            txt_view_pickup.setText(Html.fromHtml("<br /><font color=\"#07C76C\"><b>PICKUP</b></font> <br />" + pickup_text));

            // The dropoff is built the same way, but with the airport in departure mode (0) and a
            // red DROPOFF heading.
            String dropoff_text = bean.getDropoff().getAddress() != null && !bean.getDropoff().getAddress().isEmpty() ? bean.getDropoff().getAddress() : "N/A";
            if (bean.getDropoff() != null && bean.getDropoff_type().equals("seaport")) {// SEAPORT  CASE
                dropoff_text = getPickUpSeaport(bean.getDropoff());
            } else if (bean.getDropoff() != null && bean.getDropoff_type().equals("airport")) {// AIRPORT  CASE

                dropoff_text = getPickUpAirport(bean.getDropoff(), 0);
            } else if (bean.getDropoff() != null && bean.getDropoff_type().equals("fbo")) {// FBO  DROP OFF CASE

                dropoff_text = getPickUpFbo(bean.getDropoff());
            } else if (bean.getDropoff_type() != null && bean.getDropoff_type().equals("poi")) {// POI  DROP OFF CASE
                dropoff_text = getPickUpPoi(bean.getDropoff());
            } else if (bean.getDropoff().getCross_road() != null && !bean.getDropoff().getCross_road().isEmpty()) {
                dropoff_text = dropoff_text + "(" + bean.getDropoff().getCross_road() + ")";
            }
            String d_extraData = getPickupExtraData(bean.getDropoff());
            dropoff_text += d_extraData;
            txt_view_dropoff.setText(Html.fromHtml("<br /><font color=\"#D40D09\"><b>DROPOFF</b></font> <br />" + dropoff_text));

            // Coordinate strings longer than four characters are parsed directly. Otherwise the
            // address is geocoded with id 1 and the ready flag is set. For example, "12.3" has
            // four characters and goes to geocoding.
            if (bean.getPickup().getLatitude() != null && bean.getPickup().getLongitude() != null && bean.getPickup().getLatitude().length() > 4 && bean.getPickup().getLongitude().length() > 4) {
                isPickupReady = false;
                pickupLatitude = Double.parseDouble(bean.getPickup().getLatitude());
                pickupLongitude = Double.parseDouble(bean.getPickup().getLongitude());
            } else {
                isPickupReady = true;
                if (bean.getPickup().getAddress() != null && !bean.getPickup().getAddress().isEmpty()) {
                    getLatLngFromLocationName.getGeoCodeFromHereMap(bean.getPickup().getAddress(), 1);
                } else {
                    pickupLatitude = 0.0;
                    pickupLongitude = 0.0;
                }
            }

            // The dropoff end follows the same rule, geocoding with id 2 through a new helper
            // instance.
            if (bean.getDropoff().getLatitude() != null && bean.getDropoff().getLongitude() != null && bean.getDropoff().getLatitude().length() > 4 && bean.getDropoff().getLongitude().length() > 4) {
                isDropOffReady = false;
                dropOffLatitude = Double.parseDouble(bean.getDropoff().getLatitude());
                dropOffLongitude = Double.parseDouble(bean.getDropoff().getLongitude());
            } else {
                isDropOffReady = true;
                if (bean.getDropoff().getAddress() != null && !bean.getDropoff().getAddress().isEmpty()) {
                    new GetLatLngFromLocationName(this, this).getGeoCodeFromHereMap(bean.getDropoff().getAddress(), 2);
                } else {
                    dropOffLatitude = 0.0;
                    dropOffLongitude = 0.0;
                }
            }

            try {
                Utilities.dismissDialog(ActiveJobDetailPush.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The acknowledge popup opens by itself in "no" mode only for an unacknowledged job
            // opened from the list or as a new job, and only when there are notes or child seats.
            if ((getJobRecord != null && bean.getAcknowledge_status().equals("0") && (activityType.equals(TYPE_JOB_LIST) || activityType.equals(TYPE_NEW_JOB))) && (!trip_notes.equals("N/A") || !driver_notes.equals("N/A") || bean.getChild_seat().size()>0)) {
                showAcknowledgePopup("no");
            }
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            } catch (Exception e) {
            }
        }

    } catch (Exception e) {
        e.printStackTrace();
    }
    // A flight-update launch also opens the airport dialog. It sits outside the try, so it runs
    // even when rendering threw.
    if (activityType.equals(TYPE_FLIGHT_UPDATE))
        get_airport_info();
}

/**
 * Builds HTML lines for cross road, city, state and zip when each is non-empty, for a phone number
 * longer than four characters, and for non-empty notes, in that order.
 */
private String getPickupExtraData(CommonPickUpDropOffStopObj obj) {
    String extraData = "";
    if (obj.getCross_road() != null && !obj.getCross_road().isEmpty())
        extraData = "<br /><b>Cross Road : </b>" + obj.getCross_road();
    if (obj.getCity() != null && !obj.getCity().isEmpty())
        extraData += "<br /><b>City : </b>" + obj.getCity();
    if (obj.getState() != null && !obj.getState().isEmpty())
        extraData += "<br /><b>State : </b>" + obj.getState();
    if (obj.getZip() != null && !obj.getZip().isEmpty())
        extraData += "<br /><b>Zip : </b>" + obj.getZip();
    if (obj.getPhone_no() != null && obj.getPhone_no().length() > 4)
        extraData += "<br /><b> Phone no : </b>" + obj.getPhone_no();

    if (obj.getNotes() != null && !obj.getNotes().isEmpty())
        extraData += "<br /><b> Notes : </b>" + obj.getNotes();

    return extraData;
}

/**
 * Builds text only for an object of type poi, adding the POI name when it is non-empty, and
 * returns "N/A" for any other type.
 */
private String getPickUpPoi(CommonPickUpDropOffStopObj obj) {
    String pickup_text = "";
    if (obj.getType() != null && obj.getType().equalsIgnoreCase("poi")) {// POI PICKUP
        if (!obj.getPoi_name().equals("")) {
            pickup_text += "<b> Poi Name : </b>" + obj.getPoi_name();
        }
        pickup_text += "<br /><b>Address: </b>" + obj.getAddress();
    }
    return !pickup_text.isEmpty() ? pickup_text : "N/A";
}

/**
 * For an FBO object, lists the parent airport, FBO name, address and tail number, leaving out each
 * empty field except the address. Any other type returns "N/A".
 */
private String getPickUpFbo(CommonPickUpDropOffStopObj obj) {
    String pickup_text = "";
    if (obj.getType() != null && obj.getType().equalsIgnoreCase("fbo")) {
        if (!obj.getAirport_name().equals("")) {
            pickup_text += "<b> Parent Airport Name : </b>" + obj.getAirport_name();
        }
        if (!obj.getFbo_name().equals("")) {
            pickup_text += "<br /><b> Fbo name : </b>" + obj.getFbo_name();
        }
        pickup_text += "<br /><b>Address: </b>" + obj.getAddress();

        if (!obj.getTail().equals("")) {
            pickup_text += "<br /><b> #Tail No : </b>" + obj.getTail();
        }
    }
    return !pickup_text.isEmpty() ? pickup_text : "N/A";
}

/**
 * pU_Type 1 adds arrival, origin airport and touchdown lines. Any other value adds the departure
 * time. An object whose type is not airport returns "N/A".
 */
private String getPickUpAirport(CommonPickUpDropOffStopObj obj, int pU_Type) {
    String pickup_text = "";
    if (obj.getType() != null && obj.getType().equalsIgnoreCase("airport")) {// AIRPORT    PICKUP
        pickup_text = "<b><u>Airport Details.</u></b>";
        pickup_text += "<br /><b>Airport Name: </b>" + obj.getAddress();
        pickup_text += "<br /><b>Airline Name: </b>" + obj.getAirline_name();
        // Instructions are shown in orange only when they are longer than two characters.
        if (obj.getAirport_inst().length() > 2) {
            pickup_text += "<br /><b><font color=\"#FF792A\">Instructions : </b><b><font color=\"#FF792A\">" + obj.getAirport_inst() + "</b>";
        }
        pickup_text += "<br /><b>Flight No : </b>" + obj.getFlight_number() + " / <b> Terminal : </b>" + obj.getTerminal();
        pickup_text += "<br /><b>Flight Status : </b>" + obj.getFlight_status();

        // 1 = pickup, anything else = dropoff
        if (pU_Type == 1) {
            pickup_text += "<br /><b>Arrival Date and Time : </b>" + (obj.getArrival_datetime().equals("0000-00-00 00:00:00") ? "N/A" : obj.getArrival_datetime());

            if (obj.getArr_ap().length() > 2) {
                pickup_text += "<br /><b>Arriving From: </b>" + obj.getArr_ap();
            }

            // A touchdown value of, for example, "15" adds "Please pick me up 15 min(s) after
            // landing." in red. Empty or "0" adds nothing.
            if (obj.getFlight_touchdown_time().length() > 0 && !obj.getFlight_touchdown_time().equals("0")) {
                pickup_text += "<br /><b><font color=\"#FF0000\">Flight Touchdown Note: <font color=\"#FF0000\"></b>";
                pickup_text += "<br /><font color=\"#FF0000\">Please pick me up " + obj.getFlight_touchdown_time() + " min(s) after landing.<font color=\"#FF0000\">";
            }
        } else {
            pickup_text += "<br /><b>Departure  Date and Time : </b>" + (obj.getDeparture_datetime().equals("0000-00-00 00:00:00") ? "N/A" : obj.getDeparture_datetime());
        }
    }
    return !pickup_text.isEmpty() ? pickup_text : "N/A";
}

/**
 * Builds a seaport heading plus each non-empty seaport field. The null check covers only the
 * object itself, and any other type returns "N/A".
 */
private String getPickUpSeaport(CommonPickUpDropOffStopObj obj) {
    String pickup_text = "";
    if (obj != null && obj.getType().equalsIgnoreCase("seaport")) {
        // The heading is set first and is replaced by heading plus code when a code exists, so the
        // code is always the first line under the heading.
        pickup_text = "<b><u>Seaport Details." + "</u></b>";
        if (obj.getSeaport_code() != null && !obj.getSeaport_code().isEmpty()) {
            pickup_text = "<b><u>Seaport Details." + "</u></b><br /><b>Seaport Code : </b>" + obj.getSeaport_code();
        }
        if (obj.getSeaport_name() != null && !obj.getSeaport_name().isEmpty()) {
            pickup_text += "<br /><b>Seaport Name : </b>" + obj.getSeaport_name();
        }

        if (obj.getAddress() != null && !obj.getAddress().isEmpty()) {
            pickup_text += "<br /><b>Address: </b>" + obj.getAddress();
        }

        if (obj.getCruise_line_name() != null && !obj.getCruise_line_name().isEmpty()) {
            pickup_text += "<br /><b>Cruise line : </b>" + obj.getCruise_line_name();
        }
        if (obj.getShip_name() != null && !obj.getShip_name().isEmpty()) {
            pickup_text += "<br /><b>Cruise ship name : </b>" + obj.getShip_name();
        }
        if (obj.getSeaport_instruction() != null && !obj.getSeaport_instruction().isEmpty()) {
            pickup_text += "<br /><b>Instructions : </b>" + obj.getSeaport_instruction();
        }
    }
    return !pickup_text.isEmpty() ? pickup_text : "N/A";
}

@Override
public void onNetworkConnectionChanged(boolean isConnected) {
    checkConnection();
}

/**
 * When connected, an open no-internet screen is finished, and the exception thrown when there is
 * none is ignored. When offline, a no-internet screen is started on each call.
 */
private void checkConnection() {
    boolean isConnected = ConnectivityReceiver.isConnected();
    if (isConnected) {
        try {
            NoInternet.act.finish();
        } catch (Exception e) {
        }
    } else {
        Intent in = new Intent(ActiveJobDetailPush.this, NoInternet.class);
        startActivity(in);
    }
}

/**
 * Set in onCreate and cleared in finish(), so it refers only to a screen that has not been
 * finished.
 */
public static ActiveJobDetailPush instance = null;

/**
 * Unregisters the receiver registered in onResume, so broadcasts are missed while the screen is
 * paused.
 */
@Override
protected void onPause() {
    super.onPause();
    unregisterReceiver(myReceiver);
}

/**
 * Closes this screen when an upcoming-job broadcast reports its reservation as unassigned.
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String jobStatus = intent.getStringExtra("jobstatus");
            String reservationId = intent.getStringExtra("reservationId");
            // The broadcast must carry both extras. Broadcasts for other reservations, or with any
            // other status, are ignored.
            if (jobStatus.equals("unassigned") && reservationId.equals(ActiveJobDetailPush.this.reservationId)) {
                finish();
            }
        }
    }
}
}
