/*
 * Shows a bidding filter list in a RecyclerView. Entries with id date, vehicleType or serviceType
 * become section title rows, and all other entries become checkbox rows. getItemViewType picks the
 * row type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row
 * and ties its checkbox to the entry's checked flag. The adapter shares the caller's list and
 * changes entries in place, so checked state lives in the model objects.
 */
package info.teldanor.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.teldanor.Models.Response.GetBiddingFilterCommonTypes;
import info.teldanor.main.R;

import java.util.List;

public class BiddingFilterAdapter extends RecyclerView.Adapter<BiddingFilterAdapter.BiddingFilterViewHolder> {
    private Activity context;
    /**
     * The adapter keeps the caller's list by reference, and checkbox clicks write the checked flag
     * straight back into these entries.
     */
    private List<GetBiddingFilterCommonTypes> biddingFilterCommonTypesList;

    public BiddingFilterAdapter(Activity context
            , List<GetBiddingFilterCommonTypes>  biddingFilterCommonTypesList) {
        this.context = context;
        this.biddingFilterCommonTypesList = biddingFilterCommonTypesList;
    }

    @Override
    public BiddingFilterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // getItemViewType returns type 0 for the three title ids, and any other value gets the
        // checkbox layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding_filter_title, parent, false);
            return new BiddingFilterViewHolder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding_filter_value, parent, false);
            return new BiddingFilterViewHolder(view, this);
        }
    }

    @Override
    public void onBindViewHolder(final BiddingFilterViewHolder holder, final int position) {
        final GetBiddingFilterCommonTypes commonTypes = biddingFilterCommonTypesList.get(position);
        String strID = commonTypes.getId();
        String strTitle = commonTypes.getTitle();
        // Exact, case-sensitive id matches map to fixed upper-case headings. Any other id shows
        // its title as the checkbox label instead.
        if (strID.equals("date")) {
            holder.txtFilterTitle.setText("DATE");

        } else if (strID.equals("vehicleType")) {
            holder.txtFilterTitle.setText("VEHICLE TYPE");
        } else if (strID.equals("serviceType")) {
            holder.txtFilterTitle.setText("SERVICE TYPE");
        } else {
            holder.cbValue.setText(strTitle);
        }
        // A layout without a checkbox leaves cbValue null through the optional binding, so only
        // checkbox rows get a checked state and a click listener.
        if (holder.cbValue != null){
            holder.cbValue.setChecked(commonTypes.isChecked());
            holder.cbValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the entry's flag. Since the checkbox was set from this flag when
                    // bound, the model keeps pace with the box's own toggle.
                    if(commonTypes.isChecked()){
                        commonTypes.setChecked(false);
                    }else {
                        commonTypes.setChecked(true);
                    }
                    // Positions 1-3 are mutually exclusive options: uncheck the other two
                    switch (position){
                        case 1 :{
                            biddingFilterCommonTypesList.get(2).setChecked(false);
                            notifyItemChanged(2);
                            biddingFilterCommonTypesList.get(3).setChecked(false);
                            notifyItemChanged(3);
                            }
                            break;
                        case 2 :{
                            biddingFilterCommonTypesList.get(1).setChecked(false);
                            notifyItemChanged(1);
                            biddingFilterCommonTypesList.get(3).setChecked(false);
                            notifyItemChanged(3);
                        }
                        break;
                        case 3 :{
                            biddingFilterCommonTypesList.get(1).setChecked(false);
                            notifyItemChanged(1);
                            biddingFilterCommonTypesList.get(2).setChecked(false);
                            notifyItemChanged(2);
                        }
                        break;
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return biddingFilterCommonTypesList.size();
    }

    /**
     * Both fields are optional bindings because this one holder class serves the title layout and
     * the checkbox layout.
     */
    public class BiddingFilterViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.cb_value)
          CheckBox
        cbValue;
        @Nullable
        @BindView(R.id.lb_filter_title)
        TextView  txtFilterTitle;
        BiddingFilterAdapter biddingFilterAdapter;

        public BiddingFilterViewHolder(View itemView, BiddingFilterAdapter biddingFilterAdapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.biddingFilterAdapter = biddingFilterAdapter;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int ViewType;
        // A position at or past the list size falls back to type 1, the checkbox row. The id match
        // here ignores case, so "DATE" also gives a title row.
        if (biddingFilterCommonTypesList.size() > position) {
            if (biddingFilterCommonTypesList.get(position).getId().equalsIgnoreCase("date")
                    || biddingFilterCommonTypesList.get(position).getId().equalsIgnoreCase("vehicleType")
                    || biddingFilterCommonTypesList.get(position).getId().equalsIgnoreCase("serviceType")
                    ) {
                ViewType = 0;

            } else {
                ViewType = 1;
            }
        } else {
            ViewType = 1;
        }
        return ViewType;

    }
}
