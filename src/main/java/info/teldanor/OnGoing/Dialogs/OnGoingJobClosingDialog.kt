/*
 * Shows a non-cancelable popup with a title, a message and a single "Dismiss" button. The button's
 * click is handed entirely to the caller's listener, and the alert section of the layout is
 * hidden.
 */
package info.teldanor.OnGoing.Dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import info.teldanor.main.R
import kotlinx.android.synthetic.main.popupdialog.*

class OnGoingJobClosingDialog(var activity:Context, var txtTitle:String, var msg:String, var onClickListener: View.OnClickListener) : Dialog(activity) {
    
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popupdialog)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Back and outside taps are disabled, so the popup closes only if the caller's listener
        // dismisses it.
        setCancelable(false)
        durationTitle.text = msg
        title.text = txtTitle
        layout_alert.visibility = View.GONE
        popCancel.text = "Dismiss"
        popCancel.isEnabled = true
        popCancel.visibility = View.VISIBLE
        popCancel.setOnClickListener(onClickListener)
    }
}
