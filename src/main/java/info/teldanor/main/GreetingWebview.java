/*
 * Shows a full-screen web page whose address arrives as the "sign_logo" intent extra, with a
 * progress dialog that stays up until a page finishes loading. Links followed from that page load
 * back into the same WebView. Load errors and certificate errors go to the default WebViewClient
 * handling.
 */
package info.teldanor.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import info.teldanor.Utility.Utilities;

public class GreetingWebview extends Activity {

    /**
     * Both fields keep their earlier value, null on a fresh screen, when the matching intent extra
     * is absent.
     */
    private String reservationId, sign_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_greeting_webview);

        WebView greetingWebView = findViewById(R.id.greetingWebView);
        greetingWebView.getSettings().setLoadsImagesAutomatically(true);
        greetingWebView.getSettings().setLoadWithOverviewMode(true);
        try {
            // Mixed content mode exists only from API 21, so older devices keep the WebView
            // default; compatibility mode lets an HTTPS page pull in some HTTP resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                greetingWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception ex) {
        }

        if (getIntent() != null) {
            if (getIntent().getStringExtra("reservationId") != null) {
                reservationId = getIntent().getStringExtra("reservationId");
            }
            if (getIntent().getStringExtra("sign_logo") != null) {
                sign_logo = getIntent().getStringExtra("sign_logo");
            }

            greetingWebView.loadUrl(sign_logo);
            // The dialog opens right after the load starts and is closed only from onPageFinished
            // below.
            final ProgressDialog progressBar = Utilities.showProgressDialog(GreetingWebview.this);

            greetingWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL in this same view keeps navigation inside the screen rather
                    // than passing it to another app.
                    view.loadUrl(url);
                    return true; //Indicates WebView to NOT load the url;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // onPageFinished fires again for each later page, so the isShowing check keeps
                    // the dismiss to the first time.
                    if (progressBar.isShowing())
                        progressBar.dismiss();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                    // Pages with an invalid certificate are not loaded
                    super.onReceivedSslError(view, handler, error);
                }
            });
        }
    }
}
