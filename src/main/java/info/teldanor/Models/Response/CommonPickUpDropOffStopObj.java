/*
 * Holds the data for a single location: address, coordinates, and airport, flight, seaport and
 * cruise details. These are kept as a mutable set of strings, plus an integer route index and a
 * string array. Instances are filled through setters or the long positional constructor, read
 * through getters, and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair that must walk the fields in exactly the same sequence,
 * because a Parcel stores values without names. A few getters replace null or empty values with
 * display placeholders, while the fields themselves and the parcel keep the raw values.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPickUpDropOffStopObj implements Parcelable {

    /**
     * These fields, and the ones declared further down, are null until a setter, the full
     * constructor or createFromParcel assigns them; the no-argument constructor sets nothing.
     */
    private String id;
    private String wait_time_start ;
    private String location ;

    private String from_driver_app;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWait_time_start() {
        return wait_time_start;
    }

    public void setWait_time_start(String wait_time_start) {
        this.wait_time_start = wait_time_start;
    }
    /**
     * Joins the stored values as airline_code + "," + flight_number and compares f_no to that
     * text, ignoring case; a change is reported only when f_no is non-empty and differs. Example:
     * airline_code "AA" and flight_number "100" give "AA,100". Then f_no "aa,100" returns false,
     * "AA,101" returns true, and "" returns false. f_no must not be null, since isEmpty is called
     * on it, and a null stored part is concatenated as the text "null".
     */
    public boolean isFlightChanged(String f_no){
        String storedFlight = getAirline_code()+","+getFlight_number();
        return !f_no.isEmpty() && !f_no.equalsIgnoreCase(storedFlight);
    }
    public String getFrom_driver_app() {
        return from_driver_app;
    }

    public void setFrom_driver_app(String from_driver_app) {
        this.from_driver_app = from_driver_app;
    }


    /**
     * Returns the stored array itself, not a copy, so changing its elements through the result
     * changes this object.
     */
    public String[] getMeeting_instructions() {
        return meeting_instructions;
    }

    public void setMeeting_instructions(String[] meeting_instructions) {
        this.meeting_instructions = meeting_instructions;
    }

    /**
     * Written with writeStringArray and rebuilt with createStringArray, so a null array stays null
     * after a parcel round trip.
     */
    private String[] meeting_instructions;




    public String getAddresstypeiner() {
        return addresstypeiner;
    }

    public void setAddresstypeiner(String addresstypeiner) {
        this.addresstypeiner = addresstypeiner;
    }

    private String addresstypeiner;
    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    private String zip;
    private String place_id;
    private String phone_no;
    private String address;
    private String longitude;
    private String state,stateshort;
    private String country,countryshort;
    private String city;
    /**
     * Like longitude, latitude is kept as text with no parsing or range check; callers convert it
     * when they need a number.
     */
    private String latitude;

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCross_road() {
        // Returns "N/A" for null or empty, so a caller cannot tell an unset value from a
        // placeholder. writeToParcel reads the field directly, so the raw null or empty value is
        // what gets parcelled.
        return cross_road == null || cross_road.isEmpty() ? "N/A" : cross_road;
    }

    public void setCross_road(String cross_road) {
        this.cross_road = cross_road;
    }

    private String notes;
    private String cross_road;

    public String getCountryshort() {
        return countryshort;
    }

    public void setCountryshort(String countryshort) {
        this.countryshort = countryshort;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStateshort() {
        return stateshort;
    }

    public void setStateshort(String stateshort) {
        this.stateshort = stateshort;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String address_id;
    private String type;
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getAirport_code() {
        return airport_code;
    }

    public void setAirport_code(String airport_code) {
        this.airport_code = airport_code;
    }

    public String getAirline_code() {
        return airline_code;
    }

    public void setAirline_code(String airline_code) {
        this.airline_code = airline_code;
    }

    public String getAirport_name() {
        return airport_name;
    }

    public void setAirport_name(String airport_name) {
        this.airport_name = airport_name;
    }

    public String getAirline_name() {
        return airline_name;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public String getFlight_touchdown_time() {
        return flight_touchdown_time;
    }

    public void setFlight_touchdown_time(String flight_touchdown_time) {
        this.flight_touchdown_time = flight_touchdown_time;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAirport_inst() {
        // Substitutes "No instruction" for null or empty; the field itself keeps the raw value.
        return airport_inst ==null || airport_inst.isEmpty() ? "No instruction": airport_inst;
    }

    public void setAirport_inst(String airport_inst) {
        this.airport_inst = airport_inst;
    }

    public String getTerminal() {
        // Substitutes "N/A" for null or empty, in the same way as getCross_road.
        return terminal == null || terminal.isEmpty() ? "N/A" : terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getArr_ap() {
        return arr_ap;
    }

    public void setArr_ap(String arr_ap) {
        this.arr_ap = arr_ap;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getArrival_datetime() {
        return arrival_datetime;
    }

    public void setArrival_datetime(String arrival_datetime) {
        this.arrival_datetime = arrival_datetime;
    }

    public String getDeparture_datetime() {
        return departure_datetime;
    }

    public void setDeparture_datetime(String departure_datetime) {
        this.departure_datetime = departure_datetime;
    }

    public String getFlight_status() {
        // Substitutes "N/A" for null or empty, while writeToParcel still writes the raw field.
        return flight_status==null || flight_status.isEmpty() ? "N/A": flight_status;
    }

    public void setFlight_status(String flight_status) {
        this.flight_status = flight_status;
    }

    public String getOrignal_datetime() {
        return orignal_datetime;
    }

    public void setOrignal_datetime(String orignal_datetime) {
        this.orignal_datetime = orignal_datetime;
    }

    public String getAirport_id() {
        return airport_id;
    }

    public void setAirport_id(String airport_id) {
        this.airport_id = airport_id;
    }

    public String getAirline_id() {
        return airline_id;
    }

    public void setAirline_id(String airline_id) {
        this.airline_id = airline_id;
    }

    /**
     * Airport and flight values, including arrival_datetime and departure_datetime, are unparsed
     * strings, so no date format or time zone is enforced here.
     */
    private String postal_code;
    private String airport_code;
    private String airport_name;
    private String airline_code;
    private String airline_name;
    private String flight_number;
    private String flight_touchdown_time;
    private String eta;
    private String wait_time;
    private String time;
    private String airport_inst;
    private String terminal;
    private String arr_ap;
    private String verify;
    private String arrival_datetime;
    private String departure_datetime;
    private String flight_status;
    private String orignal_datetime;
    private String airport_id;
    private String airline_id;




    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    private String poi_name;
    private String poi_id;

    public String getParent_airport_code() {
        return parent_airport_code;
    }

    public void setParent_airport_code(String parent_airport_code) {
        this.parent_airport_code = parent_airport_code;
    }
    public String getFbo_name() {
        return fbo_name;
    }

    public void setFbo_name(String fbo_name) {
        this.fbo_name = fbo_name;
    }

    public String getTail() {
        return tail;
    }

    public void setTail(String tail) {
        this.tail = tail;
    }

    public String getFbo_id() {
        return fbo_id;
    }

    public void setFbo_id(String fbo_id) {
        this.fbo_id = fbo_id;
    }

    private String parent_airport_code;
    private String fbo_name;
    private String tail;
    private String fbo_id;


    public String getSeaport_code() {
        return seaport_code;
    }

    public void setSeaport_code(String seaport_code) {
        this.seaport_code = seaport_code;
    }

    public String getSeaport_name() {
        return seaport_name;
    }

    public void setSeaport_name(String seaport_name) {
        this.seaport_name = seaport_name;
    }

    public String getSeaport_instruction() {
        // Substitutes "No instruction" for null or empty, in the same way as getAirport_inst.
        return seaport_instruction==null || seaport_instruction.isEmpty() ? "No instruction" : seaport_instruction;
    }

    public void setSeaport_instruction(String seaport_instruction) {
        this.seaport_instruction = seaport_instruction;
    }

    public String getSeaport_eta() {
        return seaport_eta;
    }

    public void setSeaport_eta(String seaport_eta) {
        this.seaport_eta = seaport_eta;
    }

    public String getSeaport_arr_ap() {
        return seaport_arr_ap;
    }

    public void setSeaport_arr_ap(String seaport_arr_ap) {
        this.seaport_arr_ap = seaport_arr_ap;
    }

    public String getSeaport_id() {
        return seaport_id;
    }

    public void setSeaport_id(String seaport_id) {
        this.seaport_id = seaport_id;
    }

    private String seaport_code;
    private String seaport_name;
    private String seaport_instruction;
    private String seaport_eta;
    private String seaport_arr_ap;
    private String seaport_id;

    public String getCruise_id() {
        return cruise_id;
    }

    public void setCruise_id(String cruise_id) {
        this.cruise_id = cruise_id;
    }

    public String getCruise_line_name() {
        return cruise_line_name;
    }

    public void setCruise_line_name(String cruise_line_name) {
        this.cruise_line_name = cruise_line_name;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    private String cruise_id;
    private String cruise_line_name;
    private String ship_name;
    private String local;
    /**
     * The only numeric field. It is 0 when never set and is written with writeInt, so unlike the
     * string fields it cannot carry null.
     */
    private int routeindex;

    public int getRouteindex() {
        return routeindex;
    }

    public void setRouteindex(int routeindex) {
        this.routeindex = routeindex;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every value is a string, a string
        // array or an int.
        return 0;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String icon;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(wait_time_start);
        dest.writeString(location);
        dest.writeString(from_driver_app);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeString(phone_no);
        dest.writeString(address);
        dest.writeString(place_id);
        dest.writeString(notes);
        dest.writeString(cross_road);
        dest.writeString(countryshort);
        dest.writeString(city);
        dest.writeString(latitude);
        dest.writeString(stateshort);
        dest.writeString(address_id);
        dest.writeString(type);
        dest.writeString(state);
        dest.writeString(longitude);
        dest.writeString(postal_code);
        dest.writeString(airport_code);
        dest.writeString(airport_name);
        dest.writeString(airline_code);
        dest.writeString(airline_name);
        dest.writeString(flight_number);
        dest.writeString(flight_touchdown_time);
        dest.writeString(eta);
        dest.writeString(wait_time);
        dest.writeString(time);
        dest.writeString(airport_inst);
        dest.writeString(terminal);
        dest.writeString(arr_ap);
        dest.writeString(verify);
        dest.writeString(arrival_datetime);
        dest.writeString(departure_datetime);
        dest.writeString(flight_status);
        dest.writeString(orignal_datetime);
        dest.writeString(airport_id);
        dest.writeString(airline_id);
        dest.writeString(poi_name);
        dest.writeString(poi_id);
        dest.writeString(parent_airport_code);
        dest.writeString(fbo_name);
        dest.writeString(tail);
        dest.writeString(fbo_id);
        dest.writeString(seaport_code);
        dest.writeString(seaport_name);
        dest.writeString(seaport_instruction);
        dest.writeString(seaport_eta);
        dest.writeString(seaport_arr_ap);
        dest.writeString(seaport_id);
        dest.writeString(cruise_id);
        dest.writeString(cruise_line_name);
        dest.writeString(ship_name);
        dest.writeString(local);
        // The int sits between string entries, so moving it on one side only, or reading it with
        // readString, would misalign every value after it.
        dest.writeInt(routeindex);
        dest.writeString(icon);
        dest.writeString(addresstypeiner);
        dest.writeStringArray(meeting_instructions);
    }


    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CommonPickUpDropOffStopObj> CREATOR = new Creator<CommonPickUpDropOffStopObj>() {
        @Override
        public CommonPickUpDropOffStopObj createFromParcel(Parcel in) {
            // Starts from the empty constructor and assigns fields directly rather than through
            // the getters, so placeholders such as "N/A" are never stored.
            CommonPickUpDropOffStopObj obj = new CommonPickUpDropOffStopObj();
            obj.id=in.readString();
            obj.wait_time_start=in.readString() ;
            obj.location=in.readString() ;
            obj.from_driver_app=in.readString();
            obj.zip=in.readString();
            obj.country=in.readString();
            obj.phone_no=in.readString();
            obj.address=in.readString();
            obj.place_id=in.readString();
            obj.notes=in.readString();
            obj.cross_road=in.readString();
            obj.countryshort=in.readString();
            obj.city=in.readString();
            obj.latitude=in.readString();
            obj.stateshort=in.readString();
            obj.address_id=in.readString();
            obj.type=in.readString();
            obj.state=in.readString();
            obj.longitude=in.readString();
            obj.postal_code=in.readString();
            obj.airport_code=in.readString();
            obj.airport_name=in.readString();
            obj.airline_code=in.readString();
            obj.airline_name=in.readString();
            obj.flight_number=in.readString();
            obj.flight_touchdown_time=in.readString();
            obj.eta=in.readString();
            obj.wait_time=in.readString();
            obj.time=in.readString();
            obj.airport_inst=in.readString();
            obj.terminal=in.readString();
            obj.arr_ap=in.readString();
            obj.verify=in.readString();
            obj.arrival_datetime=in.readString();
            obj.departure_datetime=in.readString();
            obj.flight_status=in.readString();
            obj.orignal_datetime=in.readString();
            obj.airport_id=in.readString();
            obj.airline_id=in.readString();
            obj.poi_name=in.readString();
            obj.poi_id=in.readString();
            obj.parent_airport_code=in.readString();
            obj.fbo_name=in.readString();
            obj.tail=in.readString();
            obj.fbo_id=in.readString();
            obj.seaport_code=in.readString();
            obj.seaport_name=in.readString();
            obj.seaport_instruction=in.readString();
            obj.seaport_eta=in.readString();
            obj.seaport_arr_ap=in.readString();
            obj.seaport_id=in.readString();
            obj.cruise_id=in.readString();
            obj.cruise_line_name=in.readString();
            obj.ship_name=in.readString();
            obj.local=in.readString();
            obj.routeindex=in.readInt();
            obj.icon=in.readString();
            obj.addresstypeiner=in.readString();
            // Read last because meeting_instructions is written last.
            obj.meeting_instructions=in.createStringArray();

            return obj;
        }

        @Override
        public CommonPickUpDropOffStopObj[] newArray(int size) {
            // Returns an array of the requested length with every element null.
            return new CommonPickUpDropOffStopObj[size];
        }
    };

    public CommonPickUpDropOffStopObj() {}

    /**
     * Sets only the listed fields, in this parameter order. id, location, phone_no, airline_code,
     * airline_name and the poi, seaport and cruise fields, among others, stay null. With this many
     * String parameters in an order unlike the fields, swapped arguments still compile, so callers
     * must follow this exact sequence. Because airline_code is not set, isFlightChanged on such an
     * object compares against "null," followed by the flight number until setAirline_code is
     * called.
     */
    public CommonPickUpDropOffStopObj(String address_id,String zip, String place_id, String address, String longitude, String state,
                                      String postal_code, String country, String countryshort, String city,
                                      String latitude, String cross_road, String type, String arr_ap, String airport_id,
                                      String departure_datetime, String orignal_datetime, String arrival_datetime, String airport_code,
                                      String flight_number, String flight_status, String eta, String verify, String airport_inst,
                                      String notes, String wait_time, int routeindex, String[] meeting_instructions){

        this.address_id = address_id;
        this.zip = zip;
        this.place_id = place_id;
        this.address = address;
        this.longitude = longitude;
        this.state = state;
        this.stateshort = state;
        this.country = country;
        this.countryshort = countryshort;
        this.city = city;
        this.latitude = latitude;
        this.cross_road = cross_road;
        this.type = type;
        this.arr_ap = arr_ap;
        this.airport_id= airport_id;
        this.departure_datetime = departure_datetime;
        this.orignal_datetime = orignal_datetime;
        this.arrival_datetime = arrival_datetime;
        this.airport_code = airport_code;
        this.flight_number = flight_number;
        this.flight_status = flight_status;
        this.eta = eta;
        this.verify = verify;
        this.airport_inst = airport_inst;
        this.notes = notes;
        this.wait_time = wait_time;
        this.routeindex = routeindex;
        // Keeps the caller's array reference, so later changes to that array's elements are
        // visible through this object.
        this.meeting_instructions = meeting_instructions;
    }

}
