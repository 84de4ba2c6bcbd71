/*
 * Shows the expense breakdown for one period in the same way as the income summary screen.
 * Per-category expense sums from TransactionDB feed an AnyChart pie and a RecyclerView, and the
 * header prints their total. Its period strings are statics separate from the income screen's;
 * they are seeded from Dashboard when empty and replaced by the bottom-sheet callback, which
 * relaunches the activity. ExpenseRecyler resets and fills the static totalExpense, so it must run
 * before setUpHeader. The pie step reads the database on its own.
 */
package com.obrotec.money.moneygen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Pie;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class SummaryExp extends AppCompatActivity implements BottomSheetDialog.BottomSheetListener {

    RecyclerView recyclerViewExpense;
    AnyChartView anyChartView;

    /**
     * ExpenseRecyler rebuilds this from zero on each onCreate, and setUpHeader reads it.
     */
    public static double totalExpense;

    /**
     * Same suffix table as the income screen; format looks up the largest power of a thousand not
     * above value/10.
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

    /**
     * Kept apart from the income screen's period, so each screen can show a different period.
     */
    public static String peroid_summaryExp = "";
    public static String peroid_data_summaryExp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_exp);

        ImageView img = findViewById(R.id.image_SummaryExpense);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Settles the period before the queries read it.
        peroidIntil();
        setUpPieChart();
        // Must come before setUpHeader, which prints the totalExpense computed here.
        ExpenseRecyler();
        setUpHeader();
    }

    // Falls back to the dashboard's period when none has been chosen here
    private void peroidIntil() {
        if (peroid_summaryExp.isEmpty() || peroid_summaryExp == null){
            peroid_summaryExp = Dashboard.period;
            peroid_data_summaryExp = Dashboard.period_data;
        }
    }


    private void setUpHeader() {
        ImageView no_data = findViewById(R.id.nodata_image_exp);
        TextView totalExpenseTxt = findViewById(R.id.summary_totalExpesne);
        TextView dataFor = findViewById(R.id.expesne_state_view);

        totalExpenseTxt.setText(Dashboard.currency + " " + format(totalExpense));
        String stateTime = checkCalender(peroid_data_summaryExp);
        dataFor.setText("Total Expense of " + stateTime);

        // A zero total, which includes a period with no categories, shows the no-data image; any
        // other total hides it.
        if (totalExpense == 0){
            no_data.setVisibility(View.VISIBLE);
        }else {
            no_data.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns a friendly label only for exact matches against the current year, year-month or
     * year-month-day, all built without zero padding. A value for an earlier year, or a month
     * written with a leading zero, falls through and is printed unchanged.
     */
    private String checkCalender(String data) {
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);

        if (data.equals(String.valueOf(currentYear))){
            return "This year so far";
        }else if (data.equals(currentYear + "-" + (currentMonth + 1))){
            return "This month so far";
        }else if (data.equals(currentYear + "-" + (currentMonth + 1) + "-" + currentDay)){
            return "Today so far";
        }else {
            return data;
        }


    }
    private void setUpPieChart(){
        anyChartView = findViewById(R.id.pieExpChart);

        TransactionDB db = new TransactionDB(this);
        // Category name mapped to its summed amount; each entry becomes one pie slice, in map
        // iteration order.
        Map<String, Double> expenseCategoryValues = db.getIncomeExpenseValues("2",peroid_summaryExp,peroid_data_summaryExp);


        Pie pie = AnyChart.pie();


        List<DataEntry> data = new ArrayList<>();

        for (String name : expenseCategoryValues.keySet()) {
            Double value = expenseCategoryValues.get(name);
            data.add(new ValueDataEntry(name,value));
        }

        pie.data(data);

        pie.labels().position("outside");

        anyChartView.setChart(pie);
    }

    private void ExpenseRecyler() {
        // Reset so the static sum does not carry over from a previous instance.
        totalExpense = 0;
        recyclerViewExpense = findViewById(R.id.expenseGraphRecylar);

        TransactionDB db = new TransactionDB(this);
        Map<String, Double> expenseCategoryValues = db.getIncomeExpenseValues("2",peroid_summaryExp,peroid_data_summaryExp);

        List<SummaryTransactionModel> values = new ArrayList<>();

        for (String name : expenseCategoryValues.keySet()) {
            Double value = expenseCategoryValues.get(name);
            totalExpense = totalExpense + value;
            values.add(new SummaryTransactionModel(name, value));
        }

        // Queried with the same arguments as the totals above, so the adapter receives both the
        // category sums and the individual rows.
        List<Transaction> transactions = db.getOnlySpesificTransactions("2",peroid_summaryExp,peroid_data_summaryExp);
        recyclerViewExpense.setLayoutManager(new LinearLayoutManager(this));

        GraphViewAdapter graphViewAdapter = new GraphViewAdapter(values,transactions,this);
        recyclerViewExpense.setAdapter(graphViewAdapter);

    }

    public void incomesummaryClick(View view) {
        startActivity(new Intent(this,Summary.class));
        // Zero animation ids make the switch back to the income screen appear instantly.
        overridePendingTransition(0,0);
    }

    public void summaryExpesne_calenderClick(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.show(getSupportFragmentManager(), "bottomSheet");
    }

    public void backNavigation(View view) {
        onBackPressed();
    }

    /**
     * Amounts under 100000 are printed with grouping and two decimals, so 4250.5 becomes
     * "4,250.50". Larger amounts are scaled by a power of a thousand picked from value/10. For
     * 2500000, value/10 is 250000, the floor key is 1000 with "k", and 2500000/100/10 is 2500,
     * giving "2,500.00k".
     */
    public static String format(double value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        DecimalFormat df = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 100000) return df.format(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry((long)(value/10));
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        return df.format(value/(divideBy / 10)/10) + suffix;
    }

    @Override
    public void onBackPressed() {
        // Goes to the income summary rather than the dashboard, and does not finish this activity.
        startActivity(new Intent(SummaryExp.this,Summary.class));
    }

    @Override
    public void onButtonClicked(String period, String period_data) {
        // Static so the relaunched instance reads the new period; peroidIntil leaves it alone
        // because it is no longer empty.
        SummaryExp.peroid_summaryExp = period;
        SummaryExp.peroid_data_summaryExp = period_data;
        // Restarting with the same intent and finishing this instance rebuilds the chart, list and
        // header for the new period.
        startActivity(getIntent());
        finish();

    }
}
