package info.teldanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import info.teldanor.OnGoing.ActivityOngoingJob;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the ongoing-service screen for its job tests: Omar's running service TD504 at 24 Beacon St (drop-off
 *  1 Harborside Dr), opened from Home, the device moved, tiles, dialogs and list rows tapped. */
final class Ongoing {
    static final double[] SERVICE = {42.3582, -71.0637}, DROP_OFF = {42.3656, -71.0096};
    /** The running service's reservation. */
    static String reservation;

    static ActivityOngoingJob open() throws Exception {
        return open("En Route");
    }

    /** Opened as above, with the service at that status on the server. */
    static ActivityOngoingJob open(String status) throws Exception {
        return open("TELD", "omar", "omar123", "504", status);
    }

    /** That company's driver signs in and opens the reservation, running at that status on the server. */
    static ActivityOngoingJob open(String company, String user, String password, String reservationId, String status)
            throws Exception {
        AppRun.begin();
        reservation = reservationId;
        service().addProperty("sgstatus", status);
        AppRun.login(AppRun.launch(Login.class), company, user, password, true);
        HomeActivity home = AppRun.next(HomeActivity.class);
        AppRun.waitFor(() -> !credential("reservation_id").isEmpty());
        home.findViewById(R.id.ll_ongoing).performClick();
        ActivityOngoingJob job = next(ActivityOngoingJob.class);
        AppRun.waitFor(() -> text(job, R.id.txt_service).contains(reservationId));
        return job;
    }

    /** The next activity of that class the app starts (others skipped), built and shown. */
    static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(cls.getName())).setup().get();
    }

    /** The next activity started (others skipped) of that class or action. */
    static Intent started(String what) throws InterruptedException {
        Intent[] next = {null};
        AppRun.waitFor(() -> (next[0] = shadowOf(AppRun.app).getNextStartedActivity()) != null && (what.equals(next[0].getAction())
                || next[0].getComponent() != null && what.equals(next[0].getComponent().getClassName())));
        return next[0];
    }

    /** That many minutes ago, as the app stores times. */
    static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() - minutes * 60000L));
    }

    static void near(double[] expected, LatLng actual) {
        assertEquals(expected[0], actual.latitude, 1e-6);
        assertEquals(expected[1], actual.longitude, 1e-6);
    }

    static JsonObject service() {
        return Backend.state.find("services", "reservation_id", reservation);
    }

    static String credential(String key) {
        return Utilities.getCredentials(AppRun.app, key, key + "IV");
    }

    static SharedPreferences prefs() {
        return AppRun.app.getSharedPreferences("sk_prefrence", 0);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static GoogleMap map(FragmentActivity activity) {
        GoogleMap[] map = {null};
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** The device moves there (AppRun.move), and the fix is handed on. */
    static void move(double latitude, double longitude) {
        AppRun.move(latitude, longitude);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tile(ActivityOngoingJob job, int position) {
        row(job.findViewById(R.id.rv_tiles), position, 0).performClick();
    }

    /** A view (0: the whole row) of a list's row, once the list is laid out. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Scrolls a list, shown a pixel high and keeping no spare rows (as a long one soon runs out of them), to its end
     *  and back: the rows leaving it are bound again to the rows coming in. */
    static void scroll(RecyclerView list) {
        list.setItemViewCacheSize(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The statuses the Service Status tile offers. */
    static List<String> statuses(ActivityOngoingJob job) {
        tile(job, 0);
        RecyclerView list = dialog().findViewById(R.id.dialoglist);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            statuses.add(((TextView) row(list, i, R.id.spinner_text)).getText().toString());
        return statuses;
    }

    /** Picks the status from the Service Status tile, then waits for the stand-in to take it. */
    static void choose(ActivityOngoingJob job, String status) throws InterruptedException {
        int position = statuses(job).indexOf(status);
        row(dialog().findViewById(R.id.dialoglist), position, R.id.spinner_text).performClick();
        AppRun.waitFor(() -> status.toLowerCase().equals(prefs().getString("jobStatus", "")));
        assertEquals(status, service().get("sgstatus").getAsString());
    }
}
