/*
 * Holder that getDriverAcceptRideLaterJob serialises with Gson and encrypts. No field is
 * annotated, so the field names are the JSON keys, and null fields are left out. The nested
 * DriverAssignResponse maps the backend's status and message.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for driver_job_accept_reject: status "accept" or "reject" for one reservation segment.
 */
public class DriverAssignRequest {

    private String status;
    private String session;
    private String current;
    private String driver_id;
    private String company_id;
    private String reservation_id;
    private String segment_id;
    /**
     * Like every field here it is a String, so an amount goes as text, for example "25.50", and
     * stays out of the JSON when never set.
     */
    private String bidamount_driver_accept;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    public String getBidamount_driver_accept() {
        return bidamount_driver_accept;
    }

    public void setBidamount_driver_accept(String bidamount_driver_accept) {
        this.bidamount_driver_accept = bidamount_driver_accept;
    }

    /**
     * Reply to the accept or reject.
     */
    public class DriverAssignResponse {
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("message")
        @Expose
        public String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
