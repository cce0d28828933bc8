/*
 * A RecyclerView adapter that shows a driver's list of bid jobs and lets the driver accept one.
 * Each row is filled by setItemsView from one GetBidJobListResponseRecord, and it resets every
 * view it may have changed because rows are recycled. An accept click in the inner holder writes
 * the reservation id, status, bid amount and row position into adapter fields.
 * Driver_assign_status then sends those fields as a DriverAssignRequest through BaseWrapperClass.
 * baseWrapperInterface handles the reply and, on "success", removes the row at the stored
 * position, so those fields are shared state between the click and the reply.
 */
package info.teldanor.Adapter;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.teldanor.Models.DriverAssignRequest;
import info.teldanor.Models.Response.GetBidJobListResponseRecord;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class BidJobListAdapter extends RecyclerView.Adapter<BidJobListAdapter.BidJob_ViewHolder> {
    /**
     * Request values set by btnAcceptClicked and read by Driver_assign_status; only bidding_value
     * starts as "", the other two are null until the first accept.
     */
    private String reservation_id, driver_status, bidding_value = "";
    private Context context;
    /**
     * The "sk_prefrence" preferences supply the "time_format" and "radiusunit" settings read while
     * binding rows.
     */
    private SharedPreferences preferences;
    private List<GetBidJobListResponseRecord> bidList;
    /**
     * Row index saved at accept time; the success callback removes the list element at this index.
     */
    private int adapterPosition = 0;


    /**
     * The adapter keeps the caller's list object itself, so removing an accepted job also removes
     * it from the caller's list.
     */
    public BidJobListAdapter(Context context, List<GetBidJobListResponseRecord> bidList) {
        this.context = context;
        this.bidList = bidList;
        this.preferences = context.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
    }

    @Override
    public BidJob_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_job, parent, false);
        // The holder gets the adapter passed in along with the inflated row.
        return new BidJob_ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BidJob_ViewHolder holder, int position) {
        // An empty or null list binds nothing, so position is used only when the list has
        // elements.
        if (bidList != null && bidList.size() > 0) {
            setItemsView(holder, bidList.get(position), position);
        }

    }


    /**
     * Fills one row from a record. The first lines reset the bid and status views to defaults,
     * because a recycled row still shows the previous record's values until they are overwritten.
     */
    public void setItemsView(BidJob_ViewHolder holder, GetBidJobListResponseRecord record, int position) {

        holder.priceChangesInTime.setText(context.getResources().getString(R.string.calculating));
        // A recycled row may still be red from an expired or unavailable record.
        holder.priceChangesInTime.setTextColor(holder.priceChangesIn.getTextColors());
        holder.layoutBidInfo.setVisibility(View.VISIBLE);

        holder.txtDistance.setVisibility(View.VISIBLE);
        // The second button is always relabelled "View Details".
        holder.btn_reject.setText("View Details");
        // The bid amount is shown only for bid_flag "1" or "2", as symbol, space, amount, e.g. "$
        // 120". It is cleared first so a recycled row does not show the previous record's amount.
        holder.txt_bid_amount.setText("");
        if (record.getBid_flag().equals("1") || record.getBid_flag().equals("2")) {
            holder.txt_bid_amount.setText(record.getUpdated_bid_amount() != null && !TextUtils.isEmpty(record.getUpdated_bid_amount()) ? record.getCurrency_symbol() + " " + record.getUpdated_bid_amount() : "N/A");
        }
        // Pickup date and time are joined with a space, parsed with BaseDateTimeFormat and
        // re-rendered in 24-hour form when the "time_format" preference contains "24" (the
        // default) or in 12-hour form otherwise. If formatting throws, the exception is printed
        // and the date view keeps its old text.
        String dateTime = record.getPu_date() + " " + record.getPu_time();
        String formattedDateTime;
        try {
            if (preferences.getString("time_format", "24").contains("24")) {
                formattedDateTime = Utilities.format_Day_As_you_Want(dateTime, Utilities.BaseDateTimeFormat, Utilities.ConvertedDateFormatOf24Hour);
            } else {
                formattedDateTime = Utilities.format_Day_As_you_Want(dateTime, Utilities.BaseDateTimeFormat, Utilities.ConvertedDateFormatOf12Hour);
            }
            holder.txt_date_day.setText(formattedDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pickup text falls back in order: pickup, then pickup cross road, then "N/A"; both
        // getters must be non-null because equals is called on them.
        if (record.getPickup().equals(""))
            if (!record.getPickup_cross_road().equals(""))
                holder.storeLocation.setText(record.getPickup_cross_road());
            else
                holder.storeLocation.setText("N/A");
        else
            holder.storeLocation.setText(record.getPickup());

        // Dropoff follows the same fallback as pickup: address, then cross road, then "N/A".
        if (record.getDropoff().equals(""))
            if (!record.getDropoff_cross_road().equals(""))
                holder.dropoff.setText(record.getDropoff_cross_road());
            else
                holder.dropoff.setText("N/A");
        else
            holder.dropoff.setText(record.getDropoff());

        // Offer end is cleared, then set to the end date when it is neither empty nor the literal
        // "null". When the end time is valid too, it becomes "time, date" from the Utilities
        // formatters.
        holder.offerEndsOnTime.setText("");
        if (holder.offerEndsOnTime != null && record.getBid_offer_enddate() != null && !record.getBid_offer_enddate().equalsIgnoreCase("null") && !record.getBid_offer_enddate().equalsIgnoreCase("")) {
            holder.offerEndsOnTime.setText(record.getBid_offer_enddate());
            if (record.getBid_offer_endtime() != null && !record.getBid_offer_endtime().equalsIgnoreCase("null") && !record.getBid_offer_endtime().equalsIgnoreCase("")) {
                String offerEndDate = Utilities.formated_time(context, record.getBid_offer_endtime()) + ", " + Utilities.formatted_date(context, record.getBid_offer_enddate());
                holder.offerEndsOnTime.setText(offerEndDate);
            }
        }
        // Chooses the price-change text. With an offer-ends-in value and an updated amount, a
        // missing max amount or status, a status of expired, max_amt_reached or empty, or
        // compareDates returning true for the offer end against now all show "max value reached"
        // with the label hidden. Otherwise the countdown is shown. Without an updated amount the
        // countdown is shown directly. Without an offer-ends-in value, "expired" shows red
        // max-reached text with the label gone, any other status keeps the defaults set above, and
        // a null status shows red "amount unavailable".
        if (holder.priceChangesInTime != null) {
            if (record.getmOfferEndsIn() != null) {
                if (record.getUpdated_bid_amount() != null) {
                    if (record.getBid_max_amount() != null && record.getBid_status() != null) {
                        if (record.getBid_status().equalsIgnoreCase("expired") || record.getBid_status().equalsIgnoreCase("max_amt_reached") || record.getBid_status().equalsIgnoreCase("")) {
                            holder.priceChangesIn.setVisibility(View.INVISIBLE);
                            holder.priceChangesInTime.setText(context.getResources().getString(R.string.bidMaxValueReached));
                        } else {
                            if (Utilities.compareDates(record.getBid_offer_enddate() + " " + record.getBid_offer_endtime(),
                                    Utilities.send_current_date_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))) {
                                holder.priceChangesIn.setVisibility(View.INVISIBLE);
                                holder.priceChangesInTime.setText(context.getResources().getString(R.string.bidMaxValueReached));
                            } else {
                                holder.priceChangesIn.setVisibility(View.VISIBLE);
                                holder.priceChangesInTime.setText(record.getmOfferEndsIn());
                            }
                        }
                    } else {
                        holder.priceChangesIn.setVisibility(View.INVISIBLE);
                        holder.priceChangesInTime.setText(context.getResources().getString(R.string.bidMaxValueReached));
                    }
                } else {
                    holder.priceChangesIn.setVisibility(View.VISIBLE);
                    holder.priceChangesInTime.setText(record.getmOfferEndsIn());
                }
            } else if (record.getBid_status() != null) {
                if (record.getBid_status().equalsIgnoreCase("expired")) {
                    holder.priceChangesIn.setVisibility(View.GONE);
                    holder.priceChangesInTime.setTextColor(context.getResources().getColor(R.color.app_red));
                    holder.priceChangesInTime.setText(context.getResources().getString(R.string.bidMaxValueReached));
                }
            } else {
                holder.priceChangesIn.setVisibility(View.VISIBLE);
                holder.priceChangesInTime.setTextColor(context.getResources().getColor(R.color.app_red));
                holder.priceChangesInTime.setText(context.getResources().getString(R.string.amountUnavailable));
            }
        }
        // Shown as "Booking# " followed by the confirmation id, e.g. "Booking# 4521".
        holder.tv_reservation_id.setText("Booking# " + record.getConf_id());

        // The vehicle colour is parsed with or without a leading '#'. The label's text gets the
        // per-channel inverse, e.g. "336699" gives rgb(204, 153, 102), and Color.rgb makes it
        // fully opaque.
        if (record.getVehicle_color() != null && !record.getVehicle_color().isEmpty()) {

            //Get inverse color
            int inverse_color = Color.parseColor(record.getVehicle_color().contains("#") ? record.getVehicle_color() : "#" + record.getVehicle_color());
            inverse_color = Color.rgb(255 - Color.red(inverse_color), 255 - Color.green(inverse_color), 255 - Color.blue(inverse_color));


            holder.txt_vehicle_type.setTextColor(inverse_color);
            // mutate gives this row its own drawable, so changing its fill does not recolour other
            // rows that share the same background; the cast requires the background to be a
            // GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.txt_vehicle_type.getBackground().mutate();
            if (record.getVehicle_color().contains("#")) {
                drawable.setColor(Color.parseColor(record.getVehicle_color()));
            } else {
                drawable.setColor(Color.parseColor("#" + record.getVehicle_color()));
            }
        } else {
            // With no vehicle colour, the text copies the booking id's colours and the background
            // goes back to the grey rounded border.
            holder.txt_vehicle_type.setTextColor(holder.tv_reservation_id.getTextColors());
            holder.txt_vehicle_type.setBackgroundResource(R.drawable.rounded_border_radius_gray_white_bg);
        }

        // The vehicle type is shown upper-cased, or "N/A" when empty; the title must be non-null
        // for length().
        if (record.getVehicle_type_title().length() > 0) {
            holder.txt_vehicle_type.setText("" + record.getVehicle_type_title().toUpperCase());
        } else {
            holder.txt_vehicle_type.setText("N/A");
        }
        // The distance is converted through Utilities only when the "radiusunit" preference is
        // "km" or "mile", and any other value is shown unconverted. The text is value, space,
        // unit, "(s)", e.g. "12 km(s)"; with an empty unit it reads like "12 (s)".
        if (record.getDistance() != null) {
            if (!record.getDistance().equalsIgnoreCase("")) {
                String distance = record.getDistance();
                String unit = "";
                unit = preferences.getString("radiusunit", "");
                if (!unit.equalsIgnoreCase("")) {
                    if (unit.equals("km")) {
                        distance = Utilities.convert_mtr_into_km(distance);
                    } else if (unit.equals("mile")) {
                        distance = Utilities.convert_mtr_into_miles(distance);
                    }
                }
                holder.txtDistance.setText(distance + " " + unit + "(s)");
            } else {
                holder.txtDistance.setText("Distance: N/A");
            }
        } else {
            holder.txtDistance.setText("Distance: N/A");
        }

        if (record.getDuration() != null && !record.getDuration().isEmpty()) {
            holder.txtDuration.setText("" + record.getDuration());
        } else {
            holder.txtDuration.setText("Duration: NA");
        }
        // Empty child-seat and passenger counts are shown as 0 instead of a blank.
        if (record.getChild_seat_count().equals(""))
            holder.txt_babyseat_count.setText("Child Seat: 0");
        else
            holder.txt_babyseat_count.setText("Child Seat: " + record.getChild_seat_count());
        if (record.getNo_of_pax().equals(""))
            holder.txt_pass_count.setText("Pax: 0");
        else
            holder.txt_pass_count.setText("Pax: " + record.getNo_of_pax());

        // The stop count is printed as given, with no empty check.
        holder.txt_stops_count.setText("Stops - " + record.getNo_of_stops());

        // Driver flag "0" shows the bottom button bar and "1" hides it; any other value leaves
        // whatever visibility the recycled row had.
        String driver_flag = record.getDriver_flag();
        if (driver_flag.equals("0")) {
            holder.driver_flag.setVisibility(View.VISIBLE);

        } else if (driver_flag.equals("1")) {
            holder.driver_flag.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return bidList.size();
    }

    /**
     * A non-static inner class, so its click handlers read bidList and write the adapter's request
     * fields directly.
     */
    public class BidJob_ViewHolder extends RecyclerView.ViewHolder {
        BidJobListAdapter bidJobListAdapter;
        @BindView(R.id.ll_main_list)
        LinearLayout layoutMainItemView;
        @BindView(R.id.lb_pickup_loc)
        TextView storeLocation;
        @BindView(R.id.lb_dropoff_loc)
        TextView dropoff;
        @BindView(R.id.txt_vehicle_type)
        TextView txt_vehicle_type;
        @BindView(R.id.txt_booking_id)
        TextView tv_reservation_id;
        @BindView(R.id.btn_accept_Job)
        Button btn_accept;
        @BindView(R.id.btn_reject_Job)
        Button btn_reject;
        @BindView(R.id.layout_bottom_btn)
        ConstraintLayout driver_flag;
        @BindView(R.id.layout_bid_info)
        ConstraintLayout layoutBidInfo;

        @BindView(R.id.txt_pass_count)
        TextView txt_pass_count;
        @BindView(R.id.txt_baby_seat_count)
        TextView txt_babyseat_count;
        @BindView(R.id.txt_job_status)
        TextView txtDistance;

        @BindView(R.id.tv_duration)
        TextView txtDuration;
        @BindView(R.id.txt_stops_count)
        TextView txt_stops_count;
        @BindView(R.id.txt_date_day)
        TextView txt_date_day;
        @BindView(R.id.lb_bid_amount)
        TextView txt_bid_amount;

        @BindView(R.id.lb_bid_amount_converted)
        TextView txt_bid_amount_converted;

        @BindView(R.id.offerEndsOnTime)
        TextView offerEndsOnTime;
        @BindView(R.id.priceChangesInTime)
        TextView priceChangesInTime;

        @BindView(R.id.priceChangesIn)
        TextView priceChangesIn;

        /**
         * ButterKnife.bind fills the annotated fields below and attaches the click handlers for
         * this row.
         */
        public BidJob_ViewHolder(View itemView, BidJobListAdapter adapter) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            bidJobListAdapter = adapter;
        }

        /**
         * A tap on the row outside the buttons does nothing.
         */
        @OnClick
        void onClick(View view) {

        }


        @OnClick(R.id.btn_accept_Job)
        public void btnAcceptClicked(View view) {
            // NO_POSITION means the holder is not bound to a current list position, for example
            // while an update is pending, so the click is ignored then.
            if (bidList != null && bidList.size() > 0 && getAdapterPosition() != RecyclerView.NO_POSITION) {
                GetBidJobListResponseRecord record = bidList.get(getAdapterPosition());
                reservation_id = record.getReservation_id();
                driver_status = "accept";
                // The amount is stored only when the record id is non-empty and the updated amount
                // is set and not "0". Otherwise an empty amount is sent.
                bidding_value = "";
                if (record.getId().length() > 0 && record.getUpdated_bid_amount() != null && !record.getUpdated_bid_amount().equals("0"))
                    bidding_value = record.getUpdated_bid_amount();
                // The position is stored before the request is sent so the success callback knows
                // which row to remove.
                adapterPosition = getAdapterPosition();
                Driver_assign_status();
            }


        }

        /**
         * The reject button, labelled "View Details" in setItemsView, has no action.
         */
        @OnClick(R.id.btn_reject_Job)
        public void btnRejectClicked(View view) {
        }
    }


    /**
     * Builds the accept request from the fields the click handler set and posts it. A failure to
     * show the progress dialog is ignored. The driver and company ids come from
     * Utilities.getCredentials. The service name passed to BaseWrapperClass is the tag onSuccess
     * matches the reply against.
     */
    private void Driver_assign_status() {
        try {
            Utilities.showDialog(context);
        } catch (Exception ignored) {
        }

        String id = Utilities.getCredentials(context, "id", "idIV");
        String company_id = Utilities.getCredentials(context, "company_id", "company_idIV");


        DriverAssignRequest request = new DriverAssignRequest();
        request.setStatus(driver_status);
        request.setSession(Utilities.getSession(context));
        request.setCurrent(Utilities.send_current_date_time());
        request.setDriver_id(id);
        request.setCompany_id(company_id);
        request.setReservation_id(reservation_id);
        request.setBidamount_driver_accept(bidding_value);

        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(context, baseWrapperInterface, "GetDriverAcceptRideLaterJob");

        baseWrapperClass.PostDriverAcceptRideLaterJob(request);
    }

    /**
     * Handles the reply to the accept request, and it must close the progress dialog opened by
     * Driver_assign_status in both onSuccess and onFailure.
     */
    BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
        @Override
        public void onSuccess(Object result, String serviceName) {

            try {
                // Requires the adapter's context to be an Activity; otherwise the cast fails and
                // only the stack trace is printed.
                Utilities.dismissDialog((Activity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (serviceName.equalsIgnoreCase("GetDriverAcceptRideLaterJob")) {

                    DriverAssignRequest.DriverAssignResponse response = (DriverAssignRequest.DriverAssignResponse) result;

                    String status = response.getStatus();
                    String message = "";

                    // A failure reading the message leaves it empty rather than aborting the reply
                    // handling.
                    try {
                        message = response.getMessage();
                    } catch (Exception ignored) {
                    }

                    // A null status throws here and ends in the outer catch, so nothing else
                    // happens for that reply.
                    if (status.equals("success")) {

                        try {
                            Utilities.showToast(context, message);
                            // Removes the row saved at accept time, e.g. accepting row 2 removes
                            // index 2, then redraws the whole list; any exception is only printed.
                            bidList.remove(adapterPosition);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (status.equals("session_expired")) {

                        // An expired session goes to Utilities.session_expired.
                        Utilities.session_expired(context);

                    } else if (status.equals("error")) {
                        // An "error" status shows the server message in an alert; any other status
                        // has no effect.
                        Utilities.showAlertDialog(context, "Error", response.getMessage(), true);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            // The failure path shows the exception's message as a toast, and it casts the context
            // to Activity without the try used in onSuccess.
            Utilities.dismissDialog((Activity) context);
            Utilities.showToast(context, throwable.getMessage());
        }
    };

}
