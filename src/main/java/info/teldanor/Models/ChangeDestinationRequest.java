/*
 * Describes a destination change for a reservation: ids, session, current value, an ETA, the
 * previous address as text, and the new dropoff as a CommonPickUpDropOffStopObj. Each
 * @SerializedName fixes its JSON key, which here matches the field name. The nested response type
 * reads back a status and a reservation id.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import info.teldanor.Models.Response.CommonPickUpDropOffStopObj;

public class ChangeDestinationRequest {

    @SerializedName("reservation_id")
    @Expose
    private String reservation_id;

    @SerializedName("session")
    @Expose
    private String session;

    @SerializedName("current")
    @Expose
    private String current;

    /**
     * The old address is a single string while the new dropoff is a structured object. Nothing
     * here compares or converts between the two.
     */
    @SerializedName("old_reservation_address")
    @Expose
    private String old_reservation_address;

    @SerializedName("driver_id")
    @Expose
    private String driver_id;

    /**
     * eta is text, and its unit and format are whatever the caller puts in.
     */
    @SerializedName("eta")
    @Expose
    private String eta;

    @SerializedName("customer_id")
    @Expose
    private String customer_id;

    /**
     * Serialized as a nested JSON object under "dropoff", whose inner keys come from
     * CommonPickUpDropOffStopObj rather than this class.
     */
    @SerializedName("dropoff")
    @Expose
    private CommonPickUpDropOffStopObj dropoff;

    @SerializedName("company_id")
    @Expose
    private String company_id;

    public String getReservation_id() {
        return reservation_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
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

    public String getOld_reservation_address() {
        return old_reservation_address;
    }

    public void setOld_reservation_address(String old_reservation_address) {
        this.old_reservation_address = old_reservation_address;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public CommonPickUpDropOffStopObj getDropoff() {
        return dropoff;
    }

    public void setDropoff(CommonPickUpDropOffStopObj dropoff) {
        this.dropoff = dropoff;
    }


    /**
     * reservationId reads the key "reservation_id", so its camelCase Java name does not change
     * what is matched in the reply. The type has no setters.
     */
    public class ChangeDestinationResponse {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("reservation_id")
        @Expose
        private String reservationId;

        public String getStatus() {
            return status;
        }

        public String getReservationId() {
            return reservationId;
        }
    }
}
