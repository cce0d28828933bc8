package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the pickup side of a job as strings: contact phone, address, notes and cross road,
 * coordinates, and a set of airport and flight details. None of the values are parsed or checked,
 * so coordinates, times and statuses come back exactly as set. writeToParcel writes all 24 fields
 * as strings in one fixed order, and CREATOR.createFromParcel reads them back in that same order;
 * that shared order is the only link between the two methods. Adding, removing or moving a field
 * therefore has to be done identically in both.
 */
public class GetPastUpcomingDetailResponseRecordPickup implements Parcelable {

    private String phone_no;

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    private String cross_road;

    public String getCross_road() {
        return cross_road;
    }

    public void setCross_road(String cross_road) {
        this.cross_road = cross_road;
    }

    private String airport_id;

    public String getAirport_id() {
        return airport_id;
    }

    public void setAirport_id(String airport_id) {
        this.airport_id = airport_id;
    }

    /**
     * The flight and airport fields are independent strings, and nothing here keeps them
     * consistent with type or with each other.
     */
    private String flight_number;

    public String getFlight_number() {
        return flight_number;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    private String airport_code;

    public String getAirport_code() {
        return airport_code;
    }

    public void setAirport_code(String airport_code) {
        this.airport_code = airport_code;
    }

    /**
     * Latitude is kept as text and written eighth in the parcel, while longitude is written last.
     * The two are tied only by position in each method, and a caller must parse both before using
     * them as a coordinate.
     */
    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The field and accessor names are used as they stand; renaming the field changes the public
     * getter and setter names that callers use.
     */
    private String orignal_datetime;

    public String getOrignal_datetime() {
        return orignal_datetime;
    }

    public void setOrignal_datetime(String orignal_datetime) {
        this.orignal_datetime = orignal_datetime;
    }

    private String airline_id;

    public String getAirline_id() {
        return airline_id;
    }

    public void setAirline_id(String airline_id) {
        this.airline_id = airline_id;
    }

    private String terminal;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    private String airline_name;

    public String getAirline_name() {
        return airline_name;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    private String arr_ap;

    public String getArr_ap() {
        return arr_ap;
    }

    public void setArr_ap(String arr_ap) {
        this.arr_ap = arr_ap;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The departure, arrival and touchdown times are plain strings with no format enforced here,
     * so any parsing or time-zone handling is left to the caller.
     */
    private String departure_datetime;

    public String getDeparture_datetime() {
        return departure_datetime;
    }

    public void setDeparture_datetime(String departure_datetime) {
        this.departure_datetime = departure_datetime;
    }

    private String arrival_datetime;

    public String getArrival_datetime() {
        return arrival_datetime;
    }

    public void setArrival_datetime(String arrival_datetime) {
        this.arrival_datetime = arrival_datetime;
    }

    private String flight_status;

    public String getFlight_status() {
        return flight_status;
    }

    public void setFlight_status(String flight_status) {
        this.flight_status = flight_status;
    }

    private String eta;

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    private String airport_inst;

    public String getAirport_inst() {
        return airport_inst;
    }

    public void setAirport_inst(String airport_inst) {
        this.airport_inst = airport_inst;
    }

    private String airport_name;

    public String getAirport_name() {
        return airport_name;
    }

    public void setAirport_name(String airport_name) {
        this.airport_name = airport_name;
    }

    private String airline_code;

    public String getAirline_code() {
        return airline_code;
    }

    public void setAirline_code(String airline_code) {
        this.airline_code = airline_code;
    }

    private String flight_touchdown_time;

    public String getFlight_touchdown_time() {
        return flight_touchdown_time;
    }

    public void setFlight_touchdown_time(String flight_touchdown_time) {
        this.flight_touchdown_time = flight_touchdown_time;
    }

    private String verify;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The 24 writes follow the field declaration order exactly. If one extra write were added
     * after latitude without a matching read, createFromParcel would put that value into
     * orignal_datetime and shift every later field by one. Longitude would then receive verify's
     * value, and the real longitude would never be read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(phone_no);
        out.writeString(address);
        out.writeString(notes);
        out.writeString(cross_road);
        out.writeString(airport_id);
        out.writeString(flight_number);
        out.writeString(airport_code);
        out.writeString(latitude);
        out.writeString(orignal_datetime);
        out.writeString(airline_id);
        out.writeString(terminal);
        out.writeString(airline_name);
        out.writeString(arr_ap);
        out.writeString(type);
        out.writeString(departure_datetime);
        out.writeString(arrival_datetime);
        out.writeString(flight_status);
        out.writeString(eta);
        out.writeString(airport_inst);
        out.writeString(airport_name);
        out.writeString(airline_code);
        out.writeString(flight_touchdown_time);
        out.writeString(verify);
        out.writeString(longitude);
    }


    public static final Parcelable.Creator<GetPastUpcomingDetailResponseRecordPickup> CREATOR
            = new Parcelable.Creator<GetPastUpcomingDetailResponseRecordPickup>() {

        // Each read takes the next string from the parcel, so a value's position, not its name,
        // decides which field it lands in. A null written for any field reads back as null.
        @Override
        public GetPastUpcomingDetailResponseRecordPickup createFromParcel(Parcel in) {
            GetPastUpcomingDetailResponseRecordPickup obj = new GetPastUpcomingDetailResponseRecordPickup();
            obj.phone_no = in.readString();
            obj.address = in.readString();
            obj.notes = in.readString();
            obj.cross_road = in.readString();
            obj.airport_id = in.readString();
            obj.flight_number = in.readString();
            obj.airport_code = in.readString();
            obj.latitude = in.readString();
            obj.orignal_datetime = in.readString();
            obj.airline_id = in.readString();
            obj.terminal = in.readString();
            obj.airline_name = in.readString();
            obj.arr_ap = in.readString();
            obj.type = in.readString();
            obj.departure_datetime = in.readString();
            obj.arrival_datetime = in.readString();
            obj.flight_status = in.readString();
            obj.eta = in.readString();
            obj.airport_inst = in.readString();
            obj.airport_name = in.readString();
            obj.airline_code = in.readString();
            obj.flight_touchdown_time = in.readString();
            obj.verify = in.readString();
            obj.longitude = in.readString();
            return obj;
        }

        // Returns a typed array of the requested size whose entries all start as null.
        @Override
        public GetPastUpcomingDetailResponseRecordPickup[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecordPickup[size];
        }
    };
}
