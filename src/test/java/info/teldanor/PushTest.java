/*
 * Exercises how the signed-in app handles push messages. The push helper builds a message from
 * key/value pairs, delivers it, and runs the messaging service that the delivery started. The
 * tests then read the resulting notification, ShowPopUp activity, broadcasts, started activities,
 * stored credentials and the sk_prefrence preferences. Several tests first save a running service
 * the way the service details screen does, because some push statuses act differently when they
 * name that service, for example a cancellation of it opens no popup.
 */
package info.teldanor;

import static info.teldanor.AppRun.app;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord;
import info.teldanor.Utility.MyFirebaseMessagingServiceInKotlin;
import info.teldanor.Utility.ShowPopUp;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.JobService.JobServiceDetailsActivity;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The dispatcher's push messages, delivered through the Firebase stand-in to the signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Both fields are set in begin after AppRun.begin, so they belong to the current test's
     * application.
     */
    private NotificationManager notifications;
    private SharedPreferences prefs;

    @Before
    public void begin() throws Exception {
        AppRun.begin();
        // ShadowMediaPlayer needs media info for each data source; this provider answers every
        // source with a default entry, so playing a notification sound does not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        prefs = app.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
    }

    /** Sends a push with these key/value pairs and runs the service the manifest declares for it. */
    private static void push(String... pairs) {
        Bundle data = new Bundle();
        // Arguments alternate between key and value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) data.putString(pairs[i], pairs[i + 1]);
        // Clearing earlier service starts makes getNextStartedService below return the intent that
        // this delivery started.
        shadowOf(app).clearStartedServices();
        FirebaseMessagingService.deliver(app, new RemoteMessage(data));
        // The service is built from that started intent and driven through create and
        // startCommand, after which the test reads its effects.
        Robolectric.buildService(MyFirebaseMessagingServiceInKotlin.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
    }

    /** The popup the push opened: title, text, icon and the buttons shown. */
    private static String popup(Activity p) {
        List<String> shown = new ArrayList<>();
        // Only buttons currently shown are listed, always in the order dismiss, show service,
        // cancel.
        for (int id : new int[]{R.id.popdismiss, R.id.popShowJob, R.id.popCancel})
            if (p.findViewById(id).isShown()) shown.add(((TextView) p.findViewById(id)).getText().toString());
        String icon = "";
        // The icon is found by comparing the title ImageView's drawable constant state with each
        // candidate resource. A match gives the resource entry name; no match leaves it empty,
        // which is why the profile-update popup reads with two spaces before its buttons.
        for (int id : new int[]{R.drawable.popup_check, R.drawable.popup_edit, R.drawable.popup_info})
            if (((ImageView) p.findViewById(R.id.title_imageView)).getDrawable() != null && app.getDrawable(id).getConstantState()
                    == ((ImageView) p.findViewById(R.id.title_imageView)).getDrawable().getConstantState())
                icon = p.getResources().getResourceEntryName(id);
        // Produces, for example, "Job Cancelled | TD502*1 cancelled | popup_edit [OK]".
        return ((TextView) p.findViewById(R.id.title)).getText() + " | " + ((TextView) p.findViewById(R.id.durationTitle)).getText()
                + " | " + icon + " " + shown;
    }

    /** What JobServiceDetailsActivity saves when the driver starts this service. */
    private static void running(String reservation, String segment, String conf) {
        // Only the reservation and conf ids are set on the record before it is saved as JSON.
        GetPastUpcomingDetailResponseRecord record = new GetPastUpcomingDetailResponseRecord();
        record.setReservation_id(reservation);
        record.setConf_id(conf);
        // Each value goes under its key together with a companion key ending in IV, the same pair
        // that getCredentials reads back.
        Utilities.saveCredentials(app, new Gson().toJson(record), "running_job_json", "running_job_jsonIV");
        Utilities.saveCredentials(app, reservation, "reservation_id", "reservation_idIV");
        Utilities.saveCredentials(app, segment, "segment_id", "segment_idIV");
    }

    private static Intent lastBroadcast(String action) {
        Intent last = null;
        // Keeps the last matching broadcast, so an earlier push that sent the same action does not
        // mask the newest one; returns null if there is none.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) if (action.equals(sent.getAction())) last = sent;
        return last;
    }

    @Test
    public void newOrUpdatedServiceNotifiesAndShowJobOpensTheService() throws Exception {
        home("anna", "anna123");
        push("status", "driver_assign", "message", "New service TD502*1", "reservation_id", "502", "segment_id", "1");
        Notification shown = shadowOf(notifications).getNotification(101);
        assertEquals("New service TD502*1", shown.extras.getString(Notification.EXTRA_TEXT));
        // The channel's sound is the raw in_coming_job resource, addressed by package name and
        // resource id.
        assertEquals(Uri.parse("android.resource://info.teldanor.main/" + R.raw.in_coming_job),
                notifications.getNotificationChannel(shown.getChannelId()).getSound());
        assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Besides the notification, the push opens the popup activity. Because reservation and
        // segment ids are present, it offers "Show service", which starts the details screen in
        // New_job mode for those ids.
        ShowPopUp popup = next(ShowPopUp.class);
        assertEquals("New Service | New service TD502*1 | popup_check [Dismiss, Show service]", popup(popup));
        popup.findViewById(R.id.popShowJob).performClick();
        Intent job = shadowOf(app).getNextStartedActivity();
        assertEquals(JobServiceDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("New_job 502 1", job.getStringExtra("activityType") + " " + job.getStringExtra("reservation_id")
                + " " + job.getStringExtra("segment_id"));

        push("status", "driver_assign", "message", "New service on the list");
        // The same status without reservation and segment ids starts no popup.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A driver_update with bid_flag 1 shows the bid popup with Dismiss only. After Dismiss no
        // notification is left, including the one from the first push.
        push("status", "driver_update", "message", "Bid changed", "reservation_id", "502", "segment_id", "2", "bid_flag", "1");
        popup = next(ShowPopUp.class);
        assertEquals("Bid Job Update | Bid changed | popup_edit [Dismiss]", popup(popup));
        popup.findViewById(R.id.popdismiss).performClick();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void cancellationAndUnassignment() throws Exception {
        home("anna", "anna123");
        push("status", "driver_unassign", "message", "Removed from TD502*2", "reservation_id", "502", "segment_id", "2");
        ShowPopUp popup = next(ShowPopUp.class);
        assertEquals("Job Unassigned | Removed from TD502*2 | popup_edit [OK]", popup(popup));
        // OK on the unassignment popup sends the upcoming-list broadcast carrying "unassigned" and
        // both ids.
        popup.findViewById(R.id.popCancel).performClick();
        Intent unassigned = lastBroadcast(Utilities.BROADCAST_UPCOMING_ACTION);
        assertEquals("unassigned 502 2", unassigned.getStringExtra("jobstatus") + " "
                + unassigned.getStringExtra("reservationId") + " " + unassigned.getStringExtra("segmentId"));
        push("status", "cancelled", "message", "TD502*1 cancelled", "reservation_id", "502", "segment_id", "1");
        assertEquals("Job Cancelled | TD502*1 cancelled | popup_edit [OK]", popup(next(ShowPopUp.class)));

        // Once 501 is saved as the running service, its cancellation starts no popup. Only the
        // later "Booking Cancelled" status acts: it opens Home with CLEAR_TASK set and empties the
        // saved running-service JSON.
        running("501", "1", "TD501");
        push("status", "cancelled", "message", "TD501*1 cancelled", "reservation_id", "501", "segment_id", "1");
        assertNull(shadowOf(app).getNextStartedActivity());
        push("status", "Booking Cancelled", "reservation_id", "501", "segment_id", "1");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with CLEAR_TASK checks only that flag and ignores any others set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", Utilities.getCredentials(app, "running_job_json", "running_job_jsonIV"));
    }

    @Test
    public void updatesToTheRunningService() throws Exception {
        home("omar", "omar123");
        running("504", "1", "TD504");
        // These two keys are seeded so the handlers below can be seen removing them.
        prefs.edit().putString("active_job_pickuplat", "42.3582").putString("temp_driver_status", "on location").apply();
        // A denied no-show, with noshow_status "no", shows its notes as the popup text, drops
        // temp_driver_status and broadcasts the notes, last status and no-show status.
        push("status", "noshow_update", "reservation_id", "504", "noshow_notes", "passenger called", "last_status",
                "On location", "noshow_status", "no");
        assertEquals("No Show Denied | passenger called | popup_info [OK]", popup(next(ShowPopUp.class)));
        assertFalse(prefs.contains("temp_driver_status"));
        Intent noShow = lastBroadcast(Utilities.BROADCAST_UPDATE_NOSHOW_STATUS);
        assertEquals("passenger called On location no", noShow.getStringExtra("noShowNotes") + " "
                + noShow.getStringExtra("lastStatus") + " " + noShow.getStringExtra("noShowStatus"));
        // With empty notes and status "yes", no popup is started, but "yes" is still stored under
        // noshow_status.
        push("status", "noshow_update", "noshow_notes", "", "last_status", "On location", "noshow_status", "yes");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("yes", prefs.getString("noshow_status", ""));

        // The ongoing update broadcasts the pickup/drop-off change for its reservation and removes
        // the cached pickup latitude. The latitude is seeded again before the flight push so its
        // removal can be seen a second time.
        push("status", "ongoing_job_update", "message", "Drop-off now 1 Oxford St", "reservation_id", "504", "segment_id", "1");
        assertEquals("Ongoing Service Updated | Drop-off now 1 Oxford St | popup_edit [OK]", popup(next(ShowPopUp.class)));
        assertEquals("504", lastBroadcast(Utilities.BROADCAST_CHANGE_PICKUP_DROPOFF).getStringExtra("reservation_id"));
        assertFalse(prefs.contains("active_job_pickuplat"));
        prefs.edit().putString("active_job_pickuplat", "42.3582").apply();
        // The PU flight update on running service 504 shows a fixed title and sentence instead of
        // the pushed text. The DO update for 502 keeps the pushed text under a plainer title.
        push("status", "flight_update_PU", "message", "UA 512 lands 10:05", "reservation_id", "504", "segment_id", "1");
        assertEquals("On Going Flight Updated | Flight details has been updated for ongoing job | popup_info [Dismiss, Show service]",
                popup(next(ShowPopUp.class)));
        assertFalse(prefs.contains("active_job_pickuplat"));
        push("status", "flight_update_DO", "message", "DL 88 lands 18:40", "reservation_id", "502", "segment_id", "2");
        assertEquals("Flight Updated | DL 88 lands 18:40 | popup_info [Dismiss, Show service]", popup(next(ShowPopUp.class)));

        // The granted message is built from conf_id with its dash removed and sequenceno after an
        // asterisk: "TD-502" and "2" give TD502*2.
        push("status", "bailout_update", "conf_id", "TD-502", "sequenceno", "2", "bailout_status", "accept");
        assertEquals("Bailout Request | Bailout Granted for # TD502*2 | popup_info [OK]", popup(next(ShowPopUp.class)));
        assertEquals("Bailout Request", lastBroadcast(Utilities.BROADCAST_UPDATE_BAILOUT_STATUS).getStringExtra("message"));

        push("status", "get_out", "reservation_id", "504", "segment_id", "1");
        // Home is taken before the popup, the order in which this push starts them.
        next(HomeActivity.class);
        assertEquals("Job Ended | Dispatcher has released you from your on-going job. | popup_info [OK]", popup(next(ShowPopUp.class)));
    }

    @Test
    public void profileAndSettingsUpdates() throws Exception {
        home("anna", "anna123");
        // A fleet update saves the fleet id, name and licence as credentials; its popup matches
        // none of the three icons.
        push("status", "fleet_update", "message", "Your car is now TD 2203", "fleet_id", "33", "fleetname",
                "Cadillac Escalade, black", "vechile_url", "", "licence", "HK-3301");
        assertEquals("Profile Updated | Your car is now TD 2203 |  [OK]", popup(next(ShowPopUp.class)));
        assertEquals("33 Cadillac Escalade, black HK-3301", Utilities.getCredentials(app, "fleet_id", "fleet_idIV") + " "
                + Utilities.getCredentials(app, "fleet_name", "fleet_nameIV") + " " + Utilities.getCredentials(app, "taxi_lic", "taxi_licIV"));

        // The message "1" is shown as On Duty and stored as driverStatus.
        push("status", "availability_update", "message", "1");
        assertEquals("Availability Status | You are now On Duty | popup_info [OK]", popup(next(ShowPopUp.class)));
        assertEquals("1", prefs.getString("driverStatus", ""));

        // A units update opens no popup. It writes the formats, unit and radius to preferences and
        // the currency and fare flag to credentials, and job_time reads 30, a value the push does
        // not carry.
        push("status", "units update", "unit", "km", "currency", "EUR", "radius", "25", "show_fare_driver", "0",
                "dateformat", "dd/mm/yyyy", "timeformat", "24");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("dd/mm/yyyy 24 km 25 30", prefs.getString("date_format", "") + " " + prefs.getString("time_format", "")
                + " " + prefs.getString("radiusunit", "") + " " + prefs.getString("on_demand_radius", "") + " "
                + prefs.getString("job_time", ""));
        assertEquals("EUR 0", Utilities.getCredentials(app, "currency_name", "currency_nameIV") + " "
                + Utilities.getCredentials(app, "show_fare", "show_fareIV"));
    }
}
