/*
 * Holds one entry of the list response as thirty-two string fields and moves it through an Android
 * Parcel. The protected Parcel constructor reads the fields in the same order that writeToParcel
 * writes them, and the CREATOR simply calls that constructor. The public no-arg constructor builds
 * an empty record to be filled through the setters. Amounts, counts, dates and flags all stay raw
 * text, so parsing, formatting and null handling fall to whoever reads them.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("MissingPermission")
public class GetPastUpcomingListResponseRecord implements Parcelable {

    private String yard_time;
    private String job_type;
    private String no_of_stops;
    private String vehicle_color;
    private String distance;
    private String acc_comp_name;
    private String do_time;
    private String driver_flag;
    private String duration;
    private String no_of_pax;
    private String pu_time;
    private String pickup_type;
    private String bidamount_driver_accept;
    private String grand_total;
    private String dropoff_type;
    private String bid_flag;
    private String pickdatatime;
    private String primary_car_name;
    private String pu_date;
    private String currency_symbol;
    private String conf_id;
    private String dropoff;
    private String pickup;
    private String vehicle_type_title;
    private String child_seat_count;
    private String passenger_name;
    private String reservation_id;
    private String status;
    /**
     * The "0" default applies only to objects from the no-arg constructor. The Parcel constructor
     * overwrites it with whatever was written, which can be null.
     */
    private String show_passenger_name = "0";
    private String payroll_total;
    /**
     * These two fields are declared together and are the last two values in both the write and the
     * read sequence.
     */
    private String customer_converted_grand_total,customer_converted_currency_symbol;


    /**
     * Used only through CREATOR in this class. It reads exactly thirty-two strings, one for each
     * field, in declaration order. Because it is protected, a subclass could reuse it, but the
     * subclass would have to read its own extra fields after these.
     */
    protected GetPastUpcomingListResponseRecord(Parcel in) {
        // yard_time comes first because writeToParcel writes it first. A field added in the middle
        // of one list but not the other shifts every later value into the wrong field without any
        // error.
        yard_time = in.readString();
        job_type = in.readString();
        no_of_stops = in.readString();
        vehicle_color = in.readString();
        distance = in.readString();
        acc_comp_name = in.readString();
        do_time = in.readString();
        driver_flag = in.readString();
        duration = in.readString();
        no_of_pax = in.readString();
        pu_time = in.readString();
        pickup_type = in.readString();
        bidamount_driver_accept = in.readString();
        // grand_total keeps whatever text was set. The currency_symbol and customer_converted_*
        // fields are separate strings, and nothing here joins an amount to its symbol.
        grand_total = in.readString();
        dropoff_type = in.readString();
        bid_flag = in.readString();
        pickdatatime = in.readString();
        primary_car_name = in.readString();
        pu_date = in.readString();
        currency_symbol = in.readString();
        conf_id = in.readString();
        dropoff = in.readString();
        pickup = in.readString();
        vehicle_type_title = in.readString();
        child_seat_count = in.readString();
        passenger_name = in.readString();
        reservation_id = in.readString();
        status = in.readString();
        // This read replaces the "0" initializer. A record written with a null show_passenger_name
        // therefore comes back null, not "0".
        show_passenger_name = in.readString();
        payroll_total = in.readString();
        // The last two reads match the final two writeString calls.
        customer_converted_grand_total = in.readString();
        customer_converted_currency_symbol = in.readString();
    }

    /**
     * Every field starts null except show_passenger_name, which starts as "0". Fields are then set
     * one by one through the setters.
     */
    public GetPastUpcomingListResponseRecord() {
    }

    public String getYard_time() {
        return yard_time;
    }

    public void setYard_time(String yard_time) {
        this.yard_time = yard_time;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getNo_of_stops() {
        return no_of_stops;
    }

    public void setNo_of_stops(String no_of_stops) {
        this.no_of_stops = no_of_stops;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public void setVehicle_color(String vehicle_color) {
        this.vehicle_color = vehicle_color;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAcc_comp_name() {
        return acc_comp_name;
    }

    public void setAcc_comp_name(String acc_comp_name) {
        this.acc_comp_name = acc_comp_name;
    }

    public String getDo_time() {
        return do_time;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public String getDriver_flag() {
        return driver_flag;
    }

    public void setDriver_flag(String driver_flag) {
        this.driver_flag = driver_flag;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNo_of_pax() {
        return no_of_pax;
    }

    public void setNo_of_pax(String no_of_pax) {
        this.no_of_pax = no_of_pax;
    }

    public String getPu_time() {
        return pu_time;
    }

    public void setPu_time(String pu_time) {
        this.pu_time = pu_time;
    }

    public String getPickup_type() {
        return pickup_type;
    }

    public void setPickup_type(String pickup_type) {
        this.pickup_type = pickup_type;
    }

    public String getBidamount_driver_accept() {
        return bidamount_driver_accept;
    }

    public void setBidamount_driver_accept(String bidamount_driver_accept) {
        this.bidamount_driver_accept = bidamount_driver_accept;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getDropoff_type() {
        return dropoff_type;
    }

    public void setDropoff_type(String dropoff_type) {
        this.dropoff_type = dropoff_type;
    }

    public String getBid_flag() {
        return bid_flag;
    }

    public void setBid_flag(String bid_flag) {
        this.bid_flag = bid_flag;
    }

    public String getPickdatatime() {
        return pickdatatime;
    }

    public void setPickdatatime(String pickdatatime) {
        this.pickdatatime = pickdatatime;
    }

    public String getPrimary_car_name() {
        return primary_car_name;
    }

    public void setPrimary_car_name(String primary_car_name) {
        this.primary_car_name = primary_car_name;
    }

    public String getPu_date() {
        return pu_date;
    }

    public void setPu_date(String pu_date) {
        this.pu_date = pu_date;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getConf_id() {
        return conf_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getVehicle_type_title() {
        return vehicle_type_title;
    }

    public void setVehicle_type_title(String vehicle_type_title) {
        this.vehicle_type_title = vehicle_type_title;
    }

    public String getChild_seat_count() {
        return child_seat_count;
    }

    public void setChild_seat_count(String child_seat_count) {
        this.child_seat_count = child_seat_count;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShow_passenger_name() {
        return show_passenger_name;
    }

    public void setShow_passenger_name(String show_passenger_name) {
        this.show_passenger_name = show_passenger_name;
    }

    public String getPayroll_total() {
        return payroll_total;
    }

    public void setPayroll_total(String payroll_total) {
        this.payroll_total = payroll_total;
    }

    public String getCustomer_converted_grand_total() {
        return customer_converted_grand_total;
    }

    public void setCustomer_converted_grand_total(String customer_converted_grand_total) {
        this.customer_converted_grand_total = customer_converted_grand_total;
    }

    public String getCustomer_converted_currency_symbol() {
        return customer_converted_currency_symbol;
    }

    public void setCustomer_converted_currency_symbol(String customer_converted_currency_symbol) {
        this.customer_converted_currency_symbol = customer_converted_currency_symbol;
    }

    /**
     * Unlike the other response classes, this CREATOR hands the Parcel to the protected
     * constructor instead of assigning fields itself. The result is the same: one read per field,
     * in write order.
     */
    public static final Creator<GetPastUpcomingListResponseRecord> CREATOR = new Creator<GetPastUpcomingListResponseRecord>() {
        @Override
        public GetPastUpcomingListResponseRecord createFromParcel(Parcel in) {
            return new GetPastUpcomingListResponseRecord(in);
        }

        @Override
        public GetPastUpcomingListResponseRecord[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Android fills the slots
            // when it unparcels an array of records.
            return new GetPastUpcomingListResponseRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the contract that the Parcel constructor follows. The list response
        // writes these records in the middle of its own stream, so any mismatch here also corrupts
        // the response fields that come after the list.
        parcel.writeString(yard_time);
        parcel.writeString(job_type);
        parcel.writeString(no_of_stops);
        parcel.writeString(vehicle_color);
        parcel.writeString(distance);
        parcel.writeString(acc_comp_name);
        parcel.writeString(do_time);
        parcel.writeString(driver_flag);
        parcel.writeString(duration);
        parcel.writeString(no_of_pax);
        parcel.writeString(pu_time);
        parcel.writeString(pickup_type);
        parcel.writeString(bidamount_driver_accept);
        parcel.writeString(grand_total);
        parcel.writeString(dropoff_type);
        parcel.writeString(bid_flag);
        parcel.writeString(pickdatatime);
        parcel.writeString(primary_car_name);
        parcel.writeString(pu_date);
        parcel.writeString(currency_symbol);
        parcel.writeString(conf_id);
        parcel.writeString(dropoff);
        parcel.writeString(pickup);
        parcel.writeString(vehicle_type_title);
        parcel.writeString(child_seat_count);
        parcel.writeString(passenger_name);
        parcel.writeString(reservation_id);
        parcel.writeString(status);
        // A null value is written as a null marker and read back as null, so the "0" default does
        // not come back after parcelling.
        parcel.writeString(show_passenger_name);
        parcel.writeString(payroll_total);
        parcel.writeString(customer_converted_grand_total);
        // flags is not used, because every field is a plain string.
        parcel.writeString(customer_converted_currency_symbol);
    }
}
