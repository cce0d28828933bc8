/*
 * Checks the driver payroll screen reached from past reservations. It covers the list of pay
 * periods, date-range search, expanding a period into its reservations, a reservation's pay
 * breakdown, and paging when a page request fails. Each test resets through AppRun.begin, logs in
 * and opens the screen through the past-reservations link. Rows are read from a RecyclerView that
 * the rows helper measures and lays out by hand, since getChildAt only returns views the list has
 * laid out. Expected dates are offsets from today, so they follow the clock.
 */
package info.teldanor;

import static info.teldanor.AppRun.click;
import static info.teldanor.AppRun.home;
import static info.teldanor.AppRun.next;
import static info.teldanor.AppRun.waitFor;
import static info.teldanor.AppRun.waitForToast;
import static info.teldanor.AppRun.withServerError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.google.gson.JsonObject;

import info.teldanor.ReservationListing.ActivityPastReservation;
import info.teldanor.main.DriverPayrollActivity;
import info.teldanor.main.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Payroll (past services' link): periods, date search, a period's reservations, a pay breakdown; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayrollTest {
    @Before
    public void begin() throws Exception {
        AppRun.begin();
    }

    private static DriverPayrollActivity open() throws InterruptedException {
        click(home("anna", "anna123").findViewById(R.id.ll_past));
        click(next(ActivityPastReservation.class).findViewById(R.id.txt_payroll));
        DriverPayrollActivity payroll = next(DriverPayrollActivity.class);
        // Tests read rows only after the list has its adapter, so none of them runs against an
        // empty screen.
        waitFor(() -> rows(payroll).getAdapter() != null);
        return payroll;
    }

    /** The periods, laid out on an 800 px high screen. */
    private static RecyclerView rows(DriverPayrollActivity payroll) {
        RecyclerView rows = payroll.findViewById(R.id.rv_list);
        // A 0 measure spec is UNSPECIFIED. The explicit layout at 320×800 then creates child views
        // for the rows that fit.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 800);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Formats today plus the given number of days as two-digit day, short month and four-digit
     * year, the form the rows show.
     */
    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
    }

    /**
     * Three periods are listed. The first runs from 14 to 8 days ago, split over two lines, with $
     * 238.50 net, generated 7 days ago and "UnPaid". The second shows $ 124.00 "Paid". The back
     * view finishes the activity.
     */
    @Test
    public void periodsShowPeriodNetPayDateAndStatus() throws Exception {
        DriverPayrollActivity payroll = open();
        RecyclerView rows = rows(payroll);
        assertEquals(3, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(day(-14) + " -\n" + day(-8), text(row, R.id.tv_period));
        assertEquals("$ 238.50", text(row, R.id.tv_net));
        assertEquals(day(-7), text(row, R.id.tv_generated));
        assertEquals("UnPaid", text(row, R.id.tv_status));
        assertEquals("$ 124.00 Paid", text(rows.getChildAt(1), R.id.tv_net) + " " + text(rows.getChildAt(1), R.id.tv_status));
        click(payroll.findViewById(R.id.back_view));
        assertTrue(payroll.isFinishing());
    }

    /** Picks the day (from today) in the dialog's row, through the date picker. */
    private static void pick(DriverPayrollActivity payroll, Dialog search, int row, int days) {
        click(search.findViewById(row));
        // The date picker is a dialog fragment tagged "date_picker", and pending transactions are
        // run so its dialog exists before it is looked up.
        payroll.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) payroll.getSupportFragmentManager()
                .findFragmentByTag("date_picker")).getDialog();
        LocalDate date = LocalDate.now().plusDays(days);
        // DatePicker months are zero-based, so the 1-based month from LocalDate is lowered by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Opens the search dialog, sets both ends as offsets from today, and confirms.
     */
    private static Dialog search(DriverPayrollActivity payroll, int from, int to) {
        click(payroll.findViewById(R.id.img_tomorrow));
        Dialog search = ShadowDialog.getLatestDialog();
        pick(payroll, search, R.id.linear_between_from, from);
        pick(payroll, search, R.id.linear_between_to, to);
        click(search.findViewById(R.id.btn_share_ok));
        return search;
    }

    /**
     * Confirming with no dates alerts "Please select valid date.". Searching 13 to 9 days ago
     * leaves only the period that covers it. Searching 60 to 50 days ago alerts "No record
     * found.". Cancel in the search dialog brings back all three periods.
     */
    @Test
    public void dateSearchFiltersAndCancelShowsAllAgain() throws Exception {
        DriverPayrollActivity payroll = open();
        click(payroll.findViewById(R.id.img_tomorrow));
        Dialog search = ShadowDialog.getLatestDialog();
        click(search.findViewById(R.id.btn_share_ok));
        assertEquals("Please select valid date.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The stale dialog is dismissed so the next getLatestDialog returns the newly opened
        // search dialog.
        search.dismiss();
        search(payroll, -13, -9);
        waitFor(() -> rows(payroll).getAdapter().getItemCount() == 1);
        assertEquals("$ 238.50", text(rows(payroll).getChildAt(0), R.id.tv_net));
        search(payroll, -60, -50);
        waitFor(() -> "No record found.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        click(payroll.findViewById(R.id.img_tomorrow));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_cancel));
        waitFor(() -> rows(payroll).getAdapter().getItemCount() == 3);
    }

    /**
     * Tapping period 0 expands its one reservation, showing date, booking id, vehicle type and
     * total. Tapping period 2, which has none, toasts "No Data Found" and collapses period 0's
     * list.
     */
    @Test
    public void aPeriodOpensItsReservationsOrSaysNoDataFound() throws Exception {
        DriverPayrollActivity payroll = open();
        // rows is called again on each read, because only a fresh layout puts the views changed
        // since the last read in place.
        click(rows(payroll).getChildAt(0));
        waitFor(() -> rows(payroll).getChildAt(0).findViewById(R.id.rv_list).getVisibility() == View.VISIBLE);
        RecyclerView logs = rows(payroll).getChildAt(0).findViewById(R.id.rv_list);
        assertEquals(1, logs.getAdapter().getItemCount());
        View log = logs.getChildAt(0);
        assertEquals(day(-10) + " TD490 Sedan $ 238.50", text(log, R.id.tv_date) + " " + text(log, R.id.tv_booking_id)
                + " " + text(log, R.id.tv_type) + " " + text(log, R.id.tv_total));
        click(rows(payroll).getChildAt(2));
        waitForToast("No Data Found");
        assertEquals(View.GONE, rows(payroll).getChildAt(0).findViewById(R.id.rv_list).getVisibility());
    }

    /**
     * Opening period 1's first reservation shows a dialog with the net pay and one key-value child
     * per pay item. The parts add up to the net: 95 + 10 + 19 = 124.
     */
    @Test
    public void aReservationShowsItsPayBreakdown() throws Exception {
        DriverPayrollActivity payroll = open();
        click(rows(payroll).getChildAt(1));
        waitFor(() -> rows(payroll).getChildAt(1).findViewById(R.id.rv_list).getVisibility() == View.VISIBLE);
        click(((RecyclerView) rows(payroll).getChildAt(1).findViewById(R.id.rv_list)).getChildAt(0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_net_pay) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("$ 124.00", text(pay.getWindow().getDecorView(), R.id.tv_net_pay));
        ViewGroup parts = pay.findViewById(R.id.payroll_dynamic_data);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < parts.getChildCount(); i++)
            shown.append(text(parts.getChildAt(i), R.id.tv_key)).append(": ").append(text(parts.getChildAt(i), R.id.tv_value)).append("; ");
        assertEquals("Base fare: $ 95.00; Waiting: $ 10.00; Gratuity: $ 19.00; ", shown.toString());
    }

    @Test
    public void aFailedPageIsAskedAgainAndANewSearchDropsThePendingPage() throws Exception {
        // Ten extra weekly periods are added, starting 100 days back, so they sort after the three
        // existing ones. With a first page of 10, page 2 then holds 3, for 13 rows in all.
        for (int i = 0; i < 10; i++) {
            JsonObject period = new JsonObject();
            period.addProperty("pay_log_id", String.valueOf(70 + i));
            period.addProperty("driver_id", "11");
            period.addProperty("pay_from", LocalDate.now().minusDays(100 + 7 * i).toString());
            period.addProperty("pay_to", LocalDate.now().minusDays(94 + 7 * i).toString());
            period.addProperty("driver_pay_date", LocalDate.now().minusDays(93 + 7 * i).toString());
            period.addProperty("paylog_status", "1");
            Backend.state.add("payroll", period);
        }
        DriverPayrollActivity payroll = open();
        RecyclerView rows = rows(payroll);
        // Inside withServerError, the scroll that asks for page 2 fails with "Please try again".
        // The plain scroll after it asks again and reaches 13.
        withServerError(() -> {
            rows.scrollBy(0, 5000);
            waitForToast("Please try again");
        });
        rows.scrollBy(0, 5000);
        waitFor(() -> rows(payroll).getAdapter().getItemCount() == 13);
        // A new load from img_today starts again at the first page, so the count returns to 10.
        click(payroll.findViewById(R.id.img_today));
        waitFor(() -> rows(payroll).getAdapter().getItemCount() == 10);
        // Page 2 is asked for, and before its reply is handled the list is reloaded. The count
        // staying at 10 and the newest period staying first show the late page was dropped and not
        // appended.
        rows(payroll).scrollBy(0, 5000);
        Thread.sleep(500); // page 2's reply waits for the main thread, while the driver asks for all again
        payroll.findViewById(R.id.img_today).performClick();
        rows.scrollBy(0, -5000);
        waitFor(() -> rows(payroll).getAdapter().getItemCount() == 10);
        assertEquals(day(-14) + " -\n" + day(-8), text(rows(payroll).getChildAt(0), R.id.tv_period));
    }
}
