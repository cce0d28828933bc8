/*
 * Holds a single reservation id string, set and read through a plain getter and setter.
 */
package info.teldanor.Models.Response;

public class GetOnGoingJobReservaionIdRecords {

    private String reservation_id;

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }
}
