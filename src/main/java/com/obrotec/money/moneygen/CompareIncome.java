/*
 * Draws a column chart of monthly income totals between a start month and an end month stored in
 * SharedPreferences, with the summed income shown in a compact format. onCreate shows the saved
 * bounds and then calls setUpBarChart. That method splits the bounds into the year and month
 * fields and asks TransactionDB for per-month totals. Both month pickers check a new choice
 * against those fields, refusing a start after the end, an end before the start, or a span longer
 * than twelve months. An accepted bound is saved and the activity is started again, so the new
 * instance draws the new range.
 */
package com.obrotec.money.moneygen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.core.cartesian.series.Column;
import com.muddzdev.styleabletoast.StyleableToast;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class CompareIncome extends AppCompatActivity {
    TextView startMonth, endMonth, totalIncomeView;
    /**
     * Text parts of the stored bounds, with 1-based months. They are written by setUpBarChart and
     * read in the picker callbacks.
     */
    String startMonthTxt, startYearTxt, endMonthTxt, endYearTxt;
    double totalIncome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_income);
        endMonth = findViewById(R.id.compare_income_endMonth);
        startMonth = findViewById(R.id.compare_income_startMonth);
        totalIncomeView = findViewById(R.id.compare_total_icome_view);

        //        SharedPreferences for displaying compare dates
        SharedPreferences sharedPreferencesStart = getSharedPreferences("StartIncome", MODE_PRIVATE);
        // Defaults of 2020-1 and 2020-12 apply until a bound has been saved.
        String startIncomeTxt = sharedPreferencesStart.getString("StartIncome", "2020-1");
        startMonth.setText(startIncomeTxt);

        SharedPreferences sharedPreferencesEnd = getSharedPreferences("EndIncome", MODE_PRIVATE);
        String endIncomeTxt = sharedPreferencesEnd.getString("EndIncome", "2020-12");
        endMonth.setText(endIncomeTxt);

        ImageView imageView = findViewById(R.id.image_compareIncome);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setUpBarChart();

    }

    /**
     * Click handler for the start bound; the picker opens at the current month and covers 2000 to
     * 2030.
     */
    public void incomeStartMonth(View view) {

        java.util.Calendar now = java.util.Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // Rejects a start month after the stored end month. selectedMonth is
                        // 0-based, so one is added to compare it with the 1-based stored month.
                        if (!(selectedYear <= Integer.parseInt(endYearTxt) && (selectedYear != Integer.parseInt(endYearTxt) || (selectedMonth + 1) <= Integer.parseInt(endMonthTxt)))) {
                            StyleableToast.makeText(CompareIncome.this, "Start month can not less than end month", R.style.exampleToast).show();
                        } else if (selectedYear < Integer.parseInt(endYearTxt) - 1 || (selectedYear < Integer.parseInt(endYearTxt) && (selectedMonth + 1) <= Integer.parseInt(endMonthTxt))) {
                            // Reached when the start lies more than twelve months before the end.
                            // With an end of 2022-6, a start of 2021-7 is accepted, while 2021-6
                            // is refused.
                            StyleableToast.makeText(CompareIncome.this, "Please select month within 12 months", R.style.exampleToast).show();
                        } else {
                            // Stored as year-month with a 1-based month, the same shape
                            // setUpBarChart splits.
                            startMonth.setText(selectedYear + "-" + (selectedMonth + 1));

                            SharedPreferences sharedPreferencesStart = getSharedPreferences("StartIncome", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferencesStart.edit();
                            editor.putString("StartIncome", startMonth.getText().toString());
                            // apply updates the in-memory preferences at once, so the restarted
                            // instance reads the new start even before the disk write completes.
                            editor.apply();

                            // The new instance reruns onCreate and redraws the chart for the saved
                            // range.
                            startActivity(getIntent());

                        }

                    }
                }, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH));

        builder.setActivatedMonth(now.get(java.util.Calendar.MONTH))
                .setMinYear(2000)
                .setActivatedYear(now.get(java.util.Calendar.YEAR))
                .setMaxYear(2030)
                .build()
                .show();


    }

    /**
     * Click handler for the end bound; its picker starts at 1990 rather than 2000.
     */
    public void incomeEndMonth(View view) {

        java.util.Calendar now = java.util.Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // Rejects an end month before the stored start month, comparing the
                        // 1-based months as the start check does.
                        if (!(selectedYear >= Integer.parseInt(startYearTxt) && (selectedYear != Integer.parseInt(startYearTxt) || (selectedMonth + 1) >= Integer.parseInt(startMonthTxt)))) {
                            StyleableToast.makeText(CompareIncome.this, "End month can not greater than start month:", R.style.exampleToast).show();
                        } else if (selectedYear > Integer.parseInt(startYearTxt) + 1 || (selectedYear > Integer.parseInt(startYearTxt) && (selectedMonth + 1) >= Integer.parseInt(startMonthTxt))) {
                            // Reached when the end lies more than twelve months after the start.
                            // With a start of 2021-7, an end of 2022-6 is accepted, while 2022-7
                            // is refused.
                            StyleableToast.makeText(CompareIncome.this, "Please select month within 12 months", R.style.exampleToast).show();

                        } else {

                            endMonth.setText(selectedYear + "-" + (selectedMonth + 1));
                            SharedPreferences sharedPreferencesEnd = getSharedPreferences("EndIncome", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferencesEnd.edit();
                            editor.putString("EndIncome", endMonth.getText().toString());
                            // commit writes synchronously, so the end bound is stored before the
                            // restart reads it.
                            editor.commit();
                            startActivity(getIntent());
                        }


                    }
                }, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH));

        builder.setActivatedMonth(now.get(java.util.Calendar.MONTH))
                .setMinYear(1990)
                .setActivatedYear(now.get(java.util.Calendar.YEAR))
                .setMaxYear(2030)
                .build()
                .show();

    }

    private void setUpBarChart() {

        AnyChartView chartView = findViewById(R.id.IncomeBarChart);
        TransactionDB db = new TransactionDB(this);

        SharedPreferences sharedPreferencesStart = getSharedPreferences("StartIncome", MODE_PRIVATE);
        String startIncomeTxt = sharedPreferencesStart.getString("StartIncome", "2020-1");

        SharedPreferences sharedPreferencesEnd = getSharedPreferences("EndIncome", MODE_PRIVATE);
        String endIncomeTxt = sharedPreferencesEnd.getString("EndIncome", "2020-12");

        // Index 0 is the year and index 1 the month of the stored year-month text.
        String[] incomeYearMonth = endIncomeTxt.split("-", 2);
        endMonthTxt = incomeYearMonth[1];
        endYearTxt = incomeYearMonth[0];

        String[] incomeYearMonthStart = startIncomeTxt.split("-", 2);

        startMonthTxt = incomeYearMonthStart[1];
        startYearTxt = incomeYearMonthStart[0];

        // Uses code "1" where CompareExpenses uses "2", passing the bounds as month and year
        // strings.
        HashMap<String, Double> data = db.getCompareMonths("1", startMonthTxt, startYearTxt, endMonthTxt, endYearTxt);

        Cartesian columnChart = AnyChart.column();
        List<DataEntry> bardata = new ArrayList<>();
        // Cleared before the loop, since the running total is kept in a field.
        totalIncome = 0;
        // getCompareMonths fills a LinkedHashMap, so the bars follow its months in time order.
        for (String month : data.keySet()) {
            double income = data.get(month);
            totalIncome = totalIncome + income;
            bardata.add(new ValueDataEntry(month, data.get(month)));
        }

        // Shows the currency then the compact sum; 1,500 stays 1,500.00 because it is under
        // 10,000.
        totalIncomeView.setText(Dashboard.currency + " " + format(totalIncome));
        Column column = columnChart.column(bardata);
        // Hides the y-axis and turns on column labels, so amounts are read from the bars.
        columnChart.yAxis(false);

        columnChart.labels(true);
        columnChart.animation(true);

        column.color("#275b91");
        column.stroke(null);

        chartView.setChart(columnChart);
    }


    /**
     * Switches to the expense comparison with no transition animation.
     */
    public void compareExpenseClick(View view) {
        startActivity(new Intent(this, CompareExpenses.class));
        overridePendingTransition(0, 0);
    }

    /**
     * Maps each threshold to its suffix for floorEntry lookups in format.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static String format(double value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        DecimalFormat myFormatter = new DecimalFormat("#,##0.00");

        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // A negative value gets a minus sign in front of its formatted magnitude.
        if (value < 0) return "-" + format(-value);
        // Values under 10,000 keep the plain grouped format with two decimals.
        if (value < 10000) return myFormatter.format(value); //deal with easy case

        // A tenth of the value is looked up, so k covers 10,000 up to just under 10,000,000. For
        // example, 48,000 looks up 4,800, picks k and prints 48.00k. The earlier check guarantees
        // a key of at least 1,000, so an entry always exists.
        Map.Entry<Long, String> e = suffixes.floorEntry((long) (value / 10));
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // truncated times 10 is the threshold, so the result is the value in units of that suffix.
        Long truncated = divideBy / 10;
        return myFormatter.format(value / truncated / 10) + suffix;
    }

    public void backNavigation(View view) {
        onBackPressed();
    }

    /**
     * Back opens the Dashboard instead of performing the default back action.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, Dashboard.class));
    }
}
