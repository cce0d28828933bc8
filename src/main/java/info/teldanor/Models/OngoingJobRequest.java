/*
 * Collects the values sent for an ongoing-job call: session and id strings, job and stop details,
 * a position as both lat_lng text and a latitude/logitude pair, and a list of phase-data items.
 * Each value has a plain getter and setter. No method reads another field or checks a value, so
 * the caller fills whatever a given call needs and the rest stay null or 0.0. OngoingJobResponse,
 * a Gson-mapped inner class, reads status, message and nextSpotholder back from the reply.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import info.teldanor.Models.Request.GetAddPhaseDataRequestPhaseData;

import java.util.List;

public class OngoingJobRequest {

    /**
     * The string fields have no defaults and no annotations; unset ones stay null.
     */
    private String session;

    private String segment_id;

    private String current;

    private String company_id;

    private String fleet_id;

    private String driver_id;

    private String driver_fleet_id;

    private String job_time;

    private String noshow_confirm;

    /**
     * distance_meters is a String, so a numeric distance must be turned into text before it is
     * set, for example 120.5 into "120.5".
     */
    private String distance_meters;

    private String in_geofence;

    private String reservation_id;

    private String customer_id;

    private String pickup;

    private String dropoff_time;

    private String dropoff_date;

    private String dropoff;

    private String driver_notes;

    private String jobstatus;

    /**
     * With no SerializedName on the request fields, a serializer that uses field names would emit
     * these exact spellings, driver_waitTime and eventType included, as keys.
     */
    private String driver_waitTime;

    private String eventType;

    /**
     * lat_lng holds the position as a single string, while latitude and logitude below hold it as
     * doubles. They are set separately, and nothing keeps them in step.
     */
    private String lat_lng;

    public String getLat_lng() {
        return lat_lng;
    }

    public void setLat_lng(String lat_lng) {
        this.lat_lng = lat_lng;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    public String getDriver_notes() {
        return driver_notes;
    }

    public void setDriver_notes(String driver_notes) {
        this.driver_notes = driver_notes;
    }

    public String getDriver_waitTime() {
        return driver_waitTime;
    }

    public void setDriver_waitTime(String driver_waitTime) {
        this.driver_waitTime = driver_waitTime;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getDropoff_time() {
        return dropoff_time;
    }

    public void setDropoff_time(String dropoff_time) {
        this.dropoff_time = dropoff_time;
    }

    public String getDropoff_date() {
        return dropoff_date;
    }

    public void setDropoff_date(String dropoff_date) {
        this.dropoff_date = dropoff_date;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(String jobstatus) {
        this.jobstatus = jobstatus;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getJob_time() {
        return job_time;
    }

    public void setJob_time(String job_time) {
        this.job_time = job_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    /**
     * These public doubles start at 0.0, so an unset position reads as 0.0, 0.0 rather than as
     * missing. Because they are public, they can also be changed without going through the
     * setters.
     */
    public double latitude;

    public double logitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLogitude() {
        return logitude;
    }

    public void setLogitude(double logitude) {
        this.logitude = logitude;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getNoshow_confirm() {
        return noshow_confirm;
    }

    public void setNoshow_confirm(String noshow_confirm) {
        this.noshow_confirm = noshow_confirm;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getFleet_id() {
        return fleet_id;
    }

    public void setFleet_id(String fleet_id) {
        this.fleet_id = fleet_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_fleet_id() {
        return driver_fleet_id;
    }

    public void setDriver_fleet_id(String driver_fleet_id) {
        this.driver_fleet_id = driver_fleet_id;
    }

    public String getDistance_meters() {
        return distance_meters;
    }

    public void setDistance_meters(String distance_meters) {
        this.distance_meters = distance_meters;
    }

    public String getIn_geofence() {
        return in_geofence;
    }

    public void setIn_geofence(String in_geofence) {
        this.in_geofence = in_geofence;
    }

    /**
     * setPhaseData keeps the very list it is given, and getPhaseData hands that same list back.
     * Later changes the caller makes to the list therefore show up here, and a null list stays
     * null.
     */
    private List<GetAddPhaseDataRequestPhaseData> phaseData;

    public List<GetAddPhaseDataRequestPhaseData> getPhaseData() {
        return phaseData;
    }

    public void setPhaseData(List<GetAddPhaseDataRequestPhaseData> phaseData) {
        this.phaseData = phaseData;
    }


    /**
     * A non-static inner class whose private fields Gson fills from the keys status, message and
     * nextSpotholder. It exposes getters only.
     */
    public class OngoingJobResponse {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A missing nextSpotholder key leaves this field null.
         */
        @SerializedName("nextSpotholder")
        @Expose
        private String nextSpotholder;


        public String getNextSpotholder() {
            return nextSpotholder;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }
    }
}
