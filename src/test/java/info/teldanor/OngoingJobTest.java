/*
 * Covers the main flow of the ongoing-service screen: the map at open, status steps, ETA when map
 * lookups fail, the navigation and details tiles, completion with fares, and bail-out. Tests open
 * the activity, optionally for a given company, driver, reservation and starting status. They act
 * through the shared Ongoing helpers and check the screen, preferences, credentials and the
 * backend service record. One test swaps every Backend.WEB reply and restores the map in a finally
 * block, so a failed assertion cannot leave later tests with failing replies.
 */
package info.teldanor;

import static info.teldanor.Ongoing.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import backend.Backend;
import backend.HomeCalls;
import info.teldanor.OnGoing.ActivityBailOut;
import info.teldanor.OnGoing.ActivityOngoingJob;
import info.teldanor.Utility.OnGoingJobService;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.JobService.JobServiceDetailsActivity;
import info.teldanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The ongoing-service screen (issue 8): map, status steps, navigate, details, bail-out, completion. */
@RunWith(RobolectricTestRunner.class)
public class OngoingJobTest {
    /**
     * At open the status is "En Route", marker 0 is the service and the first circle has a radius
     * of 150 m. The first location adds the car as marker 1 and an ETA follows. The second move is
     * checked only after two seconds of looper time, once the marker has reached its new place.
     */
    @Test
    public void showsTheServiceOnTheMapAndMovesTheCar() throws Exception {
        ActivityOngoingJob job = open();
        GoogleMap map = map(job);
        assertEquals("En Route", text(job, R.id.txt_status));
        near(SERVICE, map.markers.get(0).getPosition());
        assertEquals(150, map.circles.get(0).getRadius(), 0);
        move(42.3495, -71.0780);
        near(new double[]{42.3495, -71.0780}, map.markers.get(1).getPosition());
        AppRun.waitFor(() -> text(job, R.id.txt_eta).startsWith("ETA "));
        move(42.3550, -71.0700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        near(new double[]{42.3550, -71.0700}, map.markers.get(1).getPosition());
    }

    /**
     * Tile 5 is refused until the service is done. From "En Route", "Circling" is offered beside
     * "On location", and after "Circling" only "On location" remains. "Customer in car" switches
     * marker 0 to the drop-off. It also stores phase3Obj and temprory_time before "Service Done"
     * is offered, and "Service Done" stores phase4Obj. After that, tile 0 reports there is no
     * further status.
     */
    @Test
    public void stepsThroughTheStatusesToServiceDone() throws Exception {
        ActivityOngoingJob job = open();
        tile(job, 5);
        assertEquals("Please set the status to Service Done first", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("On location", "Circling"), statuses(job));
        choose(job, "Circling");
        assertEquals(asList("On location"), statuses(job));
        choose(job, "On location");
        assertEquals(asList("Customer in car", "No Show"), statuses(job));
        move(42.3495, -71.0780);
        choose(job, "Customer in car");
        near(DROP_OFF, map(job).markers.get(0).getPosition());
        // Both values are awaited together because either can be written after the status change
        // returns.
        AppRun.waitFor(() -> !credential("phase3Obj").isEmpty() && !prefs().getString("temprory_time", "").isEmpty());
        assertEquals(asList("Service Done"), statuses(job));
        choose(job, "Service Done");
        AppRun.waitFor(() -> !credential("phase4Obj").isEmpty());
        tile(job, 0);
        assertEquals("No further status for this service", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensAtTheStatusOnTheServer() throws Exception {
        // The status passed to open is already set on the server, so the screen and its choices
        // start from it.
        ActivityOngoingJob job = open("Customer in car");
        assertEquals("Customer in car", text(job, R.id.txt_status));
        assertEquals(asList("Service Done"), statuses(job));
    }

    /** Set back to Pending by the dispatcher, the service offers no status to step to. */
    @Test
    public void offersNoStatusOnceTheDispatcherSetsPending() throws Exception {
        ActivityOngoingJob job = open();
        AppRun.track();
        // Only the server record changes, and the next location update is what brings the cancel
        // popup up.
        service().addProperty("sgstatus", "Pending");
        move(42.3495, -71.0780);
        AppRun.waitFor(() -> dialog().findViewById(R.id.popCancel) != null);
        tile(job, 0);
        assertEquals("No further status for this service", ShadowToast.getTextOfLatestToast());
    }

    /** An error from each map service, then no network: the ETA shows none, and Google is not asked again and again. */
    @Test
    public void showsNoEtaWhenTheMapServicesFail() throws Exception {
        ActivityOngoingJob job = open();
        // The replies are copied first, so the finally block can put back every entry that
        // replaceAll overwrites.
        Map<String, Function<JsonObject, JsonObject>> web = new HashMap<>(Backend.WEB);
        try {
            Backend.WEB.replaceAll((path, reply) -> query -> null); // each answers 500
            move(42.3495, -71.0780);
            // "ETA 00 min (0" is the zero ETA the screen falls back to when no lookup answers.
            AppRun.waitFor(() -> text(job, R.id.txt_eta).startsWith("ETA 00 min (0"));
        } finally {
            Backend.WEB.putAll(web);
        }
        ((TextView) job.findViewById(R.id.txt_eta)).setText("");
        Backend.stop();
        move(42.3550, -71.0700);
        AppRun.waitFor(() -> text(job, R.id.txt_eta).startsWith("ETA 00 min (0"));
    }

    /**
     * Tile 1 opens the navigation choices. The maps button starts an intent aimed at the maps app
     * package, with the service coordinates as daddr at the end of its URI.
     */
    @Test
    public void navigatesWithGoogleMaps() throws Exception {
        ActivityOngoingJob job = open();
        tile(job, 1);
        dialog().findViewById(R.id.google_map).performClick();
        Intent maps = shadowOf(AppRun.app).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        assertTrue(maps.getDataString().endsWith("daddr=" + SERVICE[0] + "," + SERVICE[1]));
    }

    @Test
    public void opensTheServiceDetailsReadOnly() throws Exception {
        // Tile 3 opens the details activity, which shows the service number and a "Dismiss" button
        // where refresh would be, so it opens read-only.
        tile(open(), 3);
        JobServiceDetailsActivity details = next(JobServiceDetailsActivity.class);
        AppRun.waitFor(() -> text(details, R.id.title_name).equals("Service #TD504*1"));
        assertEquals("Dismiss", text(details, R.id.img_refresh));
    }

    /** A North Shore service, at that company's rates (2 h at 55, waits beyond 10 min at 0.75, meet and greet 10) and currency. */
    @Test
    public void completesWithAWaitTimeAndAnExtraRate() throws Exception {
        // Opens under another company, driver and reservation, so that company's rates and
        // currency apply.
        ActivityOngoingJob job = open("NORTH", "anna", "north456", "601", "En Route");
        move(42.3495, -71.0780);
        choose(job, "On location");
        // showWaitTime("") starts the timer directly. Backdating wait_time by 14 minutes then
        // gives a wait_total_time of "14", shown as "14 Min" in time row 5.
        job.showWaitTime("");
        prefs().edit().putString("wait_time", minutesAgo(14)).commit();
        job.findViewById(R.id.btn_stop_wait).performClick();
        AppRun.waitFor(() -> "14".equals(prefs().getString("wait_total_time", "")));
        choose(job, "Customer in car");
        // The expected 128.00 is 2 h × 55 = 110, plus (14 − 10) min × 0.75 = 3, plus 10 meet and
        // greet, plus the 5 typed in rate row 0.
        choose(job, "Service Done");
        tile(job, 5);
        AppRun.waitFor(() -> dialog().findViewById(R.id.rv_second) != null);
        RecyclerView times = dialog().findViewById(R.id.rv_first), rates = dialog().findViewById(R.id.rv_second);
        assertEquals("14 Min", ((EditText) row(times, 5, R.id.editText)).getText().toString().trim());
        assertEquals("Meet and greet 10", text(row(rates, 1, R.id.tvTitle)) + " " + text(row(rates, 1, R.id.editText)));
        ((EditText) row(times, 6, R.id.editText)).setText("12040");
        ((EditText) row(rates, 0, R.id.editText)).setText("5");
        ((EditText) row(rates, 2, R.id.editText)).setText("-");
        scroll(times);
        scroll(rates);
        // Rows bound again show what was typed in them, a sign alone as blank
        assertEquals("MILEAGE IN 12040, MILEAGE OUT ", text(row(times, 6, R.id.tvTitle)) + " " + text(row(times, 6, R.id.editText))
                + ", " + text(row(times, 7, R.id.tvTitle)) + " " + text(row(times, 7, R.id.editText)));
        assertEquals("5 10 ", text(row(rates, 0, R.id.editText)) + " " + text(row(rates, 1, R.id.editText)) + " " + text(row(rates, 2, R.id.editText)));
        dialog().findViewById(R.id.btn_save).performClick();
        // Saving returns home with a "complete" extra. It also sets the server status to
        // "Complete" with the fare in its currency and clears the stored reservation_id.
        assertTrue(next(HomeActivity.class).getIntent().hasExtra("complete"));
        assertEquals("Complete", service().get("sgstatus").getAsString());
        assertEquals("USD 128.00", service().get("currency_symbol").getAsString() + " " + service().get("totalfare").getAsString());
        assertEquals("", credential("reservation_id"));
    }

    /**
     * A bail-out asks for a reason and opens a waiting screen showing the pickup. A dispatched
     * denial, seen on the next location update, sets OnGoingJobService.app_bailout_granted to
     * "-1", and one second later the waiting screen closes. Its result, returned with code 1,
     * makes the job toast the denial and stay open. A second request is granted, ending at the
     * home screen with reservation_id cleared and the reason kept on the server.
     */
    @Test
    public void bailsOutDeniedThenGranted() throws Exception {
        ActivityOngoingJob job = open();
        AppRun.track();
        Intent request = bailOut(job);
        ActivityBailOut waiting = Robolectric.buildActivity(ActivityBailOut.class, request).setup().get();
        assertEquals("24 Beacon St, Boston, MA 02133", text(waiting, R.id.text_bailout_pickup));
        HomeCalls.dispatch("deny_bailout", "504", "1");
        move(42.3495, -71.0780);
        AppRun.waitFor(() -> "-1".equals(OnGoingJobService.app_bailout_granted));
        // The waiting screen finishes only after this second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waiting.isFinishing());
        shadowOf(job).receiveResult(request, 1, shadowOf(waiting).getResultIntent());
        assertEquals("The dispatcher denied the bail-out", ShadowToast.getTextOfLatestToast());
        assertFalse(job.isFinishing());
        // The second waiting screen is not kept, because the grant is observed through the job's
        // cancel popup.
        Robolectric.buildActivity(ActivityBailOut.class, bailOut(job)).setup();
        HomeCalls.dispatch("grant_bailout", "504", "1");
        move(42.3495, -71.0780);
        AppRun.waitFor(() -> dialog().findViewById(R.id.popCancel) != null);
        dialog().findViewById(R.id.popCancel).performClick();
        next(HomeActivity.class);
        assertEquals("", credential("reservation_id"));
        assertEquals("Flat tyre", service().get("bailout_reason").getAsString());
    }

    /**
     * Tile 2 shows an alert with a reason field. The reason is typed and submitted, and the intent
     * started for ActivityBailOut is returned so the caller can build that screen and later return
     * its result to the same request.
     */
    private static Intent bailOut(ActivityOngoingJob job) throws InterruptedException {
        tile(job, 2);
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reason.findViewById(R.id.edit_forgot_id)).setText("Flat tyre");
        reason.findViewById(R.id.btn_forgot).performClick();
        return started(ActivityBailOut.class.getName());
    }
}
