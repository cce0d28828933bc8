/*
 * Shows payroll records as rows with the pay period, net pay after a stored currency name, the pay
 * date, a paid status and a nested list of logs. The nested list uses PayrollLogsDataAdapter. This
 * adapter implements that adapter's click interface, so a tap on a log reaches itemClick with both
 * the record and log positions. It is then passed on as itemInnerDetailsClick to the
 * PayrollITemClick owner. A tap on the row itself goes to itemClick.
 */
package info.teldanor.OnGoing.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import info.teldanor.Models.PayrollRecord
import info.teldanor.Utility.Utilities
import info.teldanor.main.R

class PayrollDataAdapter(val context: Context, val listData:   ArrayList<PayrollRecord>, var itemData: PayrollITemClick)
    : RecyclerView.Adapter<PayrollDataAdapter.HolderPayroll>(),PayrollLogsDataAdapter.PayrollLogITemClick {

    class HolderPayroll(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pay_logs: LinearLayout =itemView.findViewById(R.id.pay_logs)
        val rv_list: RecyclerView = itemView.findViewById(R.id.rv_list)
        val pay_header: LinearLayout =itemView.findViewById(R.id.pay_header)
        val tv_period   = itemView.findViewById<TextView>(R.id.tv_period)
        val tv_net      = itemView.findViewById<TextView>(R.id.tv_net)
        val tv_generated  = itemView.findViewById<TextView>(R.id.tv_generated)
        val tv_status  = itemView.findViewById<TextView>(R.id.tv_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderPayroll {
        return HolderPayroll(LayoutInflater.from(context).inflate(R.layout.payroll_layout_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: HolderPayroll, position: Int) {
        // Both ends of the period are converted from BaseDateFormat to ConvertedDateFormat and
        // joined with " -\n", so the range takes two lines.
        holder.tv_period?.text=Utilities.format_Day_As_you_Want(listData[position].pay_from, Utilities.BaseDateFormat, Utilities.ConvertedDateFormat)+" -\n"+
                Utilities.format_Day_As_you_Want(listData[position].pay_to, Utilities.BaseDateFormat, Utilities.ConvertedDateFormat)

        var  itemModal =listData[position].payrollLogsData
        // Null or empty logs hide the list and its section. Holders are recycled, so the else
        // branch also undoes any visibility set by a previous record.
        if (!itemModal.isNullOrEmpty()){
            holder.rv_list.visibility=View.VISIBLE
            holder.pay_logs.visibility=View.VISIBLE
            holder.rv_list.layoutManager = LinearLayoutManager(context)
            // Each bind builds a new nested adapter and gives it this row's position, so inner
            // clicks can name their parent record.
            holder.rv_list.adapter = PayrollLogsDataAdapter(context, listData[position].payrollLogsData!!, this, position)
        }else{
            holder.rv_list.visibility=View.GONE
            holder.pay_logs.visibility=View.GONE

        }

        // The currency name is read on every bind and placed before net_pay with a space. For
        // example, a name of USD and net_pay 120 show "USD 120".
        var currencyName = Utilities.getCredentials(context, "currency_name", "currency_nameIV")

        holder.tv_net?.text       = currencyName+" "+listData[position].net_pay

        holder.tv_generated?.text=Utilities.format_Day_As_you_Want(listData[position].driver_pay_date, Utilities.BaseDateFormat, Utilities.ConvertedDateFormat)

        // Even positions get the gray header and odd positions the light gray one, so the rows
        // alternate.
        if (position %2 ==0)
            holder.pay_header.setBackgroundResource(R.drawable.gray_ractangle_box)
        else
            holder.pay_header.setBackgroundResource(R.drawable.light_gray_ractangle_box)

        // Only the exact string "0" shows UnPaid. Any other value shows Paid.
        holder.tv_status?.text=if (listData[position].paylog_status=="0") "UnPaid" else "Paid"

        holder.itemView.setOnClickListener {
            itemData.itemClick(position,it)
        }

    }

    fun getList(): List<PayrollRecord> {  return listData }

    interface PayrollITemClick {
        fun itemClick(position: Int, view: View)
        fun itemInnerDetailsClick(position: Int, innerPosition: Int,view: View)
    }

    /**
     * Links the nested adapter's callback to the outer listener and keeps the order: record
     * position first, then log position.
     */
    override fun itemClick(mainItemPosition: Int, subItemPosition: Int, view: View) {
        itemData.itemInnerDetailsClick(mainItemPosition,subItemPosition,view)
    }
}
