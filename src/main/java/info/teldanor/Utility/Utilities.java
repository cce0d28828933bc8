/*
 * Static helpers used across the app's screens: progress and alert dialogs, toasts, a custom
 * action-bar title with back navigation, and distance and duration formatting. Date and time
 * strings are reformatted according to the "date_format" and "time_format" entries in the
 * "sk_prefrence" preference file. The session token is stored there encrypted through Encryptor
 * and read back through Decryptor. Other methods in that file wipe job state or end the session
 * and return to Login. Shared state is the single static ProgressDialog, the static date formats
 * and that one preference file, so saveCredentials must run before getSession can return anything
 * but "".
 */
package info.teldanor.Utility;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.teldanor.Models.Drawable_job;
import info.teldanor.ReservationListing.ActivityPastReservation;
import info.teldanor.ReservationListing.FutureReservationActivity;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Utilities {
    public static final String FIREBASE_REG_ID = "firebase_reg_id";
    /**
     * Holds the same text as ReservationId, so an intent extra put under one name is read back
     * under the other.
     */
    public static final String segmentId = "reservationId";
    public static final String ReservationId = "reservationId";
    public static final String EXTRA_DATA = "ExtraData";
    /**
     * Request codes come back in the permission result callback, so each of the three must stay
     * distinct to tell the requests apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    /**
     * Intent action names shared between sender and receiver. Both sides must use the same field,
     * and these fields are not final, so reassigning one breaks the pairing.
     */
    public static String BROADCAST_ON_LOCATION_MANUAL_UPDATE_STATUS = "info.teldanor.main.broadcast.on_location_manual_update_status";
    public static String BROADCAST_UPDATE_BID_FUTURE_COUNT_ON_HOME_PAGE = "info.teldanor.main.broadcast.update_bid_future_count";

    public static String BROADCAST_UPDATE_ON_LOCATION_STATUS = "info.teldanor.main.broadcast.update_on_location_status";
    public static String BROADCAST_UPDATE_BAILOUT_STATUS = "info.teldanor.main.broadcast.update_bailout_status";
    public static String BROADCAST_UPDATE_NOSHOW_STATUS = "info.teldanor.main.broadcast.update_noshow_status";
    public static String BROADCAST_UPDATE_DROPOFF_FLIGHT = "info.teldanor.main.broadcast.update_dropoff_flight";
    public static String BROADCAST_UPDATE_PICKUP_FLIGHT = "info.teldanor.main.broadcast.update_pickup_flight";
    public static String BROADCAST_UPDATE_ON_DROP_STATUS = "info.teldanor.main.broadcast.update_drop_status";
    public static String BROADCAST_UPDATE_DISPATCH_STATUS = "info.teldanor.main.broadcast.update_dispatch_status";
    public static String BROADCAST_CHANGE_PICKUP_DROPOFF = "info.teldanor.main.broadcast.change_pickup_dropoff";
    public static String BROADCAST_UPDATE_STATUS_VIA_GEO_FENCE = "info.teldanor.main.broadcast.update_status_via_geo_fence";
    public static String BROADCAST_UPCOMING_ACTION = "com.unitedcoders.android.broadcasttest.UPCOMING";
    /**
     * The one dialog tracked by showDialog and dismissDialog. Dialogs returned by
     * showProgressDialog are not stored here.
     */
    public static ProgressDialog dialog;
    public static boolean isActivityOpen;
    public static String app_name = "Concord CE Security";
    /**
     * Together with the joiner below, backs cleanUpCommas: the splitter trims each piece and drops
     * empty pieces, and the joiner rejoins the rest with single commas.
     */
    static Splitter splitter = Splitter.on(',').omitEmptyStrings().trimResults();
    static Joiner joiner = Joiner.on(',').skipNulls();
    // Date time Format
    public static SimpleDateFormat BaseDateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * No locale or time zone is given, so these shared instances parse and format in the device
     * defaults.
     */
    public static SimpleDateFormat BaseDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static SimpleDateFormat BaseTimeFormat = new SimpleDateFormat(
            "HH:mm:ss");
    public static SimpleDateFormat ReserveDateFormat = new SimpleDateFormat(
            "MMM dd yyyy");
    public static SimpleDateFormat ConvertedDateFormatOf12Hour = new SimpleDateFormat(
            "EEE dd MMM yyyy, hh:mm a");
    public static SimpleDateFormat ConvertedDateFormat = new SimpleDateFormat(
            "dd MMM yyyy");
    public static SimpleDateFormat ConvertedTimeFormat = new SimpleDateFormat(
            "hh:mm a");
    public static SimpleDateFormat ConvertedDateFormatOf24Hour = new SimpleDateFormat(
            "EEE dd MMM yyyy, HH:mm");
    /**
     * The leading space lets the unit be appended directly after a number string.
     */
    public static String distance_unit_to_show_km = " km";
    public static String distance_unit_to_show_mile = " Mile(s)";
    /**
     * A notification posted with the same id replaces the previous one, so the two ids are kept
     * different to let both show at once.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    /**
     * A different file from "sk_prefrence", which the formatting and credential methods below
     * read.
     */
    public static final String SHARED_PREF = "ah_firebase";
    /**
     * showErrorToast chooses from these entries at random, so adding or removing one changes the
     * pool with no other edits needed.
     */
    public static String[] errormsg = {"Something went wrong, please try again.",
            "Unable to load data, please try again.", "Unable to connect to internet, please try again.",
            "The operation could'not be completed, please try again.",
            "The application has encountered an error, please try again."};


    /**
     * Parses with sourceFormate and reformats with desireFormat. Any failure, including a parse
     * error, is printed and the input is returned unchanged. A null input makes parse throw, which
     * is caught, so null comes back.
     */
    public static String format_Day_As_you_Want(String dateStr, SimpleDateFormat sourceFormate, SimpleDateFormat desireFormat) {
        String temp = dateStr;
        try {
            Date dt = sourceFormate.parse(dateStr);
            temp = desireFormat.format(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static void showErrorToast(Context sContext) {
        Random random = new Random();
        // nextInt needs a positive bound, so an empty errormsg array would throw here.
        int ran = random.nextInt(errormsg.length);
        Toast toast = Toast.makeText(sContext, errormsg[ran], Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns "" when no session was saved or after session_expired has removed the "session"
     * entry.
     */
    public static String getSession(Context context) {
        return getCredentials(context,"session","sessionIV");
    }

    public static ProgressDialog showDialog(Context sContext) {
        // Closes any dialog still tracked in the static field, so at most one dialog from this
        // method is tracked at a time.
        if (dialog != null)
            dialog.dismiss();
        dialog = new ProgressDialog(sContext);
        // The content view is set after show(), because the dialog builds its own layout on first
        // show and would replace a view set earlier. Back presses do nothing, so the caller must
        // call dismissDialog.
        dialog.show();
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.progress);
        return dialog;
    }

    /**
     * Dismisses only while the activity is not finishing. The static field is not cleared, so a
     * later showDialog dismisses the same dialog again.
     */
    public static void dismissDialog(Activity sContext) {
        if (sContext != null && !sContext.isFinishing()) {
            if (dialog != null)
                dialog.dismiss();
        }

    }

    public static void showLog(String tag, String msg) {
    }

    /**
     * The returned dialog is not stored in the static field, so dismissDialog does not close it
     * and the caller must keep and dismiss it. A touch outside also closes it.
     */
    public static ProgressDialog showProgressDialog(Context sContext) {
        ProgressDialog dialog = ProgressDialog.show(sContext, null, null);
        // A transparent background, so only the ProgressBar is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(new ProgressBar(sContext));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Expects input like "yyyy-MM-dd H:mm" and renders it with the user's stored date pattern plus
     * a 24-hour or 12-hour time. If no pattern is stored, or the stored text is "null", the input
     * is returned as is. A parse failure returns the four-letter text "null", not a null
     * reference.
     */
    public static String formatted_date_time(Context sContext, String date_time) {
        // Every method in this class uses the same "sk_prefrence" file.
        SharedPreferences preferences = sContext.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
        String date_formate = preferences.getString("date_format", "");
        // A missing time_format reads as "", which lacks "24" and so selects the 12-hour branch
        // below.
        String time_formate = preferences.getString("time_format", "");
        String final_date = date_time;
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd H:mm");
        // The stored pattern is lowercased and every 'm' turned to 'M', so "dd-mm-yyyy" becomes
        // "dd-MM-yyyy". Month letters always result, and a lowercase 'm' can never mean minutes in
        // the date part.
        date_formate = date_formate.toLowerCase();
        if (date_formate.contains("m")) {
            date_formate = date_formate.replaceAll("m", "M");
        }
        if (!date_formate.toLowerCase().equals("null") && !date_formate.toLowerCase().equals("")) {
            // Any time_format containing "24" selects "HH:mm", for example "9:07" shows as
            // "09:07". Anything else gives "hh:mm a", as in "09:07 AM".
            if (time_formate.contains("24")) {
                try {
                    Date date = sdfSource.parse(date_time);
                    final_date = new SimpleDateFormat(date_formate + " HH:mm").format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                    final_date = null;
                }

            } else {
                try {
                    Date date = sdfSource.parse(date_time);
                    final_date = new SimpleDateFormat(date_formate + " hh:mm a").format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                    final_date = null;
                }
            }
        }

        // String.valueOf turns the null set on parse failure into the text "null".
        return String.valueOf(final_date);
    }

    /**
     * Same rules as formatted_date_time but for a date-only "yyyy-MM-dd" input: the input is
     * returned unchanged when no pattern is stored, and "null" is returned when parsing fails.
     */
    public static String formatted_date(Context sContext, String date) {
        SharedPreferences preferences = sContext.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
        String date_formate = preferences.getString("date_format", "");

        String final_date = date;
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        date_formate = date_formate.toLowerCase();
        if (date_formate.contains("m")) {
            date_formate = date_formate.replaceAll("m", "M");
        }

        if (!date_formate.toLowerCase().equals("null") && !date_formate.toLowerCase().equals("")) {
            try {
                Date date1 = sdfSource.parse(date);
                final_date = new SimpleDateFormat(date_formate).format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
                final_date = null;
            }
        }

        return String.valueOf(final_date);
    }

    /**
     * Input is "H:mm", so "9:07" parses. Unlike the date methods, an empty time_format does not
     * skip formatting: it falls to the 12-hour form. Only a stored "null" returns the input
     * unchanged.
     */
    public static String formated_time(Context sContext, String time) {
        SharedPreferences preferences = sContext.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
        String time_format = preferences.getString("time_format", "");

        String formatTime = time;
        SimpleDateFormat sdfSource = new SimpleDateFormat("H:mm");
        if (!time_format.toLowerCase().equals("null")) {
            if (time_format.toLowerCase().contains("24")) {
                try {
                    Date date = sdfSource.parse(time);
                    formatTime = new SimpleDateFormat("HH:mm").format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                    formatTime = null;
                }

            } else {
                try {
                    Date date = sdfSource.parse(time);
                    formatTime = new SimpleDateFormat("hh:mm a").format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                    formatTime = null;
                }

            }
        }

        // A parse failure yields the text "null".
        return String.valueOf(formatTime);
    }

    /**
     * Shows a title and message with a single OK button. The button's empty listener still closes
     * the dialog, because alert buttons dismiss it by default. The yesno argument does not change
     * the dialog.
     */
    public static final void showAlertDialog(final Context sContext, final String title,
                                             final String message, Boolean yesno) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(sContext)
                    .create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // The cast throws if sContext is not an Activity. The exception is caught and printed,
            // so nothing is shown.
            Activity dalogact = (Activity) sContext;
            // Showing on a finishing activity would fail, because it can no longer host a new
            // window.
            if (dalogact != null)
                if (!dalogact.isFinishing())
                    alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convert Date to milli Second
     */
    public static long getMilisecondFromDateTime(String yyyy_MM_dd_time,
                                                 SimpleDateFormat simpleDateFormat) {
        // Epoch milliseconds in the format's time zone. Returns 0 when parsing fails, so a 0
        // result cannot be told apart from the epoch itself.
        long timeInMilliseconds = 0;
        try {
            Date d = simpleDateFormat.parse(yyyy_MM_dd_time);
            timeInMilliseconds = d.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    /**
     * Renders a view that is not attached to a window into a bitmap of its natural size. The
     * context must be an Activity, or the cast throws.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The view gets wrap-content layout params, so measuring yields its natural size rather
        // than filling a parent.
        view.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
        // Raw pixel counts are passed as measure specs. Their mode bits are zero, which means
        // UNSPECIFIED, so the view is free to report its own size.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        view.buildDrawingCache();
        // The bitmap takes the measured size. A view that measures to zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap
                .createBitmap(view.getMeasuredWidth(),
                        view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Accepts text like "1,234 m": commas are removed and everything from the first 'm' on is cut,
     * leaving "1234 ". That string parses as 1234, and 1234 × 0.000621371 ≈ 0.76677 rounds to
     * "0.77".
     */
    public static String convert_mtr_into_miles(String mtrs) {
        if (mtrs.contains(",")) {
            mtrs = mtrs.replace(",", "");
        }
        double miles = 0;
        if (mtrs.contains("m")) {
            mtrs = mtrs.substring(0, mtrs.indexOf("m"));
        }
        // Float.valueOf trims surrounding spaces. Empty or other non-numeric text left after the
        // cut throws NumberFormatException to the caller.
        miles = Float.valueOf(mtrs);
        miles = (miles * 0.000621371);

        return String.valueOf(round((float) miles, 2));
    }

    /**
     * Same parsing as convert_mtr_into_miles. "1,234 m" gives 1234 / 1000 = 1.234, which rounds to
     * "1.23".
     */
    public static String convert_mtr_into_km(String mtrs) {
        if (mtrs.contains(",")) {
            mtrs = mtrs.replace(",", "");
        }
        float kilometers = 0;
        if (mtrs.contains("m")) {
            mtrs = mtrs.substring(0, mtrs.indexOf("m"));
        }
        kilometers = Float.valueOf(mtrs);
        kilometers = kilometers / 1000;
        return String.valueOf(round(kilometers, 2));
    }

    /**
     * PNG is lossless, so the quality value 30 has no effect on the bytes produced.
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
        return stream.toByteArray();
    }

    /**
     * Example: " a, ,b,, c " becomes "a,b,c". Blank pieces are trimmed to empty and then omitted.
     * A null input throws from the splitter.
     */
    public static String cleanUpCommas(String s) {

        return joiner.join(splitter.split(s));
    }

    /**
     * Rounds half up to the given number of decimals through BigDecimal. The float is first
     * widened to double, so the decimal value being rounded is that of the float's binary value.
     */
    private static float round(float d, int decimal) {
        return BigDecimal.valueOf(d).setScale(decimal, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }

    /**
     * Opens the user's messaging app with the number and text filled in. Nothing is sent without
     * the user acting.
     */
    public static void sendSMS(Context context, String phoneNo, String msg) {
        // if Api Version 19 start then use Different Method;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The "smsto:" scheme limits the handlers to messaging apps, and the number is
            // URI-encoded so characters like '+' survive.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:" + Uri.encode(phoneNo)));
            sendIntent.putExtra("sms_body", msg);
            context.startActivity(sendIntent);

        } else {
            // Older versions address the messaging app by its MIME type and pass the number as the
            // "address" extra instead.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", phoneNo);
            smsIntent.putExtra("sms_body", msg);
            context.startActivity(smsIntent);
        }
    }

    /**
     * Matches serviceName against each running service's fully qualified class name and stops at
     * the first match. On recent Android versions getRunningServices reports only the calling
     * app's own services.
     */
    public static boolean isServiceRunning(String serviceName, Context sContext) {
        boolean serviceRunning = false;
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        Iterator<ActivityManager.RunningServiceInfo> iterator = runningServices.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = iterator.next();

            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                serviceRunning = true;

                break;
            }
        }

        return serviceRunning;
    }

    /**
     * Ends the session. It stops OnGoingJobService, asks the system to kill the package's
     * background processes, shows the mismatch toast and clears the login entries. It then opens
     * Login as a new task with the old task cleared, so Back cannot return to screens that need
     * the session.
     */
    public static void session_expired(Context context) {
        context.stopService(new Intent(context, OnGoingJobService.class));
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .killBackgroundProcesses("info.teldanor.main");
        Utilities.showToast(context, context.getResources().getString(R.string.session_token_mimatch));

        SharedPreferences preferences_ = context.getSharedPreferences(
                "sk_prefrence", Context.MODE_PRIVATE);

        // Removing "session" makes getSession return "", since getCredentials returns "" when
        // either stored value is missing. "checkbox" and "id" are cleared with it.
        SharedPreferences.Editor editor = preferences_.edit();
        editor.remove("checkbox").apply();
        editor.remove("id").apply();
        editor.remove("session").apply();

        Intent i = new Intent(context, Login.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * Wipes the keys that hold the state of a running job: timers, stop list, geofence flags,
     * flight changes, bailout and hold data. Each remove is applied on its own. Removing a key
     * that is absent does nothing, so the repeated "temprory_time" removal is harmless.
     */
    public static void clear_all_previous_pref(SharedPreferences prefs, boolean is_logout) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.remove("distancetravelled").apply();
        editor.remove("temprory_time").apply();
        editor.remove("save").apply();
        editor.remove("noshow_status").apply();
        editor.remove("nextSpotholder").apply();
        editor.remove("stop_arraylist").apply();
        editor.remove("geo_fence_status").apply();
        editor.remove("wait_time_temp_data").apply();
        editor.remove("wait_time").apply();
        editor.remove("temp_driver_status").apply();
        editor.remove("wait_total_time").apply();
        editor.remove("active_job_pickuplat").apply();
        editor.remove("active_job_pickuplng").apply();
        editor.remove("active_job_dropofflat").apply();
        editor.remove("active_job_dropofflng").apply();
        editor.remove("signature").apply();
        editor.remove("job_status_customer_in_car").apply();
        editor.remove("job_status_left_garage").apply();
        editor.remove("job_status_return_garage").apply();
        editor.remove("job_status_on_location").apply();
        editor.remove("job_status_drop_off").apply();
        editor.remove("response_additional").apply();
        editor.remove("googleKey").apply();
        editor.remove("startduration").apply();
        editor.remove("jobStatus").apply();

        editor.remove("reservation_id").apply();
        editor.remove("hold_status").apply();
        editor.remove("running_job_json").apply();
        editor.remove("temprory_time").apply();
        editor.remove("finalEta").apply();
        editor.remove("nextEtaUpdate").apply();

        editor.remove("pickupOldFlightDateTime").apply();
        editor.remove("pickupNewFlightDateTime").apply();
        editor.remove("pickupAirportOldData").apply();

        editor.remove("dropOffOldFlightDateTime").apply();
        editor.remove("dropOffNewFlightDateTime").apply();
        editor.remove("dropOffAirportOldData").apply();
        editor.remove("hold_temp_job").apply();

        editor.remove("hold_temp_time").apply();

        editor.remove("meter_running").apply();

        editor.remove("bailout_time").apply();
        editor.remove("bailout_request").apply();

        editor.remove("checkNotifyOnLocationDone").apply();
        editor.remove("checkEnrouteStatusDone").apply();
        editor.remove("checkOnLocationStatusDone").apply();
        editor.remove("checkCicStatusDone").apply();
        editor.remove("checkDropOffStatusDone").apply();
        editor.remove("checkStopDone").apply();
        editor.remove("geoFenceAvailable").apply();
        editor.remove("notifyChauffeurArrival").apply();
        editor.remove("notifyDispatcher").apply();
        editor.remove("putChauffeurOnlocation").apply();
        editor.remove("autoDropOff").apply();

        editor.remove("autoMinToPickup").apply();
        editor.remove("autoMinToDropOff").apply();

        editor.remove("showRiderPay").apply();
        editor.remove("showServiceType").apply();
        editor.remove("showDropofftime").apply();

        // On logout the four phase entries are written with "0.0" coordinates and an empty object
        // string rather than removed. Readers therefore find these values instead of their own
        // defaults.
        if (is_logout) {
            prefs.edit().putString("phase1Latitude", "0.0").apply();
            prefs.edit().putString("phase1Longitude", "0.0").apply();
            prefs.edit().putString("phase1Obj", "").apply();
            prefs.edit().putString("phase2Latitude", "0.0").apply();
            prefs.edit().putString("phase2Longitude", "0.0").apply();
            prefs.edit().putString("phase2Obj", "").apply();
            prefs.edit().putString("phase3Latitude", "0.0").apply();
            prefs.edit().putString("phase3Longitude", "0.0").apply();
            prefs.edit().putString("phase3Obj", "").apply();
            prefs.edit().putString("phase4Latitude", "0.0").apply();
            prefs.edit().putString("phase4Longitude", "0.0").apply();
            prefs.edit().putString("phase4Obj", "").apply();
        }
    }

    /**
     * Checking for all possible internet providers
     **/
    public static boolean isConnectingToInternet(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            // Returns true as soon as any network reports CONNECTED, and false when the manager or
            // the array is null or none is connected.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Replaces the action bar's own home icon and title with the title_bar layout. from picks
     * which extra controls show and where back navigation goes. from must not be null, since
     * equals is called on it both here and in the click listeners.
     */
    public static void show_custom_title(String title,
                                          boolean show_backbtn, final Activity context, ActionBar actionBar, final String from) {

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.title_bar, null);

        TextView title_name = v
                .findViewById(info.provider.concord.R.id.title_name);
        // The title goes through Html.fromHtml, so simple markup in it is rendered and literal '<'
        // or '&' characters need escaping.
        title_name.setText(Html.fromHtml(title));
        ImageView back_icon = v.findViewById(info.provider.concord.R.id.back_view);
        FrameLayout inner_back = v
                .findViewById(R.id.layout_back_btn);

        ImageView bailout_icon = v.findViewById(info.provider.concord.R.id.btn_bailout);
        Button btn_refresh = v.findViewById(R.id.btn_refresh);
        // Hiding the back icon leaves the surrounding layout_back_btn frame clickable, so its
        // listener below can still navigate.
        if (!show_backbtn) {
            back_icon.setVisibility(View.GONE);
        }
        // "future" shows the bailout icon and "runningjob" hides refresh. Any other value leaves
        // both at their layout defaults.
        if (from.equals("future")) {
            bailout_icon.setVisibility(View.VISIBLE);
        } else if (from.equals("runningjob")) {
            btn_refresh.setVisibility(View.GONE);
        }
        // The back frame, the back icon and the title all run the same navigation. "home", "past"
        // and "future" open their list screen as a fresh task and finish this one. Any other value
        // just finishes this activity with the same transition.
        inner_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (from.equals("home")) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else if (from.equals("past")) {
                    Intent intent = new Intent(context, ActivityPastReservation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else if (from.equals("future")) {
                    Intent intent = new Intent(context, FutureReservationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else {
                    context.finish();
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });
        back_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (from.equals("home")) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else if (from.equals("past")) {
                    Intent intent = new Intent(context, ActivityPastReservation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else if (from.equals("future")) {
                    Intent intent = new Intent(context, FutureReservationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else {
                    context.finish();
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });

        title_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (from.equals("home")) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else if (from.equals("past")) {
                    Intent intent = new Intent(context, ActivityPastReservation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else if (from.equals("future")) {
                    Intent intent = new Intent(context, FutureReservationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                    context.finish();
                } else {
                    context.finish();
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });

        // Custom display must be enabled after the view is set, or the inflated bar is not shown.
        actionBar.setCustomView(v);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * Parses a JSON array of Drawable_job. Each item titled "cancel_job" is replaced by a new item
     * with only its title and the cancel_job drawable set. The list is saved under "order_array"
     * whatever key the JSON came from. Gson returns null for a null string, so a null input throws
     * on size().
     */
    public static void change_finish_to_cancel(String jsonString, SharedPreferences preferences) {
        ArrayList<Drawable_job> drawable_jobs = new ArrayList<>();

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Drawable_job>>() {
        }.getType();

        drawable_jobs = gson.fromJson(jsonString, type);

        for (int i = 0; i < drawable_jobs.size(); i++) {
            if (drawable_jobs.get(i).getTitle().equals("cancel_job")) {
                Drawable_job drawable_job = new Drawable_job();
                drawable_job.setTitle("cancel_job");
                drawable_job.setDrawable(R.drawable.cancel_job);

                drawable_jobs.set(i, drawable_job);

            }

        }

        String json = gson.toJson(drawable_jobs);
        preferences.edit().putString("order_array", json).apply();
    }


    /**
     * Formats the current time in the device's default zone. A pattern of "yyy" still prints the
     * full year, because only a count of two shortens it.
     */
    public static String send_current_date_time() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return formatter.format(date);
    }

    /**
     * Same layout as send_current_date_time but with the time zone forced to GMT, so the result
     * does not depend on the device zone.
     */
    public static String getGMT() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(new java.util.Date());
    }

    /**
     * True only when d1 is strictly earlier than d2. Equal times and parse failures both return
     * false.
     */
    public static boolean compareDates(String d1, String d2, SimpleDateFormat simpleDateFormat) {
        try {
            if (simpleDateFormat.parse(d1).before(simpleDateFormat.parse(d2))) {
                return true;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Centered short toast, the same display as showErrorToast but with caller text.
     */
    public static void showToast(Context context, String strMessage) {
        Toast toast = Toast.makeText(context, strMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Requests directions in the Google Maps app from pickupLatLng to dropOffLatLng, adding
     * pickupLabel after a "+to:" marker. The URL parts are not encoded, so the coordinates must
     * already be in "lat,lng" form without spaces.
     */
    public static void openMap(Context mContext, String pickupLatLng, String pickupLabel, String dropOffLatLng) {
        String map;
        map = "http://maps.google.com/maps?saddr=" + pickupLatLng + "&daddr=" + dropOffLatLng + "+to:" + pickupLabel;
        Intent navigation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
        navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // The explicit Maps class is used only if it resolves. Otherwise the method does nothing
        // and shows no message.
        if (navigation.resolveActivity(mContext.getPackageManager()) != null)
            mContext.startActivity(navigation);
    }

    /**
     * Leftover seconds are dropped. 59 gives "00 Min ", 3725 gives 62 minutes and so "01 h 02 m ",
     * and 90061 gives 25 hours 1 minute and so "1 d 01 h 01 m ". Each result ends with a space.
     */
    public static String secToTime(int sec) {
        int minutes = sec / 60;
        if (minutes >= 60) {
            int hours = minutes / 60;
            minutes = minutes % 60;
            if (hours >= 24) {
                int days = hours / 24;
                return String.format("%d d %02d h %02d m ", days, hours % 24, minutes);
            }
            return String.format("%02d h %02d m ", hours, minutes);
        }
        return String.format("%02d Min ", minutes);
    }

    /**
     * Same steps as secToTime but starting from minutes and using "hr"/"min". 1500 gives 25 hours,
     * and so "1 d 01 hr 00 min ".
     */
    public static String minToTime(int min) {
        if (min >= 60) {
            int hours = min / 60;
            min = min % 60;
            if (hours >= 24) {
                int days = hours / 24;
                return String.format("%d d %02d hr %02d min ", days, hours % 24, min);
            }
            return String.format("%02d hr %02d min ", hours, min);
        }
        return String.format("%02d Min ", min);
    }

    public static HashMap<String, String> countryCodeMap(Context mContext) {
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // The country_map string resource must hold a JSON object of string keys and values, or
        // Gson throws.
        return gson.fromJson(mContext.getString(R.string.country_map), type);
    }

    /**
     * dataKey and ivKey name the preference keys that receive the cipher text and the IV;
     * they are not the values. getSession reads the pair "session" and "sessionIV". If anything
     * throws, the exception is only printed and neither entry is written.
     */
    public static void saveCredentials(Context context, String authToken, String dataKey, String ivKey) {
        // Both entries are written together only after encryption succeeds, because getCredentials
        // needs the cipher text and the IV as a pair.
        String base64EncodedIV = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
        try {
            Encryptor encryptor = new Encryptor(context,sharedPreferences);
            // The alias literal must match the one passed to decryptData in getCredentials, or
            // saved values cannot be read back. A null token is encrypted as empty bytes.
            final String cipherData = encryptor.encryptText("A_SAMPLE_EXAMPLE", Utilities.getLocalBytesArray(authToken));
            // The IV is read only after encryptText has run, so the stored IV belongs to this
            // cipher text.
            base64EncodedIV = encryptor.getIv();

            SharedPreferences.Editor editSharedprefrence = sharedPreferences.edit();
            editSharedprefrence.putString(dataKey, cipherData);
            editSharedprefrence.putString(ivKey, base64EncodedIV);
            editSharedprefrence.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dataKey and ivKey are preference keys, not values. Returns "" when either entry is
     * missing or empty. Returns null when decryption throws one of the listed checked exceptions.
     * Runtime exceptions are not caught and reach the caller.
     */
    public static String getCredentials(Context context,String dataKey,String ivKey) {
        String decryptedData = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
            Decryptor decryptor = new Decryptor(context,sharedPreferences);
            String encryptedData = sharedPreferences.getString(dataKey,null);
            String base64EncodedIV = sharedPreferences.getString(ivKey,null);
            // Checking both entries first lets a missing or partly cleared pair return "" without
            // calling the decryptor.
            if (encryptedData == null || encryptedData.isEmpty() || base64EncodedIV == null || base64EncodedIV.isEmpty()) {
                return "";
            }
            // The bytes are turned back into text with the platform charset, matching
            // getLocalBytesArray, so the saved token round-trips unchanged.
            decryptedData = new String(decryptor.decryptData(
                    "A_SAMPLE_EXAMPLE",
                    encryptedData, base64EncodedIV));

        } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    /**
     * Null becomes an empty array, so callers never pass null to the encryptor. The bytes use the
     * platform default charset, which is UTF-8 on Android.
     */
    public static byte[] getLocalBytesArray(String data) {
        if(data==null) data="";
        return data.getBytes();
    }
}
