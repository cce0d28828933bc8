/*
 * Lists job statuses under a fixed title. Tapping a row sends that status text to mListener and
 * then closes the dialog. The title argument is only checked for emptiness: a non-empty value
 * shows a fixed description string from resources, and an empty one hides it. The dismiss button
 * closes the dialog without notifying the listener.
 */
package info.teldanor.OnGoing.Dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import info.teldanor.OnGoing.Adapters.OnGoingJobStatusAdapter
import info.teldanor.main.R
import kotlinx.android.synthetic.main.dialog_driver_status.*

class OnGoingJobStatusDialog(var activity:Activity, var title:String, var jobStatusList: ArrayList<String>, var mListener: onSubmitListener): Dialog(activity){

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_driver_status)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        dialoglist.layoutManager = LinearLayoutManager(activity)
        txt_dialog_title.text = activity.resources.getText(R.string.change_job_status)
        // The title's own text is never displayed; it only decides whether the resource
        // description appears.
        if (title.isNotEmpty())
        {
            txt_dialog_desc.visibility = android.view.View.VISIBLE
            txt_dialog_desc.text = activity.resources.getText(R.string.change_job_status_desc)
        }
        else
        {
            txt_dialog_desc.visibility = android.view.View.GONE
        }

        // The adapter reports a row tap as its status string, which is routed to onItemClicked.
        dialoglist.adapter = OnGoingJobStatusAdapter(activity, jobStatusList){
            status: String -> onItemClicked(status)
        }

        txt_dismiss.setOnClickListener{
            dismiss()
        }
    }

    // The caller supplies this to receive the chosen status text.
    interface onSubmitListener{
        fun setOnSubmitListener(statusText: String)
    }

    // The listener is called before dismiss, so it runs while the dialog is still showing.
    private fun onItemClicked(status:String) {
        mListener.setOnSubmitListener(status)
        dismiss()
    }

}
