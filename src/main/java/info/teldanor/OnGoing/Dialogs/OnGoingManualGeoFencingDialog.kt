/*
 * Shows a full-width message screen with a transparent background. The message text comes from the
 * launching Intent's EXTRA_MSG extra, and the title comes from its "status" extra when present.
 * The yes/no row is hidden, so only the single message button is visible, and pressing it just
 * closes the screen. The yes button, when pressed, reports result code 1000 with an empty Intent
 * before closing.
 */
package info.teldanor.OnGoing.Dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import info.teldanor.Utility.Utilility
import info.teldanor.main.R

class OnGoingManualGeoFencingDialog : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_geofence_notification)

        // Stretches the window to the screen's width while letting its height follow the content.
        window!!.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var msg = intent.getStringExtra(Utilility().EXTRA_MSG)

        findViewById<TextView>(R.id.tv_geo_msg).setText(msg)
        findViewById<Button>(R.id.btn_geo_msg).isEnabled = true
        // hasExtra decides the title, so a "status" extra that is present but holds null still
        // replaces the fallback.
        if (intent.hasExtra("status")) {
            findViewById<TextView>(R.id.tv_get_title).setText(intent.getStringExtra("status"))
        } else {
            findViewById<TextView>(R.id.tv_get_title).setText("Info")
        }

        findViewById<Button>(R.id.btn_geo_msg).visibility = View.VISIBLE
        // With this row gone, btn_geo_msg is the only action left on screen.
        findViewById<LinearLayout>(R.id.layout_yes_no_btn).visibility = View.GONE

        findViewById<Button>(R.id.btn_yes_geo).setOnClickListener {
            // The caller reads 1000 as the result code; the empty Intent carries no extra data
            // back.
            setResult(1000, Intent())
            finish()
        }

        findViewById<Button>(R.id.btn_geo_msg).setOnClickListener {
            finish()
        }

    }
}
