package info.teldanor.Models.Response;

/**
 * Reply of the calls that answer only a status and a message.
 */
public class CommonResponseObjModel {

    private String status;
    private String message;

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
}
