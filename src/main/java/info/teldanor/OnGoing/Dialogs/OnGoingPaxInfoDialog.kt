/*
 * Shows a passenger's company name, contact number and name for a job, and lets the user call or
 * text that number. Whether the company name and the number are revealed depends on string flags
 * set to "1" in the sk_prefrence SharedPreferences. Any hidden, null or empty value shows the na
 * string resource instead. onCreate decides which number goes into maskedNumber, and onClick uses
 * that one value for both the call and the SMS.
 */
package info.teldanor.OnGoing.Dialogs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord
import info.teldanor.Utility.Utilities
import info.teldanor.main.R

/**
 * A non-empty maskNumber takes priority over the record's pass_phone. When getJobDetailData is
 * null, no text field is filled and the views keep their layout contents.
 */
class OnGoingPaxInfoDialog(
    var activity: Activity,
    var getJobDetailData: GetPastUpcomingDetailResponseRecord?,
    var maskNumber: String
) : Dialog(activity),
    android.view.View.OnClickListener {
    private var preferences: SharedPreferences? = null
    /**
     * Stays "" unless the passenger-number flag is "1" and a non-empty number is found. In every
     * other case, call and message receive an empty number.
     */
    private var maskedNumber:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.profiledialog)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<android.widget.Button>(R.id.btn_call).setOnClickListener(this)
        findViewById<android.widget.Button>(R.id.btn_message).setOnClickListener(this)
        findViewById<android.widget.ImageView>(R.id.img_close).setOnClickListener(this)
        // Loaded before any field is filled, because each visibility check below reads it.
        preferences = activity.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)

        if (getJobDetailData != null) {
            // Flags are stored as strings, and the "0" default means a missing key hides the
            // company name.
            if (preferences?.getString("showCompanyName", "0") == "1") {
                if (getJobDetailData?.account_company_name != null) {
                    if (getJobDetailData?.account_company_name?.length!! > 0) {
                        findViewById<TextView>(R.id.dialog_company_name).text =
                            getJobDetailData!!.account_company_name
                    } else {
                        findViewById<TextView>(R.id.dialog_company_name).text =
                            activity.resources!!.getString(R.string.na)
                    }
                } else {
                    findViewById<TextView>(R.id.dialog_company_name).text =
                        activity.resources!!.getString(R.string.na)
                }
            } else {
                findViewById<TextView>(R.id.dialog_company_name).text =
                    activity.resources!!.getString(R.string.na)
            }

            if (preferences?.getString("showPassengerNo", "0") == "1") {
                // Example: with the flag set to "1", maskNumber "" and pass_phone "91234567", the
                // text view shows 91234567 and maskedNumber becomes 91234567.
                if (maskNumber.length > 0) {

                    findViewById<TextView>(R.id.dialog_company_passenger_contact).setText(
                        maskNumber
                    )
                    maskedNumber = maskNumber
                } else {
                    if (getJobDetailData?.pass_phone != null) {
                        if (getJobDetailData?.pass_phone!!.length > 0) {
                            findViewById<TextView>(R.id.dialog_company_passenger_contact).setText(
                                getJobDetailData!!.pass_phone
                            )
                            maskedNumber = getJobDetailData!!.pass_phone!!
                        } else {
                            findViewById<TextView>(R.id.dialog_company_passenger_contact).setText(
                                activity.resources!!.getString(R.string.na)
                            )
                        }
                    } else {
                        findViewById<TextView>(R.id.dialog_company_passenger_contact).setText(
                            activity.resources!!.getString(R.string.na)
                        )
                    }
                }


            } else {
                findViewById<TextView>(R.id.dialog_company_passenger_contact).setText(
                    activity.resources!!.getString(
                        R.string.na
                    )
                )
            }

            // Unlike the two fields above, the passenger name is shown whatever the flags say, and
            // falls back to na only when it is null or empty.
            findViewById<TextView>(R.id.dialog_company_passenger_name).setText(
                if (getJobDetailData?.passenger_name != null) if (getJobDetailData?.passenger_name!!.length > 0) getJobDetailData!!.passenger_name else activity.resources!!.getString(
                    R.string.na
                ) else activity.resources!!.getString(R.string.na)
            )
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                info.provider.concord.R.id.btn_call -> {
                    // Without CALL_PHONE, this tap only requests the permission. The answer is
                    // delivered to the Activity, so no call is placed until the button is tapped
                    // again after the permission is granted.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity, arrayOf(
                                Manifest.permission.CALL_PHONE
                            ), Utilities.MY_PERMISSIONS_REQUEST_CALL_PHONE
                        )
                    } else {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why the permission check comes first.
                        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + maskedNumber))
                        activity.startActivity(intent)
                    }
                }
                info.provider.concord.R.id.btn_message->{
                    // Passes the same maskedNumber used for calling, along with an empty string.
                    Utilities.sendSMS(activity,maskedNumber,"")
                }

                info.provider.concord.R.id.img_close->{
                    // Back presses and outside touches also close the dialog, as set up in
                    // onCreate.
                    dismiss()
                }
            }
        }
    }
}
