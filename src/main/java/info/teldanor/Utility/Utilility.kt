/*
 * Holds shared constants and small helpers: request codes, intent extra keys, date and time
 * formats, and methods that format times, convert distances, hide the soft keyboard, build the
 * ongoing-job grid menu and show alert dialogs. Every member is an instance member, so callers
 * first create a Utilility object. The SimpleDateFormat fields belong to that instance, and
 * timeFormat and waitTimeFormat are vars that callers may replace. The methods do not depend on
 * each other, apart from getGridViewItemList, which builds each of its entries with
 * getGridItemObjForList.
 */
package info.teldanor.Utility

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager

import info.teldanor.Models.Drawable_job
import info.teldanor.OnGoing.Enums.OnGoingJobGridVieEnum
import info.teldanor.main.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap

class Utilility {

    /**
     * Codes are grouped by their hundreds: 2–3 for permissions, 101–103 for screen results,
     * 201–203 for location lookups, 301–305 for ETA requests and 401–402 for address details.
     */
    val EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2
    val CAMERA_PERMISSION_REQUEST_CODE = 3

    val DROP_OFF_CHANGE_REQUEST_CODE = 101
    val ADD_DRIVER_STOP_REQUEST_CODE = 102
    val BAIL_OUT_REQUEST_CODE = 103

    val GET_LATLNG_FOR_STOP = 201
    val GET_LATLNG_FOR_BAIL_OUT = 202
    val GET_LATLNG_FOR_DROP_OFF = 203

    val GET_ETA_FOR_PHASE_DATA_3 = 301
    val GET_ETA_FOR_PHASE_DATA_4 = 302

    val GET_ETA_FOR_CIC = 303
    val GET_ETA_FOR_ENROUT = 304
    val GET_ETA_FOR_ENROUT_CIC = 305

    val GET_ADDRESS_DETAIL_FOR_PHASE_DATA_3 = 401
    val GET_ADDRESS_DETAIL_FOR_PHASE_DATA_4 = 402

    val EXTRA_NO_SHOW_STATUS = "noShowStatus"
    val EXTRA_LAST_STATUS = "lastStatus"

    val EXTRA_NO_SHOW_NOTES = "noShowNotes"
    val EXTRA_MSG = "extra_msg"
    val EXTRA_CHK = "extra_check"

    val zoomlevel = 14.0f

    val flightTimeSdf: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var timeFormat = SimpleDateFormat("hh:mm a")
    var waitTimeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * The pattern and time zone come from the format passed in, so passing dateFormat gives text
     * such as "2020-01-31 14:05:00".
     */
    fun getDateTimeFromMilliSeconds(flightOldTimeInMillisec: Long, dateFormat: SimpleDateFormat): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = flightOldTimeInMillisec
        return dateFormat.format(calendar.time)
    }


    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // fall back to a fresh view when nothing has focus
        val currentFocusedView = activity.currentFocus ?: View(activity)
        inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }

    /**
     * @param sec -> seconds to be converted
     * @return "x min " or "y hr x min " or "z d y hr x min "
     */
    fun secToTime(sec: Int): String {
        // Integer division drops leftover seconds: 90061 gives 1501 minutes, which is 25 hours and
        // 1 minute, which is 1 day and 1 hour, so the result is "1 d 01 hr 01 min ", while 59
        // gives "00 min ".
        var minutes = sec / 60
        if (minutes >= 60) {
            val hours = minutes / 60
            minutes %= 60
            return if (hours >= 24) {
                val days = hours / 24
                String.format("%d d %02d hr %02d min ", days, hours % 24, minutes)
            } else String.format("%02d hr %02d min ", hours, minutes)
        }
        return String.format("%02d min ", minutes)
    }

    /**
     * The km argument is scaled by 1000 for "km" or by 1609.344 for "mile", so 2 km gives "2000"
     * and 3 miles gives "4828.03". Any other unit, including an empty one, returns "0".
     */
    fun convertUnitToMeter(baseUnit: String, km: Int): String {
        var meter = "0"
        if (baseUnit != "") {
            if (baseUnit == "km") {
                meter = "" + km * 1000
            } else if (baseUnit == "mile") {
                meter = String.format("%.2f", (km * 1609.344).toFloat())
            }
        }
        return meter
    }


    /**
     * LinkedHashMap keeps insertion order, so the grid shows its six items in the order listed. If
     * two statusType values were the same, the later item would replace the earlier one but keep
     * its position.
     */
    fun getGridViewItemList(): LinkedHashMap<String, Drawable_job> {
        val gridViewMap: LinkedHashMap<String, Drawable_job> = LinkedHashMap()
        gridViewMap[OnGoingJobGridVieEnum.change_status.statusType] = getGridItemObjForList(OnGoingJobGridVieEnum.change_status.statusType, R.drawable.ic_change_status)
        gridViewMap[OnGoingJobGridVieEnum.navigate.statusType] = getGridItemObjForList(OnGoingJobGridVieEnum.navigate.statusType, R.drawable.ic_navigate)
        gridViewMap[OnGoingJobGridVieEnum.bail_out.statusType] = getGridItemObjForList(OnGoingJobGridVieEnum.bail_out.statusType, R.drawable.ic_bail_out)
        gridViewMap[OnGoingJobGridVieEnum.trip_detail.statusType] = getGridItemObjForList(OnGoingJobGridVieEnum.trip_detail.statusType, R.drawable.ic_trip_det)
        gridViewMap[OnGoingJobGridVieEnum.attachments.statusType] = getGridItemObjForList(OnGoingJobGridVieEnum.attachments.statusType, R.drawable.ic_attach)
        gridViewMap[OnGoingJobGridVieEnum.finish_job.statusType] = getGridItemObjForList(OnGoingJobGridVieEnum.finish_job.statusType, R.drawable.ic_bail_done)
        return gridViewMap
    }

    fun getGridItemObjForList(title: String, drawable: Int): Drawable_job {
        val drawable_job = Drawable_job()
        drawable_job.title = title
        drawable_job.drawable = drawable
        return drawable_job
    }

    fun showCommonDialogBox(context: Context, title: String, msg: String, onClickListener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        // The dialog cannot be dismissed with Back or an outside tap, so the caller's OK listener
        // is the only way out.
        builder.setCancelable(false)

        builder.setPositiveButton("OK", onClickListener)
        builder.show()
    }

    fun showSaveStopDialogBox(context: Context, title: String, msg: String, onClickListener: DialogInterface.OnClickListener) {
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)

        // Only the Yes button reaches the caller's listener.
        builder.setPositiveButton(context.getString(R.string.yes), onClickListener)
        // No closes the dialog without any callback to the caller.
        builder.setNegativeButton(context.getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
