/*
 * Collects the values for a reservation payment as strings, together with a reference to a
 * GetAdditionalFareModelRecord. The strings cover identifiers, a session, distance, waiting time
 * and rate, a time and an acknowledgement flag. Each member is set and read on its own through its
 * setter and getter. There is no validation, no default and no derived value, so any field left
 * unset reads back as null. Fields are declared between the methods, but their position has no
 * effect on behaviour.
 */
package info.teldanor.Models.Request;

import info.teldanor.Models.Response.GetAdditionalFareModelRecord;

public class ReqReservationPayment {
    private String company_id;
    private String session;
    private String user_id;
    /**
     * Kept apart from wait_time; this class never multiplies or otherwise combines the two into a
     * charge.
     */
    private String wait_time_rate;

    private String reservation_id;
    private String current;
    /**
     * distance, distance_mtrs and distance_type are three separate strings, and nothing here
     * converts one into another or keeps them consistent, so a caller that changes one must update
     * the others itself.
     */
    private String distance;
    /**
     * A string rather than a boolean, so any text, including null, is accepted and returned as
     * given.
     */
    private String is_ack;
    private String wait_time;


    public String getWait_time_rate() {
        return wait_time_rate;
    }

    public void setWait_time_rate(String wait_time_rate) {
        this.wait_time_rate = wait_time_rate;
    }

    private String fleet_id;

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    private String driver_id;
    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }



    private String customer_id;
    private String driver_fleet_id;




    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String distance_type;

    public String getDistance_type() {
        return distance_type;
    }

    public void setDistance_type(String distance_type) {
        this.distance_type = distance_type;
    }

    /**
     * Stored by reference: setRecord keeps the caller's object and getRecord hands back that same
     * object, so changes made to it elsewhere show up here.
     */
    private GetAdditionalFareModelRecord record;

    public GetAdditionalFareModelRecord getRecord() {
        return record;
    }

    public void setRecord(GetAdditionalFareModelRecord record) {
        this.record = record;
    }

    public String getIs_ack() {
        return is_ack;
    }

    public void setIs_ack(String is_ack) {
        this.is_ack = is_ack;
    }

    private String time;
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String distance_mtrs;

    public String getDistance_mtrs() {
        return distance_mtrs;
    }

    public void setDistance_mtrs(String distance_mtrs) {
        this.distance_mtrs = distance_mtrs;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDriver_fleet_id() {
        return driver_fleet_id;
    }

    public void setDriver_fleet_id(String driver_fleet_id) {
        this.driver_fleet_id = driver_fleet_id;
    }

    public String getFleet_id() {
        return fleet_id;
    }

    public void setFleet_id(String fleet_id) {
        this.fleet_id = fleet_id;
    }
}
