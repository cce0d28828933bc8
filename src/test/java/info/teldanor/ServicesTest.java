/*
 * Exercises the driver's future and past service lists, the service details screen and the service
 * map against Backend.state, the server records that tests edit and inspect through service(). The
 * lists are opened from Home, and their rows are read by binding fresh view holders through the
 * adapter, so assertions see the adapter's data rather than only what is on screen. shows() polls
 * until a list matches an expected order, which absorbs asynchronous page loads. nextPageFails
 * makes one page request fail, so later scrolling can show that page being requested again.
 */
package info.teldanor;

import static backend.State.str;
import static info.teldanor.AppRun.app;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import info.teldanor.Location.PickupandDropoffSelction;
import info.teldanor.OnGoing.ActivityOngoingJob;
import info.teldanor.ReservationListing.ActivityPastReservation;
import info.teldanor.ReservationListing.FutureReservationActivity;
import info.teldanor.Utility.MyFirebaseMessagingServiceInKotlin;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.DriverPayrollActivity;
import info.teldanor.main.JobService.JobServiceDetailsActivity;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Future and past services, service details and the service on the map, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The future list's first page in display order, each entry written as conf*sequence; the
     * second page adds TD506*1.
     */
    private static final String[] PAGE_1 = {"TD503*1", "TD501*1", "TD505*1", "TD502*1", "TD502*2"};

    @Before
    public void begin() throws Exception {
        AppRun.begin();
    }

    @Test
    public void futureListLoadsTheNextPageAsTheDriverScrollsAndStopsAtTheTotal() throws Exception {
        FutureReservationActivity future = future();
        shows(future, PAGE_1);
        // The first row's date label ends with its pickup time in 12-hour form.
        assertTrue(text(row(future, 0), R.id.txt_date_day).endsWith(", 06:00 PM"));
        RecyclerView list = future.findViewById(R.id.list_my_job);
        // The first request for page 2 fails, so the scroll on the next line must request it again
        // and append TD506*1.
        nextPageFails(future);
        list.scrollBy(0, 10000);
        shows(future, "TD503*1", "TD501*1", "TD505*1", "TD502*1", "TD502*2", "TD506*1");
        // Once all six are loaded, scrolling away and back to the end must neither show an alert
        // nor grow the list past six.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", alert());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void futureListFiltersByDayWeekAndPickedDate() throws Exception {
        FutureReservationActivity future = future();
        shows(future, PAGE_1);
        RecyclerView list = future.findViewById(R.id.list_my_job);
        list.scrollBy(0, 10000);
        Thread.sleep(500); // page 2's reply waits for the main thread, while the driver picks today
        // Choosing today while page 2's reply is still pending must leave only today's service;
        // the late page must not be appended to the filtered list.
        future.findViewById(R.id.reservation_today_).performClick();
        list.scrollBy(0, -10000);
        shows(future, "TD503*1");
        future.findViewById(R.id.reservation_tomorrow_).performClick();
        shows(future, "TD501*1");
        future.findViewById(R.id.reservation_week_).performClick();
        // Under the week filter, a scroll to the end still shows the same five, so TD506*1 is not
        // added.
        shows(future, PAGE_1);
        ((RecyclerView) future.findViewById(R.id.list_my_job)).scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        shows(future, PAGE_1);
        future.findViewById(R.id.reservation_search_).performClick();
        // The picker's minimum date is today; picking 8 days ahead shows only TD506*1.
        assertEquals(LocalDate.now(), day(pick(8).getMinDate()));
        shows(future, "TD506*1");
        future.findViewById(R.id.reservation_search_).performClick();
        // Six days ahead has no service: the "No record found." alert appears and the list
        // empties.
        pick(6);
        waitFor(() -> alert().equals("No record found."));
        shows(future);
    }

    @Test
    public void futureRowsRejectAndAcceptAService() throws Exception {
        FutureReservationActivity future = future();
        shows(future, PAGE_1);
        // Row 1 shows no accept/reject buttons, while row 3 does.
        assertEquals(View.GONE, row(future, 1).findViewById(R.id.layout_bottom_btn).getVisibility());
        row(future, 3).findViewById(R.id.btn_reject_Job).performClick();
        waitForToast("Service #TD502*1 rejected.");
        // After the rejection the list reloads without TD502*1 and now ends with TD506*1, and
        // driver_id on that server record becomes empty.
        shows(future, "TD503*1", "TD501*1", "TD505*1", "TD502*2", "TD506*1");
        assertEquals(View.VISIBLE, row(future, 0).findViewById(R.id.layout_bottom_btn).getVisibility());
        row(future, 0).findViewById(R.id.btn_accept_Job).performClick();
        waitForToast("Service #TD503*1 accepted.");
        // Accepting keeps TD503*1 in the list but hides its buttons, and the server status becomes
        // Dispatched.
        shows(future, "TD503*1", "TD501*1", "TD505*1", "TD502*2", "TD506*1");
        assertEquals(View.GONE, row(future, 0).findViewById(R.id.layout_bottom_btn).getVisibility());
        assertEquals("", str(service("502", "1"), "driver_id"));
        assertEquals("Dispatched", str(service("503", "1"), "sgstatus"));
    }

    @Test
    public void futureRowOpensTheServiceDetails() throws Exception {
        JobServiceDetailsActivity details = open(future(), 1);
        assertEquals("Service #TD501*1", text(details, R.id.title_name));
        // 86400000 ms is one day, so the expected label is tomorrow formatted in the default
        // locale and time zone; TD501*1 is also the service the tomorrow filter shows.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date(System.currentTimeMillis() + 86400000L)),
                text(details, R.id.icServiceTagNo));
        assertEquals("09:30 AM", text(details, R.id.icServiceTimeSet));
        assertEquals("Dispatched", text(details, R.id.icServiceStatusMark));
        assertEquals("2 Hours", text(details, R.id.icServiceHoursSet));
        assertEquals("PO-7781", text(details, R.id.icServicePoNumber));
        assertEquals("Flight UA 512, meet at arrivals.", text(details, R.id.icServiceExtraNotes));
        assertEquals("N/A", text(details, R.id.icServiceSpotHolderNotes));
        assertEquals("1 Harborside Dr, Boston, MA 02128", text(details, R.id.icServiceLocationName));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_bottom).getVisibility());
        // For this Dispatched service the bottom bar shows and the bailout button does not;
        // compare the Assigned service in the refresh test.
        assertEquals(View.GONE, details.findViewById(R.id.btn_bailout).getVisibility());
    }

    @Test
    public void detailsAcceptAndRejectTheService() throws Exception {
        FutureReservationActivity future = future();
        JobServiceDetailsActivity accepted = open(future, 3);
        accepted.findViewById(R.id.job_push_accept).performClick();
        // Accepting reloads the status to Dispatched and stores ACCEPT on the server record.
        waitFor(() -> text(accepted, R.id.icServiceStatusMark).equals("Dispatched"));
        assertEquals("ACCEPT", str(service("502", "1"), "driver_accept_reject"));
        JobServiceDetailsActivity rejected = open(future, 4);
        rejected.findViewById(R.id.job_push_reject).performClick();
        waitForToast("Service #TD502*2 rejected.");
        // Rejecting from the details screen closes it after the toast and stores REJECT.
        assertTrue(rejected.isFinishing());
        assertEquals("REJECT", str(service("502", "2"), "driver_accept_reject"));
    }

    @Test
    public void startRunsTheServiceAndOpensTheOngoingScreen() throws Exception {
        JobServiceDetailsActivity details = open(future(), 0);
        // The start button appears only after the service has been accepted.
        assertEquals(View.GONE, details.findViewById(R.id.job_start_job).getVisibility());
        details.findViewById(R.id.job_push_accept).performClick();
        waitFor(() -> details.findViewById(R.id.job_start_job).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.job_start_job).performClick();
        // A one-element array lets the lambda keep the intent, since a lambda can only capture
        // effectively final locals; the wait also consumes it from Robolectric's started-activity
        // queue.
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ActivityOngoingJob.class.getName(), started[0].getComponent().getClassName());
        // Starting saves the reservation id, segment id and running JSON as credentials and moves
        // the server status to En Route.
        assertEquals("503", credential("reservation_id"));
        assertEquals("1", credential("segment_id"));
        assertTrue(credential("running_job_json").contains("\"conf_id\":\"TD503\""));
        assertEquals("150", app.getSharedPreferences("sk_prefrence", 0).getString("putChauffeurOnlocation", ""));
        assertEquals("En Route", str(service("503", "1"), "sgstatus"));
    }

    @Test
    public void startIsRefusedFarAheadOrWhileAnotherServiceRuns() throws Exception {
        FutureReservationActivity future = future();
        // TD505*1, in row 2, is refused with the come-back-on-the-right-date alert.
        open(future, 2).findViewById(R.id.job_start_job).performClick();
        assertEquals("Cannot start this service, please come back on the right date.", alert());
        // Saving another service's running JSON and marking 503 accepted on the server makes the
        // refusal come from the running service; nothing starts and 503 stays Pending.
        Utilities.saveCredentials(app, "{\"conf_id\":\"TD501\"}", "running_job_json", "running_job_jsonIV");
        service("503", "1").addProperty("driver_accept_reject", "ACCEPT");
        open(future, 0).findViewById(R.id.job_start_job).performClick();
        assertEquals("New service cannot be started until running service is completed.", alert());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Pending", str(service("503", "1"), "sgstatus"));
    }

    @Test
    public void bailOutNeedsAReasonAndTheScreenClosesWhenGranted() throws Exception {
        JobServiceDetailsActivity details = open(future(), 2);
        details.findViewById(R.id.btn_bailout).performClick();
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting with an empty reason only shows the toast; the dialog stays in use for the
        // second attempt.
        reason.findViewById(R.id.btn_forgot).performClick();
        waitForToast(details.getString(R.string.reason_for_leaving_job));
        ((EditText) reason.findViewById(R.id.edit_forgot_id)).setText("Flat tyre");
        reason.findViewById(R.id.btn_forgot).performClick();
        waitFor(() -> alert().startsWith("Bailout request sent to dispatcher."));
        // The reason typed into the dialog is stored on the TD505*1 server record.
        assertEquals("Flat tyre", str(service("505", "1"), "bailout_reason"));
        // The grant push names TD505 and sequence 1, the service on screen, and is passed straight
        // to onMessageReceived of a set-up service; the open details screen then finishes.
        Bundle push = new Bundle();
        for (String[] pair : new String[][]{{"status", "bailout_update"}, {"bailout_status", "accept"},
                {"conf_id", "TD505"}, {"sequenceno", "1"}, {"reservation_id", "505"}, {"segment_id", "1"}})
            push.putString(pair[0], pair[1]);
        Robolectric.setupService(MyFirebaseMessagingServiceInKotlin.class).onMessageReceived(new RemoteMessage(push));
        waitFor(details::isFinishing);
    }

    @Test
    public void refreshReloadsTheDetailsAndDismissClosesThem() throws Exception {
        JobServiceDetailsActivity details = open(future(), 2);
        assertEquals("Assigned", text(details, R.id.icServiceStatusMark));
        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom).getVisibility());
        // The server status is changed behind the screen; only the refresh tap makes it show,
        // together with the bottom bar.
        service("505", "1").addProperty("sgstatus", "Dispatched");
        details.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> text(details, R.id.icServiceStatusMark).equals("Dispatched"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_bottom).getVisibility());
        // Opened the way the push popup opens it, with activityType New_job, the refresh control
        // reads Dismiss and tapping it finishes the screen.
        Intent fromPopup = new Intent(app, JobServiceDetailsActivity.class).putExtra("reservation_id", "505")
                .putExtra("segment_id", "1").putExtra("activityType", "New_job");
        JobServiceDetailsActivity popup = Robolectric.buildActivity(JobServiceDetailsActivity.class, fromPopup).setup().get();
        waitFor(() -> text(popup, R.id.title_name).equals("Service #TD505*1"));
        assertEquals("Dismiss", text(popup, R.id.img_refresh));
        popup.findViewById(R.id.img_refresh).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void mapShowsTheServiceMarker() throws Exception {
        open(future(), 0).findViewById(R.id.icViewMap).performClick();
        PickupandDropoffSelction screen = next(PickupandDropoffSelction.class);
        GoogleMap[] map = {null};
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        // Exactly one marker must sit at the service's pickup coordinates, compared within 1e-9
        // degrees.
        assertEquals(1, map[0].markers.size());
        LatLng at = map[0].markers.get(0).getPosition();
        assertEquals(42.3770, at.latitude, 1e-9);
        assertEquals(-71.1167, at.longitude, 1e-9);
        assertEquals("Service : #TD503*1", ((TextView) screen.getActionBar().getCustomView()
                .findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void pastListFiltersAWeekAndOpensAService() throws Exception {
        ActivityPastReservation past = past();
        shows(past, "TD492*1", "TD490*1", "TD488*1");
        Dialog search = search(past);
        // A range from 7 days ago to today keeps only TD492*1 of the three past services.
        search.findViewById(R.id.linear_between_from).performClick();
        pick(-7);
        search.findViewById(R.id.linear_between_to).performClick();
        pick(0);
        search.findViewById(R.id.btn_share_ok).performClick();
        shows(past, "TD492*1");
        row(past, 0).performClick();
        JobServiceDetailsActivity details = next(JobServiceDetailsActivity.class);
        // The details screen is opened in past mode, with the PAST_JOB extra set to true.
        assertTrue(details.getIntent().getBooleanExtra("PAST_JOB", false));
        waitFor(() -> text(details, R.id.title_name).equals("Service #TD492*1"));
        assertEquals("Complete", text(details, R.id.icServiceStatusMark));
    }

    @Test
    public void pastSearchRefusesBadDatesFiltersOneDayAndCancelShowsAll() throws Exception {
        ActivityPastReservation past = past();
        shows(past, "TD492*1", "TD490*1", "TD488*1");
        Dialog search = search(past);
        // Validation runs in order: no dates gives the first alert, a from date alone the second,
        // and a to date before the from date the third.
        search.findViewById(R.id.btn_share_ok).performClick();
        assertEquals("Please select valid date.", alert());
        search.findViewById(R.id.linear_between_from).performClick();
        pick(-2);
        search.findViewById(R.id.btn_share_ok).performClick();
        assertEquals("Please select valid  \"to\"  date.", alert());
        search.findViewById(R.id.linear_between_to).performClick();
        pick(-10);
        search.findViewById(R.id.btn_share_ok).performClick();
        assertEquals("\"From\" date should be less than \"to\" date.", alert());
        // The single-day picker is capped at today; 10 days ago shows TD490*1 only.
        search.findViewById(R.id.linear_single).performClick();
        assertEquals(LocalDate.now(), day(pick(-10).getMaxDate()));
        search.findViewById(R.id.btn_share_ok).performClick();
        shows(past, "TD490*1");
        search = search(past);
        search.findViewById(R.id.linear_single).performClick();
        // Yesterday has no service, so the alert shows and the list is empty until Cancel restores
        // all three.
        pick(-1);
        search.findViewById(R.id.btn_share_ok).performClick();
        waitFor(() -> alert().equals("No record found."));
        shows(past);
        search(past).findViewById(R.id.btn_share_cancel).performClick();
        shows(past, "TD492*1", "TD490*1", "TD488*1");
    }

    @Test
    public void pastListAsksAgainForAPageThatFailed() throws Exception {
        // Three copies of TD488's record with new reservation and conf ids push the list past a
        // first page of five, so page 2 holds TD483*1.
        for (String id : new String[]{"481", "482", "483"}) {
            JsonObject copy = service("488", "1").deepCopy();
            copy.addProperty("reservation_id", id);
            copy.addProperty("conf_id", "TD" + id);
            Backend.state.add("services", copy);
        }
        ActivityPastReservation past = past();
        shows(past, "TD492*1", "TD490*1", "TD488*1", "TD481*1", "TD482*1");
        ((RecyclerView) past.findViewById(R.id.list_my_job)).scrollBy(0, 10000);
        Thread.sleep(500); // page 2's reply waits for the main thread, while the driver cancels a search
        // Cancelling a search while page 2 is pending keeps the first five; the late reply is not
        // appended.
        search(past).findViewById(R.id.btn_share_cancel).performClick();
        shows(past, "TD492*1", "TD490*1", "TD488*1", "TD481*1", "TD482*1");
        // The retry of page 2 first fails, and the scroll after it then fetches TD483*1.
        nextPageFails(past);
        ((RecyclerView) past.findViewById(R.id.list_my_job)).scrollBy(0, 10000);
        shows(past, "TD492*1", "TD490*1", "TD488*1", "TD481*1", "TD482*1", "TD483*1");
    }

    @Test
    public void payrollLinkOpensThePayroll() throws Exception {
        past().findViewById(R.id.txt_payroll).performClick();
        assertEquals(DriverPayrollActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static FutureReservationActivity future() throws InterruptedException {
        home("anna", "anna123").findViewById(R.id.ll_future).performClick();
        return next(FutureReservationActivity.class);
    }

    private static ActivityPastReservation past() throws InterruptedException {
        home("anna", "anna123").findViewById(R.id.ll_past).performClick();
        return next(ActivityPastReservation.class);
    }

    /** The details a future row opens, once loaded. */
    private static JobServiceDetailsActivity open(FutureReservationActivity future, int row) throws InterruptedException {
        // Waits for page 1 so the position is valid, then waits until the details title names the
        // same service, meaning its data has loaded.
        shows(future, PAGE_1);
        row(future, row).performClick();
        JobServiceDetailsActivity details = next(JobServiceDetailsActivity.class);
        waitFor(() -> text(details, R.id.title_name).equals("Service #" + PAGE_1[row]));
        return details;
    }

    /** Scrolls to the list's end while the server answers with errors, so that page fails. */
    private static void nextPageFails(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.list_my_job);
        AppRun.withServerError(() -> {
            // The progress indicator must appear for the failed request and hide again, so the
            // request has ended before the server errors are switched off.
            list.scrollBy(0, 10000);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.progressReservation).getVisibility());
            waitFor(() -> screen.findViewById(R.id.progressReservation).getVisibility() == View.GONE);
        });
        // Scrolling back to the top means the next scroll to the end is a new scroll from the top.
        list.scrollBy(0, -10000);
    }

    /** The list's row at position, as its adapter binds it. */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list_my_job);
        // A new holder is created and bound on every call, so rows outside the visible area can be
        // read; every row is bound as view type 0.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits until the list shows these services (conf*sequence), in order. */
    private static void shows(Activity screen, String... services) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.list_my_job);
        List<String> shown = new ArrayList<>();
        try {
            waitFor(() -> {
                shown.clear();
                // A missing adapter counts as an empty list.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
                    shown.add(text(row(screen, i), R.id.txt_booking_id).replace("Service Number #: ", ""));
                return shown.equals(asList(services));
            });
        } catch (AssertionError e) {
            assertEquals(asList(services), shown);
        }
    }

    private static Dialog search(ActivityPastReservation past) {
        // The search dialog is opened from img_tomorrow and taken as the latest dialog shown.
        past.findViewById(R.id.img_tomorrow).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks today plus days in the date picker just opened; the picker, for its limits. */
    private static DatePicker pick(int days) {
        // Idling first lets the picker opened by the tap be shown. updateDate takes a zero-based
        // month, so March (3) is passed as 2. After OK, idling again delivers the date callback.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(days);
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDatePicker();
    }

    private static LocalDate day(long millis) {
        // Uses the system default zone, so the result compares directly with LocalDate.now().
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No dialog, or a dialog without a message, yields "", so a test can assert that no alert
        // appeared.
        return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    private static String text(Object root, int id) {
        // Accepts either an Activity or a row View as root.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String credential(String key) {
        // Reads back a credential saved under a key together with the same key plus "IV".
        return Utilities.getCredentials(app, key, key + "IV");
    }

    private static JsonObject service(String reservation, String segment) {
        // Tests change the returned object and the server then reports the change, as in the
        // refresh test; returns null when no segment matches.
        for (JsonObject s : Backend.state.where("services", "reservation_id", reservation))
            if (str(s, "segment_id").equals(segment)) return s;
        return null;
    }
}
