/*
 * Robolectric tests of the launch path. Both tests grant the same location and storage permissions
 * before building Splash_Screen. The first test idles the main looper until the splash starts an
 * activity, then builds Login from that intent and checks its form. The second places an
 * executable su script under target/device/xbin only while the splash is set up. It then expects a
 * rooted-phone dialog and no next activity, even after waiting.
 */
package info.teldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import info.teldanor.main.Login;
import java.nio.file.Files;
import java.nio.file.Path;
import info.teldanor.main.R;
import info.teldanor.main.Splash_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: the launcher's splash screen leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(Splash_Screen.class).setup();
        Intent next = null;
        // Polls at most 50 times with 100 ms sleeps, about five seconds in all, and stops once an
        // activity start is recorded. If none is recorded, next stays null and the assertion below
        // fails with a NullPointerException rather than a mismatch.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            // The sleep gives work on other threads time to post to the main looper, and idle then
            // runs what has been posted.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // Login is built from the very intent the splash started, so any extras the splash put in
        // it reach Login.
        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.edit_company_id).getVisibility());
        assertTrue(login.findViewById(R.id.edit_email) instanceof EditText);
        assertTrue(login.findViewById(R.id.edit_password) instanceof EditText);
        assertTrue(login.findViewById(R.id.text_forgetpassword) instanceof CheckBox);
        // The exact text v 1.0 ties this test to the version label Login shows, so the two must
        // change together.
        assertEquals("v 1.0", ((TextView) login.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void aRootedPhoneIsStoppedAtTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Path su = Path.of("target/device/xbin/su"); // on the device's PATH (surefire's environment)
        // The parent folders are created because target/device/xbin need not exist before the
        // first run.
        Files.createDirectories(su.getParent());
        Files.writeString(su, "#!/bin/sh\necho 'uid=0(root) gid=0(root)'\n");
        su.toFile().setExecutable(true);
        // The script is deleted in finally, straight after setup, so it is gone even if setup
        // throws and cannot reach other tests. The root check therefore has to happen during setup
        // to see the file.
        try {
            Robolectric.buildActivity(Splash_Screen.class).setup();
        } finally {
            Files.delete(su);
        }
        assertEquals("You can not access the app , phone is rooted.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Waiting two seconds and idling gives the splash time to move on had it been going to, so
        // an empty queue shows it stopped rather than had simply not started Login yet.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
