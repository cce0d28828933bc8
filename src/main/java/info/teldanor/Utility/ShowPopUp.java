/*
 * Shows a dialog-style popup for a job or flight notice that the launching Intent describes
 * through its title, message, reservation id, segment id and bidding flag extras. In onCreate the
 * exact title text picks the icon, which buttons and alert area are visible, and whether a sound
 * plays. Cancel and Dismiss both clear the app's notifications and finish, and Cancel also
 * broadcasts an unassigned-job update for one title. Show Job opens JobServiceDetailsActivity with
 * an activityType tag that depends on the title. A static field holds the latest created instance
 * so dismiss() can close it from other code, and the MediaPlayer started for the sound is released
 * in onDestroy.
 */
package info.teldanor.Utility;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.teldanor.main.JobService.JobServiceDetailsActivity;
import info.teldanor.main.R;

import org.apache.commons.lang3.text.WordUtils;

public class ShowPopUp extends Activity {
  /**
   * Read from EXTRA_TITLE in onCreate and tested again by the button listeners, so it can be null
   * when the extra is absent.
   */
  private String title = "";

  /**
   * Extra keys the launcher must use. The reservation and segment keys are also reused when
   * forwarding ids to JobServiceDetailsActivity.
   */
  public static final String EXTRA_MESSAGE = "message";
  public static final String EXTRA_TITLE = "strTitle";
  public static final String EXTRA_RESERVATION_ID="reservation_id";
  public static final String EXTRA_SEGMENT_ID="segment_id";
  public static final String EXTRA_CONFIG_ID = "conf_id";
  /**
   * The value "1" (compared ignoring case) marks a bidding job in the New Service and Upcoming
   * Service Updated branches.
   */
  public static final String EXTRA_BIDDING_FLAG = "bidFlag";

  private String reservationId = "";
  private String segmentId = "";


  private MediaPlayer mPlayer;
  /**
   * Each onCreate overwrites this, so it refers to the most recently created popup and is null
   * until one has been created.
   */
  public static Activity activity;

  /**
   * Opened in onCreate and read only by playNotificationSound.
   */
  private SharedPreferences preferences = null;

  /**
   * Finishes the popup stored by the latest onCreate, so it must not run before any popup has been
   * created.
   */
  public static void dismiss() {
    activity.finish ();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    activity = ShowPopUp.this;
    // A tap outside the dialog window does not close it, so the user has to leave through one of
    // the buttons.
    setFinishOnTouchOutside (false);
    preferences = getSharedPreferences ("sk_prefrence", Context.MODE_PRIVATE);

    setContentView (R.layout.popupdialog);

    TextView durationTextView = findViewById(R.id.durationTitle);
    Button btnShowJob = findViewById(R.id.popShowJob);
    Button btnDismiss = findViewById(R.id.popdismiss);
    Button btnCancel = findViewById(R.id.popCancel);
    TextView txtTitle = findViewById(R.id.title);
    ImageView imageTitle = findViewById(R.id.title_imageView);
    LinearLayout linearAlertView = findViewById(R.id.layout_alert);

    // Any of these extras may be null when the launcher omits it.
    title = getIntent ().getStringExtra(EXTRA_TITLE);
    reservationId = getIntent ().getStringExtra (EXTRA_RESERVATION_ID);
    segmentId = getIntent ().getStringExtra (EXTRA_SEGMENT_ID);
    final String bidFlg = getIntent ().getStringExtra(EXTRA_BIDDING_FLAG);

    final String strMessage = getIntent ().getStringExtra (EXTRA_MESSAGE);

    // WordUtils.capitalize upper-cases the first letter of each space-separated word, so "Job
    // cancelled" is shown as "Job Cancelled", and a null title gives null.
    txtTitle.setText (WordUtils.capitalize(title));

    durationTextView.setText(strMessage);

    // Titles are matched exactly and case-sensitively. A title no branch names, such as "job
    // cancelled", reaches the last else, which shows Cancel, hides the alert layout and keeps the
    // layout's default icon.
    if (title != null) {
      if (title.equals ("New Service")) {
        imageTitle.setImageResource (R.drawable.popup_check);
        try {
          // With flag "1" the new-offering sound plays, Cancel shows and the alert layout hides.
          // Any other value only hides Cancel. If the flag extra is absent, the catch leaves the
          // buttons as the layout defines them.
          if (bidFlg.equalsIgnoreCase ("1")) {
            playNotificationSound(R.raw.new_offering);
            btnCancel.setVisibility(View.VISIBLE);
            linearAlertView.setVisibility(View.GONE);

          } else {
            btnCancel.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          e.printStackTrace ();
        }

      } else if (title.equals ("Upcoming Service Updated")) {
        imageTitle.setImageResource (R.drawable.popup_edit);
        try {
          if (bidFlg.equalsIgnoreCase ("1")) {
            // A bidding job replaces the heading with "Bid Job Update". Cancel and Show Job are
            // hidden either way, so Dismiss, whose visibility this method never sets, is the
            // remaining button of the three.
            txtTitle.setText (WordUtils.capitalize("Bid Job Update"));
          }
          btnCancel.setVisibility(View.GONE);
          btnShowJob.setVisibility(View.GONE);
        } catch (Exception e) {
          e.printStackTrace ();
        }

      } else if(title.equals ("Job Unassigned")){
        linearAlertView.setVisibility (View.GONE);
        imageTitle.setImageResource (R.drawable.popup_edit);
        btnCancel.setVisibility (View.VISIBLE);

      }else if(title.equals ("Job Cancelled")){
          imageTitle.setImageResource (R.drawable.popup_edit);
          linearAlertView.setVisibility (View.GONE);
          btnCancel.setVisibility (View.VISIBLE);

        }else if(title.equals ("Ongoing service Updated")){
          imageTitle.setImageResource (R.drawable.popup_edit);
          linearAlertView.setVisibility (View.GONE);
          btnCancel.setVisibility (View.VISIBLE);

        }else if(title.equals ("Flight Updated")){
        // Both flight titles keep the alert layout and hide Cancel, so Show Job stays available to
        // open flight details.
        imageTitle.setImageResource (R.drawable.popup_info);
        btnCancel.setVisibility (View.GONE);

      }else if(title.equals ("On going flight updated")){
        imageTitle.setImageResource (R.drawable.popup_info);
        btnCancel.setVisibility (View.GONE);

      }else {
        if (title.equals ("No Show Denied")) {
          imageTitle.setImageResource (R.drawable.popup_info);
          btnCancel.setVisibility (View.VISIBLE);
          linearAlertView.setVisibility (View.GONE);

        } else {
          if (title.equals ("New car assigned")) {
            imageTitle.setImageResource (R.drawable.popup_info);
            btnCancel.setVisibility (View.VISIBLE);
            linearAlertView.setVisibility (View.GONE);

          } else {
            if (title.equals ("Availability status")) {
              imageTitle.setImageResource (R.drawable.popup_info);
              btnCancel.setVisibility (View.VISIBLE);
              linearAlertView.setVisibility (View.GONE);

            } else if (title.equals ("Job Ended")) {
              imageTitle.setImageResource (R.drawable.popup_info);
              btnCancel.setVisibility (View.VISIBLE);
              linearAlertView.setVisibility (View.GONE);

            } else if (title.equals ("Bailout Request")) {
              imageTitle.setImageResource (R.drawable.popup_info);
              btnCancel.setVisibility (View.VISIBLE);
              linearAlertView.setVisibility (View.GONE);

            } else {
              btnCancel.setVisibility (View.VISIBLE);
              linearAlertView.setVisibility (View.GONE);
            }
          }
        }
      }
    }else {
      // With no title at all the popup falls back to the same layout as an unknown title.
      btnCancel.setVisibility (View.VISIBLE);
      linearAlertView.setVisibility (View.GONE);
    }

    btnCancel.setOnClickListener (new View.OnClickListener () {
      public void onClick(View v) {
        try {
          // cancelAll removes every notification the app has posted, not only the one behind this
          // popup. Any exception is ignored so that finish() still runs.
          NotificationManager nMgr = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);
          nMgr.cancelAll ();
        } catch (Exception e) {
        }
        // Only "Job Unassigned" sends a broadcast, carrying the message, jobstatus "unassigned"
        // and both ids, and it is sent before the popup finishes.
        if (title!= null && title.equals("Job Unassigned")) {
          Intent homeIntent = new Intent ();
          homeIntent.putExtra ("message", strMessage);
          homeIntent.putExtra ("jobstatus", "unassigned");
          homeIntent.putExtra("reservationId",reservationId);
          homeIntent.putExtra("segmentId",segmentId);
          homeIntent.setAction (Utilities.BROADCAST_UPCOMING_ACTION);
          sendBroadcast (homeIntent);
        }
        finish();
      }
    });

    btnDismiss.setOnClickListener (new View.OnClickListener () {
      public void onClick(View v) {
        try {
          NotificationManager nMgr = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);
          nMgr.cancelAll ();
        } catch (Exception e) {
        }
        finish();
      }
    });

    btnShowJob.setOnClickListener (new View.OnClickListener () {
      public void onClick(View v) {
        // Titles not matched below, and a missing title, leave the popup open and do nothing on tap.
        if (title == null) return;
        if (title.equals ("New Service")) {
          // A New Service job opens its details only when a segment id is present. Otherwise a
          // toast appears and the popup stays open.
          if (!segmentId.equals ("")) {
            Intent jobIntent = new Intent (ShowPopUp.this, JobServiceDetailsActivity.class);
            jobIntent.putExtra ("activityType", "New_job");
            jobIntent.putExtra (EXTRA_RESERVATION_ID, reservationId);
            jobIntent.putExtra (EXTRA_SEGMENT_ID, segmentId);
            // CLEAR_TOP removes activities above an existing JobServiceDetailsActivity in the task
            // instead of stacking another details screen on top.
            jobIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity (jobIntent);
            finish ();
          } else {
            Utilities.showToast (ShowPopUp.this, "Please go to future service(s) to see details.");
          }
        } else if (title.equals ("Job Unassigned")) {
            Intent jobIntent = new Intent (ShowPopUp.this, JobServiceDetailsActivity.class);
            // "Job Unassigned" and "Upcoming Service Updated" both send the "Job_updated" tag, and
            // the two flight titles share "Flight_updated".
            jobIntent.putExtra ("activityType", "Job_updated");
            jobIntent.putExtra (EXTRA_RESERVATION_ID, reservationId);
            jobIntent.putExtra (EXTRA_SEGMENT_ID, segmentId);
            jobIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity (jobIntent);
            finish ();

        } else if (title.equals ("Job Cancelled")) {
            Intent jobIntent = new Intent (ShowPopUp.this, JobServiceDetailsActivity.class);
            jobIntent.putExtra ("activityType", "Job_cancelled");
            jobIntent.putExtra (EXTRA_RESERVATION_ID, reservationId);
            jobIntent.putExtra (EXTRA_SEGMENT_ID, segmentId);
            jobIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity (jobIntent);
            finish ();
        } else if (title.equals ("Upcoming Service Updated")) {
            Intent jobIntent = new Intent (ShowPopUp.this, JobServiceDetailsActivity.class);
            jobIntent.putExtra ("activityType", "Job_updated");
            jobIntent.putExtra (EXTRA_RESERVATION_ID, reservationId);
            jobIntent.putExtra (EXTRA_SEGMENT_ID, segmentId);
            jobIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity (jobIntent);
            finish ();
        } else if (title.equals ("Flight Updated") ||
                title.equals ("On going flight updated")) {
            Intent jobIntent = new Intent (ShowPopUp.this, JobServiceDetailsActivity.class);
            jobIntent.putExtra ("activityType", "Flight_updated");
            jobIntent.putExtra (EXTRA_RESERVATION_ID, reservationId);
            jobIntent.putExtra (EXTRA_SEGMENT_ID, segmentId);
            jobIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity (jobIntent);
            finish ();
        }
      }
    });
  }

  /**
   * Plays only when the stored setting is exactly "true". A missing key defaults to "true", so the
   * sound plays unless it has been turned off. Each call overwrites mPlayer, and onDestroy
   * releases only the player held last.
   */
  private void playNotificationSound(int rawId) {
    String playSound = preferences.getString ("play_mute_sound", "true");
    if (playSound.equals ("true")) {
      // MediaPlayer.create returns a player that is already prepared, so start can follow it
      // directly.
      mPlayer = MediaPlayer.create (ShowPopUp.this, rawId);
      mPlayer.start ();
    }
  }

  @Override
  protected void onDestroy() {
    // MediaPlayer.stop throws IllegalStateException when the player is in an invalid state, and
    // the catch keeps super.onDestroy reachable.
    try {
      // Stops playback so the sound does not outlive the popup, and frees the player.
      if (mPlayer != null) {
        mPlayer.stop ();
        mPlayer.release ();
      }
    } catch (Exception e) {
      e.printStackTrace ();
    }
    super.onDestroy ();
  }
}
