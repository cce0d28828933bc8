// Stand-in for the Google Maps SDK's OnMapReadyCallback: told the map once a map fragment has it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
