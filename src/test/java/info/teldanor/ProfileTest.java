/*
 * Drives the driver profile screen under Robolectric. Each test signs in through AppRun and walks
 * from Home to settings to Profile, then checks what the screen shows or sends. Photo and document
 * picks are played out in three steps: tap a view, choose an item in the latest AlertDialog
 * chooser, then hand a result back to the activity as if the camera or gallery had answered.
 * Backend.state holds the server-side driver records, so a test can change a record before opening
 * the screen or read it after an upload.
 */
package info.teldanor;

import static info.teldanor.AppRun.app;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.launch;
import static info.teldanor.AppRun.login;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;

import backend.Backend;
import info.teldanor.main.ActivityProfile;
import info.teldanor.main.ActivitySetting;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.Login;
import info.teldanor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile, opened from Home's settings: view, photos, documents, default car, edit request, back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void begin() throws Exception {
        AppRun.begin();
        // Robolectric builds a fresh application for each test, so the grant is repeated here; the
        // document uploads choose the camera item.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Home, its settings tile, then Profile, loaded. */
    private static ActivityProfile profile(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.ll_settings).performClick();
        next(ActivitySetting.class).findViewById(R.id.tv_setting_profile).performClick();
        ActivityProfile profile = next(ActivityProfile.class);
        // The name label is filled only once the profile reply has been applied, so a non-empty
        // name marks the screen as loaded; returning earlier would let assertions read empty
        // labels.
        waitFor(() -> !text(profile, R.id.lb_driver_name).isEmpty());
        return profile;
    }

    /**
     * Signs in with a second account, passing true as the last argument, and opens its Profile.
     * The tests that use it expect the not-authorized alert, the contact-admin toast and a visible
     * edit-request button for this account.
     */
    private static ActivityProfile notAllowed() throws InterruptedException {
        login(launch(Login.class), "NORTH", "anna", "north456", true);
        return profile(next(HomeActivity.class));
    }

    /**
     * Fails with ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, picks camera (0) or gallery (1) in the app's chooser, and answers the picker with data. */
    private static void pick(ActivityProfile profile, int view, int option, Intent data) {
        tap(profile, view);
        // Item 0 of the chooser is the camera and item 1 the gallery; the click starts the picker
        // activity, which Robolectric only records.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // getNextStartedActivity takes the picker intent the click just started, and receiveResult
        // returns it to the activity with RESULT_OK and the given data.
        shadowOf(profile).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    /** A photo in the device's gallery, as the gallery hands it over. */
    private static Intent gallery(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The MediaStore insert yields a content Uri. The row's DATA column gives the file path
        // behind it, where real JPEG bytes are then written so that resolving the Uri reads an
        // image.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        // The directories may not exist yet in the test file system, so they are created before
        // the file is opened.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 80×60 bitmap, compressed as JPEG at quality 90, gives the file decodable
            // content.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(uri);
    }

    private static Intent camera() {
        // The camera result carries its thumbnail as the Bitmap extra "data"; a blank 40×30 bitmap
        // is enough for the upload path.
        return new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    /** Whether Picasso has put its picture into the view; time runs on for its batching meanwhile. */
    private static boolean loaded(ImageView view) {
        // Each poll moves the main looper on by 50 ms, so delayed Picasso work gets a chance to
        // run between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The drawable is matched by simple class name, so a placeholder or a plain BitmapDrawable
        // counts as not yet loaded.
        return view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void viewShowsTheDriverFromTheServer() throws Exception {
        ActivityProfile profile = profile(home("anna", "anna123"));
        assertEquals("Anna Berg", text(profile, R.id.lb_driver_name));
        assertEquals("+1 617 555 0111", text(profile, R.id.lb_driver_phn));
        assertEquals("anna.berg@teldanor.example", text(profile, R.id.lb_driver_email));
        assertEquals("Mercedes E 220, black", text(profile, R.id.lb_vehicle_type));
        assertEquals("TD 2201", text(profile, R.id.lb_vehicle_no));
        assertEquals("D4471-0921", text(profile, R.id.lb_driver_lic_no));
        // The expected label is built from today's date plus 400 days, so it stays correct
        // whatever day the test runs.
        assertEquals("Expires - " + LocalDate.now().plusDays(400), text(profile, R.id.lb_lic_experyno));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tvVaccinated).getVisibility());
        assertEquals("Upload", text(profile, R.id.lb_upload_ins));
        // btn_done is the edit-request button (see the edit-request test); it stays INVISIBLE for
        // this account.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void photosFromTheGalleryAreSentAndServedBackToTheProfile() throws Exception {
        ActivityProfile profile = profile(home("anna", "anna123"));
        pick(profile, R.id.img_add_profile, 1, gallery("me.jpg"));
        waitForToast("Profile photo updated.");
        ImageView photo = profile.findViewById(R.id.img_profile_pic);
        // The shown bitmap is 500 pixels wide while the picked file is 80, so the image in the
        // view was produced after the pick and is not the file as picked.
        assertEquals(500, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        pick(profile, R.id.img_add_vehicle, 1, gallery("car.jpg"));
        waitForToast("Profile and car photos updated.");
        // Leaving and reopening Profile loads it from the server again. Both the profile and car
        // images must then arrive through Picasso, which shows the uploaded photos are served
        // back.
        profile.onBackPressed();
        ActivityProfile again = profile(next(HomeActivity.class));
        waitFor(() -> loaded(again.findViewById(R.id.img_profile_pic)) && loaded(again.findViewById(R.id.img_car_bg)));
    }

    @Test
    public void eachDocumentUploadsUnderItsTypeAndIsMarkedUploaded() throws Exception {
        ActivityProfile profile = profile(home("anna", "anna123"));
        // Each pair is a document row and its status label. The loop waits for "Uploaded" before
        // the next pick, so two chooser dialogs and results never overlap.
        int[][] rows = {{R.id.layout_veh_insu, R.id.lb_upload_ins}, {R.id.layout_veh_inspec, R.id.lb_upload_inspect},
                {R.id.layout_veh_reg, R.id.lb_upload_vr}, {R.id.layout_s_s_c, R.id.lb_upload_ssct},
                {R.id.layout_driver_lic, R.id.lb_upload_licence}};
        for (int[] row : rows) {
            pick(profile, row[0], 0, camera());
            waitFor(() -> text(profile, row[1]).equals("Uploaded"));
        }
        // The driver record with id 11 must then hold an image field for each type prefix. The
        // type is also the assertion message, so a failure names the missing document.
        for (String type : new String[]{"vir", "vis", "vrg", "ssc", "dlc"})
            assertTrue(type, Backend.state.find("drivers", "id", "11").has(type + "_image"));
    }

    @Test
    public void defaultCarSavesTheCarShownAsChosen() throws Exception {
        ActivityProfile profile = profile(home("anna", "anna123"));
        TextView car = profile.findViewById(R.id.lb_vehicle_type);
        tap(profile, R.id.layout_veh_type);
        AlertDialog cars = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 comes pre-checked and is the car the profile already shows, as confirming it
        // without a change shows below.
        assertEquals(1, cars.getListView().getCheckedItemPosition());
        // Clearing the label first lets the wait detect that confirming the dialog rewrote it,
        // even though the car stays the same.
        car.setText("");
        cars.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !car.getText().toString().isEmpty());
        assertEquals("Mercedes E 220, black", car.getText().toString());
        tap(profile, R.id.layout_veh_type);
        cars = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 0 switches to the other car; the vehicle number label follows the change.
        shadowOf(cars).clickOnItem(0);
        cars.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> car.getText().toString().equals("Cadillac Escalade, black"));
        assertEquals("TD 2203", text(profile, R.id.lb_vehicle_no));
    }

    @Test
    public void driverNotAllowedGetsTheAlertAndWithoutCarsIsSentToTheAdmin() throws Exception {
        ActivityProfile profile = notAllowed();
        tap(profile, R.id.img_add_profile);
        assertEquals(profile.getString(R.string.not_athorized_for_update_profile),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The not-authorized alert replaces the chooser, so no picker activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(profile, R.id.layout_veh_type);
        waitForToast(profile.getString(R.string.please_contact_admin));
    }

    @Test
    public void editRequestIsSentAndAnswered() throws Exception {
        ActivityProfile profile = notAllowed();
        // Unlike the account in the view test, this account sees the edit-request button.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_done).getVisibility());
        tap(profile, R.id.btn_done);
        waitForToast("Your request to edit the profile was sent to the office.");
    }

    @Test
    public void aRecordWithoutTheVaccinatedValueShowsInFull() throws Exception {
        // The vaccinated field is removed before sign-in, so the screen loads a record without it:
        // the label goes GONE and the edit-request button stays INVISIBLE.
        Backend.state.find("drivers", "id", "11").remove("driver_vaccinated");
        ActivityProfile profile = profile(home("anna", "anna123"));
        assertEquals(View.GONE, profile.findViewById(R.id.tvVaccinated).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.btn_done).getVisibility());
    }
}
