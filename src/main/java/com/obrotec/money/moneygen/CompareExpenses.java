/*
 * Draws a column chart of monthly expense totals between a start month and an end month kept in
 * SharedPreferences, and shows their sum with a compact number format. setUpBarChart reads both
 * bounds, splits them into the year and month fields, and fetches per-month totals from
 * TransactionDB. The two month pickers later check a new bound against those fields, so they rely
 * on setUpBarChart having run in onCreate. An accepted bound is saved and the activity is started
 * again, so the new instance redraws the chart. The checks keep the start no later than the end
 * and the span at most twelve months.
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

public class CompareExpenses extends AppCompatActivity {
    TextView startMonth, endMonth, totalExpenseView;
    /**
     * Year and month text of the stored bounds, with 1-based months. setUpBarChart fills these and
     * both picker callbacks read them.
     */
    String startMonthTxt, startYearTxt, endMonthTxt, endYearTxt;
    double totalExpesne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_expenses);
        endMonth = findViewById(R.id.compare_expense_endMonth);
        startMonth = findViewById(R.id.compare_expense_startMonth);
        totalExpenseView = findViewById(R.id.compare_total_expesne_view);

        ImageView imageView = findViewById(R.id.image_compareExpense);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // If nothing has been saved yet, the range defaults to 2020-1 through 2020-12.
        SharedPreferences sharedPreferencesStart = getSharedPreferences("StartExpense", MODE_PRIVATE);
        String startExpenseTxt = sharedPreferencesStart.getString("StartExpense", "2020-1");
        startMonth.setText(startExpenseTxt);

        SharedPreferences sharedPreferencesEnd = getSharedPreferences("EndExpense", MODE_PRIVATE);
        String endExpenseTxt = sharedPreferencesEnd.getString("EndExpense", "2020-12");
        endMonth.setText(endExpenseTxt);

        setUpBarChart();


    }


    private void setUpBarChart() {

        AnyChartView chartView = findViewById(R.id.ExpenseBarChart);
        TransactionDB db = new TransactionDB(this);

        SharedPreferences sharedPreferencesStart = getSharedPreferences("StartExpense", MODE_PRIVATE);
        String startExpenseTxt = sharedPreferencesStart.getString("StartExpense", "2020-1");

        SharedPreferences sharedPreferencesEnd = getSharedPreferences("EndExpense", MODE_PRIVATE);
        String endExpenseTxt = sharedPreferencesEnd.getString("EndExpense", "2020-12");

        // Stored bounds have the form year-month, so index 0 is the year and index 1 the month.
        // The limit of 2 keeps at most two parts.
        String[] expenseYearMonth = endExpenseTxt.split("-", 2);
        endMonthTxt = expenseYearMonth[1];
        endYearTxt = expenseYearMonth[0];

        String[] expenseYearMonthStart = startExpenseTxt.split("-", 2);

        startMonthTxt = expenseYearMonthStart[1];
        startYearTxt = expenseYearMonthStart[0];

        // Requests totals with code "2" (CompareIncome passes "1"), giving the bounds as 1-based
        // month and year strings.
        HashMap<String, Double> data = db.getCompareMonths("2", startMonthTxt, startYearTxt, endMonthTxt, endYearTxt);

        Cartesian columnChart = AnyChart.column();
        List<DataEntry> bardata = new ArrayList<>();
        // Reset before summing, because the total lives in a field rather than a local.
        totalExpesne = 0;
        // getCompareMonths fills a LinkedHashMap, so the bars follow its months in time order.
        for (String month : data.keySet()) {
            double expense = data.get(month);
            totalExpesne = totalExpesne + expense;
            bardata.add(new ValueDataEntry(month, data.get(month)));
        }


        // The sum goes through format, so 25,000 is shown as 25.00k after the currency.
        totalExpenseView.setText(Dashboard.currency + " " + format(totalExpesne));

        Column column = columnChart.column(bardata);
        // The y-axis is hidden and value labels are switched on, so each column shows its own
        // amount.
        columnChart.yAxis(false);

        columnChart.labels(true);
        columnChart.animation(true);

        column.color("#275b91");
        column.stroke(null);

        chartView.setChart(columnChart);


    }

    /**
     * Click handler for the start bound; the picker opens at the current month and covers 2000 to
     * 2030.
     */
    public void expenseStartMonth(View view) {

        java.util.Calendar now = java.util.Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // Rejects a start month that falls after the stored end month.
                        // selectedMonth is 0-based, so one is added to compare it with the
                        // 1-based stored month.
                        if (!(selectedYear <= Integer.parseInt(endYearTxt) && (selectedYear != Integer.parseInt(endYearTxt) || (selectedMonth + 1) <= Integer.parseInt(endMonthTxt)))) {
                            StyleableToast.makeText(CompareExpenses.this, "Start month can not less than end month", R.style.exampleToast).show();
                        } else if (selectedYear < Integer.parseInt(endYearTxt) - 1 || (selectedYear < Integer.parseInt(endYearTxt) && (selectedMonth + 1) <= Integer.parseInt(endMonthTxt))) {
                            // Reached when the start is more than twelve months before the end.
                            // With an end of 2021-3, a start of 2020-4 passes, while 2020-3 or any
                            // year before 2020 is refused.
                            StyleableToast.makeText(CompareExpenses.this, "Please select month within 12 months", R.style.exampleToast).show();
                        } else {
                            // Saves the accepted start as year-month with a 1-based month. commit
                            // writes synchronously, so the value is stored before the activity is
                            // started again.
                            startMonth.setText(selectedYear + "-" + (selectedMonth + 1));
                            SharedPreferences sharedPreferencesStart = getSharedPreferences("StartExpense", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferencesStart.edit();
                            editor.putString("StartExpense", startMonth.getText().toString());
                            editor.commit();
                            // Starting a fresh copy of this activity reruns onCreate, which
                            // rereads the saved bounds and redraws the chart.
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

    public void expenseEndMonth(View view) {

        java.util.Calendar now = java.util.Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        // Rejects an end month that falls before the stored start month, comparing
                        // the 1-based months as the start check does.
                        if (!(selectedYear >= Integer.parseInt(startYearTxt) && (selectedYear != Integer.parseInt(startYearTxt) || (selectedMonth + 1) >= Integer.parseInt(startMonthTxt)))) {
                            StyleableToast.makeText(CompareExpenses.this, "End month can not greater than start month:", R.style.exampleToast).show();
                        } else if (selectedYear > Integer.parseInt(startYearTxt) + 1 || (selectedYear > Integer.parseInt(startYearTxt) && (selectedMonth + 1) >= Integer.parseInt(startMonthTxt))) {
                            // Reached when the end is more than twelve months after the start.
                            // With a start of 2020-4, an end of 2021-3 passes, while 2021-4 or any
                            // year after 2021 is refused.
                            StyleableToast.makeText(CompareExpenses.this, "Please select month within 12 months", R.style.exampleToast).show();

                        } else {
                            endMonth.setText(selectedYear + "-" + (selectedMonth + 1));
                            SharedPreferences sharedPreferencesEnd = getSharedPreferences("EndExpense", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferencesEnd.edit();
                            editor.putString("EndExpense", endMonth.getText().toString());
                            editor.commit();
                            startActivity(getIntent());
                        }


                    }
                }, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH));

        // The end picker accepts years from 1990, while the start picker begins at 2000.
        builder.setActivatedMonth(now.get(java.util.Calendar.MONTH))
                .setMinYear(1990)
                .setActivatedYear(now.get(java.util.Calendar.YEAR))
                .setMaxYear(2030)
                .build()
                .show();


    }


    /**
     * Switches to the income comparison with no transition animation.
     */
    public void compareIncomeClick(View view) {
        startActivity(new Intent(this, CompareIncome.class));
        overridePendingTransition(0, 0);
    }

    /**
     * Suffix thresholds; floorEntry picks the largest threshold that is not above the key it is
     * given.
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
        // A negative value is formatted by its magnitude with a minus sign in front.
        if (value < 0) return "-" + format(-value);
        // Below 10,000 the value gets grouping and two decimals, so 9999.5 becomes 9,999.50.
        if (value < 10000) return myFormatter.format(value); //deal with easy case

        // The lookup uses a tenth of the value, so each suffix only starts at ten of its unit. For
        // example, 9,999,999 looks up 999,999, stays in k and gives 10,000.00k. Because the value
        // is at least 10,000 here, the key is at least 1,000, so an entry is always found.
        Map.Entry<Long, String> e = suffixes.floorEntry((long) (value / 10));
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by truncated and then by 10 equals dividing by the threshold. For example,
        // 12,345,678 picks M, giving 12.345678, shown as 12.35M.
        Long truncated = divideBy / 10;
        return myFormatter.format(value / truncated / 10) + suffix;
    }


    public void backNavigation(View view) {
        onBackPressed();
    }

    /**
     * Back opens the income comparison instead of performing the default back action.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CompareIncome.class));
    }
}
