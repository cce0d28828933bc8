/*
 * Lists upcoming service jobs and passes user actions back to the host through
 * OnItemClickListener. onBindViewHolder hands the item at the position to setItemView. setItemView
 * shows or hides the bottom button bar based on the driver's accept/reject value, fills the text
 * fields, and wires four click targets. The detail button and the whole row call onItemClick;
 * accept and reject call their own callbacks. Every callback receives the adapter position from
 * the bind that set it.
 */
package info.teldanor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.teldanor.Models.ServiceInfos;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.R;

import java.util.ArrayList;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.Location_ViewHolder> {

    private Context context;
    private ArrayList<ServiceInfos> _data;
    /**
     * Set by the host; the detail and row taps check it for null, but the accept and reject taps
     * do not.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UpcomingAdapter(Context context, ArrayList<ServiceInfos> data) {

        // Held by reference, so the caller's edits to this list are what gets shown.
        _data = data;
        this.context = context;
    }

    @Override
    public Location_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_future, parent, false);
        return new Location_ViewHolder(row, this);
    }

    @Override
    public void onBindViewHolder(final Location_ViewHolder holder, int position) {
        // If the list is null or empty, the holder is left unchanged.
        if (_data != null && _data.size() > 0) {
            setItemView(_data.get(position), holder, position);

        }
    }

    private void setItemView(final ServiceInfos data, Location_ViewHolder holder, final int position) {

        // Match is exact and case-sensitive: only "ACCEPT" hides the bar, so "accept" or any other
        // value shows it.
        if (data.getDriver_accept_reject().equals("ACCEPT")) {
            // Both branches set visibility because a recycled holder may still carry the state
            // from an earlier item; GONE also frees the bar's space.
            holder.driver_flag.setVisibility(View.GONE);
        } else {
            holder.driver_flag.setVisibility(View.VISIBLE);
        }
        holder.txt_date_day.setText(Utilities.format_Day_As_you_Want(data.getSegment_date(), Utilities.BaseDateFormat, Utilities.ConvertedDateFormat) + ", " + Utilities.format_Day_As_you_Want(data.getSegment_time(), Utilities.BaseTimeFormat, Utilities.ConvertedTimeFormat));
        holder.storeLocation.setText(data.getFulladdress());
        // For example, conf id 1200 and sequence number 3 give "Service Number #: 1200*3".
        holder.tv_reservation_id.setText("Service Number #: "+data.getConf_id()+"*"+data.getSequenceno());
        holder.tvStructure.setText("Structure Type/Number: "+data.getStructuretype());

        holder.btn_view_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {

                    // position is the value captured when this row was bound; the host can use it
                    // to index its own list.
                    onItemClickListener.onItemClick(view, position);
                }


            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(view, position);
                }


            }
        });


        // The label is reset on every bind, whatever the layout holds.
        holder.btn_view_detail.setText("Tab to view details/Start Service");

        holder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so a listener must be set before this button can be
                // tapped.
                onItemClickListener.onItemClickAccept(view, position);

            }
        });

        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickReject(view, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed to the constructor.
        return _data.size();
    }

    public class Location_ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_bottom_btn)
        ConstraintLayout driver_flag;
        @BindView(R.id.tvStructure)
        TextView tvStructure;
        @BindView(R.id.txt_booking_id)
        TextView tv_reservation_id;
        @BindView(R.id.txt_vehicle_type)
        TextView txt_vehicle_type;
        @BindView(R.id.txt_date_day)
        TextView txt_date_day;
        @BindView(R.id.lb_pickup_loc)
        TextView storeLocation;
        @BindView(R.id.btn_accept_Job)
        Button btn_accept;
        @BindView(R.id.btn_reject_Job)
        Button btn_reject;
        @BindView(R.id.btn_view_detail)
        Button btn_view_detail;
        UpcomingAdapter location_list_adapter;

        public Location_ViewHolder(View itemView, UpcomingAdapter adapter) {
            super(itemView);

            this.location_list_adapter = adapter;

            // Fills the @BindView fields from itemView; they are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The position in each callback is an index into the list the adapter shows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemClickAccept(View view, int position);

        void onItemClickReject(View view, int position);
    }

}
