/*
 * Holds the reservation, driver, company and session ids, the current value, and the is_ack and
 * is_received strings. With no annotations, Gson's default naming uses these snake_case field
 * names as the JSON keys.
 */
package info.teldanor.Models;

public class AdditionalFarePopupForCashOrChecqueReq {
    private String reservation_id;
    private String current;
    private String driver_id;
    private String company_id;
    private String session;
    /**
     * Both values are plain strings, so whatever text the caller sets is sent unchanged. Nothing
     * here converts or checks them.
     */
    private String is_ack;
    private String is_received;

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

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getIs_ack() {
        return is_ack;
    }

    public void setIs_ack(String is_ack) {
        this.is_ack = is_ack;
    }

    public String getIs_received() {
        return is_received;
    }

    public void setIs_received(String is_received) {
        this.is_received = is_received;
    }
}
