/*
 * Holds one time-summary row: a date and the driver's over-time, allowed and regular hours, each
 * as a string with a getter and setter.
 */
package info.teldanor.Models;

public class TimeSummaryResponseRecords {

    private String date;

    /**
     * Hours are stored as text, so any sum, such as regular plus over-time, must parse the strings
     * first.
     */
    private String driver_over_time;

    private String driver_allowed_hours;

    private String driver_regular_hours;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDriver_over_time() {
        return driver_over_time;
    }

    public void setDriver_over_time(String driver_over_time) {
        this.driver_over_time = driver_over_time;
    }

    public String getDriver_allowed_hours() {
        return driver_allowed_hours;
    }

    public void setDriver_allowed_hours(String driver_allowed_hours) {
        this.driver_allowed_hours = driver_allowed_hours;
    }

    public String getDriver_regular_hours() {
        return driver_regular_hours;
    }

    public void setDriver_regular_hours(String driver_regular_hours) {
        this.driver_regular_hours = driver_regular_hours;
    }
}
