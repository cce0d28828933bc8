/*
 * Lists strings as rows with one TextView each, rendering every string as HTML with auto-linking.
 * A row whose text equals "Departure Details", ignoring case, is styled as a centred heading in
 * white on blue. Every other row is black on white and start-aligned. The list is kept by
 * reference, so changes to it show once the adapter is notified.
 */
package info.teldanor.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.teldanor.main.R;

import java.util.List;

public class Common_Stops_AddPax_Adapter extends RecyclerView.Adapter<Common_Stops_AddPax_Adapter.Location_ViewHolder> {
    private List<String> strData;
    Context context;

    public Common_Stops_AddPax_Adapter(Context context,List<String> strData) {
        this.strData = strData;
        this.context = context;
    }

    @Override
    public Location_ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jobdetail_customtextview, parent, false);
        return new Location_ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final Location_ViewHolder holder, final int position) {
            String item = strData.get(position);
            // Both branches set the background, text colour and gravity, so a recycled holder
            // never keeps the heading style from an earlier row.
            if (item.equalsIgnoreCase("Departure Details")) {
                holder.lbStopPax.setBackgroundColor(ContextCompat.getColor(context, R.color.new_blue));
                holder.lbStopPax.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.lbStopPax.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                holder.lbStopPax.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.lbStopPax.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.lbStopPax.setGravity(Gravity.START);
            }
            // Linkify.ALL makes web addresses, email addresses and phone numbers in the text
            // tappable.
            holder.lbStopPax.setAutoLinkMask(Linkify.ALL);
            holder.lbStopPax.setText(Html.fromHtml(item));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return strData != null ? strData.size() : 0;
    }

    public class Location_ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.custom_text)
        TextView
                lbStopPax;
        Common_Stops_AddPax_Adapter location_list_adapter;

        public Location_ViewHolder(View itemView, Common_Stops_AddPax_Adapter location_list_adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.location_list_adapter = location_list_adapter;
        }
    }

}
