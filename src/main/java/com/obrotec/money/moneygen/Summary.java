/*
 * Shows the income breakdown for one period. It reads per-category totals and transaction rows
 * from TransactionDB, fills a RecyclerView and an AnyChart pie with them, and writes a header with
 * the summed total. The period lives in two static strings, which are seeded from Dashboard when
 * empty. They are replaced by the bottom-sheet callback, which then relaunches the activity so
 * onCreate rebuilds every view. IncomeRecyler resets and accumulates the static total that
 * setUpHeader prints, so it must run first.
 */
package com.obrotec.money.moneygen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Implements BottomSheetListener so the period picker opened from the calendar button can report
 * its choice back through onButtonClicked.
 */
public class Summary extends AppCompatActivity implements BottomSheetDialog.BottomSheetListener  {

    RecyclerView recyclerViewIncome;

    /**
     * Static, so the value is shared across instances; IncomeRecyler resets it to zero and
     * rebuilds it on each onCreate.
     */
    public static double totalIncome;

    /**
     * Maps each power of a thousand to the suffix that format appends; floorEntry picks the
     * largest key not above the looked-up value.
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
     * Period kind and period value passed to every query on this screen. They are static so they
     * survive the relaunch in onButtonClicked and stay set for the life of the process.
     */
    public static String peroid_summary = "";
    public static String peroid_data_summary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);

        ImageView img = findViewById(R.id.image_SummaryIncome);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The period has to be settled before the queries below read it.
        peroidIntil();
        // This step computes totalIncome, so it has to run before setUpHeader.
        IncomeRecyler();
        setUpPieChart();
        setUpHeader();

    }

    // Falls back to the dashboard's period when none has been chosen here
    private void peroidIntil() {
        if (peroid_summary.isEmpty() || peroid_summary == null){
            peroid_summary = Dashboard.period;
            peroid_data_summary = Dashboard.period_data;

        }
    }

    private void setUpHeader() {
        ImageView no_data = findViewById(R.id.nodata_image);
        TextView totalIncomeTxt = findViewById(R.id.summary_totalIncome);
        TextView dataFor = findViewById(R.id.income_state_view);

        totalIncomeTxt.setText(Dashboard.currency + " " + format(totalIncome));
        String stateTime = checkCalender(peroid_data_summary);
        dataFor.setText("Total Income of " + stateTime);

        // An exact zero total, which includes a period with no categories, shows the no-data
        // image.
        if (totalIncome == 0){
            no_data.setVisibility(View.VISIBLE);
        }else {
            no_data.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds year, year-month and year-month-day strings from the current date, with unpadded
     * month and day; Calendar.MONTH is zero-based, hence the +1. For the current year Y and its
     * third month, the value must be "Y-3", not "Y-03", to be labelled as this month; any other
     * value is shown unchanged.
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


    private void IncomeRecyler() {

        // Reset because the field is static and would otherwise still hold the previous instance's
        // sum.
        totalIncome = 0;

        recyclerViewIncome = findViewById(R.id.incomeGraphRecylar);

        TransactionDB db = new TransactionDB(this);
        // Each key is a category name and each value is that category's sum; a LinkedHashMap
        // iterates in insertion order, so rows keep the order the query produced.
        LinkedHashMap<String, Double> incomeCategoryValues = db.getIncomeExpenseValues("1",peroid_summary,peroid_data_summary);

        List<SummaryTransactionModel> values = new ArrayList<>();

        for (String name : incomeCategoryValues.keySet()) {
            Double value = incomeCategoryValues.get(name);
            totalIncome = totalIncome + value;
            values.add(new SummaryTransactionModel(name, value));
        }

        // Queried with the same filter and period arguments as the totals above, so the adapter
        // gets both the per-category sums and the individual rows.
        List<Transaction> transactions = db.getOnlySpesificTransactions("1",peroid_summary,peroid_data_summary);
        recyclerViewIncome.setLayoutManager(new LinearLayoutManager(this));

        GraphViewAdapter graphViewAdapter = new GraphViewAdapter(values,transactions,this);
        recyclerViewIncome.setAdapter(graphViewAdapter);

    }

    public void setUpPieChart(){
        AnyChartView pieView = findViewById(R.id.pieChart);

        TransactionDB db = new TransactionDB(this);
        // Queries the database again instead of reusing the map from IncomeRecyler; each entry
        // becomes one slice named by its category.
        LinkedHashMap<String, Double> incomeCategoryValues = db.getIncomeExpenseValues("1",peroid_summary,peroid_data_summary);


        Pie pie = AnyChart.pie();


        List<DataEntry> data = new ArrayList<>();

        for (String name : incomeCategoryValues.keySet()) {
            Double value = incomeCategoryValues.get(name);
            data.add(new ValueDataEntry(name,value));
        }

        pie.data(data);

        Log.i("Pie chart", "pie: " + pie);


        pie.labels().position("outside");

        pieView.setChart(pie);

    }

    public void expenseSummaryClick(View view) {
        startActivity(new Intent(this,SummaryExp.class));
        // Zero animation ids make the switch between the income and expense screens appear
        // instantly.
        overridePendingTransition(0,0);
    }

    public void summaryIncome_calenderClick(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.show(getSupportFragmentManager(), "bottomSheet");
    }

    /**
     * Formats an amount with grouping and two decimals. Values under 100000 are printed plainly;
     * larger ones take a suffix chosen from value/10. For 150000, value/10 is 15000, floorEntry
     * gives 1000 and "k", divideBy/10 is 100, and 150000/100/10 is 150, giving "150.00k". For
     * 1234567 the same steps give "1,234.57k".
     */
    public static String format(double value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        DecimalFormat df = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // Negatives are formatted by their magnitude and prefixed with a minus sign.
        if (value < 0) return "-" + format(-value);
        if (value < 100000) return df.format(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry((long)(value/10));
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        return df.format(value/(divideBy / 10)/10) + suffix;
    }

    public void backNavigation(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opens Dashboard in place of the default back behaviour; this activity is not finished
        // here.
        startActivity(new Intent(Summary.this,Dashboard.class));
    }

    @Override
    public void onButtonClicked(String period, String period_data) {
        // Stored in the static fields so the relaunched instance queries the newly picked period;
        // peroidIntil leaves them alone because they are no longer empty.
        Summary.peroid_summary = period;
        Summary.peroid_data_summary = period_data;
        // Relaunches this screen in place of this one, so every view is rebuilt from the new
        // static period.
        startActivity(getIntent());
        finish();
    }
}
