/*
 * Shows a how-to guide page inside a WebView, with JavaScript disabled. It reads the stored
 * company_id, picks the title string and the page path from it, then loads that path from the
 * guide base URL. A WebViewClient reports load errors and certificate errors to the user as short
 * toasts.
 */
package info.teldanor.main

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import info.teldanor.Utility.Utilities

class WebViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val titlebar = actionBar
        val myWebView = findViewById<WebView>(R.id.webview)

        val webSettings = myWebView.settings
        webSettings.javaScriptEnabled = false
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out so it fits the screen.
        webSettings.useWideViewPort = true

        webSettings.loadWithOverviewMode = true
        val company_id = Utilities.getCredentials(this, "company_id", "company_idIV")
        // Only the exact string "157" gets the general guide under pdf/. Any other result, null
        // included, falls through to the driver-app guide.
        if (company_id == "157") {
            Utilities.show_custom_title(resources.getString(R.string.how_to_use), true, this, titlebar, "")
            myWebView.loadUrl(getString(R.string.how_to_guide_url) + "pdf/pdf.html")
        } else {
            Utilities.show_custom_title(resources.getString(R.string.how_to_use_driver), true, this, titlebar, "")
            myWebView.loadUrl(getString(R.string.how_to_guide_url) + "driver-app/pdf.html")
        }


        myWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(this@WebViewActivity, description, Toast.LENGTH_SHORT).show()
            }

            // Inform the user about the invalid certificate and let the platform handle it
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Toast.makeText(this@WebViewActivity, R.string.ssl_certificate_invalid, Toast.LENGTH_SHORT).show()
                // The base implementation cancels the request, so the page does not load after the
                // toast.
                super.onReceivedSslError(view, handler, error)
            }
        }
    }
}
