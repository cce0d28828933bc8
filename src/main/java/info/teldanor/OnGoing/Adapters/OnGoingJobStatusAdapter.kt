/*
 * Lists status strings in a RecyclerView and passes the tapped string itself, not its index, to
 * the caller. There is no update method, so the caller owns statusList and must notify the adapter
 * itself after changing it.
 */
package info.teldanor.OnGoing.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import info.teldanor.main.R

class OnGoingJobStatusAdapter(val context: Context, val statusList: ArrayList<String>,val listener:(String)->Unit) : RecyclerView.Adapter<OnGoingJobStatusAdapter.HolderOnGoingJobStatus>() {

    class HolderOnGoingJobStatus(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.spinner_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnGoingJobStatusAdapter.HolderOnGoingJobStatus {
        return OnGoingJobStatusAdapter.HolderOnGoingJobStatus(LayoutInflater.from(context).inflate(R.layout.spinnertextadapter, parent, false))
    }

    override fun getItemCount(): Int {
       return statusList.size
    }

    override fun onBindViewHolder(holder: OnGoingJobStatusAdapter.HolderOnGoingJobStatus, position: Int) {


        holder.title.text=statusList.get(position)
        // The listener is on the text view, not the whole row, so only taps on the text count. The
        // string is looked up when the tap happens, using the position from this bind.
        holder.title.setOnClickListener {
            listener(statusList.get(position))
        }

    }


}
