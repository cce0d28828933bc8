/*
 * Loads and shows the details of one past reservation. onCreate binds the views, reads the list
 * record passed under "ExtraData", sets the title from its confirmation id and calls job_history,
 * which posts a detail request. The reply reaches baseWrapperInterface.onSuccess, which stores the
 * record in getJobRecord, fills the views, sets trip_notes and driver_notes, and may add rate rows
 * built by Pay_role_item. The map, notes and stops handlers read that shared state, so before a
 * reply arrives they fall back to the "No Map" alert, "No Notes for this job" or a single "No
 * Stops" row.
 */
package info.teldanor.ReservationListing;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.teldanor.Adapter.Common_Stops_AddPax_Adapter;
import info.teldanor.Models.PastJobDetailGS;
import info.teldanor.Models.Response.CommonPickUpDropOffStopObj;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponse;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecord;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecordChild_seat;
import info.teldanor.Models.Response.GetPastUpcomingDetailResponseRecordRates;
import info.teldanor.Models.Response.GetPastUpcomingListResponseRecord;
import info.teldanor.Utility.Constants;
import info.teldanor.Utility.Utilities;
import info.teldanor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the map image, the extra-services button and the stops button through onClick;
 * the stops row ll_stops uses its own listener that opens the same stops popup.
 */
public class ActivityPastJobDetail extends Activity implements
View.OnClickListener {

	private TextView txt_view_date_time;
	private TextView txt_garagedatime;
	private TextView txt_chaufferdatime;
	private TextView txt_passIndatime;
	private TextView txt_returndatime;
	private TextView txtServiceType;
	private TextView txtReservationVehicle;
	private TextView txt_view_pickup;
	private TextView txt_view_dropoff;
	private TextView txt_view_vehicle;
	private TextView txt_chauffeur_payroll;
	private TextView txt_view_stops_count;
	private TextView txt_view_pass_count;
	private TextView txt_child_seat;

	private ImageView btn_stops;
	private ImageView btn_extra_services;

	/**
	 * Assigned in onCreate and read in onSuccess for the showRiderPay, showServiceType,
	 * showDropofftime and showCompanyName flags.
	 */
	private SharedPreferences preferences = null;
	/**
	 * List record passed in by the caller; it supplies the confirmation id for the title, the
	 * reservation id for the request and the show_passenger_name flag.
	 */
	private GetPastUpcomingListResponseRecord pastListDataObj;

	private RelativeLayout relative_active_service_type;
	private RelativeLayout relative_active_dropoff_time;
	private RelativeLayout relative_active_pax_dropoff_time;
	private RelativeLayout relative_active_passengerComapny;
	private RelativeLayout relative_active_passengerName;
	private TextView txt_view_dropoff_time;
	private TextView passengerComapany;
	private TextView txt_passOutdatime;
	private TextView passengerName;
	private TextView txtOnDutyTime;
	private RelativeLayout relativeLeftGarage;
	private RelativeLayout relativeOnDutyP1;
	private RelativeLayout relativeRetrunGrage;
	private LinearLayout layoutCustPrimary;
	private LinearLayout layoutCustSecondary;
	private LinearLayout layoutDriverPrimary;
	private LinearLayout layoutDriverSecondary;
	private LinearLayout layoutDriverPay;
	private LinearLayout layoutRiderPay;
	private LinearLayout ll_stops;
	private LinearLayout llDriverPrimery;
	private LinearLayout llDriverSecondry;
	private LinearLayout llRiderPrimeryRates;
	private LinearLayout llRiderSecondryRates;
	private TextView txtRiderPayTotal;
	private TextView txtDriverPayTotal;
	private TextView txt_milekmout;
	private TextView txt_milekmin;

	/**
	 * Starts empty so the notes popup can run before the detail reply; onSuccess replaces it with
	 * the cleaned and trimmed trip notes.
	 */
	private String trip_notes="";
	/**
	 * Starts empty like trip_notes; onSuccess fills it from the record's driver notes, and it
	 * keeps its old value if that step throws.
	 */
	private String driver_notes="";
	/**
	 * Null until a reply with status "success" arrives; the map and stops handlers check it for
	 * null before reading addresses or stops.
	 */
	private GetPastUpcomingDetailResponseRecord getJobRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.jobdescription);

		ActionBar actionBar = getActionBar();
		// The show* flags read from here count as on only when they equal "1"; a missing key reads
		// as "0".
		preferences = getSharedPreferences("sk_prefrence", MODE_PRIVATE);

		txt_view_date_time = findViewById(R.id.past_job_date);
		txt_garagedatime = findViewById(R.id.job_push_garagedatime);
		txt_chaufferdatime = findViewById(R.id.job_push_chaufferdatime);
		txt_passIndatime = findViewById(R.id.job_push_passIndatime);
		txt_passOutdatime = findViewById(R.id.job_push_passOutdatimee);
		txt_returndatime = findViewById(R.id.job_push_returndatime);
		txt_milekmin=findViewById(R.id.milekmin);
		txt_milekmout=findViewById(R.id.milekmout);
		txtServiceType=findViewById(R.id.txt_service_type);
		txtReservationVehicle=findViewById(R.id.txt_reservation_vehicle);
		// Kept local because onCreate alone decides its visibility, from the company id further
		// down.
		TextView txtPayrollForMile=findViewById(R.id.str_payroll_for_mile);

		txt_child_seat = findViewById(R.id.past_job_baby_seat);
		txt_view_pickup = findViewById(R.id.past_job_pickup);
		txt_view_dropoff = findViewById(R.id.past_job_dropoff);
		txt_view_vehicle = findViewById(R.id.past_job_vehicle);
		txt_chauffeur_payroll = findViewById(R.id.txt_current_bid);
		txt_view_dropoff_time = findViewById(R.id.job_push_dropoff_date);
		txtOnDutyTime=findViewById(R.id.job_push_onduty_date);
		relative_active_dropoff_time = findViewById(R.id.relative_active_dropoff_time);
		relative_active_pax_dropoff_time = findViewById(R.id.relative_active_pax_dropoff_time);
		relativeLeftGarage=findViewById(R.id.relative_garagedatime);
		relativeRetrunGrage=findViewById(R.id.relative_active_returndatime);
		relativeOnDutyP1=findViewById(R.id.relative_active_onduty_time);
		txt_view_stops_count = findViewById(R.id.past_job_stops);
		txt_view_pass_count = findViewById(R.id.past_job_no_of_pax);
		ImageView map = findViewById(R.id.past_job_map);
		btn_extra_services = findViewById(R.id.past_job_extraservice_button);
		btn_stops = findViewById(R.id.past_job_stops_button);

		// All three views route to this activity's onClick, which tells them apart by view id.
		map.setOnClickListener(this);
		btn_extra_services.setOnClickListener(this);
		btn_stops.setOnClickListener(this);
		relative_active_passengerComapny = findViewById(R.id.relative_active_passengerComapny);
		relative_active_passengerName = findViewById(R.id.relative_active_passengerName);
		relative_active_service_type = findViewById(R.id.relative_active_service_type);

		ll_stops =findViewById(R.id.ll_stops);
		ll_stops.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showPopupStop();
			}
		});
		layoutCustPrimary=findViewById(R.id.layout_cust_primary);
		layoutCustSecondary=findViewById(R.id.layout_cust_secondary);
		layoutDriverPrimary=findViewById(R.id.layout_driver_primary);
		layoutDriverSecondary=findViewById(R.id.layout_driver_secondary);
		layoutDriverPay=findViewById(R.id.layout_driver_pay);
		layoutRiderPay=findViewById(R.id.layout_ride_pay);

		llDriverPrimery=findViewById(R.id.llDriverPrimeryRates);
		llDriverSecondry=findViewById(R.id.llDriverSecondryRates);
		llRiderPrimeryRates=findViewById(R.id.llRiderPrimeryRates);
		llRiderSecondryRates=findViewById(R.id.llRiderSecondryRates);

		txtRiderPayTotal=findViewById(R.id.lb_rider_pay_totle);
		txtDriverPayTotal=findViewById(R.id.lb_driver_pay_total);
		passengerName=findViewById(R.id.passengerName);
		passengerComapany=findViewById(R.id.passengerComapany);
		TextView lbDriverPay=findViewById(R.id.lb_driver_job_type);

		Intent intent=getIntent();
		// Every later step reads pastListDataObj: the title line, job_history's reservation id and
		// onSuccess's passenger-name flag.
		pastListDataObj=intent.getParcelableExtra("ExtraData");
		// Hyphens are stripped from the confirmation id, so "12-345" gives the title "JOB:
		// #12345".
		String jobTittle = "JOB: #"+pastListDataObj.getConf_id().replaceAll("-", "");
		Utilities.show_custom_title(jobTittle, true, this, actionBar, "past");
		// Must run after pastListDataObj is set, because the request payload takes the reservation
		// id from it.
		job_history();

		// Driver pay header text depends on the driver type
		if (Constants.DRIVER_TYPE.equals("CT")) {
			lbDriverPay.setText("Contractor Payout");
		} else if (Constants.DRIVER_TYPE.equals("FT")) {
			lbDriverPay.setText("Driver Payroll");
		} else {
			lbDriverPay.setText("Driver Payout");
		}

		//Show Hide Driver Payroll "For Mile"
		if (Utilities.getCredentials(ActivityPastJobDetail.this, "company_id", "company_idIV").equals("157")){
			txtPayrollForMile.setVisibility(View.VISIBLE);
		}else{
			txtPayrollForMile.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		// showNoMap stays true unless the map was launched, so every other path ends in the "No
		// Map" alert.
		boolean showNoMap = true;
		Intent intent=null;

		// A map is launched only when a record has arrived and its pickup address is not empty;
		// the dropoff address is not checked, so an empty one is sent as an empty daddr.
		if (view.getId() == R.id.past_job_map) {
			if (getJobRecord != null && !TextUtils.isEmpty(getJobRecord.getPickup().getAddress())) {
				showNoMap = false;
				// The addresses are encoded into the query string, pickup as saddr and dropoff as
				// daddr.
				String URL = "http://maps.google.com/maps?saddr="
						+ Uri.encode(getJobRecord.getPickup().getAddress())
						+ "&daddr="
						+ Uri.encode(getJobRecord.getDropoff().getAddress());
				Utilities.showLog("Driver", "Google map url is: "+URL);
				intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(URL));
				// Setting the class name sends the intent straight to that maps activity rather
				// than letting the system offer a chooser.
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				startActivity(intent);

			}
			if (showNoMap) {

				Utilities.showAlertDialog(ActivityPastJobDetail.this, "No Map",
						"No information for this location is available.",
						true);
			}
		} else if (view.getId() == R.id.past_job_extraservice_button) {
			// The "notes" type makes showPopup hide the acknowledge button and show trip and
			// driver notes.
			showPopup("notes");
		} else if (view.getId() == R.id.past_job_stops_button) {
			showPopupStop();
		}
	}

	/**
	 * Builds a title-less dialog that the user can dismiss by back or by an outside touch; only
	 * the "notes" type fills the text, any other type shows the layout as inflated.
	 */
	private void showPopup(String notes_type) {
		final Dialog dialog = new Dialog(ActivityPastJobDetail.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.acknowledge);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		TextView txtNotes = dialog.findViewById(info.provider.concord.R.id.txt_notes);
		TextView txtVechileMissing = dialog.findViewById(R.id.txt_vehicle_missing);
		LinearLayout layoutBabySeat = dialog.findViewById(R.id.layout_baby_seat);
		// The baby-seat section of the shared layout is always hidden here.
		layoutBabySeat.setVisibility(View.GONE);
		Button btnAcknowledge = dialog.findViewById(R.id.btn_acknowledge);


		if (notes_type.equals("notes")) {
			btnAcknowledge.setVisibility(View.GONE);
		}

		if(notes_type.equals("notes")){

			// Both notes are empty before the reply arrives and when the record has none, so
			// either case shows the same message.
			if (trip_notes.equals("") && driver_notes.equals("")){
				txtNotes.setText("No Notes for this job");
			}else{
				// Notes are joined as HTML: trip notes "Gate 4" with no driver notes give "<b>Trip
				// Notes : </b>Gate 4". Driver notes alone begin with "<br>", which yields a blank
				// first line.
				String notes = "";
				if(trip_notes.length() > 0) {
					notes = "<b>Trip Notes : </b>" + trip_notes;
				}

				if(driver_notes.length() > 0) { 
					notes += "<br><b>Chauffeur  Notes : </b>"+driver_notes;
				}
				// The vehicle-missing view is looked up by id and may be absent from this layout,
				// so it is hidden only when found.
				if (txtVechileMissing!= null ) {
					txtVechileMissing.setVisibility(View.INVISIBLE);
				}
				// fromHtml turns the <b> and <br> tags built above into bold text and line breaks.
				txtNotes.setText(Html.fromHtml(notes));
			}
		}
		dialog.show();
	}
	/**
	 * Shows the record's stops as a vertical list of HTML strings, one item per stop, in the order
	 * the record gives them.
	 */
	public void showPopupStop() {

		final Dialog dialog = new Dialog(ActivityPastJobDetail.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_spinner_layout);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		RecyclerView mListView = dialog.findViewById(info.provider.concord.R.id.dialoglist);
		//using linear layout manager for recyclerview
		mListView.setLayoutManager(new LinearLayoutManager(this));

		final TextView txtStops = dialog.findViewById(info.provider.concord.R.id.txt_dialog_stops);
		final TextView txtNotes = dialog.findViewById(info.provider.concord.R.id.txt_dialog_notes);

		txtStops.setVisibility(View.VISIBLE); //visible a stops name
		txtNotes.setVisibility(View.GONE);
		// Holds one HTML block per stop; the adapter receives it as plain strings.
		ArrayList<String> stopList = new ArrayList<String>();

		//Check stops available or not
		if(getJobRecord != null && getJobRecord.getStops() != null && getJobRecord.getStops().size() > 0){
			for (CommonPickUpDropOffStopObj stop : getJobRecord.getStops()) {
				StringBuilder stopsValue = new StringBuilder();
				// Each text field falls back to "N/A" when it is null or empty, so every block has
				// a Stop Name line.
				stopsValue.append("<b> Stop Name: </b>" + ((stop.getAddress() != null && !stop.getAddress().isEmpty()) ? stop.getAddress() : "N/A") + "<BR>");
				//Add POI name if available
				if (stop.getType() != null && !stop.getType().isEmpty()) {
						// The POI line appears only for stops whose type equals "poi", case
						// ignored; other types get no POI line.
						if (stop.getType().equalsIgnoreCase("poi")) {
						stopsValue.append("<b> POI Name: </b>" + ((stop.getPoi_name() != null && !stop.getPoi_name().isEmpty()) ? stop.getPoi_name() : "N/A") + "<BR>");
					}
				}
				//Add stop Time if available
				if (stop.getTime() != null && !stop.getTime().isEmpty()) {
					// A time of "00:00" is treated as no time and the Stop Time line is left out.
					if (!stop.getTime().equalsIgnoreCase("00:00")) {
						stopsValue.append("<b> Stop Time: </b>" + ((stop.getTime() != null && !stop.getTime().isEmpty()) ? stop.getTime() : "N/A") + "<BR>");
					}
				}
				// " mins" is appended even to the fallback, so a stop with no wait time shows "N/A
				// mins".
				stopsValue.append("<b> Wait Time: </b> " + ((stop.getWait_time() != null && !stop.getWait_time().isEmpty()) ? stop.getWait_time() : "N/A") + " mins" + "<BR>" +
						"<b> Contact: </b>" + ((stop.getPhone_no() != null && !stop.getPhone_no().isEmpty()) ? stop.getPhone_no() : "N/A") + "<BR>" +
						"<b> Notes: </b>" + ((stop.getNotes() != null && !stop.getNotes().isEmpty()) ? stop.getNotes() : "N/A") +"");
				stopList.add(stopsValue.toString());
			}
		}

		//Showing divider line between list items
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ActivityPastJobDetail.this,LinearLayoutManager.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ActivityPastJobDetail.this, R.drawable.img_border_grey));
		mListView.addItemDecoration(dividerItemDecoration);


		// An empty list would show a blank dialog, so a one-item list holding "No Stops" is used
		// instead.
		if (stopList.size()>0){
			mListView.setAdapter(new Common_Stops_AddPax_Adapter(this,
					stopList));
		} else{
			ArrayList<String> noStopList=new ArrayList<String>();
			noStopList.add("No Stops");
			mListView.setAdapter(new Common_Stops_AddPax_Adapter(this,
					noStopList));
		}

		dialog.show();

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The custom enter/exit animation replaces the default transition when the activity
		// closes.
		overridePendingTransition(R.anim.enter, R.anim.exit);
		finish();
	}

	public void job_history() {

		// Any exception thrown while showing the progress dialog is ignored, so the request is
		// still sent.
		try {
			Utilities.showDialog(ActivityPastJobDetail.this);
		} catch (Exception e) {

		}

		// Company and driver ids come from stored credentials; they identify the caller in the
		// request beside the session.
		String company_id = Utilities.getCredentials(ActivityPastJobDetail.this, "company_id",
				"company_idIV");

		String driver_id = Utilities.getCredentials(ActivityPastJobDetail.this, "id", "idIV");

		// Payload for the detail call: session, reservation id from the list record, company id,
		// driver id and the current date-time.
		PastJobDetailGS pastJobDetailGS = new PastJobDetailGS();
		pastJobDetailGS.setSession(Utilities.getSession(ActivityPastJobDetail.this));
		pastJobDetailGS.setReservation_id(pastListDataObj.getReservation_id());
		pastJobDetailGS.setCompany_id(company_id);
		pastJobDetailGS.setDriver_id(driver_id);
		pastJobDetailGS.setCurrent(Utilities.send_current_date_time());

		// The "GetPastJobDetail" tag is passed back as sender to onSuccess, which ignores replies
		// with any other tag, so both strings must match.
		BaseWrapperClass baseWrapperClass = new BaseWrapperClass(ActivityPastJobDetail.this, baseWrapperInterface, "GetPastJobDetail");
		baseWrapperClass.PostPastJobDetail(pastJobDetailGS);

	}
	BaseWrapperInterface baseWrapperInterface=new BaseWrapperInterface() {
		@Override
		public void onSuccess(Object objresponse, String sender) {
			try {
				// The progress dialog is dismissed first, before the sender or status checks, so
				// it closes whatever the reply holds.
				Utilities.dismissDialog(ActivityPastJobDetail.this);
			} catch (Exception e) {}

			// This stored currency name prefixes the rider and driver totals, while the rate rows
			// and the payroll line use the record's own currency symbol.
			String currency_symbol= Utilities.getCredentials(ActivityPastJobDetail.this,"currency_name","currency_nameIV");

			try {

				if (!sender.equalsIgnoreCase("GetPastJobDetail")) {
					return;
				}
				GetPastUpcomingDetailResponse getJobResponse = (GetPastUpcomingDetailResponse) objresponse;
				if (getJobResponse==null){
					return;
				}
				// Only "success" fills the screen; "session_expired" and "error" have their own
				// handling, and any other status leaves the views unchanged.
				if (getJobResponse.getStatus().equalsIgnoreCase("success")) {
					getJobRecord = getJobResponse.getRecord();


					// A payroll of "" or "0" shows "N/A". With payroll "45", symbol "$" and
					// converted "€" "41", the text is "Driver Payroll : $ 45 (€ 41)".
					if (getJobRecord.getPayroll_total().length() > 0 && !getJobRecord.getPayroll_total().equals("0")) {
						String driverPayrollText = "";
						if(getJobRecord.getCustomer_converted_grand_total() != null && !getJobRecord.getCustomer_converted_grand_total().isEmpty()) {
							// Show payroll by converted currency
							driverPayrollText = "Driver Payroll : " + getJobRecord.getCurrency_symbol() + " " + getJobRecord.getPayroll_total() +
									" ("+getJobRecord.getCustomer_converted_currency_symbol()+" "+getJobRecord.getCustomer_converted_grand_total()+ ")";
						}else{
							// Show payroll
							driverPayrollText = "Driver Payroll : " + getJobRecord.getCurrency_symbol() + " " + getJobRecord.getPayroll_total();
						}
						txt_chauffeur_payroll.setText(driverPayrollText);
					}else {
						txt_chauffeur_payroll.setText("Driver Payroll : N/A");
					}


					// Garage rows start visible for any source except "on_demand"; the
					// gar_out_time check further down can still hide the left-garage row.
					if(!getJobRecord.getReservation_source().equals("on_demand")){
						relativeLeftGarage.setVisibility(View.VISIBLE);
						relativeRetrunGrage.setVisibility(View.VISIBLE);
					}else{
						relativeLeftGarage.setVisibility(View.GONE);
						relativeRetrunGrage.setVisibility(View.GONE);
					}

					String showRiderPay = preferences.getString("showRiderPay", "0");
					// The rider and driver pay sections are filled only when the flag is "1" and
					// the reservation source is "on_demand"; otherwise they keep their layout
					// default.
					if(showRiderPay.equals("1") && getJobRecord.getReservation_source().equals("on_demand")){
						List<GetPastUpcomingDetailResponseRecordRates> rates=null;
						// Rider and driver rates sit in separate try blocks, so an exception in
						// one still lets the other fill.
						try {
							//check Customer array null or not
							rates = getJobRecord.getRates();
							if (rates !=null) {
								layoutRiderPay.setVisibility(View.VISIBLE);
								if(getJobRecord.getRates().size()>0) {
									llRiderPrimeryRates.setVisibility(View.VISIBLE);
									// One Pay_role_item row is added to layoutCustPrimary for each
									// rider rate, in list order.
									for(int i=0;i<getJobRecord.getRates().size();i++) {
										GetPastUpcomingDetailResponseRecordRates record=getJobRecord.getRates().get(i);
										Pay_role_item primaryItem = new Pay_role_item(ActivityPastJobDetail.this, record, getJobRecord.getCurrency_symbol());
										layoutCustPrimary.addView(primaryItem);
									}
								}else{
									llRiderPrimeryRates.setVisibility(View.GONE);
								}

								String grandTotalText = "";
								if(getJobRecord.getCustomer_converted_grand_total() != null && !getJobRecord.getCustomer_converted_grand_total().isEmpty()) {
									// With a converted total the line reads, for currency "$",
									// total "100", converted "€" "92": "Rider Total = $100 (€
									// 92)".
									grandTotalText = "Rider Total = "+currency_symbol + getJobRecord.getGrand_total() + " ("+ getJobRecord.getCustomer_converted_currency_symbol()
											+ " "+ getJobRecord.getCustomer_converted_grand_total() + ")";
								}else{
									grandTotalText = "Rider Total = "+currency_symbol + getJobRecord.getGrand_total();
								}

								txtRiderPayTotal.setText(grandTotalText);

							}else{
								// A null rate list still shows the section, hides the rate blocks
								// and reports a zero total.
								layoutRiderPay.setVisibility(View.VISIBLE);
								layoutCustSecondary.setVisibility(View.GONE);
								llRiderPrimeryRates.setVisibility(View.GONE);
								llRiderSecondryRates.setVisibility(View.GONE);
								txtRiderPayTotal.setText("Rider Total = "+currency_symbol+"0.0");
							}
						}catch (Exception e){e.printStackTrace();}
						try {

							List<GetPastUpcomingDetailResponseRecordRates> driver_rates = getJobRecord.getDriver_rates();
							if (driver_rates !=null) {
								layoutDriverPay.setVisibility(View.VISIBLE);
								if(getJobRecord.getDriver_rates().size()>0) {
									llDriverPrimery.setVisibility(View.VISIBLE);
									// Driver rates build rows the same way as rider rates,
									// appended to layoutDriverPrimary.
									for(int i=0;i<getJobRecord.getDriver_rates().size();i++) {
										GetPastUpcomingDetailResponseRecordRates record=getJobRecord.getDriver_rates().get(i);
										Pay_role_item primaryItem = new Pay_role_item(ActivityPastJobDetail.this, record, getJobRecord.getCurrency_symbol());
										layoutDriverPrimary.addView(primaryItem);
									}
								}else{
									llDriverPrimery.setVisibility(View.GONE);
								}

								// An empty payroll total is shown as "0.0", so the line never ends
								// with just the currency name.
								String payrollText="Total = "+currency_symbol+(getJobRecord.getPayroll_total().isEmpty()?"0.0":getJobRecord.getPayroll_total());
								txtDriverPayTotal.setText(payrollText);
							}else{
								layoutDriverPay.setVisibility(View.VISIBLE);
								layoutDriverSecondary.setVisibility(View.GONE);
								llDriverPrimery.setVisibility(View.GONE);
								llDriverSecondry.setVisibility(View.GONE);
								txtDriverPayTotal.setText("Total = "+currency_symbol+"0.0");
							}
						}catch (Exception e){e.printStackTrace();}
					}

					// A single try covers all the fields below; an exception in any of them skips
					// every later field, and the stack trace is printed.
					try {
						if (getJobRecord.getStops() != null && getJobRecord.getStops().size() > 0) {
							btn_stops.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.job_stop_selected));
						}else{
							btn_stops.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.job_stop));
						}
						// The left-garage time shows only when it is non-empty, not "0", and the
						// source is not "on_demand"; otherwise the row is hidden.
						if (getJobRecord.getGar_out_time().length() > 0 && !getJobRecord.getGar_out_time().equals("0") && !getJobRecord.getReservation_source().equals("on_demand")) {
							relativeLeftGarage.setVisibility(View.VISIBLE);
							txt_garagedatime.setText(Utilities.formatted_date_time(ActivityPastJobDetail.this, getJobRecord.getGar_out_time()));
						}else{
							relativeLeftGarage.setVisibility(View.GONE);
							txt_garagedatime.setText("N/A");
						}

						// Times of "" or "0" count as absent and show "N/A"; other values go
						// through Utilities.formatted_date_time.
						if (getJobRecord.getChaufferdatime().length() > 0 && !getJobRecord.getChaufferdatime().equals("0")) {
							txt_chaufferdatime.setText(Utilities.formatted_date_time(ActivityPastJobDetail.this, getJobRecord.getChaufferdatime()));
						}else{
							txt_chaufferdatime.setText("N/A");
						}

						if (getJobRecord.getPassindatime().length() > 0 && !getJobRecord.getPassindatime().equals("0")) {
							txt_passIndatime.setText(Utilities.formatted_date_time(ActivityPastJobDetail.this, getJobRecord.getPassindatime()));
						}else{
							txt_passIndatime.setText("N/A");
						}

						if (getJobRecord.getGar_in_time().length() > 0 && !getJobRecord.getGar_in_time().equals("0")) {
							txt_returndatime.setText(Utilities.formatted_date_time(ActivityPastJobDetail.this, getJobRecord.getGar_in_time()));
						}else{
							txt_returndatime.setText("N/A");
						}



						// "0", "0.0" and "0.00" count as no reading and show N/A; other forms of
						// zero, such as "0.000", are shown as given.
						if (getJobRecord.getMile_kmin().length() > 0 && !getJobRecord.getMile_kmin().equals("0") && !getJobRecord.getMile_kmin().equals("0.0") && !getJobRecord.getMile_kmin().equals("0.00")) {
							txt_milekmin.setText(Html.fromHtml("Miles / KM In : " + "<font color=\"#FF0000\"><b>" + getJobRecord.getMile_kmin() + "</b></font>"));
						}else{
							txt_milekmin.setText(Html.fromHtml("Miles / KM In : " + "<font color=\"#FF0000\"><b>N/A</b></font>"));
						}

						if (getJobRecord.getMile_kmout().length() > 0 && !getJobRecord.getMile_kmout().equals("0") && !getJobRecord.getMile_kmout().equals("0.0") && !getJobRecord.getMile_kmout().equals("0.00")) {
							txt_milekmout.setText(Html.fromHtml("Miles / KM Out : " + "<font color=\"#22A047\"><b>" + getJobRecord.getMile_kmout() + "</b></font>"));
						}else{
							txt_milekmout.setText(Html.fromHtml("Miles / KM Out : " + "<font color=\"#22A047\"><b>N/A</b></font>"));
						}

						try {
							// Has its own try, so an exception here leaves driver_notes at its
							// earlier value and the code below still runs.
							driver_notes=Utilities.cleanUpCommas(getJobRecord.getDriver_r_notes());
							driver_notes=driver_notes.trim();
						} catch (Exception e) {

						}try {
							txtReservationVehicle.setText(getJobRecord.getVehicle_type_title());
						} catch (Exception e) {

						}

						try {
							String pickup_date= getJobRecord.getPu_date();
							String pickup_time=getJobRecord.getPu_time();
							// Date and time are joined with one space before being formatted for
							// display.
							String formatted_date_time=Utilities.formatted_date_time(ActivityPastJobDetail.this,pickup_date+" "+pickup_time);
							txt_view_date_time.setText(formatted_date_time);

						} catch (Exception e) {

						}

						// The on-duty row shows only when a login time is present; a null or empty
						// value hides it.
						if(getJobRecord.getP1_login_time()!=null && !getJobRecord.getP1_login_time().isEmpty()) {
							relativeOnDutyP1.setVisibility(View.VISIBLE);
							txtOnDutyTime.setText(Utilities.formatted_date_time(ActivityPastJobDetail.this, getJobRecord.getP1_login_time()));
						}else{
							relativeOnDutyP1.setVisibility(View.GONE);
						}


						// Unlike driver_notes this has no inner try, so an exception here skips
						// all the fields that follow.
						trip_notes=Utilities.cleanUpCommas(getJobRecord.getTrip_notes());
						trip_notes=trip_notes.trim();

						if(trip_notes!=null){
							// The extra-services icon switches to its selected drawable only when
							// the trimmed trip notes are non-empty.
							if(!trip_notes.equalsIgnoreCase("")){
								btn_extra_services.setBackgroundResource(R.drawable.job_extra_services_selected);
							}
							else{
								btn_extra_services.setBackgroundResource(R.drawable.job_extra_services);
							}
						}
						else{
							btn_extra_services.setBackgroundResource(R.drawable.job_extra_services);
						}


						// Names of three characters or fewer show "N/A"; "BMW" is exactly three,
						// so it shows "N/A".
						if (getJobRecord.getPrimary_car_name().length() > 3) {
							txt_view_vehicle.setText(getJobRecord
									.getVehicle_type_title().toUpperCase()+"("
									+ getJobRecord.getPrimary_car_name()+" )\n Plate Number: "+ getJobRecord.getPlate_number());
						} else {
							txt_view_vehicle.setText("N/A");
						}
						// A null stops list shows "0" instead of a size.
						txt_view_stops_count.setText(getJobRecord.getStops() != null? getJobRecord.getStops().size()+"" : "0");


						// An empty passenger count is shown as "0" rather than a blank.
						if (getJobRecord.getNo_of_pax().equals("")) {
							txt_view_pass_count.setText("0");
						} else {
							txt_view_pass_count.setText(getJobRecord.getNo_of_pax());
						}

						// Seat counts are parsed and summed: entries "1" and "2" give "3". A count
						// that is not an integer throws NumberFormatException, which ends this
						// block.
						int total_child_seat=0;
						if (getJobRecord.getChild_seat().isEmpty()) {
							txt_child_seat.setText("0");
						} else {
							for(int i=0;i<getJobRecord.getChild_seat().size();i++) {
								GetPastUpcomingDetailResponseRecordChild_seat seat_record=getJobRecord.getChild_seat().get(i);
								total_child_seat=total_child_seat+Integer.parseInt(seat_record.getCount());
							}

							txt_child_seat.setText(total_child_seat + "");
						}

						// Empty addresses show "N/A" under the coloured PICKUP or DROPOFF heading.
						String pickup=getJobRecord.getPickup().getAddress();
						String dropoff=getJobRecord.getDropoff().getAddress();

						if(pickup.length()>0){
							txt_view_pickup.setText(Html.fromHtml("<br /><font color=\"#07C76C\"><b>PICKUP</b></font> <br />" + pickup));
						}else{
							txt_view_pickup.setText(Html.fromHtml("<br /><font color=\"#07C76C\"><b>PICKUP</b></font> <br />" + "N/A"));
						}

						if(dropoff.length()>0){
							txt_view_dropoff.setText(Html.fromHtml("<br /><font color=\"#D40D09\"><b>DROPOFF</b></font> <br />" + dropoff));
						}else{
							txt_view_dropoff.setText(Html.fromHtml("<br /><font color=\"#D40D09\"><b>DROPOFF</b></font> <br />" + "N/A"));
						}

						// When the flag is "1", an empty service type name shows "N/A", while a
						// null name leaves the view's text unchanged.
						String showServiceType = preferences.getString("showServiceType", "0");
						if(showServiceType.equals("1")){
							relative_active_service_type.setVisibility(View.VISIBLE);
							if (getJobRecord.getService_type_name() != null) {
								if(getJobRecord.getService_type_name().equalsIgnoreCase("")){
									txtServiceType.setText("N/A");
								} else{
									txtServiceType.setText(getJobRecord.getService_type_name());
								}
							}
						}else{
							relative_active_service_type.setVisibility(View.GONE);
						}

						// Both drop-off rows become visible first; the drop-off time row is then
						// hidden again if the record has no drop-off time.
						String showDropofftime = preferences.getString("showDropofftime", "0");
						if(showDropofftime.equals("1")){
							relative_active_dropoff_time.setVisibility(View.VISIBLE);
							relative_active_pax_dropoff_time.setVisibility(View.VISIBLE);
							if(getJobRecord.getDo_time()!=null&& !getJobRecord.getDo_time().isEmpty()){
								String dropoff_date= getJobRecord.getDo_date();
								String dropoff_time=getJobRecord.getDo_time();
								String formatted_date_time=Utilities.formatted_date_time(ActivityPastJobDetail.this,dropoff_date+" "+dropoff_time);
								txt_view_dropoff_time.setText(formatted_date_time);
							}else{
								relative_active_dropoff_time.setVisibility(View.GONE);
							}

							if(getJobRecord.getPassoutdatime()!=null&& !getJobRecord.getPassoutdatime().isEmpty()){
								txt_passOutdatime.setText(Utilities.formatted_date_time(ActivityPastJobDetail.this, getJobRecord.getPassoutdatime()));
							}else{
								txt_passOutdatime.setText("N/A");
							}
						}else{
							relative_active_dropoff_time.setVisibility(View.GONE);
							relative_active_pax_dropoff_time.setVisibility(View.GONE);
						}

						// An empty company name is shown as a personal account; a null one leaves
						// the text unchanged.
						String showCompanyName = preferences.getString("showCompanyName", "0");
						if(showCompanyName.equals("1")){
							relative_active_passengerComapny.setVisibility(View.VISIBLE);
							if (getJobRecord.getAccount_company_name() != null) {
								if(getJobRecord.getAccount_company_name().equalsIgnoreCase("")){
									passengerComapany.setText("N/A (Personal Account)");
								} else{
									passengerComapany.setText(getJobRecord.getAccount_company_name());
								}
							}
						}else{
							relative_active_passengerComapny.setVisibility(View.GONE);
						}

						// This flag comes from the list record passed in, not from the detail
						// reply.
						if (pastListDataObj.getShow_passenger_name().equalsIgnoreCase("1")) {
							relative_active_passengerName.setVisibility(View.VISIBLE);
							passengerName.setText(getJobRecord.getPassenger_name());

						} else {
							relative_active_passengerName.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();

					}

				} else if (getJobResponse.getStatus().equals("session_expired")) {

					// Hands an expired session to Utilities.session_expired and fills none of the
					// views.
					Utilities.session_expired(ActivityPastJobDetail.this);

				} else if (getJobResponse.getStatus().equals("error")) {
					Utilities.showErrorToast(ActivityPastJobDetail.this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onFailure(Throwable e) {
			// On failure the progress dialog is closed, ignoring any exception from that, and an
			// error toast is shown.
			try {
				Utilities.dismissDialog(ActivityPastJobDetail.this);
			} catch (Exception ignored) {}
			Utilities.showErrorToast(ActivityPastJobDetail.this);
		}
	};


	/**
	 * One text row describing a single rate. It is a non-static inner class, so each row holds a
	 * reference to the activity.
	 */
	public class Pay_role_item extends LinearLayout {
		TextView lbTitle;
		public Pay_role_item(Context context,GetPastUpcomingDetailResponseRecordRates pay,String currencySymbol){
			super(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(R.layout.spinner_item, this);

			lbTitle = findViewById(R.id.text1);
			// Three types are handled: "fixed" gives "Toll = $5", "multiplier" gives "Base(50 * 2)
			// = $100" and "percentage" gives "Tip(15%) = $7.5". Any other type leaves the row's
			// text as inflated.
			if (pay.getType().equalsIgnoreCase("fixed")) {
				lbTitle.setText(pay.getRate_name()+" = "+currencySymbol+pay.getAmount());
			} else if(pay.getType().equalsIgnoreCase("multiplier")) {
				lbTitle.setText(pay.getRate_name()+"("+pay.getBase_rate()+" * "+pay.getMultiple()+") = "+currencySymbol+pay.getAmount());
			} else if(pay.getType().equalsIgnoreCase("percentage")) {
				lbTitle.setText(pay.getRate_name()+"("+pay.getPercentage()+"%) = "+currencySymbol+pay.getAmount());
			}
		}
	}
}
