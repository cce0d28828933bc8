/*
 * Looks up a street address for a latitude/longitude pair with the platform Geocoder on a new
 * background thread. The result goes back through the caller's Handler as a Message. The caller
 * tells replies apart by the what code it passes in, and reads the Address from the message data
 * under the key "address".
 */
package info.teldanor.Location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import info.teldanor.Utility.Utilities;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAddress {
    private static final String TAG = "LocationAddress";

    /**
     * Returns at once. The reply arrives later on the Handler's thread, and its address is null
     * when nothing matched or the lookup threw an IOException.
     */
    public void getAddressFromLocation(final Context context, final double latitude, final double longitude, final Handler handler, final int what) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                Address address = null;
                try {

                    // Asks for at most one result, so a null or empty list leaves address null.
                    List<Address> addressList = geocoder.getFromLocation(
                            latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        address = addressList.get(0);
                    }

                } catch (IOException e) {
                    try {
                        // The cast assumes the context is an Activity. Any failure here, including
                        // a ClassCastException, is caught and only printed.
                        Utilities.dismissDialog((Activity) context);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                } finally {

                    // Sits in finally, so a reply is posted after a match, an empty result or an
                    // IOException alike.
                    Message msg = Message.obtain();
                    msg.setTarget(handler);
                    msg.what = what;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("address", address);
                    msg.setData(bundle);
                    msg.sendToTarget();
                }
            }
        };
        thread.start();
    }

}
