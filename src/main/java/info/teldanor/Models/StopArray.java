/*
 * Holds one stop as strings only, with getters, setters and no logic. ActivityOngoingJob reads
 * lists of stops from the stored stop_arraylist JSON with Gson, edits latitude, longitude or
 * wait_time, and sends one stop back in an add-stop request. A stop it builds itself from a wait's
 * place has from_driver_app set to "1" and leaves id null.
 */
package info.teldanor.Models;

/**
 * One stop of the running service, from add_stops or the saved stop list. stopContent is the
 * label built on the device; wait_time_start "1" marks the stop whose wait is running.
 */
public class StopArray {

    /**
     * endWait matches a stored wait id against either id or address_id, so both can identify a
     * stop.
     */
    private String id;
    private String address_id;
    private String address;
    private String latitude;
    private String longitude;
    private String stop_time;
    /**
     * Whole minutes as text. endWait adds a finished wait to this value and reads a null or
     * non-numeric one as 0.
     */
    private String wait_time;
    private String wait_time_start;
    private String from_driver_app;
    private String stopContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getWait_time_start() {
        return wait_time_start;
    }

    public void setWait_time_start(String wait_time_start) {
        this.wait_time_start = wait_time_start;
    }

    public String getFrom_driver_app() {
        return from_driver_app;
    }

    public void setFrom_driver_app(String from_driver_app) {
        this.from_driver_app = from_driver_app;
    }

    public String getStopContent() {
        return stopContent;
    }

    public void setStopContent(String stopContent) {
        this.stopContent = stopContent;
    }
}
