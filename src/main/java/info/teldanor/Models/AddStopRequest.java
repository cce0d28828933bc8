/*
 * Groups the data for adding stops to a reservation: ids, session, current value, stop and wait
 * times, and a StopArray under "stops". Each @SerializedName pins the JSON key. So the camelCase
 * Java names reservationId, driverId and waitTime still travel as "reservation_id", "driver_id"
 * and "wait_time".
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddStopRequest {

    @SerializedName("reservation_id")
    @Expose
    private String reservationId;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * Times are carried as strings, and nothing here parses or checks their format.
     */
    @SerializedName("stop_time")
    @Expose
    private String stop_time;
    @SerializedName("wait_time")
    @Expose
    private String waitTime;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("current")
    @Expose
    private String current;

    /**
     * Serialized as a nested JSON value under "stops". Its inner keys come from StopArray, not
     * from this class.
     */
    @SerializedName("stops")
    @Expose
    private StopArray stops;

    /**
     * Renaming this Java field would not change its key, because the annotation fixes it as
     * "company_id".
     */
    @SerializedName("company_id")
    @Expose
    private String company_id;


    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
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

    public StopArray getStops() {
        return stops;
    }

    public void setStops(StopArray stops) {
        this.stops = stops;
    }
}
