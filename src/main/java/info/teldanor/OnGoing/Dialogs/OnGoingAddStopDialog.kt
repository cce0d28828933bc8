/*
 * Shows the driver's stops in a full-screen list dialog and marks the one whose waiting time is
 * recorded in shared preferences. The dialog also passes the user's choices back to
 * ActivityOngoingJob. onCreate builds each stop's display content and sets wait_time_start to "1"
 * on the matching stop, then hands the list to OnGoingEditStopAdapter, which calls back into
 * addWait or stopWait. The add-stop click reads those flags, so it depends on onCreate having run
 * first. It then either refuses while a wait is marked, or asks for confirmation and starts a new
 * wait through showWaitTime with an empty id.
 */
package info.teldanor.OnGoing.Dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import info.teldanor.Models.StopArray
import info.teldanor.OnGoing.ActivityOngoingJob
import info.teldanor.OnGoing.Adapters.OnGoingEditStopAdapter
import info.teldanor.Utility.Constants
import info.teldanor.Utility.Utilities
import info.teldanor.main.R
import kotlinx.android.synthetic.main.dialog_spinner_layout.*

class OnGoingAddStopDialog(var activity:Activity, var driverStopList: ArrayList<StopArray>) : Dialog(activity), View.OnClickListener, OnGoingEditStopAdapter.AddStopsWaitingTime{

    // Assigned in onCreate and null until then, which is why every read goes through a safe call.
    private var preferences: SharedPreferences? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_spinner_layout)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        dialoglist.layoutManager = LinearLayoutManager(activity)
        txt_dialog_notes.visibility = View.GONE
        txt_dialog_stops.visibility = View.VISIBLE
        txt_add_stop.visibility = View.VISIBLE
        txt_add_stop.setOnClickListener(this)
        txt_dialog_stops.text = "Stop(s)"

        val dividerItemDecoration = DividerItemDecoration(activity,
            DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.img_border_grey)!!)
        dialoglist.addItemDecoration(dividerItemDecoration)

        preferences = activity.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)
        
        // Mark the stop whose waiting time is currently running
        for (i in 0..driverStopList.size.minus(1))
        {
            // Display content is set on every stop before the adapter is created, so rows bind
            // with it already filled in.
            driverStopList[i].stopContent = Constants.GetStopContent(driverStopList[i])
            // The empty default means a missing key matches no stop. For example, if wait_time_id
            // holds "42", only the stop whose id is "42" is flagged. Flags are only set here,
            // never cleared.
            if (preferences?.getString("wait_time_id", "") != "" && driverStopList[i].id == preferences?.getString("wait_time_id", ""))
            {
                driverStopList[i].wait_time_start ="1"
            }
        }
        // Passing this as the AddStopsWaitingTime listener is what routes row actions to addWait
        // and stopWait.
        dialoglist.adapter = OnGoingEditStopAdapter(activity, driverStopList, this)
    }

    override fun onClick(v: View?) {
        // A single stop flagged "1" is enough to block adding a stop.
        var isOK = true
        for (i in 0..driverStopList.size.minus(1))
        {
            if (driverStopList[i].wait_time_start == "1")
            {
                isOK = false
            }
        }
        if (!isOK)
        {
            Utilities.showToast(activity, "Please Stop existing Waiting time")
        }
        else
        {
            // The list is closed before the confirmation appears, so answering "no" returns to the
            // activity, not to this list.
            dismiss()
            val alertDialog = AlertDialog.Builder(activity, R.style.StopDialogTheme)
            alertDialog.setTitle(activity.getString(R.string.app_name))
            alertDialog.setMessage(activity.getString(R.string.add_stop))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes) { dialog, which ->

                        // If user clicks yes, start a new waiting time unless one is already running
                        if (activity is ActivityOngoingJob) {
                            // This reads the separate "wait_time" key, not wait_time_id. The !!
                            // relies on preferences having been set in onCreate.
                            if (preferences?.getString("wait_time", "")?.isNotEmpty()!!) {
                                Utilities.showToast(activity, activity.getString(R.string.wait_time_alrady_running))
                            }
                            else {
                                dismiss()
                                (activity as ActivityOngoingJob).showWaitTime("")
                            }
                        }
                    }
                    .setNegativeButton(android.R.string.no) { dialog, which ->
                        // If user select no then just close the dialog.
                        dialog.dismiss()
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
        }
    }

    override fun addWait(position: Int, view: View?) {
        dismiss()
        // Assumes the host is ActivityOngoingJob; any other Activity makes this cast throw.
        val activity: ActivityOngoingJob = activity as ActivityOngoingJob
        // The stop id is preferred and address_id is the fallback; if both are null, the !!
        // throws.
        if (driverStopList[position].id != null) {
            activity.showWaitTime(driverStopList[position].id!!)
        } else {
            activity.showWaitTime(driverStopList[position].address_id!!)
        }
    }

    override fun stopWait(position: Int, view: View?) {
        // Stopping a wait only closes this dialog here; no id is passed on.
        dismiss()
    }
}
