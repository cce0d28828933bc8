/*
 * Shows a read-only list of strings, with addressType as its heading, reusing the same spinner
 * layout as the add-stop dialog. The list fills the screen width and wraps its height. The
 * add-stop action is hidden, and the adapter is given no click callback, so the dialog only
 * displays the items.
 */
package info.teldanor.OnGoing.Dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import info.teldanor.Adapter.Common_Stops_AddPax_Adapter
import info.teldanor.main.R
import kotlinx.android.synthetic.main.dialog_spinner_layout.*

class OnGoingFlightUpdateDialog(var activity:Activity, var flightUpdateList: ArrayList<String>, var addressType:String) : Dialog(activity){

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_spinner_layout)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        dialoglist.layoutManager = LinearLayoutManager(activity)
        txt_dialog_notes.visibility = android.view.View.GONE
        txt_dialog_stops.visibility = android.view.View.VISIBLE
        // The shared layout's add-stop action is hidden because this list offers no actions.
        txt_add_stop.visibility = android.view.View.GONE
        txt_dialog_stops.text = addressType

        val dividerItemDecoration = DividerItemDecoration(activity,
            DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.img_border_grey)!!)
        dialoglist.addItemDecoration(dividerItemDecoration)

        // Only the list is passed in, so rows have no callback into this dialog.
        dialoglist.adapter = Common_Stops_AddPax_Adapter(activity, flightUpdateList)
    }
}
