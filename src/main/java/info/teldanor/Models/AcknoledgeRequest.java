/*
 * Holds the company, reservation, driver and session ids, the current value and a flag for an
 * acknowledgement call, plus a nested read-only type for the status and message that come back.
 * The outer fields carry no @SerializedName, so under Gson's default naming their snake_case names
 * become the JSON keys unchanged.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcknoledgeRequest {
    private String company_id;
    private String current;
    private String reservation_id;
    private String session;
    private String driver_id;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Gson fills this from the "status" and "message" keys. With no setters, other code can only
     * read the values.
     */
    public class AcknoledgeResponse {
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
