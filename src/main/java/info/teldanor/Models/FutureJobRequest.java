/*
 * Holds the values for a paged future-job request: company, driver and session ids, the current
 * value, and the date and time strings from_date, from, to, from_time and date_type. It also holds
 * the ride type, vehicle type, a bid flag and a page number. Every field but page is a String, and
 * none is annotated, so under Gson's default naming the field names are the JSON keys.
 */
package info.teldanor.Models;

public class FutureJobRequest {
    private String from_date;
    private String company_id;
    private String from;
    private String to;
    private String driver_id;
    private String session;
    private String current;
    /**
     * page is a primitive int, so it defaults to 0 and is always serialized. For example, a
     * request built without setPage sends "page":0, while unset String fields stay null and are
     * left out under Gson's default settings.
     */
    private int page;

    private String from_time;
    private String date_type;

    /**
     * bid_flag, ride_type and vehicle_type are plain strings sent exactly as set, and nothing here
     * limits their values.
     */
    private String bid_flag;
    private String ride_type;
    private String vehicle_type;

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getRide_type() {
        return ride_type;
    }

    public void setRide_type(String ride_type) {
        this.ride_type = ride_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getBid_flag() {
        return bid_flag;
    }

    public void setBid_flag(String bid_flag) {
        this.bid_flag = bid_flag;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
