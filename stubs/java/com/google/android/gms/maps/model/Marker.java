// Stand-in for the Google Maps SDK's Marker: a marker's position, icon and rotation, kept by its GoogleMap.
package com.google.android.gms.maps.model;

public class Marker {

    private LatLng position;

    private BitmapDescriptor icon;

    private float rotation;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
