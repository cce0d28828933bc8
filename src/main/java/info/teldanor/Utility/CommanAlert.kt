/*
 * Holds two standalone helpers: one builds and shows a payroll breakdown dialog from a key/value
 * map, the other reports whether the device has an active Wi-Fi, cellular or Ethernet connection.
 * The dialog helper inflates its layout and moves the "Total" entry into the net-pay field. It
 * then adds one row for each remaining displayable entry, prefixed with the stored currency
 * symbol, and shows the window at 90% of screen width.
 */
package info.teldanor.Utility

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import info.teldanor.main.R

fun showAlertDialogPayrollDetails(
    context: Activity,
    data: Map<String, String>
) {

    val builder = AlertDialog.Builder(context)
    val inflater: LayoutInflater = context.layoutInflater
    val dialogView: View = inflater.inflate(R.layout.payroll_logs_details_alert, null)
    builder.setView(dialogView)
    builder.setCancelable(true)
    val dialogPayroll: AlertDialog = builder.create()
    val linearLayoutDynamicData = dialogView.findViewById<LinearLayout>(R.id.payroll_dynamic_data)
    val tvNetPay = dialogView.findViewById<TextView>(R.id.tv_net_pay)

    linearLayoutDynamicData.removeAllViews()

    // Read once and prefixed to the total and to every row value, e.g. symbol "€" and value
    // "120.50" give "€ 120.50".
    val currencySymbol = Utilities.getCredentials(context, "currency_name", "currency_nameIV")

    // Rows follow the map's iteration order; "Total", "reservation_id" and "booking" produce no
    // row, and every other key becomes a label with its value.
    for ((key, value) in data) {

        when (key) {
            "Total" -> {
                tvNetPay.text = "$currencySymbol $value"
                // continue skips the row creation below, so the total appears only in the net-pay
                // field.
                continue
            }

            "reservation_id" -> continue // No need to display reservation_id

            "booking" -> continue // Skip processing booking key

        }

        // Each row is inflated without a parent, and only its cl_dynamic ConstraintLayout is added
        // to the container.
        val view = context.layoutInflater.inflate(R.layout.dynamic_layout, null)
        val clDynamic = view.findViewById<ConstraintLayout>(R.id.cl_dynamic)
        val tvKey = view.findViewById<TextView>(R.id.tv_key)
        val tvValue = view.findViewById<TextView>(R.id.tv_value)
        tvKey.text = key
        tvValue.text = "$currencySymbol $value"
        linearLayoutDynamicData.addView(clDynamic)

    }

    val displayMetrics = context.resources.displayMetrics
    // 90% of the screen width in pixels, e.g. 1080 px gives 972 px.
    val dialogWidth = (displayMetrics.widthPixels * 0.90).toInt() //Change according to your needs

    dialogPayroll.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialogPayroll.show()
    // Width and height are set after show(), so they apply to the window as shown; the height
    // wraps the added rows.
    dialogPayroll.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
}

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context?): Boolean {
    // A null context gives a null ConnectivityManager, which ends in false on either branch.
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)
        when {
            capabilities == null -> false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        when {
            activeNetworkInfo == null -> false
            activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI -> true
            activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE -> true
            else -> false
        }
    }

}
