/*
 * Builds a new AlertDialog of two NumberPickers on each show call, and Cancel only closes it. An
 * activated month outside 0 to 11 or a year outside the bounds is clamped rather than rejected;
 * with showYearOnly the month picker is hidden yet OK still reports the activated month.
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

/**
 * Stand-in for the MonthPicker library in this project. A small working dialog: an
 * AlertDialog with a month picker (0-11, shown with month names) and a year picker, whose
 * OK button reports the chosen month (0-based) and year to the listener.
 */
public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final Context context;
    private final OnDateSetListener listener;
    private final int month;
    private final int year;
    private final int minYear;
    private final int maxYear;
    private final boolean yearOnly;

    private MonthPickerDialog(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.month = Math.max(0, Math.min(11, builder.month));
        // Without explicit bounds the years span 1970..2100, widened to hold the activated year.
        this.minYear = builder.minYear != null ? builder.minYear : Math.min(1970, builder.year);
        this.maxYear = builder.maxYear != null ? builder.maxYear : Math.max(2100, builder.year);
        this.year = Math.max(minYear, Math.min(maxYear, builder.year));
        this.yearOnly = builder.yearOnly;
    }

    public void show() {
        final NumberPicker monthPicker = new NumberPicker(context);
        String[] names = new String[12];
        System.arraycopy(new DateFormatSymbols().getShortMonths(), 0, names, 0, 12);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(names);
        monthPicker.setValue(month);
        if (yearOnly) monthPicker.setVisibility(View.GONE);

        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {

        private final Context context;
        private final OnDateSetListener listener;
        private int year;
        private int month;
        private Integer minYear;
        private Integer maxYear;
        private boolean yearOnly;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showYearOnly() {
            this.yearOnly = true;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
