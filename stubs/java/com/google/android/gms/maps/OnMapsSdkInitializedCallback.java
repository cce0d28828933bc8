// Stand-in for the Google Maps SDK's OnMapsSdkInitializedCallback: told which renderer is in use.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {

    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
