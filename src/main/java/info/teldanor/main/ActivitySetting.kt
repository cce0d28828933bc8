package info.teldanor.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window

/**
 * Settings screen from Home's settings tile: opens the profile and the how-to guide; back returns
 * to Home, which closed itself when it opened this screen.
 */
class ActivitySetting : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.tv_setting_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_setting_profile).setOnClickListener {
            startActivity(Intent(this, ActivityProfile::class.java))
        }
        findViewById<View>(R.id.tv_setting_how_to_use).setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java))
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
