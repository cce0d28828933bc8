/*
 * Process-wide singleton created at app start. It registers the connectivity broadcast receiver
 * and asks the Maps SDK for its latest renderer. It also records in Constants.APP_ACTIVE whether
 * any activity is in the foreground, and holds the shared connectivity listener and a
 * current-activity reference.
 */
package info.teldanor.main;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.Constants;

public class MyApplication extends MultiDexApplication implements OnMapsSdkInitializedCallback, LifecycleObserver {
    /**
     * Set in onCreate, which runs before any activity is created, so getInstance returns this
     * object from activity code.
     */
    private static MyApplication mInstance;
    private Activity mCurrentActivity = null;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Registered on the application, so the receiver stays registered for the whole process
        // rather than one screen.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
    }


    /**
     * ProcessLifecycleOwner sends ON_STOP shortly after the last activity stops and ON_START when
     * the first one starts. So APP_ACTIVE is "ACTIVE" only while some activity is visible, and
     * empty otherwise.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        Constants.APP_ACTIVE = "";

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Constants.APP_ACTIVE = "ACTIVE";
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public Activity getmCurrentActivity() {
        return mCurrentActivity;
    }

    public void setmCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                Log.d("MapsDemo", "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d("MapsDemo", "The legacy version of the renderer is used.");
                break;
        }
    }
}
