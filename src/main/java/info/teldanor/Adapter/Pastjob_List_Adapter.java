/*
 * Lists past service jobs in a RecyclerView, and opens a details screen when a job is tapped.
 * onCreateViewHolder inflates a row, and the holder's constructor binds its views.
 * onBindViewHolder passes the item at the position to setItemView. setItemView writes the date and
 * time, address, service number and structure type, then sets two click handlers. Both handlers
 * start JobServiceDetailsActivity with the reservation id, the segment id and PAST_JOB set to
 * true.
 */
package info.teldanor.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.teldanor.Models.ServiceInfos;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.JobService.JobServiceDetailsActivity;
import info.teldanor.main.R;

import java.util.List;

public class Pastjob_List_Adapter extends RecyclerView.Adapter<Pastjob_List_Adapter.Location_ViewHolder> {

    /**
     * Kept as passed, so changes the caller makes to this list show up here.
     */
    private List<ServiceInfos> getPastTripList;
    /**
     * Used as the Context for the detail Intent and to start that screen.
     */
    private Activity activity;




    public Pastjob_List_Adapter(Activity activity, List<ServiceInfos> getPastTripList) {
        this.getPastTripList = getPastTripList;
        this.activity = activity;
    }

    @Override
    public Location_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only to supply layout params.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_future, parent, false);
        return new Location_ViewHolder(row, this);
    }

    @Override
    public void onBindViewHolder(final Location_ViewHolder holder, int position) {
        // If the list is null or empty, the holder's views are left unchanged.
        if (getPastTripList != null && getPastTripList.size() > 0) {
            setItemView(getPastTripList.get(position), holder, position);
        }
    }

    private void setItemView(final ServiceInfos data, Location_ViewHolder holder, int position) {
        // Date and time are each reformatted from the base pattern to the converted pattern and
        // joined as "<date>, <time>".
        holder.txt_date_day.setText(Utilities.format_Day_As_you_Want(data.getSegment_date(), Utilities.BaseDateFormat, Utilities.ConvertedDateFormat) + ", " + Utilities.format_Day_As_you_Want(data.getSegment_time(), Utilities.BaseTimeFormat, Utilities.ConvertedTimeFormat));
        holder.storeLocation.setText(data.getFulladdress());
        // For example, conf id 1200 and sequence number 3 give "Service Number #: 1200*3".
        holder.reservation_id.setText("Service Number #: "+data.getConf_id()+"*"+data.getSequenceno());
        holder.tvStructure.setText("Structure Type/Number: "+data.getStructuretype());
        // Listeners are replaced on every bind because holders are recycled, so each click uses
        // the item from the latest bind.
        holder.btn_view_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(activity, JobServiceDetailsActivity.class);
                in.putExtra("reservation_id", data.getReservation_id());
                in.putExtra("segment_id", data.getSegment_id());
                in.putExtra("PAST_JOB", true);

                activity.startActivity(in);
            }
        });


        // A tap on the whole row builds the same Intent with the same three extras as the button,
        // so both open the same screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(activity, JobServiceDetailsActivity.class);
                in.putExtra("reservation_id", data.getReservation_id());
                in.putExtra("segment_id", data.getSegment_id());
                in.putExtra("PAST_JOB", true);
                activity.startActivity(in);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Sets how many positions RecyclerView asks onBindViewHolder to fill.
        return getPastTripList.size();
    }

    /**
     * Inner class, so each holder belongs to an adapter instance; its annotated fields are filled
     * by ButterKnife.bind.
     */
    public class Location_ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_vehicle_type)
        TextView txt_vehicle_type;
        @BindView(R.id.txt_booking_id)
        TextView reservation_id;
        @BindView(R.id.tvStructure)
        TextView tvStructure;
        @BindView(R.id.txt_date_day)
        TextView txt_date_day;
        @BindView(R.id.lb_pickup_loc)
        TextView storeLocation;
        @BindView(R.id.btn_view_detail)
        Button btn_view_detail;


        Pastjob_List_Adapter location_list_adapter;


        Location_ViewHolder(View itemView, Pastjob_List_Adapter adapter) {

            super(itemView);
            // Fills the @BindView fields from itemView by their ids.
            ButterKnife.bind(this, itemView);
            this.location_list_adapter = adapter;

        }
    }
}
