// Stand-in for the Google Maps SDK's MapsInitializer: nothing to load, so the renderer asked for is the one
// reported.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public enum Renderer { LEGACY, LATEST }

    public static void initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        callback.onMapsSdkInitialized(preferredRenderer);
    }
}
