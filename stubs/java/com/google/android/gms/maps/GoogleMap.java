// Stand-in for the Google Maps SDK's map: draws nothing; keeps what is added to it, and its last camera
// move, for a run to inspect.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public final List<Marker> markers = new ArrayList<>();

    public final List<Circle> circles = new ArrayList<>();

    public CameraUpdate camera;

    public OnMapClickListener onMapClickListener;

    private final UiSettings uiSettings = new UiSettings();

    private int mapType = MAP_TYPE_NORMAL;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /**
     * The move is only stored, not animated, and a later move replaces it; the SDK moves the map's
     * camera.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * The padding is dropped here, where the SDK insets the map's controls and camera fitting by
     * it.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
