/*
 * The four logout fields are plain strings with getters and setters. Unlike the nested reply, they
 * have no @SerializedName, so when Gson writes the request the JSON keys are the field names,
 * underscores included.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for logout.
 */
public class LogoutRequest {

    private String driver_id;
    private String company_id;
    private String session;
    private String current;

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

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    /**
     * Reply to logout; error carries the reason when status is missing.
     */
    public class LogoutResponse {
        /**
         * LogoutResponse is an inner class, not a static one, so in Java an instance needs an
         * enclosing LogoutRequest. Its status and error are public as well as exposed through
         * getters.
         */
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("error")
        @Expose
        public String error;

        public String getStatus() {
            return status;
        }

        public String getError() {
            return error;
        }
    }
}
