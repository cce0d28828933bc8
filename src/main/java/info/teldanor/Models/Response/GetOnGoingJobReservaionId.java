/*
 * A plain bean for the ongoing-job lookup reply. status and message give the outcome, and record
 * nests the ids in GetOnGoingJobReservaionIdRecords. record stays null when nothing sets it.
 */
package info.teldanor.Models.Response;

/**
 * Reply to getDriverOngoingJobId (sent and answered in plain JSON).
 */
public class GetOnGoingJobReservaionId {

    private String status;
    private String message;
    private GetOnGoingJobReservaionIdRecords record;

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

    public GetOnGoingJobReservaionIdRecords getRecord() {
        return record;
    }

    public void setRecord(GetOnGoingJobReservaionIdRecords record) {
        this.record = record;
    }
}
