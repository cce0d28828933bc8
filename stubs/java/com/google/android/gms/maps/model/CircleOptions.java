// Stand-in for the Google Maps SDK's CircleOptions: centre, radius (metres), stroke width and fill of a circle.
package com.google.android.gms.maps.model;

public class CircleOptions {

    LatLng center;

    double radius;

    float strokeWidth;

    int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
