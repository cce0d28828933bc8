/*
 * Connects one bid-job row's views to the fields of its BidJobListAdapter.BidJob_ViewHolder and
 * routes clicks back to it. The constructor looks up each required child of the row by resource id
 * and stores it in the holder. It also attaches debouncing listeners to the accept button, the
 * reject button and the row itself. unbind undoes all of this once, nulling the holder's fields
 * and removing the three listeners, and a second call throws.
 */
package info.teldanor.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class BidJobListAdapter$BidJob_ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null, which is how a repeated unbind is
     * detected.
     */
    private BidJobListAdapter.BidJob_ViewHolder target;

    /**
     * The views that got click listeners are kept here so unbind can remove those listeners again.
     */
    private View viewBtnAcceptJob;
    private View viewBtnRejectJob;
    private View viewSource;

    public BidJobListAdapter$BidJob_ViewHolder_ViewBinding(final BidJobListAdapter.BidJob_ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with ButterKnife's error, which carries the quoted
        // description, when the id is missing from the row layout or the view has another type.
        target.layoutMainItemView = Utils.findRequiredViewAsType(source, R.id.ll_main_list, "field 'layoutMainItemView'", LinearLayout.class);
        target.storeLocation = Utils.findRequiredViewAsType(source, R.id.lb_pickup_loc, "field 'storeLocation'", TextView.class);
        target.dropoff = Utils.findRequiredViewAsType(source, R.id.lb_dropoff_loc, "field 'dropoff'", TextView.class);
        target.txt_vehicle_type = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type, "field 'txt_vehicle_type'", TextView.class);
        target.tv_reservation_id = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field 'tv_reservation_id'", TextView.class);
        // The accept button needs both a field and a click handler, so it is found once as a plain
        // View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_accept_Job, "field 'btn_accept' and method 'btnAcceptClicked'");
        target.btn_accept = Utils.castView(view, R.id.btn_accept_Job, "field 'btn_accept'", Button.class);
        viewBtnAcceptJob = view;
        // A DebouncingOnClickListener ignores further clicks that come in right after one has been
        // handled, so a double tap does not call btnAcceptClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAcceptClicked(p0);
            }
        });
        // The reject button is wired the same way as accept, but its handler is btnRejectClicked.
        view = Utils.findRequiredView(source, R.id.btn_reject_Job, "field 'btn_reject' and method 'btnRejectClicked'");
        target.btn_reject = Utils.castView(view, R.id.btn_reject_Job, "field 'btn_reject'", Button.class);
        viewBtnRejectJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRejectClicked(p0);
            }
        });
        target.driver_flag = Utils.findRequiredViewAsType(source, R.id.layout_bottom_btn, "field 'driver_flag'", ConstraintLayout.class);
        target.layoutBidInfo = Utils.findRequiredViewAsType(source, R.id.layout_bid_info, "field 'layoutBidInfo'", ConstraintLayout.class);
        target.txt_pass_count = Utils.findRequiredViewAsType(source, R.id.txt_pass_count, "field 'txt_pass_count'", TextView.class);
        target.txt_babyseat_count = Utils.findRequiredViewAsType(source, R.id.txt_baby_seat_count, "field 'txt_babyseat_count'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_job_status, "field 'txtDistance'", TextView.class);
        target.txtDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'txtDuration'", TextView.class);
        target.txt_stops_count = Utils.findRequiredViewAsType(source, R.id.txt_stops_count, "field 'txt_stops_count'", TextView.class);
        target.txt_date_day = Utils.findRequiredViewAsType(source, R.id.txt_date_day, "field 'txt_date_day'", TextView.class);
        target.txt_bid_amount = Utils.findRequiredViewAsType(source, R.id.lb_bid_amount, "field 'txt_bid_amount'", TextView.class);
        target.txt_bid_amount_converted = Utils.findRequiredViewAsType(source, R.id.lb_bid_amount_converted, "field 'txt_bid_amount_converted'", TextView.class);
        target.offerEndsOnTime = Utils.findRequiredViewAsType(source, R.id.offerEndsOnTime, "field 'offerEndsOnTime'", TextView.class);
        target.priceChangesInTime = Utils.findRequiredViewAsType(source, R.id.priceChangesInTime, "field 'priceChangesInTime'", TextView.class);
        target.priceChangesIn = Utils.findRequiredViewAsType(source, R.id.priceChangesIn, "field 'priceChangesIn'", TextView.class);
        // The row's root view itself gets a listener, so a tap anywhere outside the buttons goes
        // to the holder's onClick.
        view = source;
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so the remaining lines can
        // still null its views.
        BidJobListAdapter.BidJob_ViewHolder target = this.target;
        // Calling unbind twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutMainItemView = null;
        target.storeLocation = null;
        target.dropoff = null;
        target.txt_vehicle_type = null;
        target.tv_reservation_id = null;
        target.btn_accept = null;
        target.btn_reject = null;
        target.driver_flag = null;
        target.layoutBidInfo = null;
        target.txt_pass_count = null;
        target.txt_babyseat_count = null;
        target.txtDistance = null;
        target.txtDuration = null;
        target.txt_stops_count = null;
        target.txt_date_day = null;
        target.txt_bid_amount = null;
        target.txt_bid_amount_converted = null;
        target.offerEndsOnTime = null;
        target.priceChangesInTime = null;
        target.priceChangesIn = null;

        // Listeners are set to null so the views stop holding anonymous listeners that reference
        // the holder.
        viewBtnAcceptJob.setOnClickListener(null);
        viewBtnAcceptJob = null;
        viewBtnRejectJob.setOnClickListener(null);
        viewBtnRejectJob = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
