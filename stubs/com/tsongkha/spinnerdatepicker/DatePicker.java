// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker), which is not served on Maven Central: three
// number spinners for day, month (zero-based) and year between a minimum and a maximum date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends LinearLayout {
    final NumberPicker day, month, year;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        day = new NumberPicker(context);
        month = new NumberPicker(context);
        year = new NumberPicker(context);
        addView(day);
        addView(month);
        addView(year);
    }

    void init(Calendar min, Calendar value, Calendar max, boolean showDay) {
        year.setMinValue(min.get(Calendar.YEAR));
        year.setMaxValue(max.get(Calendar.YEAR));
        month.setMinValue(0);
        month.setMaxValue(11);
        day.setMinValue(1);
        day.setMaxValue(31);
        year.setValue(value.get(Calendar.YEAR));
        month.setValue(value.get(Calendar.MONTH));
        day.setValue(value.get(Calendar.DAY_OF_MONTH));
        day.setVisibility(showDay ? VISIBLE : GONE);
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDayOfMonth() {
        return day.getValue();
    }
}
