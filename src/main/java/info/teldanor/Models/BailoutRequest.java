/*
 * Collects what a bailout call carries about a job: driver, car, segment, reservation and company
 * ids, session, message, job distance and time, and pickup and dropoff details in several forms.
 * It also nests a response type. Every outer field is a String with a plain getter and setter, so
 * the class performs no checks or conversions. None of the outer fields is annotated, so under
 * Gson's default naming the Java names are the JSON keys as written, such as jobDistance and
 * pickup_latitude.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BailoutRequest {

    /**
     * Unset fields stay null, and Gson's default settings leave null fields out of the output. For
     * example, a request built with only driver_id and session serializes to just those two keys.
     */
    private String driver_id;
    private String segment_id;
    private String primary_driver;
    private String primary_car;
    private String message;
    private String reservation_id;
    private String company_id;
    private String pickup;
    private String dropoff;
    private String session;
    /**
     * jobDistance and jobTime are the only camelCase outer fields, so their keys stay camelCase
     * while every other key is snake_case.
     */
    private String jobDistance;
    private String jobTime;
    /**
     * Coordinates are held as text. A caller converting from double chooses the decimal format
     * that reaches the server.
     */
    private String pickup_latitude;
    private String pickup_longitude;
    private String current;
    private String dropoff_latitude;
    private String dropoff_longitude;
    private String on_demand_radius;
    /**
     * latitude, longitude and location form a separate position group from the pickup_* and
     * dropoff_* fields. Nothing here keeps any of these groups consistent with one another.
     */
    private String latitude;
    private String longitude;
    private String is_from_app;
    private String location;
    /**
     * pickup_location and dropoff_location are set on their own, apart from the pickup and dropoff
     * strings and the coordinate pairs.
     */
    private String pickup_location;
    private String dropoff_location;
    private String wait_time;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    public String getPickup_location() {
        return pickup_location;
    }

    public void setPickup_location(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public String getDropoff_location() {
        return dropoff_location;
    }

    public void setDropoff_location(String dropoff_location) {
        this.dropoff_location = dropoff_location;
    }

    public String getDropoff_latitude() {
        return dropoff_latitude;
    }

    public void setDropoff_latitude(String dropoff_latitude) {
        this.dropoff_latitude = dropoff_latitude;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getDropoff_longitude() {
        return dropoff_longitude;
    }

    public void setDropoff_longitude(String dropoff_longitude) {
        this.dropoff_longitude = dropoff_longitude;
    }

    public String getIs_from_app() {
        return is_from_app;
    }

    public void setIs_from_app(String is_from_app) {
        this.is_from_app = is_from_app;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOn_demand_radius() {
        return on_demand_radius;
    }

    public void setOn_demand_radius(String on_demand_radius) {
        this.on_demand_radius = on_demand_radius;
    }

    public String getPickup_latitude() {
        return pickup_latitude;
    }

    public void setPickup_latitude(String pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    public String getPickup_longitude() {
        return pickup_longitude;
    }

    public void setPickup_longitude(String pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public String getJobDistance() {
        return jobDistance;
    }

    public void setJobDistance(String jobDistance) {
        this.jobDistance = jobDistance;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getPrimary_driver() {
        return primary_driver;
    }

    public void setPrimary_driver(String primary_driver) {
        this.primary_driver = primary_driver;
    }

    public String getPrimary_car() {
        return primary_car;
    }

    public void setPrimary_car(String primary_car) {
        this.primary_car = primary_car;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }


    /**
     * Read back from the server. status is matched to "status" by its annotation and offered
     * through a getter only.
     */
    public class BailOutResponse {
        @SerializedName("status")
        @Expose
        private String status;

        public String getDriverpushcount() {
            return driverpushcount;
        }

        private String driverpushcount;

        public String getStatus() {
            return status;
        }
    }

}
