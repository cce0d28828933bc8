/*
 * Shows the entries of an insertion-ordered map as a grid of cells, each with a title and an image
 * on a round blue background. Taps are reported to the caller as the cell's adapter position.
 * update swaps in a new map and redraws the grid.
 */
package info.teldanor.OnGoing.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import info.teldanor.Models.Drawable_job
import info.teldanor.main.R

class OnGoingJobAdapter (val context: Context, var gridItemHashMap: LinkedHashMap<String, Drawable_job>,val listener:(Int)->Unit) : RecyclerView.Adapter<OnGoingJobAdapter.HolderOnGoingJob>() {

    class HolderOnGoingJob(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.grid_title)
        val imgView = itemView.findViewById<ImageView>(R.id.grid_img_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnGoingJobAdapter.HolderOnGoingJob {
        return OnGoingJobAdapter.HolderOnGoingJob(LayoutInflater.from(context).inflate(R.layout.item_grid_view, parent, false))
    }

    override fun getItemCount(): Int {
       return gridItemHashMap.size
    }

    override fun onBindViewHolder(holder: HolderOnGoingJob, position: Int) {
        // Turns the position into a key by listing the map's keys in insertion order. With keys
        // "a", "b", "c", position 1 binds "b". getValue then finds that key, because it came from
        // the same map.
        val key=gridItemHashMap.keys.toList().get(position)
        val gridItem=gridItemHashMap.getValue(key)

        holder.title.text=gridItem.title
        holder.imgView.setImageResource(gridItem.drawable)
        holder.imgView.setBackgroundResource(R.drawable.round_blue)
        holder.itemView.setOnClickListener {
            // The callback gets the position from this bind, which is the index into the map's
            // insertion order.
            listener(position)
        }
    }

    /**
     * The if has no braces, so it guards only the assignment. A null argument keeps the current
     * map, and notifyDataSetChanged runs either way.
     */
    fun update(gridItemHashMap: LinkedHashMap<String,Drawable_job>?){

        if (gridItemHashMap!=null)
        this.gridItemHashMap=gridItemHashMap
        notifyDataSetChanged()
    }
}
