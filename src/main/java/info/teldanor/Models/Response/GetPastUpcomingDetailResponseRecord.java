package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetPastUpcomingDetailResponseRecord implements Parcelable {
    /**
     * Rebuilds a record from a Parcel. The reads must run in exactly the order and with exactly
     * the types that writeToParcel uses. A parcel has no field names, so adding, removing or
     * swapping one step on only one side shifts every later value into the wrong field.
     */
    public static final Creator<GetPastUpcomingDetailResponseRecord> CREATOR = new Creator<GetPastUpcomingDetailResponseRecord>() {
        @Override
        public GetPastUpcomingDetailResponseRecord createFromParcel(Parcel in) {
            // Built through the no-argument constructor and filled through setters, so any default
            // set in a field initialiser would be overwritten by what the parcel holds.
            GetPastUpcomingDetailResponseRecord record = new GetPastUpcomingDetailResponseRecord();
            // The first read pairs with the first write, yard_time. Keep both lists in step when
            // changing either.
            record.setYard_time(in.readString());
            record.setUpdated_bid_amount(in.readString());
            record.setTaxi_license(in.readString());
            record.setBidded_on(in.readString());
            record.setLink_id(in.readString());
            record.setDistance_metres(in.readString());
            record.setTrip_notes(in.readString());
            record.setPu_time(in.readString());
            record.setBid_status(in.readString());
            record.setAffiliate_notes(in.readString());
            record.setId(in.readString());
            record.setBid_price_change_type(in.readString());
            record.setDropoff_type(in.readString());
            record.setDo_date(in.readString());
            record.setBid_percentage_amount(in.readString());
            record.setP1_login_time(in.readString());
            record.setRes_version(in.readString());
            record.setVehicle_type_title(in.readString());
            record.setSign_logo(in.readString());
            record.setRes_passenger_id(in.readString());
            record.setGar_in_time(in.readString());
            record.setUser_id(in.readString());
            record.setAcknowledge_status(in.readString());
            record.setPrimary_driver_name(in.readString());
            record.setPlate_number(in.readString());
            // createTypedArray returns null when writeTypedArray was given a null array, so a
            // record that had no stops comes back with null here. getStops then turns that null
            // into an empty list.
            record.setStops(in.createTypedArray(CommonPickUpDropOffStopObj.CREATOR));
            record.setStatus(in.readString());
            record.setPayroll_total(in.readString());
            record.setAdditional_passengers(in.createTypedArray(GetPastUpcomingDetailResponseRecordAdditional_passengers.CREATOR));
            record.setAccount_company_name(in.readString());
            record.setBid_min_amount(in.readString());
            record.setBid_cron_time(in.readString());
            record.setCard_no(in.readString());
            record.setDriver_mobile_no(in.readString());
            record.setReservation_source(in.readString());
            record.setBidamount_driver_accept(in.readString());
            record.setPrimary_car(in.readString());
            record.setBid_offer_endtime(in.readString());
            record.setGrand_total(in.readString());
            record.setCredit_card_id(in.readString());
            record.setMile_kmout(in.readString());
            record.setBid_price_change_interval(in.readString());
            record.setPrimary_car_name(in.readString());
            record.setPu_date(in.readString());
            record.setIs_handicap(in.readString());
            record.setCompany_id(in.readString());
            record.setCurrency_symbol(in.readString());
            record.setPassenger_capacity(in.readString());
            record.setVehicle_type(in.readString());
            // readParcelable uses the given class loader to resolve the concrete class written by
            // writeParcelable. It returns null when the pickup was null on the writing side.
            record.setPickup(in.readParcelable(GetPastUpcomingDetailResponseRecordPickup.class.getClassLoader()));
            record.setPass_email(in.readString());
            record.setAccount_id(in.readString());
            record.setOnline_flag(in.readString());
            record.setChaufferdatime(in.readString());
            record.setPassenger_id(in.readString());
            record.setPmt_method(in.readString());
            // Assigned directly rather than through a setter. Its position still has to match the
            // driver_flag write in writeToParcel.
            record.driver_flag = in.readString();
            record.setChild_seat(in.createTypedArray(GetPastUpcomingDetailResponseRecordChild_seat.CREATOR));
            record.setSpot_time(in.readString());
            record.setLuggage(in.readString());
            record.setPickup_type(in.readString());
            record.setMile_kmin(in.readString());
            record.setAdult_seat_count(in.readString());
            record.setConf_id(in.readString());
            record.setService_hours(in.readString());
            record.setPass_lname(in.readString());
            record.setPo_client_ref(in.readString());
            record.setDriver_appnotes(in.readString());
            record.setReservation_id(in.readString());
            record.setDispatch_notes(in.readString());
            record.setRidestatus(in.readString());
            record.setBid_offer_enddate(in.readString());
            record.setDriver_r_notes(in.readString());
            record.setBid_price_change_amount(in.readString());
            record.setJob_type(in.readString());
            record.setBidded_time(in.readString());
            record.setStatus_code(in.readString());
            record.setBid_max_amount(in.readString());
            record.setAffiliate_driver_id(in.readString());
            record.setBid_increase_type(in.readString());
            record.setDo_time(in.readString());
            record.setService_type_name(in.readString());
            record.setPassoutdatime(in.readString());
            record.setNo_of_pax(in.readString());
            record.setPass_fname(in.readString());
            record.setPassindatime(in.readString());
            record.setPass_phone(in.readString());
            record.setGar_out_time(in.readString());
            record.setDriver_image(in.readString());
            record.setBid_flag(in.readString());
            record.setRem_time(in.readString());
            record.setDuration_seconds(in.readString());
            record.setPrimary_driver(in.readString());
            record.setPayment_status(in.readString());
            record.setRates(in.createTypedArray(GetPastUpcomingDetailResponseRecordRates.CREATOR));
            record.setDropoff(in.readParcelable(GetPastUpcomingDetailResponseRecordDropoff.class.getClassLoader()));
            record.setSign_note(in.readString());
            record.setPassenger_name(in.readString());
            record.setRes_calender_id(in.readString());
            record.setRate_card(in.readParcelable(GetPastUpcomingDetailResponseRecordRate_card.class.getClassLoader()));
            record.setService_type(in.readString());
            // Read as a list, while the rates array above is read as an array. The two fields hold
            // the same element type but are parcelled differently, and each read must keep its
            // matching write. A null list written with writeTypedList is read back as null.
            record.setDriver_rates(in.createTypedArrayList(GetPastUpcomingDetailResponseRecordRates.CREATOR));
            record.setCustomer_converted_grand_total(in.readString());
            record.setCustomer_converted_currency_symbol(in.readString());
            // Any field left out of both the read and write sequences would be lost whenever the
            // record crosses a parcel boundary.
            return record;
        }

        @Override
        public GetPastUpcomingDetailResponseRecord[] newArray(int size) {
            return new GetPastUpcomingDetailResponseRecord[size];
        }
    };
    /**
     * Rate card object. It is parcelled with writeParcelable, so it may come back null.
     */
    private GetPastUpcomingDetailResponseRecordRate_card rate_card;
    /**
     * Unlike the array-backed collections below, this list is exposed as is. getDriver_rates can
     * return null.
     */
    private List<GetPastUpcomingDetailResponseRecordRates> driver_rates;

    /**
     * Returns the stored list itself, or null when JSON or the parcel held none. There is no
     * empty-list fallback as there is for stops, rates, child_seat and additional_passengers.
     */
    public List<GetPastUpcomingDetailResponseRecordRates> getDriver_rates() {
        return driver_rates;
    }

    public void setDriver_rates(List<GetPastUpcomingDetailResponseRecordRates> driver_rates) {
        this.driver_rates = driver_rates;
    }

    /**
     * sign note
     */
    private String sign_note;

    /**
     * Name of the passenger who takes the ride
     */
    private String passenger_name;

    private String yard_time;
    private String updated_bid_amount;

    /**
     * Driver's taxi license number
     */
    private String taxi_license;

    /**
     * UTC Date and time the bid entry was last modified
     */
    private String bidded_on;

    /**
     * Unique identifier for linked job (This is reservation_id)
     */
    private String link_id;

    /**
     * Total distance of the trip (Driver tablet) . This is in meters
     */
    private String distance_metres;

    /**
     * Trip notes (additional job instructions)
     */
    private String trip_notes;

    /**
     * Pickup Time
     */
    private String pu_time;

    /**
     * Bid status. Available values are inprocess, won, lost, cancelled.
     */
    private String bid_status;

    /**
     * Affiliate dispatch notes
     */
    private String affiliate_notes;

    /**
     * id of the bid offer
     */
    private String id;

    /**
     * Custom bid setting. Price will increase on schedule as per settings
     */
    private String bid_price_change_type;

    /**
     * Type of destination: addr - address; airport - airport terminal; point - point of interest (e.g. landmark); inail - reservation is to be done on the inbound arrival of a flight; rday - as directed ; sport - seaport; restaurant - restaurant; station - train station; hourly - hourly rate for at least one hour.
     */
    private String dropoff_type;

    /**
     * Drop Off Date
     */
    private String do_date;

    /**
     * Minimum percentage increase in the opening bid amount (Bid increase type must be percentage)
     */
    private String bid_percentage_amount;

    /**
     * Time at which driver has logged in under one
     */
    private String p1_login_time;

    /**
     * Reservation version used by the reservation engine to track changes with each update.
     */
    private String res_version;

    /**
     * Title of the vehicle assigned for the trip.
     */
    private String vehicle_type_title;

    /**
     * Logo to be displayed on Sign
     */
    private String sign_logo;

    /**
     * Unique ID of the passenger who takes the ride.
     */
    private String res_passenger_id;

    /**
     * Time at which to be kept at the garage i.e. 10 minutes before pickup
     */
    private String gar_in_time;

    /**
     * user_id of primary driver (if one is assigned). If you want to assign a driver to the reservation from the web application, use the primary_driver column in reservations table
     */
    private String user_id;

    /**
     * Whether driver has seen the reservation. This is updated when the driver tablet sends a read file request to the server.
     */
    private String acknowledge_status;

    /**
     * Name of the primary driver assigned for the trip.
     */
    private String primary_driver_name;

    /**
     * Car number plate
     */
    private String plate_number;

    /**
     * Payroll Total Amount
     */
    private String payroll_total;

    @Expose
    @SerializedName("mile/kmin")
    private String mile_kmin;
    /**
     * Same explicit mapping as mile_kmin, for the "mile/kmout" key.
     */
    @Expose
    @SerializedName("mile/kmout")
    private String mile_kmout;

    /**
     * Childseat array
     */
    private GetPastUpcomingDetailResponseRecordChild_seat[] child_seat;
    /**
     * Stops are kept as an array. getStops exposes them as a list, and a missing array reads as an
     * empty list.
     */
    private CommonPickUpDropOffStopObj[] stops;
    /**
     * Additional Passenger Array
     */
    private GetPastUpcomingDetailResponseRecordAdditional_passengers[] additional_passengers;

    /**
     * Company name of affiliate
     */
    private String account_company_name;

    /**
     * Minimum bid amount
     */
    private String bid_min_amount;

    /**
     * Name of cron job to use for increase bid
     */
    private String bid_cron_time;

    /**
     * Reservation status may - pickup,available,confirmed,job,purged etc
     */
    private String status;

    /**
     * Credit card number
     */
    private String card_no;

    /**
     * AS directed - num of hours
     */
    private String service_hours;

    /**
     * Mobile number of the assigned driver
     */
    private String driver_mobile_no;

    /**
     * Booking web, iphone, app, dispatch etc
     */
    private String reservation_source;

    /**
     * Fixed Bid Amount Offered By Driver
     */
    private String bidamount_driver_accept;

    private String primary_car;

    /**
     * Expiry time until which the affiliate can continue to bid
     */
    private String bid_offer_endtime;

    /**
     * Total fare
     */
    private String grand_total;

    /**
     * Unique id of credit card
     */
    private String credit_card_id;
    /**
     * Plate number of the vehicle assigned
     */
    private String primary_car_name;

    /**
     * Percentage increase in bid amount at each interval-percentage
     */
    private String bid_price_change_interval;

    /**
     * Unique ID associated with technology
     */
    private String po_client_ref;

    /**
     * Pickup Date
     */
    private String pu_date;

    /**
     * Whether or not a handicap is required for the trip.
     */
    private String is_handicap;

    /**
     * Unique identifier of the company appearing in the marketplace
     */
    private String company_id;

    /**
     * Currency used for creating the reservation. E.g. AED.
     */
    private String currency_symbol;

    /**
     * Maximum number of people allowed in the vehicle. This instructs the system to allocate a vehicle which should have a minimum capacity as specified with this column. If this column is left blank, it will be inferred from the number of pax and luggage.
     */
    private String passenger_capacity;

    /**
     * Unique ID associated with limousine engine
     */
    private String vehicle_type;

    /**
     * Pickup point. isPickUpFlightChanged dereferences it without a null check, so it must be set
     * before that call.
     */
    private CommonPickUpDropOffStopObj pickup;

    /**
     * The email address of the passenger who takes the ride. Typically, this would be the email address of the passenger who makes the booking.
     */
    private String pass_email;

    /**
     * This is the unique identifier of the customer who made the booking. Generally, the reservation owners are customer designated companies but one customer may have multiple companies. To represent this parent-child relationship, sub companies are used. The same account id will be associated with all the sub-companies under one customer account. The customer may have different sign in credentials for each company.
     */
    private String account_id;

    /**
     * Flag set by driver when app is put online
     */
    private String online_flag;

    /**
     * Driver Log in
     */
    private String chaufferdatime;

    /**
     * Unique id of the customer who made the booking. This is generated from the group_admin table
     */
    private String passenger_id;

    /**
     * Payment method e.g. ach,agent,cc,cash,check,pcard,vch
     */
    private String pmt_method;

    /**
     * Flag set by driver when logged in
     */
    private String driver_flag;


    private String spot_time;

    /**
     * Number of large luggage to be carried on the trip.
     */
    private String luggage;

    /**
     * Pickup type
     */
    private String pickup_type;


    /**
     * Number of Adults seat requested
     */
    private String adult_seat_count;

    /**
     * Conf id
     */
    private String conf_id;

    /**
     * Last name of the passenger who takes the ride.
     */
    private String pass_lname;

    private String driver_appnotes;

    /**
     * Unique ID of the reservation. The same ID is displayed to the user who has made the booking and to the driver if one is assigned.
     */
    private String reservation_id;

    /**
     * Any additional instruction for the driver. These are private dispatch notes which only the driver will be able to see.
     */
    private String dispatch_notes;

    /**
     * Reportable status may be pickup,dropoff,reservice,accepted,logoff etc
     */
    private String ridestatus;

    /**
     * Bid offer end date
     */
    private String bid_offer_enddate;

    /**
     * Notes added by driver before sending the Reservation Completion Signature.
     */
    private String driver_r_notes;

    private String bid_price_change_amount;
    /**
     * Journey stops status
     */
    private String status_code;

    /**
     * Job Type
     */
    private String job_type;
    private String bidded_time;

    /**
     * Maximum bidding amount
     */
    private String bid_max_amount;

    /**
     * User id of affiliate sub account
     */
    private String affiliate_driver_id;

    /**
     * Custom bid setting. Bid price will increase as per settings
     */
    private String bid_increase_type;

    /**
     * Drop Off Time
     */
    private String do_time;

    /**
     * Name of the service in English
     */
    private String service_type_name;

    /**
     * usualy account closure date
     */
    private String passoutdatime;

    /**
     * Total number of people taking the trip, including the passengers and the accompanying ones.
     */
    private String no_of_pax;

    /**
     * First name of the passenger who takes the ride.
     */
    private String pass_fname;

    /**
     * Bill activation date
     */
    private String passindatime;

    /**
     * Mobile number of the passenger
     */
    private String pass_phone;


    /**
     * Time at which driver take the car out from the garage i.e. almost 10 minutes ahead of P/U
     */
    private String gar_out_time;

    /**
     * Image of the driver who is assigned for the trip.
     */
    private String driver_image;

    /**
     * Flag for allowing bid on the reservation
     */
    private String bid_flag;

    /**
     * Remaining time in minutes
     */
    private String rem_time;

    /**
     * Trip duration in seconds
     */
    private String duration_seconds;

    /**
     * user_id of primary driver (if one is assigned). If you want to assign a driver to the reservation from the web application, use the primary_driver column in reservations table
     */
    private String primary_driver;

    /**
     * Payment status of reservation e.g. paid,pending
     */
    private String payment_status;

    /**
     * standard,economy etc
     */
    private String service_type;

    /**
     * total amount in terms of the customer's currency
     */
    private String customer_converted_grand_total;

    /**
     * customer's currency symbol
     */
    private String customer_converted_currency_symbol;
    /**
     * Kept as an array. getRates wraps it as a list, and null becomes an empty list.
     */
    private GetPastUpcomingDetailResponseRecordRates[] rates;
    /**
     * Drop-off point. isDropOffFlightChanged dereferences it without a null check.
     */
    private CommonPickUpDropOffStopObj dropoff;

    public String getUpdated_bid_amount() {
        return updated_bid_amount;
    }

    /**
     * Tells whether a flight string entered for the pickup differs from the stored one. The stored
     * value is compared as "airline_code,flight_number". For example, code "AA" with number "100"
     * gives "AA,100", so an input of "aa,100" counts as unchanged because the match ignores case.
     */
    public boolean isPickUpFlightChanged(String newPickUpFlight) {
        // Plain string concatenation, so a null airline code or flight number becomes the text
        // "null". For example, a null code with number "100" gives "null,100". A null pickup
        // throws NullPointerException here.
        String oldDbFlightNumber = pickup.getAirline_code() + "," + pickup.getFlight_number();
        // An empty input always counts as unchanged, whatever is stored. A null input throws
        // NullPointerException rather than returning false.
        return !newPickUpFlight.isEmpty() && !newPickUpFlight.equalsIgnoreCase(oldDbFlightNumber);
    }

    /**
     * Drop-off counterpart of isPickUpFlightChanged, with the same "airline_code,flight_number"
     * comparison that ignores case.
     */
    public boolean isDropOffFlightChanged(String newDropOffFlight) {
        // A null dropoff throws NullPointerException. Null parts of the stored flight become the
        // text "null".
        String oldDbFlightNumber = dropoff.getAirline_code() + "," + dropoff.getFlight_number();
        // An empty input counts as unchanged. A null input throws.
        return !newDropOffFlight.isEmpty() && !newDropOffFlight.equalsIgnoreCase(oldDbFlightNumber);
    }

    public void setUpdated_bid_amount(String updated_bid_amount) {
        this.updated_bid_amount = updated_bid_amount;
    }

    public String getTaxi_license() {
        return taxi_license;
    }

    public void setTaxi_license(String taxi_license) {
        this.taxi_license = taxi_license;
    }

    public String getBidded_on() {
        return bidded_on;
    }

    public void setBidded_on(String bidded_on) {
        this.bidded_on = bidded_on;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getDistance_metres() {
        return distance_metres;
    }

    public void setDistance_metres(String distance_metres) {
        this.distance_metres = distance_metres;
    }

    public String getTrip_notes() {
        return trip_notes;
    }

    public void setTrip_notes(String trip_notes) {
        this.trip_notes = trip_notes;
    }

    public String getPu_time() {
        return pu_time;
    }

    public void setPu_time(String pu_time) {
        this.pu_time = pu_time;
    }

    public String getBid_status() {
        return bid_status;
    }

    public void setBid_status(String bid_status) {
        this.bid_status = bid_status;
    }

    public String getAffiliate_notes() {
        return affiliate_notes;
    }

    public void setAffiliate_notes(String affiliate_notes) {
        this.affiliate_notes = affiliate_notes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBid_price_change_type() {
        return bid_price_change_type;
    }

    public void setBid_price_change_type(String bid_price_change_type) {
        this.bid_price_change_type = bid_price_change_type;
    }

    public String getDropoff_type() {
        return dropoff_type;
    }

    public void setDropoff_type(String dropoff_type) {
        this.dropoff_type = dropoff_type;
    }

    public String getDo_date() {
        return do_date;
    }

    public void setDo_date(String do_date) {
        this.do_date = do_date;
    }

    public String getBid_percentage_amount() {
        return bid_percentage_amount;
    }

    public void setBid_percentage_amount(String bid_percentage_amount) {
        this.bid_percentage_amount = bid_percentage_amount;
    }

    public String getP1_login_time() {
        return p1_login_time;
    }

    public void setP1_login_time(String p1_login_time) {
        this.p1_login_time = p1_login_time;
    }

    public String getRes_version() {
        return res_version;
    }

    public void setRes_version(String res_version) {
        this.res_version = res_version;
    }

    public String getVehicle_type_title() {
        return vehicle_type_title;
    }

    public void setVehicle_type_title(String vehicle_type_title) {
        this.vehicle_type_title = vehicle_type_title;
    }

    public String getSign_logo() {
        return sign_logo;
    }

    public void setSign_logo(String sign_logo) {
        this.sign_logo = sign_logo;
    }

    public String getRes_passenger_id() {
        return res_passenger_id;
    }

    public void setRes_passenger_id(String res_passenger_id) {
        this.res_passenger_id = res_passenger_id;
    }

    public String getGar_in_time() {
        return gar_in_time;
    }

    public void setGar_in_time(String gar_in_time) {
        this.gar_in_time = gar_in_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAcknowledge_status() {
        return acknowledge_status;
    }

    public void setAcknowledge_status(String acknowledge_status) {
        this.acknowledge_status = acknowledge_status;
    }

    public String getPrimary_driver_name() {
        return primary_driver_name;
    }

    public void setPrimary_driver_name(String primary_driver_name) {
        this.primary_driver_name = primary_driver_name;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    /**
     * Never returns null. A missing array yields a new empty ArrayList.
     */
    public List<CommonPickUpDropOffStopObj> getStops() {
        if (stops == null) {
            return new ArrayList<>();
        }
        // Arrays.asList returns a fixed-size view backed by the stored array. set() writes through
        // to the record, but add() and remove() throw UnsupportedOperationException, while the
        // empty-list branch accepts them. Callers cannot rely on either behaviour.
        return Arrays.asList(stops);
    }

    public void setStops(CommonPickUpDropOffStopObj[] stops) {
        this.stops = stops;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayroll_total() {
        return payroll_total;
    }

    public void setPayroll_total(String payroll_total) {
        this.payroll_total = payroll_total;
    }

    /**
     * Same null-to-empty rule as getStops, with the same difference in mutability between the two
     * branches.
     */
    public List<GetPastUpcomingDetailResponseRecordAdditional_passengers> getAdditional_passengers() {
        if (additional_passengers == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(additional_passengers);
    }

    public void setAdditional_passengers(GetPastUpcomingDetailResponseRecordAdditional_passengers[] additional_passengers) {
        this.additional_passengers = additional_passengers;
    }

    public String getAccount_company_name() {
        return account_company_name;
    }

    public void setAccount_company_name(String account_company_name) {
        this.account_company_name = account_company_name;
    }

    public String getBid_min_amount() {
        return bid_min_amount;
    }

    public void setBid_min_amount(String bid_min_amount) {
        this.bid_min_amount = bid_min_amount;
    }

    public String getBid_cron_time() {
        return bid_cron_time;
    }

    public void setBid_cron_time(String bid_cron_time) {
        this.bid_cron_time = bid_cron_time;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDriver_mobile_no() {
        return driver_mobile_no;
    }

    public void setDriver_mobile_no(String driver_mobile_no) {
        this.driver_mobile_no = driver_mobile_no;
    }

    public String getReservation_source() {
        return reservation_source;
    }

    public void setReservation_source(String reservation_source) {
        this.reservation_source = reservation_source;
    }

    public String getBidamount_driver_accept() {
        return bidamount_driver_accept;
    }

    public void setBidamount_driver_accept(String bidamount_driver_accept) {
        this.bidamount_driver_accept = bidamount_driver_accept;
    }

    public String getPrimary_car() {
        return primary_car;
    }

    public void setPrimary_car(String primary_car) {
        this.primary_car = primary_car;
    }

    public String getBid_offer_endtime() {
        return bid_offer_endtime;
    }

    public void setBid_offer_endtime(String bid_offer_endtime) {
        this.bid_offer_endtime = bid_offer_endtime;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getCredit_card_id() {
        return credit_card_id;
    }

    public void setCredit_card_id(String credit_card_id) {
        this.credit_card_id = credit_card_id;
    }

    public String getMile_kmout() {
        return mile_kmout;
    }

    public void setMile_kmout(String mile_kmout) {
        this.mile_kmout = mile_kmout;
    }

    public String getBid_price_change_interval() {
        return bid_price_change_interval;
    }

    public void setBid_price_change_interval(String bid_price_change_interval) {
        this.bid_price_change_interval = bid_price_change_interval;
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

    public String getIs_handicap() {
        return is_handicap;
    }

    public void setIs_handicap(String is_handicap) {
        this.is_handicap = is_handicap;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getPassenger_capacity() {
        return passenger_capacity;
    }

    public void setPassenger_capacity(String passenger_capacity) {
        this.passenger_capacity = passenger_capacity;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public CommonPickUpDropOffStopObj getPickup() {
        return pickup;
    }

    public void setPickup(CommonPickUpDropOffStopObj pickup) {
        this.pickup = pickup;
    }

    public String getPass_email() {
        return pass_email;
    }

    public void setPass_email(String pass_email) {
        this.pass_email = pass_email;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getOnline_flag() {
        return online_flag;
    }

    public void setOnline_flag(String online_flag) {
        this.online_flag = online_flag;
    }

    public String getChaufferdatime() {
        return chaufferdatime;
    }

    public void setChaufferdatime(String chaufferdatime) {
        this.chaufferdatime = chaufferdatime;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getPmt_method() {
        return pmt_method;
    }

    public void setPmt_method(String pmt_method) {
        this.pmt_method = pmt_method;
    }

    /**
     * Same null-to-empty rule as getStops. A non-null result is a fixed-size view over the stored
     * child_seat array.
     */
    public List<GetPastUpcomingDetailResponseRecordChild_seat> getChild_seat() {
        if (child_seat == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(child_seat);
    }

    public void setChild_seat(GetPastUpcomingDetailResponseRecordChild_seat[] child_seat) {
        this.child_seat = child_seat;
    }

    public String getSpot_time() {
        return spot_time;
    }

    public void setSpot_time(String spot_time) {
        this.spot_time = spot_time;
    }

    public String getLuggage() {
        return luggage;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public String getPickup_type() {
        return pickup_type;
    }

    public void setPickup_type(String pickup_type) {
        this.pickup_type = pickup_type;
    }

    public String getMile_kmin() {
        return mile_kmin;
    }

    public void setMile_kmin(String mile_kmin) {
        this.mile_kmin = mile_kmin;
    }

    public String getAdult_seat_count() {
        return adult_seat_count;
    }

    public void setAdult_seat_count(String adult_seat_count) {
        this.adult_seat_count = adult_seat_count;
    }

    public String getConf_id() {
        return conf_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public String getService_hours() {
        return service_hours;
    }

    public void setService_hours(String service_hours) {
        this.service_hours = service_hours;
    }

    public String getPass_lname() {
        return pass_lname;
    }

    public void setPass_lname(String pass_lname) {
        this.pass_lname = pass_lname;
    }

    public String getPo_client_ref() {
        return po_client_ref;
    }

    public void setPo_client_ref(String po_client_ref) {
        this.po_client_ref = po_client_ref;
    }

    public String getDriver_appnotes() {
        return driver_appnotes;
    }

    public void setDriver_appnotes(String driver_appnotes) {
        this.driver_appnotes = driver_appnotes;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getDispatch_notes() {
        return dispatch_notes;
    }

    public void setDispatch_notes(String dispatch_notes) {
        this.dispatch_notes = dispatch_notes;
    }

    public String getRidestatus() {
        return ridestatus;
    }

    public void setRidestatus(String ridestatus) {
        this.ridestatus = ridestatus;
    }

    public String getBid_offer_enddate() {
        return bid_offer_enddate;
    }

    public void setBid_offer_enddate(String bid_offer_enddate) {
        this.bid_offer_enddate = bid_offer_enddate;
    }

    public String getDriver_r_notes() {
        return driver_r_notes;
    }

    public void setDriver_r_notes(String driver_r_notes) {
        this.driver_r_notes = driver_r_notes;
    }

    public String getBid_price_change_amount() {
        return bid_price_change_amount;
    }

    public void setBid_price_change_amount(String bid_price_change_amount) {
        this.bid_price_change_amount = bid_price_change_amount;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getBidded_time() {
        return bidded_time;
    }

    public void setBidded_time(String bidded_time) {
        this.bidded_time = bidded_time;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getBid_max_amount() {
        return bid_max_amount;
    }

    public void setBid_max_amount(String bid_max_amount) {
        this.bid_max_amount = bid_max_amount;
    }

    public String getAffiliate_driver_id() {
        return affiliate_driver_id;
    }

    public void setAffiliate_driver_id(String affiliate_driver_id) {
        this.affiliate_driver_id = affiliate_driver_id;
    }

    public String getBid_increase_type() {
        return bid_increase_type;
    }

    public void setBid_increase_type(String bid_increase_type) {
        this.bid_increase_type = bid_increase_type;
    }

    public String getDo_time() {
        return do_time;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public String getPassoutdatime() {
        return passoutdatime;
    }

    public void setPassoutdatime(String passoutdatime) {
        this.passoutdatime = passoutdatime;
    }

    public String getNo_of_pax() {
        return no_of_pax;
    }

    public void setNo_of_pax(String no_of_pax) {
        this.no_of_pax = no_of_pax;
    }

    public String getPass_fname() {
        return pass_fname;
    }

    public void setPass_fname(String pass_fname) {
        this.pass_fname = pass_fname;
    }

    public String getPassindatime() {
        return passindatime;
    }

    public void setPassindatime(String passindatime) {
        this.passindatime = passindatime;
    }

    public String getPass_phone() {
        return pass_phone;
    }

    public void setPass_phone(String pass_phone) {
        this.pass_phone = pass_phone;
    }

    public String getGar_out_time() {
        return gar_out_time;
    }

    public void setGar_out_time(String gar_out_time) {
        this.gar_out_time = gar_out_time;
    }

    public String getDriver_image() {
        return driver_image;
    }

    public void setDriver_image(String driver_image) {
        this.driver_image = driver_image;
    }

    public String getBid_flag() {
        return bid_flag;
    }

    public void setBid_flag(String bid_flag) {
        this.bid_flag = bid_flag;
    }

    public String getRem_time() {
        return rem_time;
    }

    public void setRem_time(String rem_time) {
        this.rem_time = rem_time;
    }

    public String getDuration_seconds() {
        return duration_seconds;
    }

    public void setDuration_seconds(String duration_seconds) {
        this.duration_seconds = duration_seconds;
    }

    public String getPrimary_driver() {
        return primary_driver;
    }

    public void setPrimary_driver(String primary_driver) {
        this.primary_driver = primary_driver;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    /**
     * Same null-to-empty rule as getStops. A non-null result is a fixed-size view over the stored
     * rates array.
     */
    public List<GetPastUpcomingDetailResponseRecordRates> getRates() {
        if (rates == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(rates);
    }

    public void setRates(GetPastUpcomingDetailResponseRecordRates[] rates) {
        this.rates = rates;
    }

    public CommonPickUpDropOffStopObj getDropoff() {
        return dropoff;
    }

    public void setDropoff(CommonPickUpDropOffStopObj dropoff) {
        this.dropoff = dropoff;
    }

    public String getSign_note() {
        return sign_note;
    }

    public void setSign_note(String sign_note) {
        this.sign_note = sign_note;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getRes_calender_id() {
        return res_calender_id;
    }

    public void setRes_calender_id(String res_calender_id) {
        this.res_calender_id = res_calender_id;
    }

    /**
     * Declared here, among the accessors, but it is still part of the parcel: it is written after
     * passenger_name and read back in that same position.
     */
    private String res_calender_id;

    public GetPastUpcomingDetailResponseRecordRate_card getRate_card() {
        return rate_card;
    }

    public void setRate_card(GetPastUpcomingDetailResponseRecordRate_card rate_card) {
        this.rate_card = rate_card;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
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

    public String getYard_time() {
        return yard_time;
    }

    public void setYard_time(String yard_time) {
        this.yard_time = yard_time;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with CREATOR.createFromParcel. Each write here has a read there
     * at the same position and with the matching type. Strings may be null, because writeString
     * and readString carry null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yard_time);
        dest.writeString(updated_bid_amount);
        dest.writeString(taxi_license);
        dest.writeString(bidded_on);
        dest.writeString(link_id);
        dest.writeString(distance_metres);
        dest.writeString(trip_notes);
        dest.writeString(pu_time);
        dest.writeString(bid_status);
        dest.writeString(affiliate_notes);
        dest.writeString(id);
        dest.writeString(bid_price_change_type);
        dest.writeString(dropoff_type);
        dest.writeString(do_date);
        dest.writeString(bid_percentage_amount);
        dest.writeString(p1_login_time);
        dest.writeString(res_version);
        dest.writeString(vehicle_type_title);
        dest.writeString(sign_logo);
        dest.writeString(res_passenger_id);
        dest.writeString(gar_in_time);
        dest.writeString(user_id);
        dest.writeString(acknowledge_status);
        dest.writeString(primary_driver_name);
        dest.writeString(plate_number);
        // writeTypedArray writes a length of -1 for a null array, and createTypedArray turns that
        // back into null. An empty array survives as an empty array.
        dest.writeTypedArray(stops, flags);
        dest.writeString(status);
        dest.writeString(payroll_total);
        dest.writeTypedArray(additional_passengers, flags);
        dest.writeString(account_company_name);
        dest.writeString(bid_min_amount);
        dest.writeString(bid_cron_time);
        dest.writeString(card_no);
        dest.writeString(driver_mobile_no);
        dest.writeString(reservation_source);
        dest.writeString(bidamount_driver_accept);
        dest.writeString(primary_car);
        dest.writeString(bid_offer_endtime);
        dest.writeString(grand_total);
        dest.writeString(credit_card_id);
        dest.writeString(mile_kmout);
        dest.writeString(bid_price_change_interval);
        dest.writeString(primary_car_name);
        dest.writeString(pu_date);
        dest.writeString(is_handicap);
        dest.writeString(company_id);
        dest.writeString(currency_symbol);
        dest.writeString(passenger_capacity);
        dest.writeString(vehicle_type);
        // writeParcelable records the class name ahead of the object, which is why the read side
        // passes a class loader. A null pickup is written as a null marker and read back as null.
        dest.writeParcelable(pickup, flags);
        dest.writeString(pass_email);
        dest.writeString(account_id);
        dest.writeString(online_flag);
        dest.writeString(chaufferdatime);
        dest.writeString(passenger_id);
        dest.writeString(pmt_method);
        dest.writeString(driver_flag);
        // Child seats go through the same typed-array round trip as stops, so null stays null and
        // the getter maps it to an empty list.
        dest.writeTypedArray(child_seat, flags);
        dest.writeString(spot_time);
        dest.writeString(luggage);
        dest.writeString(pickup_type);
        dest.writeString(mile_kmin);
        dest.writeString(adult_seat_count);
        dest.writeString(conf_id);
        dest.writeString(service_hours);
        dest.writeString(pass_lname);
        dest.writeString(po_client_ref);
        dest.writeString(driver_appnotes);
        dest.writeString(reservation_id);
        dest.writeString(dispatch_notes);
        dest.writeString(ridestatus);
        dest.writeString(bid_offer_enddate);
        dest.writeString(driver_r_notes);
        dest.writeString(bid_price_change_amount);
        dest.writeString(job_type);
        dest.writeString(bidded_time);
        dest.writeString(status_code);
        dest.writeString(bid_max_amount);
        dest.writeString(affiliate_driver_id);
        dest.writeString(bid_increase_type);
        dest.writeString(do_time);
        dest.writeString(service_type_name);
        dest.writeString(passoutdatime);
        dest.writeString(no_of_pax);
        dest.writeString(pass_fname);
        dest.writeString(passindatime);
        dest.writeString(pass_phone);
        dest.writeString(gar_out_time);
        dest.writeString(driver_image);
        dest.writeString(bid_flag);
        dest.writeString(rem_time);
        dest.writeString(duration_seconds);
        dest.writeString(primary_driver);
        dest.writeString(payment_status);
        // rates goes as a typed array, while driver_rates below goes as a typed list. Each must
        // keep its own read method.
        dest.writeTypedArray(rates, flags);
        dest.writeParcelable(dropoff, flags);
        dest.writeString(sign_note);
        dest.writeString(passenger_name);
        dest.writeString(res_calender_id);
        // The rate card is written with its class name like pickup and dropoff, and can round-trip
        // as null.
        dest.writeParcelable(rate_card, flags);
        dest.writeString(service_type);
        // This writeTypedList overload takes no flags argument. A null list is written as -1 and
        // comes back as null from createTypedArrayList.
        dest.writeTypedList(driver_rates);
        dest.writeString(customer_converted_grand_total);
        // The last write must stay paired with the last read in createFromParcel. Reading past the
        // end of the written data would give default values rather than an error.
        dest.writeString(customer_converted_currency_symbol);
    }
}
