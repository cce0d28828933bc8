/*
 * Drives the ongoing-service activity under Robolectric and checks its side features: stops with
 * their waiting time, the passenger dialog, photo attachments, geofence prompts and dispatcher
 * push messages. Each test opens the activity and then feeds it location updates, clicks, activity
 * results or Firebase data messages. It then waits for shared preferences, stored credentials, map
 * markers, dialogs or the backend service record to show the effect. Results and permission
 * callbacks are handed to the activity by hand, because nothing routes them between Robolectric
 * components here. The private helpers idle the main looper after acting, so work the app posts
 * has run before the next assertion.
 */
package info.teldanor;

import static info.teldanor.Ongoing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import backend.Backend;
import backend.HomeCalls;
import info.teldanor.Location.PickupandDropoffSelction;
import info.teldanor.Models.StopArray;
import info.teldanor.OnGoing.ActivityOngoingJob;
import info.teldanor.OnGoing.Dialogs.OnGoingGeoFencingDialog;
import info.teldanor.OnGoing.Dialogs.OnGoingManualGeoFencingDialog;
import info.teldanor.Utility.MyFirebaseMessagingServiceInKotlin;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The ongoing-service screen (issue 9): stops and waits, a stop's place, passenger, attachments, geofences, messages. */
@RunWith(RobolectricTestRunner.class)
public class OngoingExtrasTest {
    /**
     * The first add starts a wait timer and shows the wait panel, and a second add is refused
     * while that timer runs. Backdating wait_time by one minute and stopping records a wait of "1"
     * on the stop. The stop is then edited through the location picker, and the picker's result is
     * passed back to the job.
     */
    @Test
    public void addsAStopWithItsWaitThenMovesIt() throws Exception {
        ActivityOngoingJob job = open();
        GoogleMap map = map(job);
        // The stop is placed at the current location, which is why the picker later opens with its
        // first marker at these coordinates.
        move(42.3495, -71.0780);
        addStop(job);
        assertEquals(View.VISIBLE, job.findViewById(R.id.layout_wait).getVisibility());
        addStop(job);
        assertEquals("Waiting time is already running", ShadowToast.getTextOfLatestToast());
        // A timestamp one minute in the past takes the place of a real minute of waiting, so
        // stopping the wait yields exactly 1.
        prefs().edit().putString("wait_time", minutesAgo(1)).commit();
        job.findViewById(R.id.btn_stop_wait).performClick();
        AppRun.waitFor(() -> job.findViewById(R.id.layout_wait).getVisibility() == View.GONE);
        StopArray stop = stops()[0];
        assertEquals("1", stop.getWait_time());
        assertEquals("700 Boylston St, Boston, MA 02116", stop.getAddress());
        // After one added stop the map holds three markers, and the third is the stop's, checked
        // again after the edit below.
        assertEquals(3, map.markers.size());

        job.findViewById(R.id.btn_stops).performClick();
        // The edit icon on row 0 starts the picker, and the captured intent is reused both to
        // build the picker and to match its result to the request.
        row(dialog().findViewById(R.id.dialoglist), 0, R.id.img_edit).performClick();
        Intent edit = started(PickupandDropoffSelction.class.getName());
        PickupandDropoffSelction picker = Robolectric.buildActivity(PickupandDropoffSelction.class, edit).setup().get();
        near(new double[]{42.3495, -71.0780}, map(picker).markers.get(0).getPosition());
        map(picker).onMapClickListener.onMapClick(new LatLng(42.3770, -71.1167));
        // The picker's result code and intent are delivered to the job by hand, since the shadow
        // does not return results between activities.
        shadowOf(job).receiveResult(edit, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The stored latitude is a string, so 42.3770 is matched in the form it is saved,
        // "42.377".
        AppRun.waitFor(() -> stops()[0].getLatitude().equals("42.377"));
        assertEquals("1 Oxford St, Cambridge, MA 02138", stops()[0].getAddress());
        near(new double[]{42.3770, -71.1167}, map.markers.get(2).getPosition());
    }

    /**
     * The server record's passenger name is changed and an ongoing_job_update push is sent, then
     * running_job_json is awaited until it holds the new name. The first call click only requests
     * CALL_PHONE with request code 1234. Once that permission is granted, the same button starts
     * ACTION_CALL with a tel: URI of the number, and the message button starts an smsto: intent.
     */
    @Test
    public void callsAndTextsThePassenger() throws Exception {
        ActivityOngoingJob job = open();
        service().addProperty("passenger_name", "Ines"); // a short name, as the dispatcher changed it
        push("ongoing_job_update", "");
        AppRun.waitFor(() -> credential("running_job_json").contains("\"Ines\""));
        // Both flags must be "1" before the dialog opens, or its number and company lines are not
        // filled.
        prefs().edit().putString("showPassengerNo", "1").putString("showCompanyName", "1").commit();
        job.findViewById(R.id.btn_passenger).performClick();
        AppRun.waitFor(() -> dialog().findViewById(R.id.btn_call) != null);
        Dialog pax = dialog();
        assertEquals("+1 617 555 8504", text(pax.findViewById(R.id.dialog_company_passenger_contact)));
        assertEquals("Ines", text(pax.findViewById(R.id.dialog_company_passenger_name)));
        assertEquals("Teldanor Cars", text(pax.findViewById(R.id.dialog_company_name)));
        pax.findViewById(R.id.btn_call).performClick();
        assertEquals(1234, shadowOf(job).getLastRequestedPermission().requestCode);
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.CALL_PHONE);
        pax.findViewById(R.id.btn_call).performClick();
        assertEquals("tel:+1 617 555 8504", started(Intent.ACTION_CALL).getDataString());
        pax.findViewById(R.id.btn_message).performClick();
        assertTrue(started(Intent.ACTION_SENDTO).getDataString().startsWith("smsto:"));
    }

    /**
     * The camera button first requests permission, and the grant is fed to
     * onRequestPermissionsResult with the activity's own request code. Each capture result carries
     * an 8×8 bitmap under "data". A note typed into row 0 must survive the rebinding that
     * scrolling causes. Saving uploads the photos, toasts "Uploaded", marks the matching backend
     * attachment saved "1" and writes the note into running_job_json. Reopening tile 4 lists the
     * upload, and tapping it shows the zoom view.
     */
    @Test
    public void attachesAPhotoWithANoteAndOpensIt() throws Exception {
        ActivityOngoingJob job = open();
        tile(job, 4);
        dialog().findViewById(R.id.btn_camera).performClick();
        int request = shadowOf(job).getLastRequestedPermission().requestCode;
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.CAMERA);
        // Granting in the shadow application alone does not call the activity back, so the
        // callback is invoked directly.
        job.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Bundle photo = new Bundle();
        photo.putParcelable("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) { // three, so that scrolling binds a photo's row again to another
            // Each later photo clicks the camera button again, so every result answers a capture
            // intent the activity has just started.
            if (i > 0) dialog().findViewById(R.id.btn_camera).performClick();
            shadowOf(job).receiveResult(started("android.media.action.IMAGE_CAPTURE"), ActivityOngoingJob.RESULT_OK, new Intent().putExtras(photo));
        }
        ((EditText) row(dialog().findViewById(R.id.rv_second), 0, R.id.txt_notes)).setText("Dent on the door");
        // Scrolling after typing rebinds the rows, so the save only sees the note if it is kept
        // with the row's data and not only in a reused EditText.
        scroll(dialog().findViewById(R.id.rv_second));
        dialog().findViewById(R.id.btn_save).performClick();
        AppRun.waitFor(() -> credential("running_job_json").contains("Dent on the door"));
        assertEquals("Uploaded", ShadowToast.getTextOfLatestToast());
        // The backend lookup finds the attachment by its comment, proving the note reached the
        // server with the photo.
        assertEquals("1", Backend.state.find("attachments", "comment", "Dent on the door").get("saved").getAsString());
        tile(job, 4);
        RecyclerView uploaded = dialog().findViewById(R.id.rv_first);
        assertEquals("Dent on the door", text(row(uploaded, 0, R.id.tv_comment)));
        row(uploaded, 0, R.id.clAttach).performClick();
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.myZoomageView).getVisibility());
    }

    /**
     * The second location update lands near the pickup and raises the manual geofence dialog,
     * whose message ends with the distance from the pickup address. After tracking starts, a
     * repeat of that position sets the status to "On location" without a status being chosen. Once
     * the customer is in the car, a position near the drop-off raises the geofence dialog for it,
     * and answering yes sets the server status to "Service Done".
     */
    @Test
    public void asksAtTheGeofencesAndSetsServiceDone() throws Exception {
        ActivityOngoingJob job = open();
        move(42.3495, -71.0780);
        move(42.3584, -71.0640);
        OnGoingManualGeoFencingDialog arrived = next(OnGoingManualGeoFencingDialog.class);
        assertTrue(text(arrived, R.id.tv_geo_msg).endsWith("m from 24 Beacon St, Boston, MA 02133."));
        AppRun.track();
        // The same coordinates are sent again because only updates after AppRun.track() are waited
        // on for the status change.
        move(42.3584, -71.0640);
        AppRun.waitFor(() -> "On location".equals(text(job, R.id.txt_status)));
        choose(job, "Customer in car");
        move(42.3657, -71.0098);
        OnGoingGeoFencingDialog dropOff = next(OnGoingGeoFencingDialog.class);
        assertTrue(text(dropOff, R.id.tv_geo_msg).contains("from the drop-off at 1 Harborside Dr"));
        dropOff.findViewById(R.id.btn_yes_geo).performClick();
        AppRun.waitFor(() -> "Service Done".equals(service().get("sgstatus").getAsString()));
    }

    /**
     * The activity flags itself open in Utilities.isActivityOpen. A changed service latitude
     * pushed as ongoing_job_update moves marker 0. A drop-off flight push shows "Departure
     * Details" with the flight status in row 3. A noshow_update of "no" after "No Show" puts
     * jobStatus back to "on location". A dispatched cancel ends with the cancel popup, the home
     * screen and an empty running_job_json.
     */
    @Test
    public void takesTheDispatchersMessages() throws Exception {
        ActivityOngoingJob job = open();
        assertTrue(Utilities.isActivityOpen);
        service().addProperty("latitude", "42.3495");
        push("ongoing_job_update", "");
        AppRun.waitFor(() -> map(job).markers.get(0).getPosition().latitude == 42.3495);
        // The flight status is set on the server before the push, so the dialog opened by
        // flight_update_DO reads "Delayed".
        HomeCalls.dispatch("flight", "504", "1", "end", "dropoff", "flight_status", "Delayed");
        push("flight_update_DO", "");
        AppRun.waitFor(() -> dialog().findViewById(R.id.txt_dialog_stops) != null);
        assertEquals("Departure Details", text(dialog().findViewById(R.id.txt_dialog_stops)));
        assertEquals("Flight Status : Delayed", text(row(dialog().findViewById(R.id.dialoglist), 3, R.id.custom_text)));
        choose(job, "On location");
        choose(job, "No Show");
        push("noshow_update", "no");
        AppRun.waitFor(() -> "on location".equals(prefs().getString("jobStatus", "")));
        AppRun.track();
        HomeCalls.dispatch("cancel", "504", "1");
        // The cancel popup is awaited only after this location update, which the test relies on
        // for the app to see the dispatch.
        move(42.3495, -71.0780);
        AppRun.waitFor(() -> dialog().findViewById(R.id.popCancel) != null);
        dialog().findViewById(R.id.popCancel).performClick();
        next(HomeActivity.class);
        assertEquals("", credential("running_job_json"));
    }

    /**
     * Opens the stops dialog, taps add stop and confirms the alert's positive button. It then
     * idles the main looper so the stop, or the refusal toast, exists before the caller asserts.
     */
    private static void addStop(ActivityOngoingJob job) {
        job.findViewById(R.id.btn_stops).performClick();
        dialog().findViewById(R.id.txt_add_stop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Decodes the stops the app persisted under stop_arraylist with Gson, so assertions read
     * stored state rather than the screen.
     */
    private static StopArray[] stops() {
        return new Gson().fromJson(credential("stop_arraylist"), StopArray[].class);
    }

    /**
     * Builds the data a dispatcher message carries for reservation 504, segment 1, with fixed
     * message, no-show notes and last status, and with the given status and no-show flag. The data
     * goes straight to onMessageReceived of a freshly created messaging service, and the main
     * looper is then idled so any UI the message posts is shown.
     */
    private static void push(String status, String noShow) {
        Bundle data = new Bundle();
        for (String[] pair : new String[][]{{"status", status}, {"reservation_id", "504"}, {"segment_id", "1"},
                {"message", "Update"}, {"noshow_notes", "Passenger arrived"}, {"last_status", "On location"}, {"noshow_status", noShow}})
            data.putString(pair[0], pair[1]);
        Robolectric.buildService(MyFirebaseMessagingServiceInKotlin.class).create().get().onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
