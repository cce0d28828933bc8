/*
 * Shows a driver's payroll records in a paged list, either a default view sent with the current
 * date and time or a search by one date or a date range picked in a dialog. Every search goes
 * through initializeAdapter, which resets paging and calls callApi. The scroll listener then
 * raises counter and calls callApi for each further page, gated by isLoading and isLastPageAll.
 * Replies for pages, for one record's logs and for one reservation's details all arrive at
 * baseWrapperInterface, which branches on the method name handed to BaseWrapperClass.
 */
package info.teldanor.main

import Retro.BaseWrapperClass
import Retro.BaseWrapperInterface
import android.app.Dialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import info.teldanor.Models.DriverPayrollLogsDats
import info.teldanor.Models.GetChauffeurPayrollDataReq
import info.teldanor.Models.PayrollDataRequest
import info.teldanor.Models.PayrollLogIDDataRequest
import info.teldanor.Models.PayrollRecord
import info.teldanor.Models.PayrollResponsePOJO
import info.teldanor.Models.getChauffeurPayrollRes
import info.teldanor.OnGoing.Adapters.PayrollDataAdapter
import info.teldanor.Utility.ConnectivityReceiver
import info.teldanor.Utility.DatePickerFragment
import info.teldanor.Utility.NoInternet
import info.teldanor.Utility.Utilities
import info.teldanor.Utility.showAlertDialogPayrollDetails
import kotlinx.android.synthetic.main.activity_driver_payroll.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Serves as its own click, connectivity, date-set and adapter item listener, so the dialog, the
 * date picker fragment and the adapter all call back into this one instance.
 */
class DriverPayrollActivity : AppCompatActivity(), View.OnClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener,
    DatePickerDialog.OnDateSetListener,
    PayrollDataAdapter.PayrollITemClick {
    /**
     * The three date TextViews are assigned only in showAlertDialogShow; callApi's "single" and
     * "week" branches and onDateSet dereference them with !!, so the dialog must have been shown
     * first.
     */
    private var single_date: TextView? = null
    private var between_from: TextView? = null
    private var between_to: TextView? = null
    /**
     * Backing list handed to the adapter: pages are appended here and logs are attached to its
     * rows, so a notifyDataSetChanged call is enough to show a change.
     */
    var list = ArrayList<PayrollRecord>()
    /**
     * Page number sent with each payroll request: 1 for each new search, raised by one before each
     * scroll load and lowered by one again if that load fails.
     */
    private var counter = 1
    /**
     * Grows by one per search; callApi compares it with the value it captured to drop replies that
     * belong to an older search.
     */
    private var searchNumber = 0
    /**
     * Set on each page reply: true once the adapter holds at least total_rows items, which stops
     * further scroll loads.
     */
    private var isLastPageAll = false
    /**
     * True only from a scroll-triggered load until any reply; it blocks a second load and tells
     * onFailure to roll back counter.
     */
    private var isLoading = false
    /**
     * Row whose logs were last requested; the logs reply attaches its records to this row.
     */
    private var listItemPosition = 0
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds two kinds of value: while a date is being picked, the field to fill ("single",
     * "between_from", "between_to"), which onDateSet resets to ""; and for requests, the "",
     * "single" or "week" set by initializeAdapter.
     */
    private var search_type = ""
    private var driver_id = ""
    private var company_id = ""
    var adapter: PayrollDataAdapter? = null
    private lateinit var preferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_payroll)
        initView()
    }

    private fun initView() {
        // Starts on the default tab and loads its first page with an empty search type.
        img_today.setBackgroundResource(R.drawable.all_selected)
        img_tomorrow.setBackgroundResource(R.drawable.search_past)
        preferences = getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)
        back_view.setOnClickListener(this)
        img_tomorrow.setOnClickListener(this)
        img_today.setOnClickListener(this)
        // Credentials are read once here and sent with every request below.
        driver_id = Utilities.getCredentials(this, "id", "idIV")
        company_id = Utilities.getCredentials(this, "company_id", "company_idIV")
        linearLayoutManager = LinearLayoutManager(this);
        rv_list.layoutManager = linearLayoutManager
        // The listener reads linearLayoutManager, so the manager has to be assigned before
        // scrolling can begin.
        rv_list.addOnScrollListener(recyclerViewOnScrollListener)
        initializeAdapter("")
    }

    /**
     * After initializeAdapter nulls adapter, the first page of a search builds a new adapter over
     * list; later pages only notify the existing one.
     */
    private fun setAdapter() {
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter = PayrollDataAdapter(this,list, this)
            rv_list.adapter = adapter
        }
    }

    /**
     * The single-date row is hidden, so its picker can't be opened from this dialog and the range
     * rows are the usable inputs.
     */
    private fun showAlertDialogShow() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_search)
        var img_day = dialog.findViewById(R.id.iv_or) as ImageView
        var tv_month = dialog.findViewById(R.id.fordate) as TextView
        var linear_single = dialog.findViewById(R.id.linear_single) as LinearLayout
        var linear_between_form = dialog.findViewById(R.id.linear_between_from) as LinearLayout
        var linear_between_to = dialog.findViewById(R.id.linear_between_to) as LinearLayout
        single_date = dialog.findViewById(R.id.txt_single) as TextView
        between_from = dialog.findViewById(R.id.txt_between_from) as TextView
        between_to = dialog.findViewById(R.id.txt_between_to) as TextView
        var btn_ok = dialog.findViewById(R.id.btn_share_ok) as Button
        var btn_cancel = dialog.findViewById(R.id.btn_share_cancel) as Button



        img_day.visibility = View.GONE
        tv_month.visibility = View.GONE
        linear_single.visibility = View.GONE
        linear_single.setOnClickListener {
            showDatePicker("single")
        }
        linear_between_form.setOnClickListener {
            showDatePicker("between_from")
        }
        linear_between_to.setOnClickListener {
            showDatePicker("between_to")
        }
        btn_ok.setOnClickListener {
            // A length above two counts as a picked date; a date from onDateSet is year-month-day
            // and always longer. A single date wins over a range, and a range needs both ends
            // before the search runs.
            if (single_date?.text.toString().trim().length > 2) {
                dialog.dismiss()
                initializeAdapter("single")
            } else if (between_from?.text.toString().trim().length > 2) {
                if (between_to?.text.toString().trim().length > 2) {
                    dialog.dismiss()
                    initializeAdapter("week")
                } else {
                    Utilities.showAlertDialog(
                        this,
                        Utilities.app_name,
                        "Please select valid  \"to\"  date.",
                        false
                    )
                }
            } else {
                Utilities.showAlertDialog(
                    this,
                    Utilities.app_name,
                    "Please select valid date.",
                    false
                )
            }
        }

        // Cancel goes back to the default tab and reloads its list from page 1.
        btn_cancel.setOnClickListener {
            counter = 1
            img_today.setBackgroundResource(R.drawable.all_selected)
            img_tomorrow.setBackgroundResource(R.drawable.search_past)
            initializeAdapter("")
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Every new search restarts at page 1 with an empty list, and drops the replies still pending
     * for the one before. The old adapter is told of the emptied list; nulling it then makes
     * setAdapter build a fresh one and attach it to the RecyclerView.
     */
    private fun initializeAdapter(searchStr: String) {
        search_type = searchStr
        searchNumber = searchNumber + 1
        counter = 1
        list.clear()
        adapter?.notifyDataSetChanged()
        adapter = null
        callApi()
    }

    private fun showDatePicker(search: String) {
        search_type = search
        val newFragment = DatePickerFragment()
        newFragment.init(this, this, true)
        newFragment.show(supportFragmentManager, "date_picker")
    }


    /**
     * Builds the request from the current page, the current time and the stored credentials, then
     * adds date fields by search_type; any other value adds none.
     */
    private fun callApi() {
        progressReservation.visibility = View.VISIBLE
        var inputData = PayrollDataRequest()
        inputData.page = counter
        inputData.current = Utilities.send_current_date_time()
        inputData.driver_id = driver_id
        inputData.company_id = company_id
        inputData.session = Utilities.getSession(this@DriverPayrollActivity)

        when (search_type) {
            "" -> {
                val currentTime = Calendar.getInstance()
                val df = SimpleDateFormat("yyyy-MM-dd / HH:mm:ss")
                val formattedDate = df.format(currentTime.time)
                // The formatted text is split at "/": the trimmed part before it is the yyyy-MM-dd
                // date, the part after it the HH:mm:ss time.
                inputData.from_date = formattedDate.substring(0, formattedDate.indexOf("/")).trim()
                inputData.from_time =
                    formattedDate.substring(formattedDate.indexOf("/") + 1).trim()
            }
            "single" -> {
                // For "single" and "week", date_type is the search type itself and the dates are
                // the texts onDateSet wrote.
                inputData.date_type = search_type
                inputData.from = single_date!!.text.toString().trim()
            }
            "week" -> {
                inputData.date_type = search_type
                inputData.from = between_from!!.text.toString().trim()
                inputData.to = between_to!!.text.toString().trim()
            }

        }

        // A reply goes on only while its search is still the latest one.
        val search = searchNumber
        // The method name given here is the branch baseWrapperInterface takes; log and detail
        // requests pass baseWrapperInterface directly, with no search check.
        BaseWrapperClass(this, object : BaseWrapperInterface {
            override fun onSuccess(result: Any?, calledMethod: String?) {
                if (search == searchNumber) baseWrapperInterface.onSuccess(result, calledMethod)
            }

            override fun onFailure(result: Throwable?) {
                if (search == searchNumber) baseWrapperInterface.onFailure(result)
            }
        }, "GetDriverPayrollRequest").driverPayrollRequestData(inputData)
    }

    /**
     * Shared by all three requests: any success clears isLoading and dismisses the loading dialog
     * before branching on the method name.
     */
    var baseWrapperInterface: BaseWrapperInterface = object : BaseWrapperInterface {
        override fun onSuccess(result: Any?, calledMethod: String?) {
            isLoading = false
            Utilities.dismissDialog(this@DriverPayrollActivity)
            when (calledMethod) {
                "GetDriverPayrollRequest" -> {
                    progressReservation.visibility = View.GONE
                    val response = result as PayrollResponsePOJO
                    if (TextUtils.equals(response.status, "success")) {
                        // Example: with total_rows 25 and pages of 10, the adapter holds 10, then
                        // 20 (more to load), then 25 (last page). An empty page shows an alert and
                        // leaves isLastPageAll unchanged.
                        if (response.record.size > 0) {
                            list.addAll(response.record)
                            setAdapter()
                            if (adapter != null) {
                                if (response.total_rows.toInt() > (adapter?.itemCount ?: 0)) {
                                    setCurrentTablastIndex(false)
                                } else {
                                    setCurrentTablastIndex(true)
                                }
                            } else {
                                setCurrentTablastIndex(true)
                            }

                        } else {
                            Utilities.showAlertDialog(this@DriverPayrollActivity, Utilities.app_name, "No record found.", false)
                        }
                    } else if (TextUtils.equals(response.status, "session_expired")) {
                        Utilities.session_expired(this@DriverPayrollActivity)
                    } else {
                        Utilities.showToast(this@DriverPayrollActivity, resources.getString(R.string.please_try_again))
                    }
                }
                "GetDriverPayrollLodDataRequest" -> {

                    val logsResponse = result as DriverPayrollLogsDats
                    if (TextUtils.equals(logsResponse.status, "success")) {
                        // Logs are cleared on every row first, so only the clicked row shows logs
                        // afterwards; an empty reply leaves all rows cleared and shows a toast.
                        for (i in 0 until list.size) {
                            list[i].payrollLogsData?.clear()
                        }
                            if (logsResponse.record.size > 0) {
                                list[listItemPosition].payrollLogsData = logsResponse.record
                            }
                        else{
                                Utilities.showToast(this@DriverPayrollActivity, "No Data Found")
                            }
                        adapter?.notifyDataSetChanged()
                    } else if (TextUtils.equals(logsResponse.status, "session_expired")) {
                        Utilities.session_expired(this@DriverPayrollActivity)
                    } else {
                        Utilities.showToast(this@DriverPayrollActivity, resources.getString(R.string.please_try_again))
                    }
                }
                "getChauffeurPayrollRes" -> {
                    val payrollDetails = result as GetChauffeurPayrollDataReq
                    if (TextUtils.equals(payrollDetails.status, "success")) {
                        // A successful details reply opens the payroll details dialog with the
                        // returned record.
                        showAlertDialogPayrollDetails(this@DriverPayrollActivity, payrollDetails.record)
                    } else if (TextUtils.equals(payrollDetails.status, "session_expired")) {
                        Utilities.session_expired(this@DriverPayrollActivity)
                    } else {
                        Utilities.showToast(this@DriverPayrollActivity, resources.getString(R.string.please_try_again))
                    }
                }
            }
        }

        override fun onFailure(result: Throwable?) {
            // A failure dismisses the loading dialog and the spinner and is told; a failed page
            // load opens paging again, so the next scroll asks for the same page.
            Utilities.dismissDialog(this@DriverPayrollActivity)
            progressReservation.visibility = View.GONE
            if (isLoading) {
                isLoading = false
                counter = counter - 1
            }
            Utilities.showToast(this@DriverPayrollActivity, resources.getString(R.string.please_try_again))

        }
    }
    /**
     * Loads the next page when no load is running, the last page hasn't been reached, and the last
     * visible position is within one of the end.
     */
    private val recyclerViewOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // Upward scrolls (negative dy) never load more.
            if (dy >= 0) {
                if (!isLoading && !getCurrentTablastIndex()) {
                    // Example: childCount 5, first visible position 14 and itemCount 20 give 5 +
                    // 14 = 19, which is at least 20 - 1, so counter rises and the next page is
                    // requested.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 1 && !getCurrentTablastIndex()) {
                        counter = counter + 1
                        loadMoreItems()
                    }
                }
            }
        }
    }

    /**
     * Paging flag setter and getter used by the page reply and the scroll listener.
     */
    private fun setCurrentTablastIndex(last: Boolean) {
        isLastPageAll = last
    }

    private fun getCurrentTablastIndex(): Boolean {
        return isLastPageAll
    }

    /**
     * The back view closes the screen; img_today reloads the default list; img_tomorrow only opens
     * the search dialog, and the list isn't reloaded until OK or Cancel is pressed there.
     */
    override fun onClick(v: View?) {
        when (v) {
            back_view -> {
                finish()
            }
            img_today -> {
                img_today.setBackgroundResource(R.drawable.all_selected);
                img_tomorrow.setBackgroundResource(R.drawable.search_past);
                initializeAdapter("")
            }
            img_tomorrow -> {
                img_today.setBackgroundResource(R.drawable.all);
                img_tomorrow.setBackgroundResource(R.drawable.search_selected_past);
                showAlertDialogShow()
            }
        }
    }
    /**
     * counter was already raised by the scroll listener; isLoading is set before the request so
     * another scroll can't start a second load meanwhile.
     */
    private fun loadMoreItems() {
        if (progressReservation != null && progressReservation.visibility == View.GONE) {
            progressReservation.visibility = View.VISIBLE
        }
        isLoading = true
        callApi()
    }

    override fun onResume() {
        super.onResume()
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this@DriverPayrollActivity)
    }

    /**
     * Each connectivity change opens the NoInternet screen when offline and closes it when back
     * online.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        checkConnection()
    }

    private fun checkConnection() {
        val isConnected = ConnectivityReceiver.isConnected()
        if (isConnected) {
            try {
                // Finishing the NoInternet screen goes through its static act; any exception this
                // throws is ignored.
                NoInternet.act.finish()
            } catch (e: Exception) {

            }
        } else {
            startActivity(Intent(this@DriverPayrollActivity, NoInternet::class.java))
        }
    }

    /**
     * The picker month is zero-based, hence the +1, and parts are not zero-padded: month 2 and day
     * 5 end in "-3-5". Picking a single date clears both range ends, and picking a range end
     * clears the single date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        var strDate = year.toString() + "-" + (month + 1) + "-" + day
        when (search_type) {
            "single" -> {
                single_date!!.text = strDate
                between_from!!.text = ""
                between_to!!.text = ""
                // Resetting search_type here means a request made before OK is pressed is sent as
                // the default search.
                search_type = ""
            }
            "between_from" -> {
                single_date!!.text = ""
                between_from!!.text = strDate
                search_type = ""
            }
            "between_to" -> {
                single_date!!.text = ""
                between_to!!.text = strDate
                search_type = ""
            }
        }
    }

    /**
     * The position is stored first so the logs reply knows which row to fill; a null pay_log_id is
     * sent as "".
     */
    override fun itemClick(position: Int, view: View) {
        listItemPosition = position
        var pay_log_id = list[position].pay_log_id
        payrollDataLogDetaiApi(pay_log_id ?: "")
    }

    /**
     * Looks up the reservation of the clicked inner log row; missing logs or a missing id send "".
     */
    override fun itemInnerDetailsClick(position: Int, position_inner: Int, view: View) {
        var res_id = ""
        res_id = list[position].payrollLogsData?.get(position_inner)?.reservation_id ?: ""
        getChauffeurPayrollRes(res_id)
    }

    /**
     * Shows the loading dialog, which baseWrapperInterface dismisses on success or failure.
     */
    private fun payrollDataLogDetaiApi(pay_log_id: String) {
        Utilities.showDialog(this)
        var inputData = PayrollLogIDDataRequest()
        inputData.pay_log_id = pay_log_id
        inputData.driver_id = driver_id
        inputData.company_id = company_id
        inputData.session = Utilities.getSession(this)
        BaseWrapperClass(this, baseWrapperInterface, "GetDriverPayrollLodDataRequest").driverPayrollLogRequestData(inputData)
    }

    private fun getChauffeurPayrollRes(res_id: String) {
        Utilities.showDialog(this)
        var inputData = getChauffeurPayrollRes()
        inputData.res_id = res_id
        inputData.driver_id = driver_id
        inputData.company_id = company_id
        inputData.session = Utilities.getSession(this)
        BaseWrapperClass(this, baseWrapperInterface, "getChauffeurPayrollRes").get_chauffeur_payroll_res(inputData)
    }
}
