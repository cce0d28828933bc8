/*
 * Shows a date dialog that opens on today, with the date range limited on one side. init must be
 * called before the dialog is created, because onCreateDialog reads the context and listener that
 * init stores.
 */
package info.teldanor.Utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker for the list and payroll searches, opened on today. Past searches stop at today;
 * the future list starts at today.
 */
public class DatePickerFragment extends DialogFragment {
    private Context context;
    private DatePickerDialog.OnDateSetListener listener;
    private boolean isPast;

    public void init(Context context, DatePickerDialog.OnDateSetListener listener, boolean isPast) {
        this.context = context;
        this.listener = listener;
        this.isPast = isPast;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar months are 0-based, as DatePickerDialog expects, so the values pass through
        // unchanged.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The limit is set to the current moment rather than midnight, so today stays selectable
        // in both modes.
        if (isPast) {
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        } else {
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        return dialog;
    }
}
