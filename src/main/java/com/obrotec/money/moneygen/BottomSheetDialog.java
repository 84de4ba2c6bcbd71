/*
 * Shows a bottom sheet where the user picks a daily, monthly or yearly period and, if wanted, a
 * specific day, month or year, then reports both to the hosting context. The period label text
 * also serves as the chosen value. It starts as "Today", "This Month" or "This Year", a picker
 * dialog overwrites it with a date string, and checkIfCorrect turns the stock labels into dates
 * when Set is pressed. checkedPeroid tracks the selected period and decides which picker opens.
 * The Set click calls the listener that onAttach cast from the context, then dismisses the sheet.
 */
package com.obrotec.money.moneygen;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Calendar;

public class BottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Used to build the picker dialogs. onAttach overwrites whatever the constructor stored, so it
     * is also set when the no-argument constructor was used.
     */
    Context context;
    private BottomSheetListener mListener;
    /**
     * Holds "daily", "monthly" or "yearly". It is set from Dashboard.period when the view is built
     * and by each radio button, and read to choose a picker and to report the result.
     */
    String checkedPeroid;

    BottomSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Used when the system re-creates the sheet, e.g. after a rotation; onAttach then sets the
     * context.
     */
    public BottomSheetDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        final AppCompatRadioButton dayBtn = view.findViewById(R.id.radio_btn_daily);
        final AppCompatRadioButton monthBtn = view.findViewById(R.id.radio_btn_monthly);
        final AppCompatRadioButton yearBtn = view.findViewById(R.id.radio_btn_yearly);
        TextView setBtn = view.findViewById(R.id.set_button_bottomSheet);
        final TextView peoidTxt = view.findViewById(R.id.text_period_bottomSheet);
        final TextView peoidChange = view.findViewById(R.id.text_periodChange_bottomSheet);

        // Restores the saved period. "yearly" and "daily" are matched exactly, and any other value
        // falls to the monthly branch.
        if (Dashboard.period.equals("yearly")) {
            yearBtn.setChecked(true);
            checkedPeroid = "yearly";
            peoidTxt.setText("This Year");
            peoidChange.setText("Change Year");
        } else if (Dashboard.period.equals("daily")) {
            dayBtn.setChecked(true);
            checkedPeroid = "daily";
            peoidTxt.setText("Today");
            peoidChange.setText("Change Day");
        } else {
            monthBtn.setChecked(true);
            checkedPeroid = "monthly";
            peoidTxt.setText("This Month");
            peoidChange.setText("Change Month");
        }

        // Switching period resets the label to that period's stock text, so a date picked under
        // the previous period is discarded.
        dayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                peoidTxt.setText("Today");
                checkedPeroid = "daily";
                peoidChange.setText("Change Day");
            }
        });
        monthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                peoidTxt.setText("This Month");
                checkedPeroid = "monthly";
                peoidChange.setText("Change Month");
            }
        });
        yearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                peoidTxt.setText("This Year");
                checkedPeroid = "yearly";
                peoidChange.setText("Change Year");
            }
        });
        // Opens the picker for the period now checked; each picker writes its result straight into
        // peoidTxt.
        peoidChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedPeroid.equals("yearly")) {
                    yearPickerDialog(peoidTxt);
                } else if (checkedPeroid.equals("daily")) {
                    datePickerDialog(peoidTxt);
                } else {
                    monthPickerDialog(peoidTxt);
                }

            }
        });
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is converted before it is reported: stock text becomes a concrete
                // date, and picker output passes through unchanged.
                mListener.onButtonClicked(checkedPeroid, checkIfCorrect(peoidTxt.getText().toString()));
                dismiss();
            }
        });

        return view;
    }

    /**
     * Maps the three stock labels to strings built from the current date and returns any other
     * text as is. Months are 1-based and not zero-padded, so a Calendar.MONTH of 2 with day 7
     * gives year-3-7 for "Today" and year-3 for "This Month", matching what the pickers write.
     */
    private String checkIfCorrect(String date) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH); // Note: 0 is January
        int day_of_month = now.get(Calendar.DAY_OF_MONTH);
        String resultDate;
        if (date.equals("Today")) {
            resultDate = year + "-" + (month + 1) + "-" + day_of_month;
        } else if (date.equals("This Year")) {
            resultDate = String.valueOf(year);
        } else if (date.equals("This Month")) {
            resultDate = year + "-" + (month + 1);
        } else {
            resultDate = date;
        }
        return resultDate;
    }

    public interface BottomSheetListener {
        void onButtonClicked(String text, String date);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        // The host context must implement BottomSheetListener. Otherwise the cast fails and a new
        // ClassCastException carrying the context's description is thrown, which stops the attach.
        try {
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must Implement Bottom Listner");
        }


    }

    /**
     * Month-and-year picker over 2000 to 2030, opened at the current month. Its month is 0-based,
     * so month index 0 is written as year-1.
     */
    private void monthPickerDialog(final TextView peoidTxt) {
        Calendar now = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(context,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        peoidTxt.setText(selectedYear + "-" + (selectedMonth + 1));

                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));

        builder.setActivatedMonth(now.get(Calendar.MONTH))
                .setMinYear(2000)
                .setActivatedYear(now.get(Calendar.YEAR))
                .setMaxYear(2030)
                .build()
                .show();
    }

    /**
     * Uses the month picker in year-only mode; only the selected year is written to the label.
     */
    private void yearPickerDialog(final TextView peoidTxt) {

        Calendar now = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(context, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                peoidTxt.setText(String.valueOf(selectedYear));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH));

        builder.setActivatedMonth(now.get(Calendar.MONTH))
                .setMinYear(2000)
                .setActivatedYear(now.get(Calendar.YEAR))
                .setMaxYear(2030)
                .showYearOnly()
                .build()
                .show();
    }

    /**
     * The result uses the same "year-month-day" shape as checkIfCorrect, for example "2024-3-7".
     */
    private void datePickerDialog(final TextView peoidTxt) {
        // Today's date opens the dialog. The callback parameters with the same names shadow these
        // locals, and its 0-based monthOfYear gets one added.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH); // Note: 0 is January
        int day_of_month = now.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                peoidTxt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            }

        }, year, month, day_of_month);

        fromDatePickerDialog.show();
    }

}
