/*
 * Binds the log entries of one payroll record: pickup date, booking, vehicle type title and net
 * pay with the currency name. It holds its parent record's index in itemPosition. Clicks therefore
 * report both that index and the entry's own position through PayrollLogITemClick.
 */
package info.teldanor.OnGoing.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import info.teldanor.Models.RecordLog
import info.teldanor.Utility.Utilities
import info.teldanor.main.R

class PayrollLogsDataAdapter(val context: Context, val listData:   ArrayList<RecordLog>, var itemData: PayrollLogITemClick,var itemPosition:Int)
    : RecyclerView.Adapter<PayrollLogsDataAdapter.HolderPayrollLog>() {

    class HolderPayrollLog(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_date         = itemView.findViewById<TextView>(R.id.tv_date)
        val tv_booking_id   = itemView.findViewById<TextView>(R.id.tv_booking_id)
        val tv_type         = itemView.findViewById<TextView>(R.id.tv_type)
        val tv_total        = itemView.findViewById<TextView>(R.id.tv_total)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderPayrollLog {
        return HolderPayrollLog(LayoutInflater.from(context).inflate(R.layout.payroll_logs_layout_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: HolderPayrollLog, position: Int) {
        // The pickup value is parsed with BaseDateTimeFormat, unlike the date-only format the
        // parent rows use. It is shown in ConvertedDateFormat.
        holder.tv_date?.text=Utilities.format_Day_As_you_Want(listData[position].pu_date_time, Utilities.BaseDateTimeFormat, Utilities.ConvertedDateFormat)

        holder.tv_booking_id.text=listData[position].booking

        holder.tv_type.text=listData[position].vehicle_type_title

        // Uses the same currency-name lookup as the parent rows, read again on every bind.
        var currencyName = Utilities.getCredentials(context, "currency_name", "currency_nameIV")
        holder.tv_total.text=currencyName+" "+listData[position].net_pay

        holder.itemView.setOnClickListener {
            // itemPosition is set when the adapter is built and names the parent record. position
            // is the entry within that record's logs.
            itemData.itemClick(itemPosition,position,it)
        }
    }

    fun getList(): List<RecordLog> {  return listData }

    /**
     * PayrollDataAdapter implements this and passes each call on to its own listener.
     */
    interface PayrollLogITemClick {
        fun itemClick(mainItemPosition: Int,subItemPosition: Int, view: View)
    }

}
