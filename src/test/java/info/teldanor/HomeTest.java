/*
 * Tests Home after login against the Backend state: the duty toggle and what it writes to
 * SharedPreferences, credentials and the drivers table, the two badges, the tiles and what they
 * start, the job-ended popup, the no-internet screen, settings and the guide page. Started
 * activities are read from Robolectric's queue of started intents, by class name through started()
 * or through AppRun.next. The setup resets two static counts in Constants, because static fields
 * outlive a single test.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import info.teldanor.OnGoing.ActivityOngoingJob;
import info.teldanor.ReservationListing.ActivityPastReservation;
import info.teldanor.ReservationListing.FutureReservationActivity;
import info.teldanor.Utility.Constants;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.ShowPopUp;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.ActivityNotification;
import info.teldanor.main.ActivityProfile;
import info.teldanor.main.ActivitySetting;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.R;
import info.teldanor.main.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home: duty status, badges, tiles, the running-service check, the job-ended popup, no internet, settings, guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void begin() throws Exception {
        AppRun.begin();
        // An empty future count and "0" feeds are the starting values under which the badge test
        // expects both badges hidden.
        Constants.futureJobCount = "";
        Constants.driver_feeds_count = "0";
    }

    private static String started() throws InterruptedException {
        Intent[] next = {null};
        // Takes the next started intent off Robolectric's queue, so each call consumes exactly one
        // start and two calls check two separate starts.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static String phase1() {
        // The tests expect this credential to hold the on-duty address as JSON and to be empty
        // again after going off duty.
        return Utilities.getCredentials(app, Constants.PHASE_1_OBJ, Constants.PHASE_1_OBJ_IV);
    }

    @Test
    public void goingOnDutySavesTheAddressThereAndOffDutyClearsIt() throws Exception {
        HomeActivity home = home("anna", "anna123");
        ToggleButton toggle = home.findViewById(R.id.toggle_onoff_duty);
        assertFalse(toggle.isChecked());
        SharedPreferences prefs = app.getSharedPreferences("sk_prefrence", 0);
        // The app is given a location first, and the toggle is clicked only after prefs hold
        // "latitute", so going on duty has a position to store an address for.
        track();
        move(42.3582, -71.0637);
        waitFor(() -> prefs.contains("latitute"));
        toggle.performClick();
        // driverStatus becomes "1" on duty and "0" off duty, and drivers row 11 follows it in
        // status_availability.
        waitFor(() -> "1".equals(prefs.getString("driverStatus", "")));
        waitFor(() -> phase1().contains("24 Beacon St, Boston"));
        assertTrue(phase1().contains("\"countryshort\":\"US\""));
        assertTrue(toggle.isChecked());
        assertEquals("1", str(Backend.state.find("drivers", "id", "11"), "status_availability"));
        toggle.performClick();
        waitFor(() -> "0".equals(prefs.getString("driverStatus", "")));
        assertFalse(toggle.isChecked());
        assertEquals("0", str(Backend.state.find("drivers", "id", "11"), "status_availability"));
        // Going off duty leaves the stored address empty.
        assertEquals("", phase1());
    }

    @Test
    public void storedDutyIsShownAndCannotChangeWhileAServiceRuns() throws Exception {
        // omar logs in already on duty and with a running service, so the toggle is checked from
        // the start.
        HomeActivity home = home("omar", "omar123");
        ToggleButton toggle = home.findViewById(R.id.toggle_onoff_duty);
        assertTrue(toggle.isChecked());
        // Waits for the running reservation id to be stored before clicking, so the click meets a
        // running service.
        waitFor(() -> !Utilities.getCredentials(app, "reservation_id", "reservation_idIV").isEmpty());
        toggle.performClick();
        assertEquals("Please complete your current trip to change settings.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused click leaves both the toggle and drivers row 12's status_availability at on.
        assertTrue(toggle.isChecked());
        assertEquals("1", str(Backend.state.find("drivers", "id", "12"), "status_availability"));
    }

    @Test
    public void badgesShowTheCountsAndHideAtZero() throws Exception {
        HomeActivity home = home("anna", "anna123");
        // The two badges hide differently at the start: the future badge is GONE while the feed
        // badge is INVISIBLE.
        assertEquals(View.GONE, home.findViewById(R.id.futureResNumber).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.lb_noti_count).getVisibility());
        Constants.futureJobCount = "4";
        Constants.driver_feeds_count = "2";
        // A new Home is built after each change so that the counts are read again when it is
        // created.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("4", ((TextView) home.findViewById(R.id.futureResNumber)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.lb_noti_count)).getText().toString());
        // "0" hides the future badge just as the empty string did.
        Constants.futureJobCount = "0";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.futureResNumber).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensAndOngoingNeedsARunningService() throws Exception {
        HomeActivity home = home("anna", "anna123");
        home.findViewById(R.id.ll_ongoing).performClick();
        // anna has no running service, so the ongoing tile only shows a toast and starts nothing.
        waitForToast("Currently you have no any active service");
        // tiles and screens are parallel arrays: the tile at index i must start the class at index
        // i.
        int[] tiles = {R.id.ll_future, R.id.ll_past, R.id.ll_settings, R.id.img_notifications};
        Class<?>[] screens = {FutureReservationActivity.class, ActivityPastReservation.class, ActivitySetting.class,
                ActivityNotification.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void runningServiceFoundWhenHomeResumesOpensTheOngoingScreen() throws Exception {
        HomeActivity home = home("omar", "omar123");
        // Waits for omar's reservation 504 to be stored, after which the ongoing tile opens the
        // ongoing screen instead of the toast.
        waitFor(() -> Utilities.getCredentials(app, "reservation_id", "reservation_idIV").equals("504"));
        home.findViewById(R.id.ll_ongoing).performClick();
        assertEquals(ActivityOngoingJob.class.getName(), started());
    }

    @Test
    public void jobEndedPushShowsThePopupWithItsTitle() throws Exception {
        home("anna", "anna123");
        // Home is built a second time with the push_alert extra set to "out", which is expected to
        // start ShowPopUp.
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("push_alert", "out")).setup();
        ShowPopUp popup = next(ShowPopUp.class);
        assertEquals("Job Ended", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals("Dispatcher has released you from your on-going job.",
                ((TextView) popup.findViewById(R.id.durationTitle)).getText().toString());
    }

    @Test
    public void lostConnectionOpensNoInternetUntilItReturns() throws Exception {
        home("anna", "anna123");
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the drop.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // The broadcast is sent by hand so the app's receiver learns that no network is active.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NoInternet notice = next(NoInternet.class);
        shadowOf(manager).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Restoring the network and broadcasting again must finish the NoInternet screen.
        waitFor(notice::isFinishing);
    }

    @Test
    public void settingsOpensTheProfileAndGuideAndGoesBackHome() throws Exception {
        home("anna", "anna123").findViewById(R.id.ll_settings).performClick();
        ActivitySetting settings = next(ActivitySetting.class);
        // Each settings row must start its screen, checked by class name off the started-intent
        // queue.
        settings.findViewById(R.id.tv_setting_profile).performClick();
        assertEquals(ActivityProfile.class.getName(), started());
        settings.findViewById(R.id.tv_setting_how_to_use).performClick();
        assertEquals(WebViewActivity.class.getName(), started());
        settings.findViewById(R.id.tv_setting_back).performClick();
        // Back from settings starts a Home again.
        next(HomeActivity.class);
    }

    @Test
    public void guideLoadsTheDriverPage() throws Exception {
        home("anna", "anna123");
        WebViewActivity guide = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // getLastLoadedUrl gives the address the WebView was asked to load, compared with the
        // backend's guide page.
        String page = shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(Backend.url("guide/driver-app/pdf.html"), page);
        // The page is then fetched from that URL, which checks the backend serves it with the
        // expected heading.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("How to use the driver app"));
        }
    }
}
