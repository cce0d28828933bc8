/*
 * Shows driver feed messages as rows with a subject, a message, a time and a selection mark.
 * Clicking a row toggles that feed's selected flag in the model and redraws the whole list, so the
 * mark follows model state alone. updateList swaps in a new list reference and redraws. Lists
 * passed in are kept by reference, not copied.
 */
package info.teldanor.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.teldanor.Models.Response.GetDriverFeedsResponseFeeds;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.R;

import java.util.List;

public class DriverFeed_List_Adapter extends RecyclerView.Adapter<DriverFeed_List_Adapter.Location_ViewHolder> {
    private List<GetDriverFeedsResponseFeeds> getDriverFeedList;
    private Activity activity;

    public DriverFeed_List_Adapter(Activity activity, List<GetDriverFeedsResponseFeeds> getDriverFeedList) {
        this.getDriverFeedList = getDriverFeedList;
        this.activity = activity;
    }

    @Override
    public Location_ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new Location_ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final Location_ViewHolder holder, final int position) {
        final GetDriverFeedsResponseFeeds getDriverFeedsResponseFeeds = getDriverFeedList.get(position);
        // Time part of the "date time" creation stamp
        String strDate = getDriverFeedsResponseFeeds.getCreated_on();
        // Keeps the text after the first space as the time, so "d 14:05:00" gives "14:05:00". A
        // value without a space makes indexOf return -1, and substring then throws.
        String strTime = strDate.substring(strDate.indexOf(" ")).trim();
        String strFormattedTime = Utilities.formated_time(activity, strTime);
        holder.txtMsgTime.setText(strFormattedTime);

        // Visibility is set in both branches so a recycled holder drops a mark left over from
        // another feed.
        if (getDriverFeedsResponseFeeds.isSelected()) {
            holder.img_selected.setVisibility(View.VISIBLE);
        } else
            holder.img_selected.setVisibility(View.GONE);

        // An empty subject or message shows "N/A" instead of a blank line.
        holder.txtMsgSubj.setText(getDriverFeedsResponseFeeds.getSubject().isEmpty() ? "N/A" : getDriverFeedsResponseFeeds.getSubject());
        holder.txtMsgDesc.setText(!getDriverFeedsResponseFeeds.getMessage().isEmpty() ? getDriverFeedsResponseFeeds.getMessage() : "N/A");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDriverFeedsResponseFeeds.isSelected())
                    getDriverFeedsResponseFeeds.setSelected(false);
                else
                    getDriverFeedsResponseFeeds.setSelected(true);
                // notifyDataSetChanged rebinds every visible row, which reruns the visibility
                // check above for the clicked feed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return getDriverFeedList != null ? getDriverFeedList.size() : 0;
    }

    public class Location_ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lb_msg_sub)
        TextView txtMsgSubj;
        @BindView(R.id.lb_time)
        TextView txtMsgTime;
        @BindView(R.id.lb_msg)
        TextView txtMsgDesc;
        @BindView(R.id.img_selected)
        ImageView img_selected;

        DriverFeed_List_Adapter location_list_adapter;

        public Location_ViewHolder(View itemView, DriverFeed_List_Adapter location_list_adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.location_list_adapter = location_list_adapter;
        }
    }

    /**
     * Replaces the list reference instead of merging it, then redraws all rows. Selection flags
     * come with the new objects.
     */
    public void updateList(List<GetDriverFeedsResponseFeeds> list) {
        this.getDriverFeedList = list;
        notifyDataSetChanged();
    }


}
