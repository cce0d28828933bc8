/*
 * A result's position is reached as getGeometry().getLocation().getLat(), and each object step may
 * be null when its key is absent.
 */
package info.teldanor.Models.GoogleModelClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Google geocode result: its position.
 */
public class GoogleGetaddressTypeResults {

    @SerializedName("geometry")
    @Expose
    private Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }

    public static class Geometry {
        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    /**
     * lat and lng are primitive doubles, so a location object missing either key reads it as 0.0,
     * not null.
     */
    public static class Location {
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
