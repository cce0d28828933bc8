/*
 * Lists ServiceImagesPojo attachments that wait for upload, each with its bitmap, an editable
 * comment, and preview and delete actions. A TextWatcher kept on each holder writes edits back
 * into the shared list, and delete removes items from that same list. As a result,
 * getAttachmentList returns the comments and removals the user made. When type is exactly
 * "UPLOAD", rows get a gray rounded-border background.
 */
package info.teldanor.OnGoing.Adapters

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import info.teldanor.Models.Request.ServiceImagesPojo
import info.teldanor.Utility.showUploadedFilesAlert
import info.teldanor.main.R

class NewFilesInfoAdapter(
    val context: Activity,
    val list: ArrayList<ServiceImagesPojo>,
    var type: String
) : RecyclerView.Adapter<NewFilesInfoAdapter.FilesHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilesHolder {
        return FilesHolder(LayoutInflater.from(context).inflate(R.layout.files_uploaded_items, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FilesHolder, position: Int) {
        holder.ivAttach.setImageBitmap(list.get(position).bitmap)

        // The comparison is case-sensitive, and only this value changes the row background.
        if (type.equals("UPLOAD")) {
            holder.cl_files.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.rounded_border_radius_gray_white_bg
                )
            )
        }

        // The row's watcher from its previous binding goes first, so this setText and later typing
        // write only into this item's comment.
        holder.txt_notes.removeTextChangedListener(holder.watcher)
        holder.txt_notes.setText(list.get(position).comment)
        // The watcher is stored on the holder so that the next bind can detach it. On every edit,
        // it copies the full text into the item at the position of this binding.
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                list.get(position).comment = editable.toString()
            }
        }
        holder.txt_notes.addTextChangedListener(holder.watcher)

        holder.tv_preview.setOnClickListener(View.OnClickListener {
            // The file is not uploaded yet, so the preview gets an empty URL together with the
            // in-memory bitmap.
            showUploadedFilesAlert("", list.get(position).bitmap, context)
        })

        holder.tv_delete.setOnClickListener(View.OnClickListener {
            // Removing an item shifts every later item down by one. notifyDataSetChanged rebinds
            // all rows, so each listener and watcher captures its new position.
            list.removeAt(position)
            notifyDataSetChanged()
        })
    }

    /**
     * The adapter's own list instance is returned, so the caller sees the edited comments and the
     * deleted items.
     */
    fun getAttachmentList(): ArrayList<ServiceImagesPojo> {
        return list
    }

    class FilesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAttach: ImageView
        val tv_delete: TextView
        val tv_preview: TextView
        val txt_notes: EditText
        val cl_files: ConstraintLayout
        /**
         * It starts null and is replaced on each bind, after the previous watcher has been
         * removed.
         */
        var watcher: TextWatcher? = null

        init {
            ivAttach = itemView.findViewById(R.id.ivAttach)
            tv_delete = itemView.findViewById(R.id.tv_delete)
            tv_preview = itemView.findViewById(R.id.tv_preview)
            txt_notes = itemView.findViewById(R.id.txt_notes)
            cl_files = itemView.findViewById(R.id.cl_files)
        }
    }
}
