/*
 * Shows additional time and fare entries in a RecyclerView, choosing each row's behaviour from its
 * time_name. "wait_time" rows are read-only. The five garage, passenger and chauffeur names hold
 * timestamps set by an add/clear button or a date-time dialog. Every other name is a numeric field
 * whose watcher writes typing into the item. All values live in each item's amount, which getList
 * exposes. Binding runs in a fixed order: title, watcher removal, per-type setup, then a final
 * block that decides the shown text.
 */
package info.teldanor.OnGoing.Adapters

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import info.teldanor.Models.Response.GetAdditionalFareModelRecordTimes
import info.teldanor.Utility.Utilities
import info.teldanor.main.R
import java.text.SimpleDateFormat
import java.util.Calendar

class AdditionalTimesAdapter(val context: Context, val times: List<GetAdditionalFareModelRecordTimes>) : RecyclerView.Adapter<AdditionalTimesAdapter.HolderAdditionalTimes>() {

    /**
     * Pickers of the most recently opened dialog; its Set button reads them.
     */
    private var dp : DatePicker? = null
    private var tp : TimePicker? = null
    var preferences: SharedPreferences = context.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built, so a later change to the preference is not seen by this
     * adapter.
     */
    val running_job_type: String? = preferences.getString("running_job_type", "")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderAdditionalTimes {
        return HolderAdditionalTimes(LayoutInflater.from(context).inflate(R.layout.item_rates, parent, false))
    }

    override fun getItemCount(): Int {
        return times.size
    }

    override fun onBindViewHolder(holder: HolderAdditionalTimes, position: Int) {
        val timeItem = times[position]
        setTitle(timeItem, holder)
        // The row's watcher from its previous binding goes first, so the setText calls below and
        // later typing write only into this position's object.
        holder.editText.removeTextChangedListener(holder.watcher)
        // Cleared so wait and timestamp rows carry no watcher; only the numeric branch installs a
        // new one.
        holder.watcher = null
        when (timeItem.time_name) {
            "wait_time" -> {
                holder.imgAddNow.visibility = View.GONE
                val time = preferences.getString("wait_total_time", "")
                holder.editText.inputType = InputType.TYPE_CLASS_TEXT
                holder.editText.setText(time)
                holder.editText.isFocusable = false
                holder.editText.hint = ""
                holder.editText.isFocusableInTouchMode = false
                holder.editText.isClickable = false
            }
            // Time entries are set with the add-now button or the date/time picker
            "left_garage", "return_garage",  "passenger_outgoing", "passenger_incoming", "chauffeur_arrival" -> {

                // For "ride_now" jobs the field is disabled so tapping cannot open the picker; the
                // add/clear button still works.
                if(running_job_type.equals("ride_now")){
                    holder.editText.isEnabled=false
                }else{
                    holder.editText.isEnabled=true
                }

                holder.imgAddNow.visibility = View.VISIBLE
                // An amount of "0" or empty counts as unset, picking the add icon; any other value
                // shows the clear icon.
                if(timeItem.amount == "0" || timeItem.amount.isNullOrEmpty()){
                    holder.imgAddNow.setImageResource(R.drawable.add_now)
                }else{
                    holder.imgAddNow.setImageResource(R.drawable.add_cross)
                }
                holder.editText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_NORMAL
                holder.editText.hint = "Time"
                holder.editText.isFocusable = false
                holder.editText.isFocusableInTouchMode = false
                holder.editText.isClickable = true
                holder.editText.isCursorVisible = false
                holder.imgAddNow.setOnClickListener {
                    // The button toggles: unset stamps the current time as "yyyy-MM-dd HH:mm", set
                    // clears to "". The position used is the one captured at bind time, and
                    // notifyItemChanged rebinds the row so the icon and text follow the new
                    // amount.
                    if(timeItem.amount == "0" || timeItem.amount.isNullOrEmpty()){
                        @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        val cal = Calendar.getInstance()
                        val date = formatter.format(cal.time)
                        holder.editText.setText(date)
                        timeItem.amount = date
                        notifyItemChanged(position)
                    }else{
                        holder.editText.setText("")
                        timeItem.amount = ""
                        notifyItemChanged(position)
                    }
                }
                // Opens the dialog for this row's bind-time position; the dialog writes the chosen
                // time into that item.
                holder.editText.setOnClickListener { showDateTimePickerDialog(context,position) }
            }
            else -> {
                holder.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                holder.imgAddNow.visibility = View.GONE
                holder.editText.hint = "Enter Value"
                holder.editText.isFocusable = true
                holder.editText.isClickable = false
                holder.editText.isFocusableInTouchMode = true
                holder.editText.isCursorVisible = true
                // Only numeric rows, such as mileage, write typing back into the item.
                holder.watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        timeItem.amount = s.toString()
                    }
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                }
                holder.editText.addTextChangedListener(holder.watcher)
            }
        }

        // Runs after every branch and sets the final text. "0", "00", "0.00", null and empty all
        // show blank. For numeric rows the watcher is already attached, so this setText also
        // writes back: amount "0" becomes "". A wait_time amount goes through toInt, so a value
        // like "1.5" throws.
        if (timeItem.amount == null || timeItem.amount == "0" || timeItem.amount == "00" || timeItem.amount == "0.00" || timeItem.amount.isNullOrEmpty()) {
            holder.editText.setText("")
        } else if (timeItem.time_name == "wait_time") {
            val time = timeItem.amount?.toInt()
            holder.editText.setText(Utilities.minToTime(time!!))
        } else {
            holder.editText.setText(timeItem.amount)
        }
    }

    /**
     * Maps the two mileage names to fixed labels and builds the wait title from the "graceTime"
     * preference, parsed with toInt. Any other name is shown as-is.
     */
    private fun setTitle(time: GetAdditionalFareModelRecordTimes, holder: HolderAdditionalTimes) {
        if (time.time_name == "mile/kmin") {
            holder.title?.text = "MILEAGE IN"
        } else if (time.time_name == "mile/kmout") {
            holder.title?.text = "MILEAGE OUT"
        } else if(time.time_name == "wait_time"){
            val grace = preferences.getString("graceTime", "")
            if (grace != null) {
                holder.title?.text = "WAIT_TIME (Grace Period Excluded: " + Utilities.minToTime(grace.toInt()) + ")"
            }
        } else {
            holder.title?.text = time.time_name
        }
    }

    class HolderAdditionalTimes(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView? = itemView.findViewById(R.id.tvTitle)
        val editText: EditText = itemView.findViewById(R.id.editText)
        val imgAddNow: ImageView = itemView.findViewById(R.id.img_add_now)
        var watcher: TextWatcher? = null
    }

    /**
     * Builds a new dialog on each call and stores its pickers in dp and tp. Set formats the choice
     * as year-month-day hour:minute with day, month and minute zero-padded but not the hour.
     * Example: month index 2, day 5, hour 9, minute 7 gives "-03-05 9:07" after the year.
     */
    fun showDateTimePickerDialog(context: Context, pos: Int) {
        val dateDialog = Dialog(context)
        dateDialog.setContentView(R.layout.datetimepicker)
        dateDialog.setTitle("Set Pick Up Date and Time")
        dateDialog.show()
        val cancel = dateDialog.findViewById<Button>(R.id.btnCancelDT)
        val set = dateDialog.findViewById<Button>(R.id.btnSetDT)
        dp = dateDialog.findViewById<DatePicker>(R.id.datePicker1)
        tp = dateDialog.findViewById<TimePicker>(R.id.timePicker1)
        cancel.setOnClickListener { dateDialog.dismiss() }
        set.setOnClickListener {
            // DatePicker months are zero-based, so index 2 is March, written "03".
            val month = dp!!.month + 1
            var day = dp!!.dayOfMonth.toString()
            val year = dp!!.year
            if (day.length == 1) day = "0$day"
            var smonth = month.toString()
            if (smonth.length == 1) smonth = "0$smonth"
            val hour = tp?.hour
            var minute = tp?.minute.toString()
            if (minute.length == 1) minute = "0$minute"
            // The trailing space here is removed by trim when the amount is stored.
            val time = "$hour:$minute "
            // Writes straight into the item and rebinds that row, so the text appears through the
            // final display block of onBindViewHolder.
            times[pos].amount = "$year-$smonth-$day $time".trim()
            notifyItemChanged(pos)
            dateDialog.dismiss()
        }
    }

    /**
     * Returns the constructor's list itself, whose items hold the amounts set by typing, the
     * button and the dialog.
     */
    fun getList(): List<GetAdditionalFareModelRecordTimes> { return times }
}
