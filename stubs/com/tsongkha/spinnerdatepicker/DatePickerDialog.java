// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker), which is not served on Maven Central: a dialog
// holding the spinners; OK hands the picked date to the listener.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    final DatePicker picker;

    DatePickerDialog(Context context, int theme, OnDateSetListener listener, boolean showTitle) {
        super(context, theme);
        picker = new DatePicker(context);
        setView(picker);
        if (showTitle) setTitle(" ");
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }
}
