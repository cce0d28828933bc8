/*
 * Shows a driver's past jobs in a paged list, loading page after page from the server as the user
 * scrolls to the bottom. The list is either unfiltered or filtered by one date or a from/to range,
 * picked in a dialog. initializeAdapter starts every new search: it records the search type,
 * raises a generation number, resets to page 1, empties the list and calls job_history.
 * job_history builds the request and sends it through a wrapper callback that drops replies from
 * any search that has since been replaced. The shared handler then appends rows or clears them,
 * and updates the last-page flag that, together with isLoading, gates the scroll listener. A
 * connectivity check opens or closes a no-internet screen.
 */
package info.teldanor.ReservationListing;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.teldanor.Adapter.Pastjob_List_Adapter;
import info.teldanor.Models.FutureJobRequest;
import info.teldanor.Models.ServiceInfos;
import info.teldanor.Models.ServiceListPojo;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.DatePickerFragment;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.DriverPayrollActivity;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.MyApplication;
import info.provider.concord.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityPastReservation extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener {
    @BindView(R.id.progressReservation)
    ProgressBar progressBar;

    @BindView(info.teldanor.main.R.id.list_my_job)
    RecyclerView past_list;

    /**
     * Page number sent with each request, starting at 1. The scroll listener raises it before
     * asking for the next page, and onFailure lowers it again when that page fails.
     */
    private int counter = 1;
    /**
     * Generation number raised by every initializeAdapter call; each request captures it so
     * replies for an older search can be told apart.
     */
    private int searchNumber = 0;
    /**
     * Set from the reply: true once the server's total_rows no longer exceeds the rows shown,
     * which stops further paging.
     */
    private boolean isLastPageAll;
    @BindView(info.teldanor.main.R.id.txt_payroll)
    TextView txt_payroll;
    private ArrayList<ServiceInfos> pastTripListResponseHistoryList;
    /**
     * Set only by loadMoreItems and cleared in both callbacks, so only one next-page request is in
     * flight at a time. First-page requests from initializeAdapter leave it false, so a failure of
     * page 1 does not lower counter.
     */
    private boolean isLoading;
    private LinearLayoutManager linearLayoutManager;
    /**
     * type_search is "", "single" or "week" and picks which date fields job_history sends.
     * search_type names the dialog field that the next picked date fills.
     */
    private String driver_id = "", company_id = "", type_search = "", search_type = "";
    private Pastjob_List_Adapter pastjob_list_adapter;
    @BindView(R.id.img_today)
    ImageView imgToday;
    @BindView(R.id.img_tomorrow)
    ImageView imgSearch;
    /**
     * These point into the most recently built search dialog and stay null until it is first
     * shown. job_history reads them only for the "single" and "week" searches, which can start
     * only from that dialog.
     */
    private TextView single_date, between_from, between_to;
    @BindView(R.id.back_view)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(info.teldanor.main.R.layout.fragment_community_past);
        ButterKnife.bind(this);
        past_list.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        past_list.setLayoutManager(linearLayoutManager);
        past_list.addOnScrollListener(recyclerViewOnScrollListener);
        driver_id = Utilities.getCredentials(this, "id", "idIV");
        company_id = Utilities.getCredentials(this, "company_id", "company_idIV");
        imgToday.setBackgroundResource(info.teldanor.main.R.drawable.all_selected);
        imgSearch.setBackgroundResource(info.teldanor.main.R.drawable.search_past);
        // Tints the paging spinner blue; MULTIPLY combines the colour with the drawable's own
        // pixels.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#00AAFF"), PorterDuff.Mode.MULTIPLY);
        pastTripListResponseHistoryList = new ArrayList<>();
        // The first page is requested even when checkConnection has just opened the no-internet
        // screen; the progress dialog shown next is dismissed in either callback.
        checkConnection();
        Utilities.showDialog(this);
        initializeAdapter("");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume so that connectivity changes reach this activity while it is
        // in front.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    @OnClick(R.id.txt_payroll)
    void payrollClick() {
        startActivity((new Intent(this, DriverPayrollActivity.class)));
        overridePendingTransition(info.teldanor.main.R.anim.enter, info.teldanor.main.R.anim.exit);
    }

    @OnClick(R.id.img_today)
    void imgTodayClick() {
        imgToday.setBackgroundResource(info.teldanor.main.R.drawable.all_selected);
        imgSearch.setBackgroundResource(info.teldanor.main.R.drawable.search_past);
        // Goes back to the unfiltered search and restarts at page 1, dropping any reply still
        // pending for the filtered one.
        initializeAdapter("");
    }

    @OnClick(R.id.img_tomorrow)
    void imgSearchClick() {
        imgToday.setBackgroundResource(info.teldanor.main.R.drawable.all);
        imgSearch.setBackgroundResource(info.teldanor.main.R.drawable.search_selected_past);
        // The icons switch right away, but the list changes only once Done in the dialog passes
        // its checks; Cancel reverts both icons and the list.
        showAlertDialogShow();
    }

    @OnClick(R.id.back_view)
    void backBtnClick() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task makes the home screen the only activity left, so back from there will
        // not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(info.teldanor.main.R.anim.enter, info.teldanor.main.R.anim.exit);
        finish();
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: 5 rows visible, first visible position 10, 16 rows in total gives 5 + 10 =
            // 15 ≥ 16 − 1, so the next page loads one row before the true end.
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
            // Only downward scrolls, or layout passes with dy of 0, can trigger paging.
            if (dy >= 0) {
                if (!isLoading) {
                    if (!getCurrentTablastIndex()) {
                        if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 1)) {
                            // An empty list never pages on, so after "No record found" scrolling
                            // asks for nothing more.
                            if (!getCurrentTablastIndex() && pastTripListResponseHistoryList.size() > 0) {
                                counter = counter + 1;
                                loadMoreItems();
                            }
                        }
                    }
                }
            }
        }
    };

    private void loadMoreItems() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isLoading = true;
        job_history();
    }

    private void job_history() {
        try {
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // Page, current time, driver, company and session go with every request; only the date
        // fields below depend on the search type.
        FutureJobRequest futureJobRequest = new FutureJobRequest();
        futureJobRequest.setPage(counter);
        futureJobRequest.setCurrent(Utilities.send_current_date_time());
        futureJobRequest.setDriver_id(driver_id);
        futureJobRequest.setCompany_id(company_id);
        futureJobRequest.setSession(Utilities.getSession(this));
        switch (type_search) {
            case "":
                Calendar cal = Calendar.getInstance();
                // Formatting now with this pattern gives the date, " / ", then the time; the text
                // before the slash, trimmed, becomes from_date, and the text after it becomes
                // from_time.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd / HH:mm:ss");
                String date = df.format(cal.getTime());
                futureJobRequest.setFrom_date(date.substring(0, date.indexOf("/")).trim());
                futureJobRequest.setFrom_time(date.substring(date.indexOf("/") + 1).trim());
                break;
            case "single":
                futureJobRequest.setDate_type(type_search);
                // The texts come from onDateSet, so they have the form year-month-day without zero
                // padding.
                futureJobRequest.setFrom(single_date.getText().toString().trim());
                break;
            case "week":
                futureJobRequest.setDate_type(type_search);
                futureJobRequest.setFrom(between_from.getText().toString().trim());
                futureJobRequest.setTo(between_to.getText().toString().trim());
                break;
        }
        // This tag must match the method check in onSuccess, or the response is ignored.
        // A reply goes on only while its search is still the latest one.
        final int search = searchNumber;
        // The wrapper is given the inner callback and the "GetPastJobList" tag; that callback
        // forwards to the shared handler only while the captured search number is still current.
        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, new BaseWrapperInterface() {
            @Override
            public void onSuccess(Object response, String tag) {
                if (search == searchNumber) baseWrapperInterface.onSuccess(response, tag);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (search == searchNumber) baseWrapperInterface.onFailure(throwable);
            }
        }, "GetPastJobList");
        baseWrapperClass.PostPastJobList(futureJobRequest);
    }

    /**
     * Shared handler for all page replies. The progress dialog and the spinner are hidden first,
     * whatever the outcome.
     */
    private BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
        @Override
        public void onSuccess(Object response, String method) {
            try {
                // Wrapped because the progress dialog from onCreate may already be gone on later
                // pages.
                Utilities.dismissDialog(ActivityPastReservation.this);
            } catch (Exception e) {
            }
            progressBar.setVisibility(View.GONE);
            try {
                if (method.equalsIgnoreCase("GetPastJobList")) {
                    // isLoading is cleared before the reply is inspected, so even an error status
                    // lets the next scroll try again, with counter left raised.
                    isLoading = false;
                    ServiceListPojo serviceListPojo = (ServiceListPojo) response;
                    if (serviceListPojo != null) {
                        if (serviceListPojo.getStatus().equals("success")) {
                            if (serviceListPojo.getRecord() != null) {
                                int size = serviceListPojo.getRecord().size();
                                // A non-empty page is appended to the rows already shown. An empty
                                // page, or a missing record list, clears every row, earlier pages
                                // included, and shows an alert.
                                if (size > 0)
                                    pastTripListResponseHistoryList.addAll(serviceListPojo.getRecord());
                                else {
                                    pastTripListResponseHistoryList.clear();
                                    Utilities.showAlertDialog(ActivityPastReservation.this, Utilities.app_name, "No record found.", false);
                                }
                            } else {
                                pastTripListResponseHistoryList.clear();
                                Utilities.showAlertDialog(ActivityPastReservation.this, Utilities.app_name, "No record found.", false);
                            }
                            setAdapter(pastTripListResponseHistoryList);
                            if (pastjob_list_adapter != null) {
                                // Example: total_rows "25" with 20 rows shown leaves paging open;
                                // once 25 rows are shown it is the last page. A non-numeric total
                                // throws NumberFormatException, which the outer catch prints,
                                // leaving the flag unchanged.
                                if (Integer.valueOf(serviceListPojo.getTotal_rows()) > pastjob_list_adapter.getItemCount()) {
                                    setCurrentTablastIndex(false);
                                } else
                                    setCurrentTablastIndex(true);
                            } else
                                setCurrentTablastIndex(true);
                        } else if (serviceListPojo.getStatus().equals("session_expired")) {
                            Utilities.session_expired(ActivityPastReservation.this);
                        } else if (serviceListPojo.getStatus().equals("error")) {
                            progressBar.setVisibility(View.GONE);
                            String errorMsg = serviceListPojo.getMessage();
                            Utilities.showToast(ActivityPastReservation.this, errorMsg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            try {
                Utilities.dismissDialog(ActivityPastReservation.this);
            } catch (Exception e) {
            }
            progressBar.setVisibility(View.GONE);
            // A failed next page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false;
                counter = counter - 1;
            }
            Utilities.showToast(ActivityPastReservation.this, throwable.getMessage());
        }
    };

    /**
     * Setter and getter for isLastPageAll; the scroll listener checks the getter twice before
     * paging.
     */
    private void setCurrentTablastIndex(boolean currentTablastIndex) {
        this.isLastPageAll = currentTablastIndex;
    }

    private boolean getCurrentTablastIndex() {
        return isLastPageAll;
    }

    /**
     * The list is cleared and the adapter notified before the request, so old rows disappear while
     * page 1 of the new search loads; replies still pending for the search before are dropped.
     */
    private void initializeAdapter(String typeOfSearch) {
        type_search = typeOfSearch;
        // Replies for the search before still arrive, but their captured number no longer matches,
        // so the inner callback drops them.
        searchNumber = searchNumber + 1;
        counter = 1;
        pastTripListResponseHistoryList.clear();
        if (pastjob_list_adapter != null) {
            pastjob_list_adapter.notifyDataSetChanged();
        }
        job_history();
    }

    /**
     * The adapter is created once, on the first reply, with the activity's list object; after that
     * it is only notified, and the parameter is used only on creation.
     */
    private void setAdapter(List<ServiceInfos> pastTripListResponseHistoryList) {
        if (pastjob_list_adapter != null) {
            pastjob_list_adapter.notifyDataSetChanged();
        } else {
            pastjob_list_adapter = new Pastjob_List_Adapter(this, pastTripListResponseHistoryList);
            past_list.setAdapter(pastjob_list_adapter);
        }
    }

    private void showAlertDialogShow() {
        // A new dialog is built on each call, and its three text views replace the fields read by
        // job_history and onDateSet.
        final Dialog search_dialog = new Dialog(this);
        search_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        search_dialog.setContentView(info.teldanor.main.R.layout.dialog_search);
        LinearLayout layout_single = search_dialog.findViewById(info.teldanor.main.R.id.linear_single);
        LinearLayout layout_from = search_dialog.findViewById(info.teldanor.main.R.id.linear_between_from);
        LinearLayout layout_to = search_dialog.findViewById(info.teldanor.main.R.id.linear_between_to);
        single_date = search_dialog.findViewById(info.teldanor.main.R.id.txt_single);
        between_from = search_dialog.findViewById(info.teldanor.main.R.id.txt_between_from);
        between_to = search_dialog.findViewById(info.teldanor.main.R.id.txt_between_to);
        Button btn_done = search_dialog.findViewById(info.teldanor.main.R.id.btn_share_ok);
        Button btn_cancel = search_dialog.findViewById(info.teldanor.main.R.id.btn_share_cancel);
        layout_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("single");
            }
        });
        layout_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("between_from");
            }
        });
        layout_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("between_to");
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A length above 2 counts as a picked date. A single date wins over a range,
                // though onDateSet already clears the single date when a range end is picked and
                // clears both range ends when a single date is picked.
                if (single_date.getText().toString().trim().length() > 2) {
                    search_dialog.dismiss();
                    initializeAdapter("single");
                } else if (between_from.getText().toString().trim().length() > 2) {
                    if (between_to.getText().toString().trim().length() > 2) {
                        // The range search starts only when Utilities.compareDates returns true
                        // for the from and to texts, parsed with the yyyy-MM-dd pattern.
                        boolean isCompared = Utilities.compareDates(between_from.getText().toString().trim(), between_to.getText().toString().trim(), new SimpleDateFormat("yyyy-MM-dd"));
                        if (isCompared) {
                            search_dialog.dismiss();
                            initializeAdapter("week");
                        } else {
                            Utilities.showAlertDialog(ActivityPastReservation.this, Utilities.app_name, "\"From\" date should be less than \"to\" date.", false);
                        }
                    } else {
                        Utilities.showAlertDialog(ActivityPastReservation.this, Utilities.app_name, "Please select valid  \"to\"  date.", false);
                    }
                } else {
                    Utilities.showAlertDialog(ActivityPastReservation.this, Utilities.app_name, "Please select valid date.", false);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initializeAdapter below also resets counter, so Cancel always restarts the
                // unfiltered list at page 1.
                counter = 1;
                imgToday.setBackgroundResource(info.teldanor.main.R.drawable.all_selected);
                imgSearch.setBackgroundResource(info.teldanor.main.R.drawable.search_past);
                initializeAdapter("");
                search_dialog.dismiss();
            }
        });
        search_dialog.show();
    }

    private void showDatePicker(String type) {
        // Records which field the date picker fills, since every picker calls back into the same
        // onDateSet.
        search_type = type;
        DatePickerFragment date = new DatePickerFragment();
        date.init(this, this, true);
        date.show(getSupportFragmentManager(), "date_picker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, hence month + 1; no zero padding is added, so month index
        // 2 and day 5 end in "-3-5".
        String current_selectedDate = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
        switch (search_type) {
            case "single":
                single_date.setText(current_selectedDate);
                between_from.setText("");
                between_to.setText("");
                // Resetting the target after each pick means a stray extra callback writes into no
                // field.
                search_type = "";
                break;
            case "between_from":
                single_date.setText("");
                between_from.setText(current_selectedDate);
                search_type = "";
                break;
            case "between_to":
                single_date.setText("");
                between_to.setText(current_selectedDate);
                search_type = "";
                break;
        }
    }

    // redirect to home on back pressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        // Uses the same flags as the back icon, so the system back key also leaves the home screen
        // alone in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        overridePendingTransition(info.teldanor.main.R.anim.enter, info.teldanor.main.R.anim.exit);
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection();
    }

    private void checkConnection() {
        // When back online, the open no-internet screen is closed through its static activity
        // reference; any exception from this is caught and printed.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            try {
                NoInternet.act.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Each check that finds no connection starts the no-internet screen again.
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
        }
    }
}
