/*
 * A dialog-styled activity that shows a geofence message taken from its launching intent. When
 * EXTRA_CHK is false, it shows one button and plays a chime. When it is true, it shows yes/no
 * buttons instead, and "yes" sends a BROADCAST_UPDATE_ON_DROP_STATUS broadcast before closing. The
 * media player field is shared by the button handler, the completion listener and onStop, which
 * each stop or release it.
 */
package info.teldanor.OnGoing.Dialogs

import android.app.ActionBar
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import info.teldanor.Utility.Utilility
import info.teldanor.Utility.Utilities
import info.teldanor.main.R
import kotlinx.android.synthetic.main.dialog_geofence_notification.*

class OnGoingGeoFencingDialog : AppCompatActivity() {
    private var mPlayer: MediaPlayer? = null
    // Kept as a field so the count survives across completion callbacks of the same player.
    private var count = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_geofence_notification)
        this.window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        var message = intent.getStringExtra(Utilility().EXTRA_MSG)
        val isChange = intent.getBooleanExtra(Utilility().EXTRA_CHK, false)
        tv_geo_msg.text = message
        btn_geo_msg.isEnabled = true
        // A missing EXTRA_CHK defaults to false, which selects the single-button, chime-playing
        // mode.
        if (!isChange) {
            btn_geo_msg.visibility = View.VISIBLE
            btn_geo_msg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        if (mPlayer != null) {
                            mPlayer?.stop()
                            mPlayer?.release()
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    finish()
                }
            })
            startMediaPlayer()
        } else {
            btn_geo_msg.visibility = View.GONE
            layout_yes_no_btn.visibility = View.VISIBLE
        }
        // Both listeners are attached in either mode; only the true branch makes their layout
        // visible.
        btn_yes_geo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.action = Utilities.BROADCAST_UPDATE_ON_DROP_STATUS
                sendBroadcast(intent)
                finish()

            }
        })

        btn_no_geo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()

            }
        })
    }

    fun startMediaPlayer() {
        // MediaPlayer.create returns null if the sound cannot be prepared, so the following calls
        // use safe calls.
        mPlayer = MediaPlayer.create(applicationContext, R.raw.chime)
        mPlayer?.start()
        mPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            var maxCount = 3
            override fun onCompletion(mp: MediaPlayer?) {
                // The chime plays once on start. Completions at count 0, 1 and 2 restart it, so it
                // plays 4 times in total. On the fourth completion, count is 3 and playback ends.
                if (count < maxCount) {
                    count++
                    mp?.start()
                }
            }

        })
    }

    // After the button handler has already released the player, the field is still non-null, so
    // stop can throw here. The empty catch absorbs that.
    override fun onStop() {
        try {
            if (mPlayer != null) {
                mPlayer?.stop()
                mPlayer?.release()
            }
        } catch (e: Exception) {
        }
        super.onStop()
    }
}
