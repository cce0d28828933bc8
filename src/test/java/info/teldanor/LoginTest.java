/*
 * Tests the login screen: the field checks and the wrong-password refusal, a good login that opens
 * Home and starts OnGoingJobService, what is kept without remember me, auto-login of a remembered
 * driver, and the GPS prompt. Each check reads Robolectric's queues of started activities and
 * services, where a null means nothing was started.
 */
package info.teldanor;

import static info.teldanor.AppRun.app;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.launch;
import static info.teldanor.AppRun.login;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import info.teldanor.Utility.OnGoingJobService;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in and auto-login, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void begin() throws Exception {
        AppRun.begin();
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        Login screen = launch(Login.class);
        // Each call fills all three fields and passes remember-me true; the field left empty is
        // the one expected to be refused.
        login(screen, "", "anna", "anna123", true);
        waitForToast("Please enter company id");
        login(screen, "TELD", "", "anna123", true);
        waitForToast("Please enter user name.");
        login(screen, "TELD", "anna", "", true);
        waitForToast("Please enter password");
        login(screen, "TELD", "anna", "north456", true);
        // A wrong password gets one combined message that does not say which field was wrong, and
        // no activity is started.
        waitForToast("Invalid company id, user name or password.");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensHomeAndStartsTheLocationService() throws Exception {
        HomeActivity home = home("anna", "anna123");
        assertEquals("Hi, Anna Berg", ((TextView) home.findViewById(R.id.txt_availability_status)).getText().toString());
        // The location service must be the first entry in the started-services queue.
        assertEquals(OnGoingJobService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutRememberMeNeitherUserNameNorPasswordIsKept() throws Exception {
        login(launch(Login.class), "TELD", "anna", "anna123", false);
        next(HomeActivity.class);
        Login again = launch(Login.class);
        // Without remember me only the company id comes back; the user name and password fields
        // are empty.
        assertEquals("TELD", ((TextView) again.findViewById(R.id.edit_company_id)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.edit_email)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.edit_password)).getText().toString());
    }

    @Test
    public void rememberedDriverGoesStraightToHomeOnTheNextStart() throws Exception {
        home("anna", "anna123");
        // After a remembered login, a new Login screen starts Home by itself.
        launch(Login.class);
        next(HomeActivity.class);
    }

    @Test
    public void gpsTurnedOnFromLoginStillAsksForTheLogin() throws Exception {
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, Login opens the location settings screen first.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Login screen = launch(Login.class);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The return from settings is simulated by calling onActivityResult directly.
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        // Coming back from settings must neither start the location service nor open Home, so the
        // driver still has to log in.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
