/*
 * Tests the feed screen opened from Home's bell against the Backend state: paging on scroll, the
 * empty-list message, selecting and deleting rows through a confirm dialog, and Home's badge
 * afterwards. Helpers open the screen, lay out the list so that its rows exist as children, read a
 * row's subject, drive the delete dialog and read a feed's is_delete flag. Each test starts from
 * AppRun.begin and then logs in.
 */
package info.teldanor;

import static info.teldanor.AppRun.click;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.launch;
import static info.teldanor.AppRun.login;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;
import static info.teldanor.AppRun.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.State;
import info.teldanor.Utility.Constants;
import info.teldanor.Utility.OnGoingJobService;
import info.teldanor.main.ActivityNotification;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feeds (Home's bell): the paged list, selecting and deleting, back to Home's badge; against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    @Before
    public void begin() throws Exception {
        AppRun.begin();
    }

    private static ActivityNotification open(HomeActivity home) throws InterruptedException {
        click(home.findViewById(R.id.img_notifications));
        ActivityNotification feeds = next(ActivityNotification.class);
        // The screen is returned only once its list has an adapter, so callers can count and read
        // rows straight away.
        waitFor(() -> rows(feeds).getAdapter() != null);
        return feeds;
    }

    /** The list, laid out on a 400 px high screen. */
    private static RecyclerView rows(ActivityNotification feeds) {
        RecyclerView rows = feeds.findViewById(R.id.recyclerView_notification);
        // Laying the list out at 320 by 400 px is what creates its child rows, and getChildAt only
        // sees rows that fit in those 400 px.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 400);
        return rows;
    }

    private static String subject(ActivityNotification feeds, int row) {
        // row is a child index from the top of the laid-out list, not an adapter position, so
        // after a scroll it can name a different feed.
        return ((TextView) rows(feeds).getChildAt(row).findViewById(R.id.lb_msg_sub)).getText().toString();
    }

    private static void delete(ActivityNotification feeds, int button) {
        click(feeds.findViewById(R.id.img_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The message must be the delete question, which confirms this is the confirm dialog and
        // not an earlier alert.
        assertEquals(feeds.getString(R.string.are_you_sure_you_want_to_delete), shadowOf(confirm).getMessage().toString());
        // button is one of DialogInterface's button constants: BUTTON_POSITIVE confirms the delete
        // and BUTTON_NEGATIVE cancels it.
        click(confirm.getButton(button));
    }

    private static String deleted(String feedId) {
        // Finds the feeds row with that feed_id and returns its is_delete column as a string,
        // which the tests compare with "1" and "0".
        return State.str(Backend.state.find("feeds", "feed_id", feedId), "is_delete");
    }

    /** Lets a request that should not go out arrive, if it did. */
    private static void settle() throws InterruptedException {
        // The sleep gives a stray request time to reach the backend, and idling the main looper
        // then delivers its reply, so a later assertion would catch a request that should not have
        // gone out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listLoadsTheNextPageOnScrollUntilTotalRows() throws Exception {
        // The first page holds 10 feeds and the total is 12, so the first scroll loads the
        // remaining 2 and the second scroll must load nothing.
        ActivityNotification feeds = open(home("anna", "anna123"));
        RecyclerView rows = rows(feeds);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Airport pick-ups", subject(feeds, 0));
        rows.scrollBy(0, 5000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollBy(0, 5000);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        // After the last page, a further scroll must not raise the "No record found." alert that
        // an empty list shows.
        assertNotEquals("No record found.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void aPageRefusedWithAnHttpErrorIsToldAndAskedAgainOnTheNextScroll() throws Exception {
        ActivityNotification feeds = open(home("anna", "anna123"));
        RecyclerView rows = rows(feeds);
        // The scroll inside this block is expected to be refused with HTTP 500; the scroll after
        // it asks for the same page again and gets both remaining rows, 10 + 2 = 12.
        withServerError(() -> {
            rows.scrollBy(0, 5000);
            waitForToast("HTTP 500 Internal Server Error");
        });
        rows.scrollBy(0, 5000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void emptyListSaysNoRecordFound() throws Exception {
        // Logging in with company NORTH gives a driver whose list opens empty.
        login(launch(Login.class), "NORTH", "anna", "north456", true);
        ActivityNotification feeds = open(next(HomeActivity.class));
        assertEquals(0, rows(feeds).getAdapter().getItemCount());
        assertEquals("No record found.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void selectedFeedsGoAfterConfirming() throws Exception {
        ActivityNotification feeds = open(home("anna", "anna123"));
        // Taps select rows 0 and 2; the tick on row 2 shows that a tap toggles a selection and
        // does not open the feed.
        click(rows(feeds).getChildAt(0));
        click(rows(feeds).getChildAt(2));
        assertEquals(View.VISIBLE, rows(feeds).getChildAt(2).findViewById(R.id.img_selected).getVisibility());
        delete(feeds, DialogInterface.BUTTON_POSITIVE);
        // 10 rows minus the 2 selected leaves 8, with the former second row, Car wash, now on top.
        waitFor(() -> rows(feeds).getAdapter().getItemCount() == 8);
        assertEquals("Car wash", subject(feeds, 0));
        assertEquals("Roster 2", subject(feeds, 1));
        // Exactly two feeds end flagged: 91 and 95 become "1", while 92 stays "0".
        assertEquals("1 0 1", deleted("91") + " " + deleted("92") + " " + deleted("95"));
    }

    @Test
    public void selectAllThenCancelKeepsThemAndNoneSelectedIsRefused() throws Exception {
        ActivityNotification feeds = open(home("anna", "anna123"));
        View all = feeds.findViewById(R.id.chk_select_box);
        // The select-all box ticks every row; row 3 is checked as one the taps above never
        // touched.
        click(all);
        assertEquals(View.VISIBLE, rows(feeds).getChildAt(3).findViewById(R.id.img_selected).getVisibility());
        // Cancelling the dialog must delete nothing, which the final count of 10 and the absence
        // of is_delete "1" rows confirm.
        delete(feeds, DialogInterface.BUTTON_NEGATIVE);
        // A second click on the box clears every selection, so the delete button then has nothing
        // to send.
        click(all);
        assertEquals(View.GONE, rows(feeds).getChildAt(0).findViewById(R.id.img_selected).getVisibility());
        click(feeds.findViewById(R.id.img_delete));
        waitForToast("Please select at least one feed.");
        // Waits so that a delete request sent despite the toast would reach the backend before the
        // counts are checked.
        settle();
        assertEquals(10, rows(feeds).getAdapter().getItemCount());
        assertEquals(0, Backend.state.where("feeds", "is_delete", "1").size());
    }

    /** A location fix for the tracking service, whose reply carries the unread count. */
    private static void track(int second) {
        // second sets both the fix time and its elapsed-realtime nanos, so 60 gives 60000 ms and
        // 60000000000 ns and each later call carries a later fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(42.36);
        fix.setLongitude(-71.06);
        fix.setTime(second * 1000L);
        fix.setElapsedRealtimeNanos(second * 1000000000L);
        shadowOf((LocationManager) AppRun.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void backGoesHomeWhoseBadgeFollowsTheUnreadCount() throws Exception {
        HomeActivity home = home("anna", "anna123");
        // The tracking service is created directly, so the simulated fixes below are handled by it
        // within this test.
        Robolectric.buildService(OnGoingJobService.class).create();
        track(1);
        // Two unread feeds are counted before any delete.
        waitFor(() -> Constants.driver_feeds_count.equals("2"));
        ActivityNotification feeds = open(home);
        click(rows(feeds).getChildAt(0));
        delete(feeds, DialogInterface.BUTTON_POSITIVE);
        // Waits until the backend has flagged feed 91 before the next fix, so that fix's reply
        // counts one unread feed fewer, 2 to 1.
        waitFor(() -> deleted("91").equals("1"));
        track(60);
        waitFor(() -> Constants.driver_feeds_count.equals("1"));
        // Back must lead to a newly started Home whose badge shows the new count 1.
        click(feeds.findViewById(R.id.img_back));
        TextView badge = next(HomeActivity.class).findViewById(R.id.lb_noti_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }
}
