// Stand-in for the Google Maps SDK's Circle: a circle added to a GoogleMap, as its options gave it.
package com.google.android.gms.maps.model;

public class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }
}
