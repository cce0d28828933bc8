package info.teldanor.Utility;

import android.app.Activity;
import android.os.Bundle;

import info.teldanor.main.R;

/**
 * The notice shown while the device is offline. Screens close it through act when they hear the
 * connection is back.
 */
public class NoInternet extends Activity {
    public static Activity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        setContentView(R.layout.no_internet);
    }
}
