package info.teldanor;

import static info.teldanor.AppRun.app;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.launch;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import backend.Backend;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from Home, and the end of a session the backend stand-in no longer knows. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void begin() throws Exception {
        AppRun.begin();
    }

    @Test
    public void logoutAfterConfirmingReturnsToLogin() throws Exception {
        HomeActivity home = home("anna", "anna123");
        home.findViewById(R.id.img_logout).performClick();
        // The click is expected to raise a confirmation dialog, fetched as the latest one
        // Robolectric recorded, rather than log out at once.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure, you want to logout?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(Login.class);
        waitForToast(home.getString(R.string.logged_out_successfully));
        assertTrue(Backend.state.sessions.isEmpty());
        // In expiredSessionAtTheNextStartReturnsToLogin, launching Login with a kept session moves
        // on to HomeActivity; after logout, no activity may start.
        launch(Login.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutIsRefusedWhileAServiceIsRunning() throws Exception {
        HomeActivity home = home("omar", "omar123");
        waitFor(() -> !Utilities.getCredentials(app, "reservation_id", "reservation_idIV").isEmpty());
        home.findViewById(R.id.img_logout).performClick();
        assertEquals("Please first finish your current job.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void expiredSessionOnACallReturnsToLogin() throws Exception {
        HomeActivity home = home("anna", "anna123");
        // Backend answers every call that is not open with status session_expired when
        // state.driverOf finds no driver for the request, which an emptied sessions map is meant
        // to cause.
        Backend.state.sessions.clear();
        home.findViewById(R.id.toggle_onoff_duty).performClick();
        next(Login.class);
        waitForToast(home.getString(R.string.session_token_mimatch));
    }

    @Test
    public void expiredSessionAtTheNextStartReturnsToLogin() throws Exception {
        home("anna", "anna123");
        Backend.reset();
        launch(Login.class);
        HomeActivity home = next(HomeActivity.class);
        next(Login.class);
        waitForToast(home.getString(R.string.session_token_mimatch));
    }
}
