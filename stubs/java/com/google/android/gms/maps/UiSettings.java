// Stand-in for the Google Maps SDK's UiSettings: keeps the flags set on the map's controls and gestures.
package com.google.android.gms.maps;

/**
 * Every flag starts false here, while the SDK has rotate and zoom gestures enabled by default.
 */
public class UiSettings {

    private boolean zoomControlsEnabled;

    private boolean mapToolbarEnabled;

    private boolean myLocationButtonEnabled;

    private boolean rotateGesturesEnabled;

    private boolean zoomGesturesEnabled;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
