/*
 * A plain bean for the profile reply. status and message report the outcome, and record nests the
 * profile itself in DriverProfileResponseRecord. record stays null until something sets it.
 */
package info.teldanor.Models.Response;

/**
 * Reply to get_driver_info.
 */
public class DriverProfileResponse {

    private String status;
    private String message;
    private DriverProfileResponseRecord record;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DriverProfileResponseRecord getRecord() {
        return record;
    }

    public void setRecord(DriverProfileResponseRecord record) {
        this.record = record;
    }
}
