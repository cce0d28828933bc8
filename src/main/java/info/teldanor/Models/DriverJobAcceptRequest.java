/*
 * Gathers what a driver's response to a job carries: status, driver, reservation, segment and
 * company ids, session, ETA, an autoreject value, coordinates, the current value, and pickup and
 * dropoff text. All twelve fields are Strings with plain accessors and no annotations. Under
 * Gson's default naming the Java names become the JSON keys, including cordinates as spelled.
 */
package info.teldanor.Models;

public class DriverJobAcceptRequest {
    /**
     * status is free text, and this class does not restrict which values can be sent.
     */
    private String status;
    private String driver_id;
    private String reservation_id;
    private String eta;
    private String session;
    private String company_id;
    /**
     * Left null when unset. Gson's default settings drop null fields, so the key is absent from
     * the JSON rather than empty.
     */
    private String autoreject;
    /**
     * One string holds the coordinates, so their layout is whatever the caller builds. Nothing
     * here splits or checks it.
     */
    private String cordinates;
    private String current;
    private String pickup;
    private String dropoff;
    private String segment_id;

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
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

    public String getAutoreject() {
        return autoreject;
    }

    public void setAutoreject(String autoreject) {
        this.autoreject = autoreject;
    }

    public String getCordinates() {
        return cordinates;
    }

    public void setCordinates(String cordinates) {
        this.cordinates = cordinates;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }


}
