/*
 * Shows a driver's feed items from the server one page at a time and lets the user select feeds
 * and delete them. onCreate reads the driver and company credentials and attaches the scroll
 * listener, then initializeAdapter resets the page counter to 1 and requests the first page. Both
 * the page request and the delete request report to the single baseWrapperInterface callback,
 * which tells them apart by their tag string. The fields counter, isLoading and isLastPageAll
 * carry paging state between the scroll listener and the callback. The accumulated feed list holds
 * each item's selected flag, which select-all, delete and the delete response all read or change.
 */
package info.teldanor.main;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.teldanor.Adapter.DriverFeed_List_Adapter;
import info.teldanor.Models.DriverRequest;
import info.teldanor.Models.Response.CommonResponseObjModel;
import info.teldanor.Models.Response.GetDriverFeedsResponse;
import info.teldanor.Models.Response.GetDriverFeedsResponseFeeds;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityNotification extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = ActivityNotification.class.getSimpleName();

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_delete)
    ImageView imgdelete;
    @BindView(R.id.lb_back_header)
    TextView lbBackHeader;
    @BindView(R.id.chk_select_box)
    CheckBox chkSelectAll;
    @BindView(R.id.recyclerView_notification)
    RecyclerView recyclerViewNotification;
    @BindView(info.provider.concord.R.id.progressBar)
    ProgressBar progressBar;

    private SharedPreferences preferences;

    private DriverFeed_List_Adapter driverFeed_list_adapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Set to true by loadMoreItems and set back to false when a response or a failure arrives, so
     * the scroll listener cannot start a second page request while one is running.
     */
    private boolean isLoading;
    /**
     * Becomes true once the adapter holds at least total_rows items, or when there is no adapter;
     * while it is true, scrolling requests no more pages.
     */
    private boolean isLastPageAll;

    /**
     * Both ids are read once in onCreate and sent with every page and delete request.
     */
    private String driver_id = "";
    private String company_id = "";

    /**
     * The most recent page response is kept so that a successful delete can lower its total_rows
     * by the number of items removed.
     */
    private GetDriverFeedsResponse getDriverFeedsResponse;
    /**
     * Items from all loaded pages in order; it is handed to the adapter, and its selected flags
     * drive select-all and delete.
     */
    private List<GetDriverFeedsResponseFeeds> getDriverFeedsResponseFeedsList;

    /**
     * Page number sent with each list request: it starts at 1, goes up before each scroll load,
     * and goes back down when that load fails.
     */
    private int counter = 1;
    /**
     * Comma-joined ids of the selected feeds; deleteBtnClick builds it and getDeleteDriverFeeds
     * sends it once the user confirms.
     */
    StringBuilder stringBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        ButterKnife.bind(this);

        preferences = getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
        driver_id = Utilities.getCredentials(this, "id", "idIV");
        company_id = Utilities.getCredentials(this, "company_id", "company_idIV");


        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewNotification.setLayoutManager(linearLayoutManager);
        // Scrolling near the end of the list is what loads each page after the first.
        recyclerViewNotification.addOnScrollListener(recyclerViewOnScrollListener);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#00AAFF"), android.graphics.PorterDuff.Mode.MULTIPLY);

        getDriverFeedsResponseFeedsList = new ArrayList<>();

        stringBuilder = new StringBuilder();


        // check network connection
        checkConnection();

        // This dialog stays up until onSuccess or onFailure dismisses it.
        Utilities.showDialog(ActivityNotification.this);
        initializeAdapter();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume so that connectivity changes reach
        // onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /*
    *OnClick Method
    * */
    @OnClick(R.id.img_back)
    public void backBtnClick() {
        Intent intent = new Intent(ActivityNotification.this, HomeActivity.class);
        // The flags clear the existing task, so HomeActivity becomes the only screen and pressing
        // back afterwards does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    @OnClick(R.id.img_delete)
    public void deleteBtnClick() {
        // Rebuilt from scratch on each tap so ids from an earlier, cancelled attempt are not
        // carried over; for example, selected ids 5 and 9 give "5,9,".
        stringBuilder = new StringBuilder();

        if (getDriverFeedsResponseFeedsList != null && getDriverFeedsResponseFeedsList.size() > 0) {
            for (GetDriverFeedsResponseFeeds getDriverFeedsResponseFeeds : getDriverFeedsResponseFeedsList) {
                if (getDriverFeedsResponseFeeds.isSelected()) {
                    stringBuilder.append(getDriverFeedsResponseFeeds.getFeed_id());
                    stringBuilder.append(",");
                }
            }
        }

        // An empty builder means no item is selected, so a toast is shown instead of the
        // confirmation dialog.
        if (!stringBuilder.toString().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_delete));
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getDeleteDriverFeeds();
                }
            })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        // Cancelling leaves every selection as it was.
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else
            Utilities.showToast(this, "Please select at least one feed.");
    }

    @OnClick(R.id.chk_select_box)
    public void selectAll() {
        // The checkbox has already toggled when this runs, so its new state decides whether every
        // loaded item is selected or unselected; with no adapter yet, nothing changes.
        if (chkSelectAll.isChecked()) {
            if (driverFeed_list_adapter != null) {
                if (getDriverFeedsResponseFeedsList != null && getDriverFeedsResponseFeedsList.size() > 0) {
                    for (GetDriverFeedsResponseFeeds getDriverFeedsResponseFeeds : getDriverFeedsResponseFeedsList)
                        getDriverFeedsResponseFeeds.setSelected(true);
                }
                driverFeed_list_adapter.updateList(getDriverFeedsResponseFeedsList);
            }
        } else {
            if (driverFeed_list_adapter != null) {

                // The id string is reset so that no unselected ids stay queued for deletion.
                stringBuilder = new StringBuilder();

                if (getDriverFeedsResponseFeedsList != null && getDriverFeedsResponseFeedsList.size() > 0) {
                    for (GetDriverFeedsResponseFeeds getDriverFeedsResponseFeeds : getDriverFeedsResponseFeedsList)
                        getDriverFeedsResponseFeeds.setSelected(false);
                }
                driverFeed_list_adapter.updateList(getDriverFeedsResponseFeedsList);
            }
        }
    }

    /*
    * Server Connection and Methods
    * */
    public void getDriverFeedReq() {

        // Exceptions from showing the progress bar are ignored so the request is still sent.
        try {
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }

        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        driverRequest.setStatus("active");
        // The current value of counter picks the page, so it must be set before this call.
        driverRequest.setPage(counter);
        driverRequest.setSession(Utilities.getSession(this));

        // The tag "GetDriverFeed" sends the reply to the page branch of
        // baseWrapperInterface.onSuccess.
        new BaseWrapperClass(ActivityNotification.this, baseWrapperInterface, "GetDriverFeed").PostDriverFeeds(driverRequest);

    }

    public void getDeleteDriverFeeds() {

        try {
            Utilities.showDialog(this);
        } catch (Exception ex) {

        }

        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        // The comma-joined ids, such as "5,9,", pass through Utilities.cleanUpCommas before they
        // are sent.
        driverRequest.setFeed_id(Utilities.cleanUpCommas(stringBuilder.toString()));
        driverRequest.setIs_read("0");
        driverRequest.setIs_delete("1");
        driverRequest.setSession(Utilities.getSession(this));

        // The tag "GetDeleteDriverFeed" sends the reply to the delete branch of onSuccess.
        new BaseWrapperClass(ActivityNotification.this, baseWrapperInterface, "GetDeleteDriverFeed").PostDeleteDriverFeeds(driverRequest);
    }

    /*
    * check internet connection
    * */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection();
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            try {
                // Closes the NoInternet screen through its static reference once the connection
                // returns; any exception from doing so is ignored.
                NoInternet.act.finish();
            } catch (Exception e) {
            }
        } else {
            startActivity(new Intent(ActivityNotification.this, NoInternet.class));
        }
    }

    private void setCurrentTablastIndex(boolean last) {
        isLastPageAll = last;
    }

    private boolean getCurrentTablastIndex() {
        return isLastPageAll;
    }

    /*
    * Adapter Configuration
    * */
    private void initializeAdapter() {
        // The counter and the list are reset and the adapter is dropped, so the first page is
        // loaded into a fresh adapter.
        counter = 1;
        getDriverFeedsResponseFeedsList.clear();
        driverFeed_list_adapter = null;
        getDriverFeedReq();
    }

    /**
     * The first call creates the adapter and attaches it to the RecyclerView; later calls pass the
     * list to updateList and refresh the view.
     */
    private void setAdapter(List<GetDriverFeedsResponseFeeds> getDriverFeedsResponseFeedsList) {
        if (driverFeed_list_adapter != null) {
            driverFeed_list_adapter.updateList(getDriverFeedsResponseFeedsList);
            driverFeed_list_adapter.notifyDataSetChanged();
        } else {
            driverFeed_list_adapter = new DriverFeed_List_Adapter(ActivityNotification.this, getDriverFeedsResponseFeedsList);
            recyclerViewNotification.setAdapter(driverFeed_list_adapter);

        }
    }


    /*
    * Scroll Listener
    * */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: 5 visible children starting at position 14 with 20 items gives 19 >= 18, so
            // the next page loads when the list is two items from its end.
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int PastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

            // A dy of zero also passes, so a scroll event with no movement can start a load as
            // well.
            if (dy >= 0) {
                if (!isLoading) {
                    if (!getCurrentTablastIndex()) {
                        if ((visibleItemCount + PastVisiblesItems) >= totalItemCount - 2) {
                            if (!getCurrentTablastIndex()) {
                                // The counter goes up before the request is sent; onFailure lowers
                                // it again.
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
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Blocks further scroll loads until onSuccess or onFailure clears it.
        isLoading = true;
        getDriverFeedReq();
    }


    /**
     * A single callback serves both requests; onSuccess chooses its branch by tag and dismisses
     * the loading dialog first.
     */
    BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
        @Override
        public void onSuccess(Object response, String tag) {

            try {
                Utilities.dismissDialog(ActivityNotification.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The spinner is hidden for every tag, whether or not a page load was running.
            progressBar.setVisibility(View.GONE);

            try {
                if (tag.equalsIgnoreCase("GetDeleteDriverFeed")) {
                    isLoading = false;
                    CommonResponseObjModel commonResponseObjModel = (CommonResponseObjModel) response;
                    if (commonResponseObjModel.getStatus().equals("success")) {

                        int count = 0;
                        // Removal goes through the iterator so the list can shrink during the
                        // loop; if 3 items were selected, count becomes 3.
                        for (Iterator<GetDriverFeedsResponseFeeds> iterator = getDriverFeedsResponseFeedsList.iterator(); iterator.hasNext(); ) {
                            GetDriverFeedsResponseFeeds getDriverFeedsResponseFeeds = iterator.next();
                            if (getDriverFeedsResponseFeeds.isSelected()) {
                                iterator.remove();
                                count++;
                            }
                        }

                        if (getDriverFeedsResponseFeedsList.size() > 0) {
                            // Example: a total of 20 with 3 deleted becomes 17, which is then
                            // compared with the adapter's count to decide whether more pages
                            // remain.
                            getDriverFeedsResponse.setTotal_rows(getDriverFeedsResponse.getTotal_rows() - count);
                            if (driverFeed_list_adapter != null) {
                                if (getDriverFeedsResponse.getTotal_rows() > driverFeed_list_adapter.getItemCount()) {
                                    setCurrentTablastIndex(false);
                                } else {
                                    setCurrentTablastIndex(true);
                                }
                            } else {
                                setCurrentTablastIndex(true);
                            }
                        } else {
                            // When every loaded item was deleted, page 1 is requested again and
                            // its items are appended to the now empty list.
                            counter = 1;
                            getDriverFeedReq();
                        }
                        setAdapter(getDriverFeedsResponseFeedsList);

                        // Select-all is unchecked because none of the remaining items are
                        // selected.
                        chkSelectAll.setChecked(false);

                    } else if (commonResponseObjModel.getStatus().equals("session_expired")) {
                        Utilities.session_expired(ActivityNotification.this);
                    } else if (commonResponseObjModel.getStatus().equals("error")) {
                        progressBar.setVisibility(View.GONE);
                        String msg = commonResponseObjModel.getMessage();
                        Utilities.showToast(ActivityNotification.this, msg);
                        // After an error status the list is emptied, so the screen shows no feeds.
                        getDriverFeedsResponseFeedsList.clear();
                        setAdapter(getDriverFeedsResponseFeedsList);
                    }

                } else if (tag.equalsIgnoreCase("GetDriverFeed")) {
                    isLoading = false;
                    // A response of another type would throw here, and the outer catch would
                    // swallow the exception.
                    getDriverFeedsResponse = (GetDriverFeedsResponse) response;
                    if (getDriverFeedsResponse != null) {
                        if (getDriverFeedsResponse.getStatus().equals("success")) {

                            // A zero total clears the list, marks the last page and returns.
                            if (getDriverFeedsResponse.getTotal_rows() == 0) {
                                setCurrentTablastIndex(true);
                                getDriverFeedsResponseFeedsList.clear();
                                setAdapter(getDriverFeedsResponseFeedsList);
                                Utilities.showAlertDialog(ActivityNotification.this, Utilities.app_name, "No record found.", false);
                                return;
                            }

                            if (getDriverFeedsResponse.getFeeds() != null) {
                                if (getDriverFeedsResponse.getFeeds().size() > 0) {
                                    // Each page is appended to the items already loaded, so pages
                                    // build up in the order they were requested.
                                    getDriverFeedsResponseFeedsList.addAll(getDriverFeedsResponse.getFeeds());
                                    setAdapter(getDriverFeedsResponseFeedsList);
                                } else {
                                    Utilities.showAlertDialog(ActivityNotification.this, Utilities.app_name, "No record found.", false);
                                }
                            } else {
                                Utilities.showAlertDialog(ActivityNotification.this, Utilities.app_name, "No record found.", false);
                            }

                            if (driverFeed_list_adapter != null) {
                                // Example: with a total of 25 and 20 items shown, more pages
                                // remain; with 25 shown, this is the last page.
                                if (getDriverFeedsResponse.getTotal_rows() > driverFeed_list_adapter.getItemCount()) {
                                    setCurrentTablastIndex(false);
                                } else {
                                    setCurrentTablastIndex(true);
                                }
                            } else {
                                setCurrentTablastIndex(true);
                            }

                        } else if (getDriverFeedsResponse.getStatus().equals("session_expired")) {
                            Utilities.session_expired(ActivityNotification.this);
                        } else if (getDriverFeedsResponse.getStatus().equals("error")) {
                            progressBar.setVisibility(View.GONE);
                            String msg = getDriverFeedsResponse.getMessage();
                            Utilities.showToast(ActivityNotification.this, msg);
                            getDriverFeedsResponseFeedsList.clear();
                            setAdapter(getDriverFeedsResponseFeedsList);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception while handling a response is printed and then ignored, so nothing
                // further is done for that response.
                ex.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable throwable) {
            try {
                Utilities.dismissDialog(ActivityNotification.this);
            } catch (Exception ex) {

            }
            progressBar.setVisibility(View.GONE);
            // A failed scroll load opens paging again, and the next scroll asks for the same page.
            if (isLoading) {
                isLoading = false;
                counter = counter - 1;
            }
            // The failure is shown to the user as a toast with the throwable's message.
            Utilities.showToast(ActivityNotification.this, throwable.getMessage());
        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first; HomeActivity is then started with a cleared task, just
        // as the back button does.
        super.onBackPressed();
        Intent intent = new Intent(ActivityNotification.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }
}
