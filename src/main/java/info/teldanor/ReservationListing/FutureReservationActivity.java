/*
 * Shows a driver's upcoming reservations from the server, filtered to today, tomorrow, the next
 * seven days, one picked date, or a default range starting today, and loaded page by page as the
 * list scrolls. Filter taps, a picked date and onResume go through initializeAdapter, which resets
 * paging and bumps a search counter before jobList builds and posts the request. Each reply passes
 * through a wrapper that forwards it to the shared callback only while its search is still the
 * latest. That callback appends records to the shared list and decides whether more pages remain.
 * The scroll listener then requests further pages until the last page is reached. Accepting or
 * rejecting a row posts a separate request, and a successful reply reloads the default list.
 */
package info.teldanor.ReservationListing;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.teldanor.Adapter.UpcomingAdapter;
import info.teldanor.Models.DriverAssignRequest;
import info.teldanor.Models.FutureJobRequest;
import info.teldanor.Models.ServiceInfos;
import info.teldanor.Models.ServiceListPojo;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.DatePickerFragment;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.HomeActivity;
import info.teldanor.main.JobService.JobServiceDetailsActivity;
import info.teldanor.main.MyApplication;
import info.teldanor.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for the four filter tabs, the adapter's row listener, the
 * connectivity listener and the date-set listener.
 */
public class FutureReservationActivity extends AppCompatActivity implements View.OnClickListener, UpcomingAdapter.OnItemClickListener, ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener {

    /**
     * Clicks on this title go to BackBtn through the generated binding.
     */
    @BindView(info.provider.concord.R.id.title_name)
    TextView txtTitle;
    @BindView((R.id.list_my_job))
    RecyclerView past_list;
    /**
     * Static, so it is shared by every instance; onResume reloads only while it is false, and
     * onCreate, onPause and jobList all reset it to false.
     */
    public static boolean is_Bidding_Selected = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent with each job-list request; it starts at 1 for a new filter, the scroll
     * listener raises it before a next-page load, and a failed next-page load lowers it again.
     */
    private int counter = 1;
    /**
     * Generation of the current filter; each initializeAdapter call raises it, and replies sent
     * under an older value are dropped.
     */
    private int searchNumber = 0;
    /**
     * True once the adapter holds every row the server reported, which stops the scroll listener
     * from asking for more.
     */
    private boolean isLastPageAll;
    /**
     * True only while a next-page request is out, so scrolling cannot start a second one; a
     * job-list success or any failure clears it.
     */
    private boolean isLoading;
    /**
     * Backing list handed to the adapter; pages are appended to it, a new filter clears it, and
     * row click positions index into it.
     */
    private ArrayList<ServiceInfos> upcomingList;
    private UpcomingAdapter upcomingAdapter;
    private LinearLayout reservation_today, reservation_tomorrow, reservation_week, reservation_search;
    private ImageView img_today, img_tomorrow, img_week, img_search;
    /**
     * search_type picks the date range in jobList, and "" means the default range. search_date
     * holds the picked date as year-month-day without zero padding and is read only when
     * search_type is "search".
     */
    private String search_type = "", search_date;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_community);
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        past_list.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        past_list.setLayoutManager(linearLayoutManager);
        // The listener field is set by its initializer before onCreate runs, so it is not null
        // here.
        past_list.addOnScrollListener(recyclerViewOnScrollListener);
        progressBar = findViewById(info.provider.concord.R.id.progressReservation);
        reservation_today = findViewById(R.id.reservation_today_);
        reservation_tomorrow = findViewById(R.id.reservation_tomorrow_);
        reservation_week = findViewById(R.id.reservation_week_);
        reservation_search = findViewById(R.id.reservation_search_);
        img_today = findViewById(info.provider.concord.R.id.img_today);
        img_tomorrow = findViewById(info.provider.concord.R.id.img_tomorrow);
        img_week = findViewById(R.id.img_week);
        img_search = findViewById(R.id.img_search);
        reservation_today.setOnClickListener(this);
        reservation_tomorrow.setOnClickListener(this);
        reservation_week.setOnClickListener(this);
        reservation_search.setOnClickListener(this);
        upcomingList = new ArrayList<>();
        // Cleared so that the onResume that follows onCreate performs the first load.
        is_Bidding_Selected = false;
        // MULTIPLY tints the spinner's indeterminate drawable with the given colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#00AAFF"), android.graphics.PorterDuff.Mode.MULTIPLY);
        // Clears all notifications the app has posted; a failure here is ignored so that start-up
        // goes on.
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {

        }
        // Opens the offline screen at once if there is no connection; the list itself is first
        // loaded by onResume.
        checkConnection();
    }

    @OnClick(info.provider.concord.R.id.title_name)
    void BackBtn() {
        Intent i = new Intent(FutureReservationActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == reservation_today) {
            Utilities.showDialog(FutureReservationActivity.this);
            img_today.setImageResource(R.drawable.today_selected);
            img_tomorrow.setImageResource(R.drawable.tomorrow);
            img_week.setImageResource(R.drawable.week);
            img_search.setImageResource(R.drawable.search_date);
            search_date = "";
            initializeAdapter("today");
        } else if (view == reservation_tomorrow) {
            Utilities.showDialog(FutureReservationActivity.this);
            img_today.setImageResource(R.drawable.today);
            img_tomorrow.setImageResource(R.drawable.tomorrow_selected);
            img_week.setImageResource(R.drawable.week);
            img_search.setImageResource(R.drawable.search_date);
            search_date = "";
            initializeAdapter("tomorrow");
        } else if (view == reservation_week) {
            Utilities.showDialog(FutureReservationActivity.this);
            img_today.setImageResource(R.drawable.today);
            img_tomorrow.setImageResource(R.drawable.tomorrow);
            img_week.setImageResource(R.drawable.week_selected);
            img_search.setImageResource(R.drawable.search_date);
            search_date = "";
            initializeAdapter("week");
        } else if (view == reservation_search) {
            img_today.setImageResource(R.drawable.today);
            img_tomorrow.setImageResource(R.drawable.tomorrow);
            img_week.setImageResource(R.drawable.week);
            img_search.setImageResource(R.drawable.search_date_selected);
            showDatePicker();
        }


    }

    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        // The activity is passed as both of the first two arguments, and it implements
        // OnDateSetListener.
        date.init(FutureReservationActivity.this, FutureReservationActivity.this, false);
        date.show(getSupportFragmentManager(), "date_picker");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume while the flag is false reloads with the default filter "", so a tab or date
        // chosen before leaving the screen is replaced by the default list.
        if (!is_Bidding_Selected) {
            MyApplication.getInstance().setConnectivityListener(this);
            try {
                Utilities.showDialog(FutureReservationActivity.this);
                initializeAdapter("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        is_Bidding_Selected = false;
        super.onPause();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, so month index 2 with day 5 gives "…-3-5". jobList
        // later parses this unpadded form and reformats it as "…-03-05".
        int seletedMonth = month + 1;
        search_date = String.valueOf(year) + "-" + String.valueOf(seletedMonth) + "-" + String.valueOf(day);
        initializeAdapter("search");
    }

    /**
     * Shared callback for both request tags. Job-list replies reach it only through the
     * search-number check in jobList, while accept and reject replies are delivered to it
     * directly.
     */
    BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
        @Override
        public void onSuccess(Object body, String tag) {
            try {
                // A failure while dismissing the dialog is ignored so that the reply is still
                // handled.
                Utilities.dismissDialog(FutureReservationActivity.this);
            } catch (Exception ignored) {
            }
            progressBar.setVisibility(View.GONE);
            try {
                if (tag.equalsIgnoreCase("GetUpcomingJobList")) {
                    // Cleared before the body is read, so a reply that then throws still lets
                    // scrolling request pages again.
                    isLoading = false;
                    ServiceListPojo list = (ServiceListPojo) body;
                    if (list != null) {

                        if (list.getStatus().equals("success")) {
                            // Clearing the list and telling the adapter removes rows left over
                            // from before; the last-page flag is not touched, and with zero items
                            // the scroll listener's non-zero total check blocks paging anyway.
                            if (list.getTotal_rows().equals("0")) {
                                upcomingList.clear();
                                setAdapter(upcomingList);
                                Utilities.showAlertDialog(FutureReservationActivity.this, Utilities.app_name, "No record found.", false);
                            } else {
                                if (list.getRecord() != null) {
                                    if (list.getRecord().size() > 0) {
                                        // Pages are appended, and setAdapter creates the adapter
                                        // on the first page and only notifies it on later ones.
                                        upcomingList.addAll(list.getRecord());
                                        setAdapter(upcomingList);
                                    } else {
                                        Utilities.showAlertDialog(FutureReservationActivity.this, Utilities.app_name, "No record found.", false);
                                    }
                                } else {
                                    Utilities.showAlertDialog(FutureReservationActivity.this, Utilities.app_name, "No record found.", false);
                                }
                                // More pages remain while total_rows is larger than the adapter's
                                // count. For example, with total_rows "25", 20 shown items leave
                                // paging open and 25 shown items close it. A non-numeric total
                                // makes parseInt throw, which the outer catch swallows, and the
                                // flag stays unchanged.
                                if (upcomingAdapter != null) {
                                    if (Integer.parseInt(list.getTotal_rows()) > upcomingAdapter.getItemCount()) {
                                        setCurrentTablastIndex(false);
                                    } else {
                                        setCurrentTablastIndex(true);
                                    }
                                } else {
                                    // A null adapter means no page with records has arrived under
                                    // this filter, so paging is treated as finished.
                                    setCurrentTablastIndex(true);
                                }
                            }
                        } else if (list.getStatus().equals("session_expired")) {
                            Utilities.session_expired(FutureReservationActivity.this);
                        } else if (list.getStatus().equals("error")) {
                            progressBar.setVisibility(View.GONE);
                            Utilities.showToast(FutureReservationActivity.this, "Data error");
                        }
                    }
                } else if (tag.equalsIgnoreCase("GetDriverAcceptRideLaterJob")) {
                    // Reply to acceptRejectService; on success the list reloads with the default
                    // filter and not the tab that was selected.
                    DriverAssignRequest.DriverAssignResponse assignResponse = (DriverAssignRequest.DriverAssignResponse) body;

                    if (assignResponse.getStatus().equals("success")) {
                        Toast.makeText(FutureReservationActivity.this, assignResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        initializeAdapter("");
                    } else if (assignResponse.getStatus().equals("session_expired")) {
                        Utilities.session_expired(FutureReservationActivity.this);
                    } else if (assignResponse.getStatus().equals("error")) {
                        Utilities.showAlertDialog(FutureReservationActivity.this, "Error", assignResponse.getMessage(), true);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            try {
                Utilities.dismissDialog(FutureReservationActivity.this);
            } catch (Exception ignored) {

            }
            progressBar.setVisibility(View.GONE);
            // A failed next page is asked for again on the next scroll.
            if (isLoading) {
                isLoading = false;
                counter = counter - 1;
            }
            Utilities.showToast(FutureReservationActivity.this, throwable.getMessage());
        }
    };

    /**
     * Builds a request for page counter under the current search_type, using the stored driver id,
     * session and company id, and posts it under the tag that onSuccess checks.
     */
    void jobList() {
        is_Bidding_Selected = false;
        progressBar.setVisibility(View.VISIBLE);
        try {
            String id;
            String session;
            String company_id;
            id = Utilities.getCredentials(FutureReservationActivity.this, "id", "idIV");
            session = Utilities.getCredentials(FutureReservationActivity.this, "session", "sessionIV");
            company_id = Utilities.getCredentials(FutureReservationActivity.this, "company_id", "company_idIV");
            FutureJobRequest futureJobRequest = new FutureJobRequest();
            futureJobRequest.setPage(counter);
            futureJobRequest.setCurrent(Utilities.send_current_date_time());
            futureJobRequest.setDriver_id(id);
            futureJobRequest.setSession(session);
            futureJobRequest.setCompany_id(company_id);
            // Seven days counting today: if today is day 10 of a month, from is day 10 and to is
            // day 16, and Calendar.add carries the date across month and year ends.
            if (search_type.equals("week")) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String from = sdf.format(cal.getTime());
                cal.add(Calendar.DAY_OF_YEAR, 6);
                String to = sdf.format(cal.getTime());
                futureJobRequest.setDate_type("week");
                futureJobRequest.setFrom(from);
                futureJobRequest.setTo(to);
                futureJobRequest.setFrom_time("");
            } else if (search_type.equals("today")) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd / HH:mm:ss");
                String currentDate = sdf.format(cal.getTime());
                futureJobRequest.setDate_type("single");
                futureJobRequest.setFrom_time("");
                futureJobRequest.setFrom(currentDate.substring(0, currentDate.indexOf("/")).trim());
                futureJobRequest.setTo(currentDate.substring(0, currentDate.indexOf("/")).trim());
            } else if (search_type.equals("tomorrow")) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 1);
                Date date = cal.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String tomorow = sdf.format(date);
                futureJobRequest.setDate_type("single");
                futureJobRequest.setFrom_time("");
                futureJobRequest.setFrom(tomorow);
                futureJobRequest.setTo(tomorow);
            } else if (search_type.equals("search")) {
                SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = sdfs.parse(search_date);
                String currentDate = sdf.format(date);
                futureJobRequest.setDate_type("single");
                futureJobRequest.setFrom_time("");
                futureJobRequest.setFrom(currentDate);
                futureJobRequest.setTo(currentDate);
            } else {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = sdf.format(cal.getTime());
                futureJobRequest.setDate_type("");
                futureJobRequest.setFrom(currentDate);
                futureJobRequest.setTo("");
                futureJobRequest.setFrom_time("");
            }

            // A reply goes on only while its search is still the latest one.
            final int search = searchNumber;
            new BaseWrapperClass(FutureReservationActivity.this, new BaseWrapperInterface() {
                @Override
                public void onSuccess(Object response, String tag) {
                    // For example, a request sent for the "today" tab captures 3; if the week tab
                    // is tapped before the reply arrives, searchNumber becomes 4 and the reply for
                    // today is dropped.
                    if (search == searchNumber) baseWrapperInterface.onSuccess(response, tag);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (search == searchNumber) baseWrapperInterface.onFailure(throwable);
                }
            }, "GetUpcomingJobList").PostUpcomingJobList(futureJobRequest);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * isLoading is set before jobList so that scroll events during the request cannot start
     * another load.
     */
    private void loadMoreItems() {
        if (progressBar != null)
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        isLoading = true;
        jobList();
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

            // Load the next page once the end of the list is reached
            if (dy >= 0) {
                if (!isLoading) {
                    if (!getCurrentTablastIndex()) {
                        if (visibleItemCount != 0 && totalItemCount != 0 && (visibleItemCount + pastVisibleItems) >= totalItemCount - 1) {
                            if (!getCurrentTablastIndex()) {
                                // This increment is undone by onFailure if the load fails.
                                counter++;
                                loadMoreItems();
                            }
                        }
                    }
                }
            }
        }
    };

    private void setCurrentTablastIndex(boolean _isLastPageAll) {
        this.isLastPageAll = _isLastPageAll;
    }

    private boolean getCurrentTablastIndex() {
        return isLastPageAll;
    }

    // Resets paging and the list, drops the replies still pending for the filter before, then
    // loads the first page for the given filter.
    private void initializeAdapter(String type) {
        search_type = type;
        // Raised before jobList captures it, so replies for any earlier filter are dropped.
        searchNumber = searchNumber + 1;
        // Paging starts again from the first page of the new filter.
        counter = 1;
        upcomingList.clear();
        // The old adapter is told of the emptied list. Nulling it makes setAdapter build a fresh
        // one on the first result, which also makes the last-page check treat an empty result as
        // final.
        if (upcomingAdapter != null) {
            upcomingAdapter.notifyDataSetChanged();
        }
        upcomingAdapter = null;
        jobList();
    }

    /**
     * The first call creates the adapter over the shared list, registers this activity for its
     * row, accept and reject callbacks, and attaches it to the RecyclerView; later calls only
     * notify it.
     */
    private void setAdapter(ArrayList<ServiceInfos> upcomingList) {
        if (upcomingAdapter != null) {
            upcomingAdapter.notifyDataSetChanged();
        } else {
            upcomingAdapter = new UpcomingAdapter(this, upcomingList);
            upcomingAdapter.setOnItemClickListener(this);
            past_list.setAdapter(upcomingAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, HomeActivity is started with the task-clearing flags,
        // just as in BackBtn.
        super.onBackPressed();
        Intent i = new Intent(FutureReservationActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

  @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection();
    }

    private void checkConnection() {
        // When online, the offline screen held in NoInternet's static field is closed if possible,
        // and any exception from that is ignored; when offline, the offline screen is opened.
        if (ConnectivityReceiver.isConnected()) {
            try {
                NoInternet.act.finish();
            } catch (Exception ignored) {
            }
        } else {
            Intent intent = new Intent(FutureReservationActivity.this, NoInternet.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent_details = new Intent(FutureReservationActivity.this, JobServiceDetailsActivity.class);
        intent_details.putExtra("reservation_id", upcomingList.get(position).getReservation_id());
        intent_details.putExtra("segment_id", upcomingList.get(position).getSegment_id());
        startActivity(intent_details);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onItemClickAccept(View view, int position) {
        acceptRejectService("accept", position);
    }

    @Override
    public void onItemClickReject(View view, int position) {
        acceptRejectService("reject", position);
    }

    /**
     * status is "accept" or "reject". The session comes from getSession rather than
     * getCredentials, and the reply goes straight to the shared callback under the tag
     * "GetDriverAcceptRideLaterJob".
     */
    private void acceptRejectService(String status, int position) {
        try {
            Utilities.showDialog(FutureReservationActivity.this);
        } catch (Exception ignored) {
        }

        String id = Utilities.getCredentials(FutureReservationActivity.this, "id", "idIV");
        String company_id = Utilities.getCredentials(FutureReservationActivity.this, "company_id", "company_idIV");

        DriverAssignRequest driverAssignRequest = new DriverAssignRequest();
        driverAssignRequest.setStatus(status);
        driverAssignRequest.setSession(Utilities.getSession(FutureReservationActivity.this));
        driverAssignRequest.setCurrent(Utilities.send_current_date_time());
        driverAssignRequest.setDriver_id(id);
        driverAssignRequest.setCompany_id(company_id);
        driverAssignRequest.setReservation_id(upcomingList.get(position).getReservation_id());
        driverAssignRequest.setSegment_id(upcomingList.get(position).getSegment_id());
        new BaseWrapperClass(FutureReservationActivity.this, baseWrapperInterface, "GetDriverAcceptRideLaterJob").PostDriverAcceptRideLaterJob(driverAssignRequest);
    }
}
