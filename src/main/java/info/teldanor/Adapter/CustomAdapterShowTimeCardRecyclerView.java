/*
 * Shows a time-card summary table in which each record becomes a row with a formatted date,
 * regular hours and overtime. onBindViewHolder passes every holder to configureviewHolderHomeTab1.
 * That method colours the row by position, clears the three text views, and then fills each one
 * whose value is present. There is one layout and one holder class, so the cast in
 * onBindViewHolder holds for every holder made here.
 */
package info.teldanor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.teldanor.Models.TimeSummaryResponseRecords;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.R;

import java.util.List;

public class CustomAdapterShowTimeCardRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<TimeSummaryResponseRecords> timeSummaryResponseRecordses;

    public CustomAdapterShowTimeCardRecyclerView(Context context, List<TimeSummaryResponseRecords> timeSummaryResponseRecordses) {
        this.context = context;
        this.timeSummaryResponseRecordses = timeSummaryResponseRecordses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_adapter_show_punch_time_summary, viewGroup, false);

        return new ViewHolderHomeTab1(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        configureviewHolderHomeTab1((ViewHolderHomeTab1) holder, position);

    }

    /**
     * This field is overwritten on each bind, so it refers to whichever row was bound last, not to
     * any one position.
     */
    ViewHolderHomeTab1 viewHolderHomeTab1;
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the table shows no rows.
        return timeSummaryResponseRecordses != null ? timeSummaryResponseRecordses.size() : 0;
    }

    private void configureviewHolderHomeTab1(ViewHolderHomeTab1 viewHolderHomeTab1, int position) {
        this.viewHolderHomeTab1 = viewHolderHomeTab1;


        // Alternate row background colours
        if (position % 2 == 0) {
            // Even positions get rvGray and odd ones get white, so rows 0, 1 and 2 show gray,
            // white and gray. Setting a colour in both cases keeps a recycled row from showing the
            // wrong stripe.
            viewHolderHomeTab1.getTimeSummaryRow().setBackgroundColor(context.getResources().getColor(R.color.rvGray));

        } else {
            viewHolderHomeTab1.getTimeSummaryRow().setBackgroundColor(context.getResources().getColor(R.color.white));

        }


        if (viewHolderHomeTab1 != null) {
            // Cleared first, so a recycled holder does not keep the previous row's text.
            viewHolderHomeTab1.getTimeSummaryDate().setText("");
            viewHolderHomeTab1.getTimeSummaryHours().setText("");
            viewHolderHomeTab1.getTimeSummaryOverTime().setText("");
            // A null list or a null record at this position leaves all three cells empty after the
            // clearing above.
            if (timeSummaryResponseRecordses != null && timeSummaryResponseRecordses.get(position) != null) {
                {
                    // A null date, hours or overtime value leaves that view empty.
                    if(timeSummaryResponseRecordses.get(position).getDate()!=null) {
                        // The raw date is passed through Utilities.formatted_date with the context
                        // before it is shown.
                        viewHolderHomeTab1.getTimeSummaryDate().setText(Utilities.formatted_date(context, timeSummaryResponseRecordses.get(position).getDate()));
                    }
                }

                {
                    if(timeSummaryResponseRecordses.get(position).getDriver_regular_hours()!=null) {
                        // Hours and overtime are shown as the record's strings, with no
                        // formatting.
                        viewHolderHomeTab1.getTimeSummaryHours().setText(timeSummaryResponseRecordses.get(position).getDriver_regular_hours());
                    }
                }
                {
                    if(timeSummaryResponseRecordses.get(position).getDriver_over_time()!=null) {
                        viewHolderHomeTab1.getTimeSummaryOverTime().setText(timeSummaryResponseRecordses.get(position).getDriver_over_time());
                    }
                }
            }
        }
    }

    /**
     * Looks up its four views once when created, so each later bind reuses them instead of
     * searching the row again.
     */
    private class ViewHolderHomeTab1 extends RecyclerView.ViewHolder {
        private final TextView timeSummaryOverTime;
        private final TextView timeSummaryDate;
        private final TextView timeSummaryHours;
        private final LinearLayout timeSummaryRow;

        public ViewHolderHomeTab1(View view) {
            super(view);
            {
                timeSummaryOverTime = view.findViewById(R.id.timeSummaryOverTime);
            }
            {
                timeSummaryDate = view.findViewById(R.id.timeSummaryDate);
            }
            {
                timeSummaryHours = view.findViewById(R.id.timeSummaryHours);
            }
            timeSummaryRow = view.findViewById(R.id.timeSummaryRow);
        }

        public LinearLayout getTimeSummaryRow() {
            return timeSummaryRow;
        }

        public TextView getTimeSummaryHours() {
            return timeSummaryHours;
        }

        public TextView getTimeSummaryDate() {
            return timeSummaryDate;
        }

        public TextView getTimeSummaryOverTime() {
            return timeSummaryOverTime;
        }
    }
}
