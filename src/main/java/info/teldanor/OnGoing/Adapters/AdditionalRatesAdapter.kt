/*
 * Shows one row per rate in a RecyclerView, each with a title and an editable signed decimal
 * amount. Each binding attaches a TextWatcher that writes the typed text straight back into that
 * rate's amount field. The holder keeps its current watcher so the next binding can detach it
 * before reuse. Reading getList afterwards yields the rates as edited.
 */
package info.teldanor.OnGoing.Adapters

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.teldanor.Models.Response.GetAdditionalFareModelRecordRates
import info.teldanor.main.R

class AdditionalRatesAdapter(val context: Context, val rates: List<GetAdditionalFareModelRecordRates>) : RecyclerView.Adapter<AdditionalRatesAdapter.HolderAdditionalRates>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderAdditionalRates {
        return HolderAdditionalRates(LayoutInflater.from(context).inflate(R.layout.item_rates, parent, false))
    }

    override fun getItemCount(): Int {
        return rates.size
    }

    override fun onBindViewHolder(holder: HolderAdditionalRates, position: Int) {
        // Signed decimal input lets the keyboard offer "-" and ".", so partial entries like "-"
        // can reach the amount field through the watcher.
        holder.amount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        val rate = rates[position]
        holder.title?.text = rate.rate_name
        // Only a positive amount is shown; null, empty, zero or a number still being typed ("-", ".")
        // leaves the field blank so the hint shows.
        // The row's watcher from its previous binding goes first, so this setText and later typing
        // write only into this position's object.
        holder.amount.removeTextChangedListener(holder.watcher)
        if(rate.amount != null && !rate.amount.isNullOrEmpty() && (rate.amount.toFloatOrNull() ?: 0f) > 0){
            holder.amount.setText(rate.amount)
        }else{
            holder.amount.setText("")
        }
        // The watcher captures this binding's rate object, so the text edits only the row shown at
        // this position. A stored "0" shows blank but stays "0" in the object until the user
        // types.
        holder.watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                rate.amount = s.toString()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        holder.amount.addTextChangedListener(holder.watcher)
    }

    class HolderAdditionalRates(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView? = itemView.findViewById(R.id.tvTitle)
        val amount = itemView.findViewById<EditText>(R.id.editText)
        /**
         * Holds the listener added by the latest binding so the next binding can remove exactly
         * that one.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * Returns the constructor's list itself, whose items carry whatever the watchers wrote.
     */
    fun getList(): List<GetAdditionalFareModelRecordRates> { return rates }
}
