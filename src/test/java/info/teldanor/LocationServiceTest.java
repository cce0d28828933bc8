package info.teldanor;

import static backend.State.str;
import static info.teldanor.AppRun.app;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.move;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.track;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import backend.Backend;
import backend.HomeCalls;
import info.teldanor.OnGoing.Dialogs.OnGoingJobClosingDialog;
import info.teldanor.Utility.Constants;
import info.teldanor.Utility.OnGoingJobService;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The background location service: the tracking calls with each fix, what their replies set, the dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private SharedPreferences prefs;

    @Before
    public void begin() throws Exception {
        AppRun.begin();
        prefs = app.getSharedPreferences("sk_prefrence", 0);
        Constants.futureJobCount = "";
        Constants.driver_feeds_count = "0";
        OnGoingJobService.app_bailout_granted = "";
    }

    /** Omar on Home with his running service 504, tracked once. */
    private HomeActivity omarTracked() throws Exception {
        HomeActivity home = home("omar", "omar123");
        waitFor(() -> Utilities.getCredentials(app, "reservation_id", "reservation_idIV").equals("504"));
        track();
        move(42.3601, -71.0589);
        waitFor(() -> "en route".equals(prefs.getString("jobStatus", "")));
        return home;
    }

    private static String closing() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OnGoingJobClosingDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.durationTitle)).getText().toString();
    }

    @Test
    public void eachFixIsPostedWithTheRunningServiceIds() throws Exception {
        omarTracked();
        move(42.3656, -71.0096);
        waitFor(() -> "-71.0096".equals(str(Backend.state.find("drivers", "id", "12"), "longitude")));
        assertEquals("42.3656", str(Backend.state.find("drivers", "id", "12"), "latitude"));
        assertEquals("42.3656", prefs.getString("latitute", ""));
        assertEquals("-71.0096", prefs.getString("longitute", ""));
        assertEquals(42.3656, OnGoingJobService.currentLocLatitute, 0);
    }

    @Test
    public void repliesSetTheCountsAndSettingsHomeShows() throws Exception {
        HomeActivity home = home("anna", "anna123");
        TextView future = home.findViewById(R.id.futureResNumber);
        track();
        move(42.3601, -71.0589);
        waitFor(() -> "3".equals(future.getText().toString()));
        assertEquals("chauffeur", Constants.DRIVER_TYPE);
        assertEquals("1", prefs.getString("showPassengerNo", ""));
        assertEquals("1", prefs.getString("showCompanyName", ""));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("2", ((TextView) home.findViewById(R.id.lb_noti_count)).getText().toString());
        HomeCalls.dispatch("cancel", "501", "1");
        move(42.3656, -71.0096);
        waitFor(() -> "2".equals(future.getText().toString()));
    }

    @Test
    public void dispatcherUnassigningTheRunningServiceShowsHomesClosingDialog() throws Exception {
        omarTracked();
        assertEquals("success", HomeCalls.dispatch("unassign", "504", "1").get("status").getAsString());
        move(42.3656, -71.0096);
        assertEquals("The dispatcher has been updated the status to Unassigned", closing());
        ShadowDialog.getLatestDialog().findViewById(R.id.popCancel).performClick();
        assertEquals("", Utilities.getCredentials(app, "reservation_id", "reservation_idIV"));
    }

    @Test
    public void dispatcherCancelOrBailOutOutcomesReachTheApp() throws Exception {
        omarTracked();
        HomeCalls.dispatch("deny_bailout", "504", "1");
        move(42.3656, -71.0096);
        waitFor(() -> "-1".equals(OnGoingJobService.app_bailout_granted));
        HomeCalls.dispatch("grant_bailout", "504", "1");
        move(42.3601, -71.0589);
        assertEquals("The dispatcher has been updated the status to bail out", closing());
        Dialog granted = ShadowDialog.getLatestDialog();
        HomeCalls.dispatch("cancel", "504", "1");
        move(42.3656, -71.0096);
        waitFor(() -> ShadowDialog.getLatestDialog() != granted);
        assertEquals(app.getString(R.string.your_onging_job_as) + " cancelled", closing());
        assertEquals("1", prefs.getString("driverStatus", ""));
        assertEquals("error", HomeCalls.dispatch("unassign", "999", "1").get("status").getAsString());
    }

    @Test
    public void trackingWithAnEndedSessionReturnsToLogin() throws Exception {
        home("anna", "anna123");
        track();
        Backend.state.sessions.clear();
        move(42.3601, -71.0589);
        next(Login.class);
        waitForToast(app.getString(R.string.session_token_mimatch));
    }
}
