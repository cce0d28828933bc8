/*
 * Holds the parameters of a past-job query, session, page, company and driver ids, current,
 * bid_flag, reservation_id and segment_id, as strings with a getter and setter each. Nothing is
 * computed or validated, so callers set only the fields their call needs.
 */
package info.teldanor.Models;

public class PastJobDetailGS {

    private String session;

    /**
     * page is a String, so a page number must be converted to text before it is set, for example 2
     * becomes "2".
     */
    private String page;

    private String company_id;

    private String driver_id;

    private String current;

    /**
     * Fields that are never set, bid_flag included, stay null.
     */
    private String bid_flag;

    private String reservation_id;

    private String segment_id;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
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

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getBid_flag() {
        return bid_flag;
    }

    public void setBid_flag(String bid_flag) {
        this.bid_flag = bid_flag;
    }


}
