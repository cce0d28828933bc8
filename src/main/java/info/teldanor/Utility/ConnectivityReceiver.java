/*
 * Sends connectivity broadcasts to a single static listener, and reports whether the device is
 * online. A broadcast is ignored while no listener is set, and a new listener replaces the old
 * one.
 */
package info.teldanor.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import info.teldanor.main.MyApplication;

/**
 * Tells the one listener set through MyApplication.setConnectivityListener whether the device is
 * online after each connectivity change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    /**
     * This reads the active network through the application instance, so it works without a
     * receiver. It returns false when there is no active network at all.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
