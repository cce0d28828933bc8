/*
 * Holds one location update: session, segment, company, fleet, driver and reservation ids, the
 * driver_on_job and gmt strings, an eta, latitude and logitude as doubles, and a bearing as a
 * float. Each field has its own getter and setter. None of them reads or changes another field,
 * and nothing is validated.
 */
package info.teldanor.Models;

public class UpdateLocationRequest {

    private String session;

    private String segment_id;

    private String current;

    private String company_id;

    private String fleet_id;

    private String driver_id;

    private String driver_fleet_id;

    /**
     * driver_on_job and gmt are free text, and no format is checked.
     */
    private String driver_on_job;

    private String gmt;

    private String reservation_id;

    /**
     * The primitive coordinates start at 0.0, so a request built without setLatitude and
     * setLogitude carries 0.0 rather than a missing value.
     */
    private double latitude;

    /**
     * eta is a String, unlike the numeric coordinates next to it, so any numeric value must be
     * formatted by the caller.
     */
    private String eta;

    private double logitude;

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    /**
     * bearing is an ordinary instance field even though it is declared among the methods. It reads
     * 0.0f until setBearing is called.
     */
    private float bearing;

    public String getDriver_on_job() {
        return driver_on_job;
    }

    public void setDriver_on_job(String driver_on_job) {
        this.driver_on_job = driver_on_job;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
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


}
