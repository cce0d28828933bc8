/*
 * Turns a list of Resfile records into rows that show a 1-based serial number, the comment, a
 * two-line date and an attachment thumbnail. PDF files get a fixed icon, and any other file is
 * loaded from its imagename by Picasso. Tapping the attachment hands imagename to
 * showUploadedFilesAlert. Rows with a non-empty lat_lng show a map button that opens those
 * coordinates through an ACTION_VIEW intent.
 */
package info.teldanor.OnGoing.Adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import info.teldanor.Models.Resfile
import info.teldanor.Utility.showUploadedFilesAlert
import info.teldanor.Utility.Utilities
import info.teldanor.main.R

class FilesInfoAdapter(
    val context: Activity,
    val list: ArrayList<Resfile>,
    var type: String
) : RecyclerView.Adapter<FilesInfoAdapter.FilesHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilesHolder {
        return FilesHolder(LayoutInflater.from(context).inflate(R.layout.files_details_items, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FilesHolder, position: Int) {
        // Serial numbers are 1-based, so position 0 shows "1.".
        holder.tv_serial_no.setText((position + 1).toString() + ".")
        holder.tv_comment.setText(list.get(position).comment)
        // The first line is created_date converted from Utilities.BaseDateFormat to
        // Utilities.ReserveDateFormat, and the day value goes on the line below it.
        holder.tv_date.setText(
            Utilities.format_Day_As_you_Want(
                list.get(position).created_date,
                Utilities.BaseDateFormat,
                Utilities.ReserveDateFormat
            ).toString() + "\n" + list.get(position).day
        )

        // The match is exact and case-sensitive, so an extension such as "PDF" falls through to
        // Picasso and is treated as an image.
        if (list.get(position).file_ext == "pdf") {
            holder.ivAttachView?.setImageResource(R.drawable.ic_pdf)
        } else {
            // The same drawable serves as the placeholder while loading and as the fallback when
            // loading fails.
            Picasso.get().load(list.get(position).imagename)
                .placeholder(R.drawable.no_img_pic)
                .error(R.drawable.no_img_pic)
                .into(holder.ivAttachView)
        }

        // The listener captures the position of this binding and passes the stored imagename with
        // no bitmap.
        holder.clAttach.setOnClickListener(View.OnClickListener {
            showUploadedFilesAlert(list.get(position).imagename, null, context)
        })


        // Null and empty lat_lng both hide the button, and both branches set visibility because
        // recycled rows keep their old state.
        if (list.get(position).lat_lng != "" && list.get(position).lat_lng != null
        ) holder.icViewMap.visibility =
            View.VISIBLE else holder.icViewMap.visibility = View.GONE


        holder.icViewMap.setOnClickListener(View.OnClickListener {
            // lat_lng is split on the comma, so "12.9,77.6" becomes a Google Maps query of
            // loc:12.9,77.6.
            val gmmIntentUri = Uri.parse(
                "http://maps.google.com/maps?q=loc:"
                        +
                        list.get(position).lat_lng?.split(",")?.get(0) + ","
                        + list.get(position).lat_lng?.split(",")?.get(1)
            )
            // ACTION_VIEW lets any installed app that handles the URI open it, whether a maps app
            // or a browser.
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            context.startActivity(mapIntent)
        })
    }

    /**
     * Views are looked up once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    class FilesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAttachView: ImageView?
        val tv_serial_no: TextView
        val tv_comment: TextView
        val tv_date: TextView
        val icViewMap: LinearLayout
        val clAttach: ConstraintLayout

        init {
            ivAttachView = itemView.findViewById(R.id.ivAttachView)
            tv_serial_no = itemView.findViewById(R.id.tv_serial_no)
            tv_comment = itemView.findViewById(R.id.tv_comment)
            tv_date = itemView.findViewById(R.id.tv_date)
            icViewMap = itemView.findViewById(R.id.icViewMap)
            clAttach = itemView.findViewById(R.id.clAttach)
        }
    }
}
