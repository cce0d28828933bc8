/*
 * Shows a trip's stops with HTML-formatted addresses and, for each stop, either a wait-timer
 * toggle or an edit button. Stops with from_driver_app "0" get the toggle, labelled stop or start
 * according to wait_time_start; all other stops get the edit icon. The edit icon opens
 * PickupandDropoffSelction for a result, but only while the "wait_time" preference is empty. The
 * toggle allows one running wait across the list and hands start and stop to the
 * AddStopsWaitingTime host. Nothing here changes wait_time_start, so labels change only when the
 * host updates stopList and the rows are rebound.
 */
package info.teldanor.OnGoing.Adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import info.teldanor.Location.PickupandDropoffSelction
import info.teldanor.Models.StopArray
import info.teldanor.Utility.Utilility
import info.teldanor.Utility.Utilities
import info.teldanor.main.R

class OnGoingEditStopAdapter(
    val context: Context,
    val stopList: ArrayList<StopArray>,
    var click: AddStopsWaitingTime
) : RecyclerView.Adapter<OnGoingEditStopAdapter.HolderEditStop>() {
    /**
     * The preferences are opened once, at construction, and read again on every edit click, so
     * each check sees the current value.
     */
    val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderEditStop {
        return HolderEditStop(LayoutInflater.from(context).inflate(R.layout.edit_stop, parent, false))
    }

    override fun getItemCount(): Int {
        return stopList.size
    }

    override fun onBindViewHolder(holder: HolderEditStop, position: Int) {
        // Legacy mode separates block-level HTML elements with blank lines in the rendered
        // address.
        holder.title.setText(
            HtmlCompat.fromHtml(
                stopList.get(position).stopContent,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        // This is a string comparison, so any value other than "0", including null, shows the edit
        // icon instead of the toggle.
        if (stopList.get(position).from_driver_app == "0") {
            // A wait_time_start of "1" marks a timer running on this stop, which gives the stop
            // label; any other value gives the start label.
            if (stopList.get(position).wait_time_start == "1") holder.txt_play_pause.text =
                context.getString(R.string.stop_nwait_time) else holder.txt_play_pause.setText(
                context.getString(R.string.start_nwait_time)
            )
            holder.txt_play_pause.visibility = View.VISIBLE
            holder.imgView.setVisibility(View.GONE)
        } else {
            holder.txt_play_pause.visibility = View.GONE
            holder.imgView.setVisibility(View.VISIBLE)
        }

        // The click casts the context to Activity for startActivityForResult, so the adapter must
        // be built with an Activity. The extras carry the stop id and address id, and the host
        // receives the result under ADD_DRIVER_STOP_REQUEST_CODE.
        holder.imgView.setOnClickListener(View.OnClickListener { v: View? ->
            // check before edit
            if (preferences.getString("wait_time", "").equals("")) {
                (context as Activity).startActivityForResult(
                    Intent(
                        context,
                        PickupandDropoffSelction::class.java
                    ).putExtra("extraActivityType", "stop")
                        .putExtra(
                            PickupandDropoffSelction.Companion.EXTRA_STOP_ID,
                            stopList.get(position).id
                        )
                        .putExtra(
                            PickupandDropoffSelction.Companion.EXTRA_STOP_ADDRESS_ID,
                            stopList.get(position).address_id
                        ), Utilility().ADD_DRIVER_STOP_REQUEST_CODE
                )
            } else {
                // A non-empty wait_time value means a wait is in progress, so editing is refused.
                Utilities.showToast(
                    context,
                    context.getResources().getString(R.string.please_stop_wait_time_to_update_stop)
                )
            }
        })

        holder.txt_play_pause.setOnClickListener(View.OnClickListener { v: View ->
            var isWaitingClosed = true
            val lastIndex: Int = stopList.size - 1
            if (lastIndex >= 0) for (i in 0..lastIndex) {
                if (stopList.get(i).wait_time_start == "1") {
                    isWaitingClosed = false
                }
            }
            // With no wait running anywhere, any row may start one.
            if (isWaitingClosed) {
                click.addWait(position, v)
            } else {
                // The choice uses the visible label, not the item's field, so it relies on
                // onBindViewHolder having set the label from wait_time_start.
                if (holder.txt_play_pause.getText().toString()
                        .equals(context.getString(R.string.stop_nwait_time))
                ) {
                    click.stopWait(position, v)
                } else {
                    Utilities.showToast(context, "Please Stop existing Waiting time")
                }
            }
        })
    }

    class HolderEditStop(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txt_contact: TextView
        val txt_waiting_timw: TextView
        val txt_play_pause: TextView
        val title: TextView
        val imgView: ImageView

        init {
            txt_contact = itemView.findViewById(R.id.txt_contact)
            txt_waiting_timw = itemView.findViewById(R.id.txt_waiting_timw)
            txt_play_pause = itemView.findViewById(R.id.txt_play_pause)
            title = itemView.findViewById(R.id.txt_address)
            imgView = itemView.findViewById(R.id.img_edit)
        }
    }

    /**
     * The host implements these callbacks and receives the tapped row's position and the clicked
     * view.
     */
    interface AddStopsWaitingTime {
        fun addWait(position: Int, view: View?)
        fun stopWait(position: Int, view: View?)
    }
}
