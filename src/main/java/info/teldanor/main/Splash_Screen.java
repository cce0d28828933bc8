/*
 * Launch screen that checks connectivity, asks for location and storage permissions, then opens
 * Login after a 1500 ms timer. Each resume runs a root check: a PATH scan for su, then running su
 * to confirm uid 0. A rooted phone cancels the timer and shows a dialog that can only close this
 * screen.
 */
package info.teldanor.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.NoInternet;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class Splash_Screen extends Activity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private static final int MY_PERMISSION_ACCESS = 1;
    /**
     * Only the latest timer is kept; each openLoginAfterDelay call replaces the reference, and
     * only that one is cancelled.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        checkConnection();
        // Runs once per creation, and the timer it may start is cancelled by onResume on a rooted
        // phone or by onDestroy.
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);

        // Cancelling the timer before showing the dialog keeps Login from opening behind it.
        if (isRootGiven()) {
            if (timer != null)
                timer.cancel();
            showAlertDialog(this, getResources().getString(R.string.app_name), "You can not access the app , phone is rooted.");
        }
    }

    private void checkPermission() {
        // All three permissions must already be granted to skip the request; any one missing asks
        // for all three.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openLoginAfterDelay();
        } else {
            // Before API 23 permissions are granted at install time, so there is no runtime
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSION_ACCESS);
            } else {
                openLoginAfterDelay();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSION_ACCESS) {
            // Login is scheduled whatever the user chose; grantResults is not read.
            openLoginAfterDelay();
        }
    }

    // Checks whether "su" actually grants root (uid=0)
    private boolean isRootGiven() {
        // The PATH scan comes first, so su is executed only when a binary is found.
        if (isRootAvailable()) {
            Process process = null;
            try {
                // Runs id through su. A granted su prints a line containing uid=0, while a denied
                // su gives other output, none, or an exception, and all of those count as not
                // rooted.
                process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String output = in.readLine();
                if (output != null && output.toLowerCase().contains("uid=0"))
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The su process is destroyed on every path, including after an exception.
                if (process != null)
                    process.destroy();
            }
        }
        return false;
    }

    public static boolean isRootAvailable() {
        // Each PATH entry is checked in turn; for example "/sbin:/system/bin" tests /sbin/su, then
        // /system/bin/su, and stops at the first that exists.
        for (String pathDir : System.getenv("PATH").split(":")) {
            if (new File(pathDir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private void openLoginAfterDelay() {
        // After 1500 ms, Login starts from the timer's background thread, unless a rooted phone or
        // the end of this screen cancels the timer first.
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // The intent only names Login; startActivity and finish are called on this
                        // activity from the timer thread.
                        Intent intent = new Intent(getApplicationContext(), Login.class);
                        startActivity(intent);
                        finish();
                    }
                }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection();
    }

    private void checkConnection() {
        // Closes any open NoInternet screen when online, and opens one when offline.
        if (ConnectivityReceiver.isConnected()) {
            try {
                NoInternet.act.finish();
            } catch (Exception ex) {
            }
        } else {
            startActivity(new Intent(Splash_Screen.this, NoInternet.class));
        }
    }

    public void showAlertDialog(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Not cancelable, so the only way out is Ok, which finishes this screen without starting
        // Login.
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }
}
