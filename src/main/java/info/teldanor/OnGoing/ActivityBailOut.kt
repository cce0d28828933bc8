/*
 * Shows the pickup and drop-off text with a countdown, then finishes and returns result code 1
 * with a "bailout_flag" extra. The countdown length comes from the "bailout_time" preference, and
 * each tick rewrites that preference with the seconds left, so a recreated screen resumes from the
 * last saved value. On any tick where OnGoingJobService.app_bailout_granted equals "-1", the saved
 * time is cleared and the flag is "false". If the timer runs out, the saved time is cleared and
 * the flag is "true".
 */
package info.teldanor.OnGoing

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import info.teldanor.Utility.OnGoingJobService
import info.teldanor.main.R

class ActivityBailOut : AppCompatActivity() {
    private var preferences: SharedPreferences? = null
    private var countdowntimer: CountDownTimer? = null
    /**
     * The extra key under which the caller reads "true" or "false".
     */
    var BAILOUT_FLAG = "bailout_flag"
    /**
     * Intent extra keys the caller must use for the two location texts; a missing extra shows as
     * empty text.
     */
    var str_pickup_loc = "str_pickup_loc"
    var str_dropoff_loc = "str_dropoff_loc"
    private var bailoutTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bailout_requesting)
        initView()
    }

    private fun initView() {
        preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE)
        // An empty or absent saved value starts a full 100-second run; otherwise the seconds saved
        // by an earlier tick are used, as text that showTime parses with toLong.
        bailoutTime = if (preferences!!.getString("bailout_time", "")!!.length != 0) {
            "${preferences!!.getString("bailout_time", "")}"
        } else {
            "100"
        }
        findViewById<TextView>(R.id.text_bailout_pickup).text = intent.getStringExtra(str_pickup_loc)
        findViewById<TextView>(R.id.text_bailout_destination).text = intent.getStringExtra(str_dropoff_loc)
        // Ticks set progress to the seconds left, so a default run starts at 100 of 100 and a
        // resumed run with "40" saved starts at 40 of 100.
        findViewById<ProgressBar>(R.id.prog_bar).max = 100
        findViewById<ProgressBar>(R.id.prog_bar).secondaryProgress = 100
        showTime()
    }

    private fun showTime() {
        // Seconds become milliseconds, with one tick per second: "100" gives a 100000 ms run.
        countdowntimer = object : CountDownTimer(bailoutTime.toLong() * 1000, 1000) {
            override fun onTick(left: Long) {
                // The grant check runs only on ticks, so a change is seen within about one second.
                if (OnGoingJobService.app_bailout_granted.equals("-1")) {
                    preferences?.edit()?.remove("bailout_time")?.apply()
                    val intent = Intent()
                    intent.putExtra(BAILOUT_FLAG, "false")
                    setResult(1, intent)
                    finish()
                } else {
                    // Integer division truncates: 99500 ms left shows and saves 99.
                    val timeLeftInSeconds = (left / 1000).toInt()// milliseconds to seconds
                    findViewById<ProgressBar>(R.id.prog_bar).progress = timeLeftInSeconds
                    findViewById<TextView>(R.id.txt_bailout_timer).text = "$timeLeftInSeconds sec"
                    // Saving on every tick is what lets a restarted screen continue instead of
                    // starting over.
                    preferences?.edit()?.putString("bailout_time", "$timeLeftInSeconds")?.apply()
                }
            }

            override fun onFinish() {
                // Clearing the saved time in both endings makes the next screen start from the
                // default.
                countdowntimer?.cancel()
                preferences?.edit()?.remove("bailout_time")?.apply()
                val intent = Intent()
                intent.putExtra(BAILOUT_FLAG, "true")
                setResult(1, intent)
                finish()
            }
        }
        countdowntimer!!.start()
    }

    /**
     * Back is ignored, so the screen closes only through the timer or the grant check.
     */
    override fun onBackPressed() {}
    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel the timer would keep ticking after destruction and call setResult
        // and finish on a dead activity.
        countdowntimer?.cancel()
    }
}
