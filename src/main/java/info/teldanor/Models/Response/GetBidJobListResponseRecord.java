/*
 * Holds one record of a list response as mutable String fields plus one boolean, and lets it cross
 * Android component boundaries as a Parcelable. Callers fill it through setters and read it
 * through getters. Only getBid_offer_enddate computes anything: it joins the stored end date and
 * end time, or falls back to "N/A". writeToParcel and the CREATOR's createFromParcel share one
 * invariant: they write and read the same sixty strings in the same order. Any field added,
 * removed or moved must change both lists at the same position, or every later field is read into
 * the wrong slot.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no explicit constructor, so createFromParcel uses the implicit no-argument one. Every value,
 * whatever it holds, is kept as a String and never parsed or validated here, so callers that need
 * numbers or times must parse them and handle null or malformed text themselves.
 */
public class GetBidJobListResponseRecord  implements Parcelable {
    /**
     * Fields from here through bid_price_change_amount have no initializer, so they stay null
     * until a setter or the CREATOR assigns them. Getters return that null as is, and
     * writeToParcel writes it as a null string that readString hands back as null.
     */
    private String job_type;
    private String no_of_stops;
    private String bidded_time;
    /**
     * Independent of updatedBidAmount further down: no code links the two, so setting one leaves
     * the other unchanged, and each has its own parcel slot.
     */
    private String updated_bid_amount;
    private String payroll_total;
    private String bid_max_amount;
    private String bidded_on;
    private String bid_increase_type;
    private String do_time;
    private String driver_flag;
    private String bid_min_amount;
    private String bid_cron_time;
    private String no_of_pax;
    private String pu_time;
    private String bid_status;
    private String bidamount_driver_accept;
    /**
     * Used by getOfferEndDateTime only when bid_offer_enddate is non-empty; getBid_offer_endtime
     * still returns it unchanged.
     */
    private String bid_offer_endtime;
    private String grand_total;
    /**
     * id, r_id, reservation_id and conf_id are four separate strings; no method here compares
     * them, checks them for uniqueness or derives one from another.
     */
    private String id;
    private String bid_price_change_type;
    private String bid_price_change_interval;
    private String bid_flag;
    private String rem_time;
    private String pickdatatime;
    private String pu_date;
    private String fixed_amount;
    private String company_id;
    private String currency_symbol;
    private String conf_id;
    private String bid_percentage_amount;
    private String dropoff;
    private String passenger_capacity;
    private String pickup;
    private String vehicle_type_title;
    private String child_seat_count;
    private String passenger_name;
    private String reservation_id;
    private String created_on;
    /**
     * Has a plain setter but no plain getter, because getBid_offer_enddate returns the combined
     * value from getOfferEndDateTime. The raw stored text is read directly only inside this class,
     * as writeToParcel does.
     */
    private String bid_offer_enddate;
    private String r_id;
    private String status;
    private String bid_price_change_amount;

    /**
     * Fields from here to list_json start as the empty string, so an unset one reads as "" rather
     * than null. A caller can still store null through a setter, and the parcel round trip keeps
     * whichever value was there.
     */
    private String mOfferEndsIn = "";
    private String mBidTime = "";
    private String customer_converted_grand_total = "";
    private String customer_converted_currency_symbol = "";
    /**
     * The only non-String field and the only one writeToParcel leaves out, so a record rebuilt by
     * the CREATOR has it false whatever it held before parceling.
     */
    private boolean isLastBidAmountReached = false;
    /**
     * Starts as "" while updated_bid_amount starts null, so the two differ even before either
     * setter runs.
     */
    private String updatedBidAmount = "";
    private String currency = "";
    private String pickup_cross_road = "";
    private String dropoff_cross_road = "";
    private String vehicle_color = "";
    /**
     * vehicle_type and vehicle_type_title each have their own accessors and parcel slot; nothing
     * here copies one into the other.
     */
    private String vehicle_type = "";
    private String distance = "";
    private String duration = "";
    /**
     * child_seat, no_of_pass and stops_count sit beside child_seat_count, no_of_pax and
     * no_of_stops declared above. Each of these pairs is stored, parceled and read separately, so
     * a caller must set the one its reader expects.
     */
    private String child_seat = "";
    private String no_of_pass = "";
    private String stops_count = "";
    private String bid_rate = "";
    private String bid_id = "";
    /**
     * Kept as raw text: nothing in this class parses it or checks that it is JSON, and the parcel
     * carries it as a single string in the last slot.
     */
    private String list_json = "";

    public String getList_json() {
        return list_json;
    }

    public void setList_json(String list_json) {
        this.list_json = list_json;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getBid_rate() {
        return bid_rate;
    }

    public void setBid_rate(String bid_rate) {
        this.bid_rate = bid_rate;
    }

    public String getStops_count() {
        return stops_count;
    }

    public void setStops_count(String stops_count) {
        this.stops_count = stops_count;
    }

    public String getNo_of_pass() {
        return no_of_pass;
    }

    public void setNo_of_pass(String no_of_pass) {
        this.no_of_pass = no_of_pass;
    }

    public String getChild_seat() {
        return child_seat;
    }

    public void setChild_seat(String child_seat) {
        this.child_seat = child_seat;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public void setVehicle_color(String vehicle_color) {
        this.vehicle_color = vehicle_color;
    }

    public String getPickup_cross_road() {
        return pickup_cross_road;
    }

    public void setPickup_cross_road(String pickup_cross_road) {
        this.pickup_cross_road = pickup_cross_road;
    }

    public String getDropoff_cross_road() {
        return dropoff_cross_road;
    }

    public void setDropoff_cross_road(String dropoff_cross_road) {
        this.dropoff_cross_road = dropoff_cross_road;
    }

    public String getUpdatedBidAmount() {
        return updatedBidAmount;
    }

    public void setUpdatedBidAmount(String updatedBidAmount) {
        this.updatedBidAmount = updatedBidAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public String getBidded_time() {
        return bidded_time;
    }

    public void setBidded_time(String bidded_time) {
        this.bidded_time = bidded_time;
    }

    public String getUpdated_bid_amount() {
        return updated_bid_amount;
    }

    public void setUpdated_bid_amount(String updated_bid_amount) {
        this.updated_bid_amount = updated_bid_amount;
    }

    public String getPayroll_total() {
        return payroll_total;
    }

    public void setPayroll_total(String payroll_total) {
        this.payroll_total = payroll_total;
    }

    public String getBid_max_amount() {
        return bid_max_amount;
    }

    public void setBid_max_amount(String bid_max_amount) {
        this.bid_max_amount = bid_max_amount;
    }

    public String getBidded_on() {
        return bidded_on;
    }

    public void setBidded_on(String bidded_on) {
        this.bidded_on = bidded_on;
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

    public String getDriver_flag() {
        return driver_flag;
    }

    public void setDriver_flag(String driver_flag) {
        this.driver_flag = driver_flag;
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

    public String getBid_status() {
        return bid_status;
    }

    public void setBid_status(String bid_status) {
        this.bid_status = bid_status;
    }

    public String getBidamount_driver_accept() {
        return bidamount_driver_accept;
    }

    public void setBidamount_driver_accept(String bidamount_driver_accept) {
        this.bidamount_driver_accept = bidamount_driver_accept;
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

    public String getBid_price_change_interval() {
        return bid_price_change_interval;
    }

    public void setBid_price_change_interval(String bid_price_change_interval) {
        this.bid_price_change_interval = bid_price_change_interval;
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

    public String getPickdatatime() {
        return pickdatatime;
    }

    public void setPickdatatime(String pickdatatime) {
        this.pickdatatime = pickdatatime;
    }

    public String getPu_date() {
        return pu_date;
    }

    public void setPu_date(String pu_date) {
        this.pu_date = pu_date;
    }

    public String getFixed_amount() {
        return fixed_amount;
    }

    public void setFixed_amount(String fixed_amount) {
        this.fixed_amount = fixed_amount;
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

    public String getConf_id() {
        return conf_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public String getBid_percentage_amount() {
        return bid_percentage_amount;
    }

    public void setBid_percentage_amount(String bid_percentage_amount) {
        this.bid_percentage_amount = bid_percentage_amount;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getPassenger_capacity() {
        return passenger_capacity;
    }

    public void setPassenger_capacity(String passenger_capacity) {
        this.passenger_capacity = passenger_capacity;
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

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * Unlike the other getters it does not return its own field. It delegates to
     * getOfferEndDateTime, so callers get "N/A" instead of null when no end date is stored.
     */
    public String getBid_offer_enddate() {
        return getOfferEndDateTime();
    }

    /**
     * Builds the end value from two fields. With date "D1" and time "10:30" it returns "D1 10:30".
     * With date "D1" and a null or empty time it returns "D1". With a null or empty date it
     * returns "N/A", even when a time is set.
     */
    public String getOfferEndDateTime() {
        String enddate = "N/A";

        // The null test comes before isEmpty so a never-set field, which starts null, does not
        // throw.
        if(bid_offer_enddate != null && !bid_offer_enddate.isEmpty()){
            enddate = bid_offer_enddate;

            // Nested inside the date check so a time is never shown without its date; a single
            // space separates the two parts.
            if(bid_offer_endtime != null && !bid_offer_endtime.isEmpty()){
                enddate = bid_offer_enddate + " " + bid_offer_endtime;
            }
        }

        return enddate;
    }

    /**
     * Stores the raw value as given. getBid_offer_enddate may not echo it back unchanged, since it
     * can append the end time or return "N/A".
     */
    public void setBid_offer_enddate(String bid_offer_enddate) {
        this.bid_offer_enddate = bid_offer_enddate;
    }

    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBid_price_change_amount() {
        return bid_price_change_amount;
    }

    public void setBid_price_change_amount(String bid_price_change_amount) {
        this.bid_price_change_amount = bid_price_change_amount;
    }

    /**
     * Accessor names keep the field's m prefix, giving getmOfferEndsIn and setmOfferEndsIn.
     */
    public String getmOfferEndsIn() {
        return mOfferEndsIn;
    }

    public void setmOfferEndsIn(String mOfferEndsIn) {
        this.mOfferEndsIn = mOfferEndsIn;
    }

    public String getmBidTime() {
        return mBidTime;
    }

    public void setmBidTime(String mBidTime) {
        this.mBidTime = mBidTime;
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

    public boolean isLastBidAmountReached() {
        return isLastBidAmountReached;
    }

    public void setLastBidAmountReached(boolean lastBidAmountReached) {
        isLastBidAmountReached = lastBidAmountReached;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no descriptor marker.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(job_type);
        dest.writeString(no_of_stops);
        dest.writeString(bidded_time);
        dest.writeString(updated_bid_amount);
        dest.writeString(payroll_total);
        dest.writeString(bid_max_amount);
        dest.writeString(bidded_on);
        dest.writeString(bid_increase_type);
        dest.writeString(do_time);
        dest.writeString(driver_flag);
        dest.writeString(bid_min_amount);
        dest.writeString(bid_cron_time);
        dest.writeString(no_of_pax);
        dest.writeString(pu_time);
        dest.writeString(bid_status);
        dest.writeString(bidamount_driver_accept);
        dest.writeString(bid_offer_endtime);
        dest.writeString(grand_total);
        dest.writeString(id);
        dest.writeString(bid_price_change_type);
        dest.writeString(bid_price_change_interval);
        dest.writeString(bid_flag);
        dest.writeString(rem_time);
        dest.writeString(pickdatatime);
        dest.writeString(pu_date);
        dest.writeString(fixed_amount);
        dest.writeString(company_id);
        dest.writeString(currency_symbol);
        dest.writeString(conf_id);
        dest.writeString(bid_percentage_amount);
        dest.writeString(dropoff);
        dest.writeString(passenger_capacity);
        dest.writeString(pickup);
        dest.writeString(vehicle_type_title);
        dest.writeString(child_seat_count);
        dest.writeString(passenger_name);
        dest.writeString(reservation_id);
        dest.writeString(created_on);
        dest.writeString(bid_offer_enddate);
        dest.writeString(r_id);
        dest.writeString(status);
        dest.writeString(bid_price_change_amount);
        // The second group, the fields that start as "", continues in declaration order; a null
        // stored through a setter is written as null here too.
        dest.writeString(mOfferEndsIn);
        dest.writeString(mBidTime);
        dest.writeString(customer_converted_grand_total);
        dest.writeString(customer_converted_currency_symbol);
        dest.writeString(updatedBidAmount);
        dest.writeString(currency);
        dest.writeString(pickup_cross_road);
        dest.writeString(dropoff_cross_road);
        dest.writeString(vehicle_color);
        dest.writeString(vehicle_type);
        dest.writeString(distance);
        dest.writeString(duration);
        dest.writeString(child_seat);
        dest.writeString(no_of_pass);
        dest.writeString(stops_count);
        dest.writeString(bid_rate);
        dest.writeString(bid_id);
        // Last slot. A field appended after this line needs a matching read after list_json in
        // createFromParcel.
        dest.writeString(list_json);
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding records from a Parcel, so it
     * must stay public, static and keep that name.
     */
    public static final Parcelable.Creator<GetBidJobListResponseRecord> CREATOR = new Parcelable.Creator<GetBidJobListResponseRecord>() {
        public GetBidJobListResponseRecord createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, so the "" initializers run first and are
            // then overwritten by whatever the parcel holds, including null.
            GetBidJobListResponseRecord record = new GetBidJobListResponseRecord();
            // As an inner class of the record it assigns the private fields directly, bypassing
            // the setters, and reads strictly in the order writeToParcel wrote.
            record.job_type = source.readString();
            record.no_of_stops = source.readString();
            record.bidded_time = source.readString();
            record.updated_bid_amount = source.readString();
            record.payroll_total = source.readString();
            record.bid_max_amount = source.readString();
            record.bidded_on = source.readString();
            record.bid_increase_type = source.readString();
            record.do_time = source.readString();
            record.driver_flag = source.readString();
            record.bid_min_amount = source.readString();
            record.bid_cron_time = source.readString();
            record.no_of_pax = source.readString();
            record.pu_time = source.readString();
            record.bid_status = source.readString();
            record.bidamount_driver_accept = source.readString();
            record.bid_offer_endtime = source.readString();
            record.grand_total = source.readString();
            record.id = source.readString();
            record.bid_price_change_type = source.readString();
            record.bid_price_change_interval = source.readString();
            record.bid_flag = source.readString();
            record.rem_time = source.readString();
            record.pickdatatime = source.readString();
            record.pu_date = source.readString();
            record.fixed_amount = source.readString();
            record.company_id = source.readString();
            record.currency_symbol = source.readString();
            record.conf_id = source.readString();
            record.bid_percentage_amount = source.readString();
            record.dropoff = source.readString();
            record.passenger_capacity = source.readString();
            record.pickup = source.readString();
            record.vehicle_type_title = source.readString();
            record.child_seat_count = source.readString();
            record.passenger_name = source.readString();
            record.reservation_id = source.readString();
            record.created_on = source.readString();
            // The raw end date is restored here, so getBid_offer_enddate on the copy yields the
            // same combined value as on the original.
            record.bid_offer_enddate = source.readString();
            record.r_id = source.readString();
            record.status = source.readString();
            record.bid_price_change_amount = source.readString();
            record.mOfferEndsIn = source.readString();
            record.mBidTime = source.readString();
            record.customer_converted_grand_total = source.readString();
            record.customer_converted_currency_symbol = source.readString();
            record.updatedBidAmount = source.readString();
            record.currency = source.readString();
            record.pickup_cross_road = source.readString();
            record.dropoff_cross_road = source.readString();
            record.vehicle_color = source.readString();
            record.vehicle_type = source.readString();
            record.distance = source.readString();
            record.duration = source.readString();
            record.child_seat = source.readString();
            record.no_of_pass = source.readString();
            record.stops_count = source.readString();
            record.bid_rate = source.readString();
            record.bid_id = source.readString();
            record.list_json = source.readString();
            return record;
        }

        // Parcel calls this to allocate a typed array before filling it; every slot starts null.
        public GetBidJobListResponseRecord[] newArray(int size) {
            return new GetBidJobListResponseRecord[size];
        }
    };
}
