/*
 * Holder that getDriverStatusResp serialises with Gson and encrypts, so each field name, logitude
 * included, is the JSON key the backend sees, and renaming a field changes the request. The nested
 * DriverChangeResponse maps status, job_status and message.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for driver_status_update: status "1" goes on duty, "0" off duty.
 */
public class DriverChangeRequest {

    private String company_id;
    private String current;
    private String driver_id;
    /**
     * fleet_id and driver_fleet_id are separate keys, and each is sent only when set.
     */
    private String fleet_id;
    private String driver_fleet_id;
    /**
     * Coordinates travel as strings, so the caller decides their formatting, for example "12.5"
     * rather than a number. Left null, they are omitted.
     */
    private String latitude;
    private String logitude;
    private String session;
    private String status;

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

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getFleet_id() {
        return fleet_id;
    }

    public void setFleet_id(String fleet_id) {
        this.fleet_id = fleet_id;
    }

    public String getDriver_fleet_id() {
        return driver_fleet_id;
    }

    public void setDriver_fleet_id(String driver_fleet_id) {
        this.driver_fleet_id = driver_fleet_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogitude() {
        return logitude;
    }

    public void setLogitude(String logitude) {
        this.logitude = logitude;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reply to the status change; job_status "1" means on duty.
     */
    public class DriverChangeResponse {
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("job_status")
        @Expose
        public String job_status;
        @SerializedName("message")
        @Expose
        public String message;

        public String getStatus() {
            return status;
        }

        public String getJob_status() {
            return job_status;
        }

        public String getMessage() {
            return message;
        }
    }
}
