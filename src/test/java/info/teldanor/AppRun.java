package info.teldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URI;
import butterknife.internal.DebouncingOnClickListener;
import info.teldanor.Utility.OnGoingJobService;
import info.teldanor.Utility.Utilities;
import com.squareup.picasso.PicassoProvider;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;
import info.teldanor.main.Splash_Screen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's own screens against the backend stand-in on loopback, for the job tests. */
public final class AppRun {
    public static Application app;

    /** Each test: the stand-in up with its data file's state, the app's permissions granted. */
    public static void begin() throws Exception {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PicassoProvider.class); // declared, but Robolectric starts no provider
        Utilities.isActivityOpen = false; // an earlier test's screen may have stayed in front
        // ButterKnife turns clicks off until the main looper runs; a test that ended right after a click
        // would leave them off for the next one
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper, where the replies arrive, until done holds (20 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Clicks and runs the main looper: ButterKnife ignores a click until the one before it is handled. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, which must be a cls, built and shown. */
    public static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** Starts the app from its launcher; the first screen after the splash. */
    public static <T extends Activity> T launch(Class<T> first) throws InterruptedException {
        Robolectric.buildActivity(Splash_Screen.class).setup();
        return next(first);
    }

    public static void login(Login login, String company, String user, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.edit_company_id)).setText(company);
        ((EditText) login.findViewById(R.id.edit_email)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.text_forgetpassword)).setChecked(remember);
        login.findViewById(R.id.next_login).performClick();
    }

    /** Launches the app and logs in as the driver (remembered), on to Home. */
    public static HomeActivity home(String user, String password) throws InterruptedException {
        login(launch(Login.class), "TELD", user, password, true);
        return next(HomeActivity.class);
    }

    /** The location service, as Login starts it. */
    public static OnGoingJobService track() {
        return Robolectric.buildService(OnGoingJobService.class).create().get();
    }

    /** The device's GPS fix moves there, a minute after the last one. */
    public static void move(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    public static void waitForToast(String text) throws InterruptedException {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    /** While step runs, the server answers every request with HTTP 500; then the stand-in is back as it was. */
    public static void withServerError(Step step) throws Exception {
        State state = Backend.state;
        Backend.stop();
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Backend.url("")).getPort()), 0);
        down.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        down.start();
        try {
            step.run();
        } finally {
            down.stop(0);
            Backend.start();
            Backend.state = state;
        }
    }
}
