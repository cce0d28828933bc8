/*
 * Carries a set of string values (fleet, company, driver and customer identifiers, a session, an
 * event, a job time, coordinates and a reservation id) through plain getters and setters. There
 * are no checks and no conversions. Every field starts null and stays null until its setter is
 * called, and no method reads one field to compute another.
 */
package info.teldanor.Models.Request;

public class ReqNotifyDispatcherGS {

    private String fleet_id;
    private String company_id;
    private String driver_fleet_id;
    private String current;
    /**
     * Any string is accepted here; the class defines no set of allowed events.
     */
    private String event;
    private String customer_id;
    /**
     * Latitude, job time and logitude are held as text, and nothing here parses them or checks a
     * range, so a malformed value passes through unchanged.
     */
    private String latitude;
    private String job_time;
    /**
     * Spelled logitude in the field and in both accessors, so any code that maps this class by
     * member name must use that spelling.
     */
    private String logitude;
    private String reservation_id;
    private String driver_id;
    private String session;

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getJob_time() {
        return job_time;
    }

    public void setJob_time(String job_time) {
        this.job_time = job_time;
    }

    public String getLogitude() {
        return logitude;
    }

    public void setLogitude(String logitude) {
        this.logitude = logitude;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDriver_fleet_id() {
        return driver_fleet_id;
    }

    public void setDriver_fleet_id(String driver_fleet_id) {
        this.driver_fleet_id = driver_fleet_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getFleet_id() {
        return fleet_id;
    }

    public void setFleet_id(String fleet_id) {
        this.fleet_id = fleet_id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
