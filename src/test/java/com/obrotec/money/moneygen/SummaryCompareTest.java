/*
 * Robolectric tests that seed a TransactionDB with dated transactions, launch the summary and
 * compare activities, follow their navigation with AppTestSupport.open, and check the shown texts,
 * toasts and the chart data kept by the AnyChart classes. Dates come from the clock at test start,
 * so seeded amounts are placed relative to today: in the current month or day, or in another month
 * of the same year. Period fields on Summary, SummaryExp and Dashboard are static and shared by
 * the activities, so every test starts from the current month set in resetStatics. Month pickers
 * are driven through pick, which reports either a refusal toast or the stored preference.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.idle;
import static com.obrotec.money.moneygen.AppTestSupport.monthPicker;
import static com.obrotec.money.moneygen.AppTestSupport.open;
import static com.obrotec.money.moneygen.AppTestSupport.prefs;
import static com.obrotec.money.moneygen.AppTestSupport.row;
import static com.obrotec.money.moneygen.AppTestSupport.setPeriod;
import static com.obrotec.money.moneygen.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.charts.Pie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SummaryCompareTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Calendar now = Calendar.getInstance();
    /**
     * Calendar.MONTH is 0-based, so m is the 1-based month used in period keys and by add; all
     * three are read once per test instance.
     */
    private final int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DATE);

    @Before
    public void resetStatics() {
        // Static fields outlive one test in the same runner, so each test resets them; the period
        // key is built unpadded, e.g. 2024-3 for March.
        Summary.peroid_summary = Summary.peroid_data_summary = "";
        SummaryExp.peroid_summaryExp = SummaryExp.peroid_data_summaryExp = "";
        Dashboard.period_summaryCard = "";
        Dashboard.period = "monthly";
        Dashboard.period_data = y + "-" + m;
        Dashboard.currency = "$";
    }

    /** Dashboard -> Summary: total, category rows (%, count, expansion), pie, yearly via bottom sheet. */
    @Test
    public void incomeSummary() {
        // This month: income 100 + 200 + 100 = 400, with Salary 300 and Awards 100; the 50 expense
        // must not count toward the income total.
        add(1, 100, m, d, "Salary");
        add(1, 200, m, d, "Salary");
        add(1, 100, m, d, "Awards");
        add(2, 50, m, d, "Food");
        // Same year but a different month (February when today is in January, else January), so
        // monthly views exclude it and the yearly view adds it: total 1,400, Salary 1,300.
        add(1, 1000, m == 1 ? 2 : 1, 1, "Salary");
        Dashboard dash = Robolectric.buildActivity(Dashboard.class).setup().get();
        dash.showSummary(null);
        Summary s = open(dash, Summary.class);
        assertEquals("$ 400.00", text(s, R.id.summary_totalIncome));
        assertEquals("Total Income of This month so far", text(s, R.id.income_state_view));
        // Each row's percent is its share of the 400 income total: 300 / 400 = 75.0% and 100 / 400
        // = 25.0%; a single transaction takes the singular word.
        assertEquals("Salary|$ 300.00|75.0%|(2 transactions)", rowText(row(s.findViewById(R.id.incomeGraphRecylar), 0)));
        assertEquals("Awards|$ 100.00|25.0%|(1 transaction)", rowText(row(s.findViewById(R.id.incomeGraphRecylar), 1)));
        assertEquals("Salary=300.0 Awards=100.0 ", entries(((Pie) chart(s, R.id.pieChart)).getData()));
        row(s.findViewById(R.id.incomeGraphRecylar), 0).findViewById(R.id.graphical_title).performClick();
        View salary = row(s.findViewById(R.id.incomeGraphRecylar), 0);
        assertEquals(View.VISIBLE, salary.findViewById(R.id.expendableLayout).getVisibility());
        // The expanded row lists only the two Salary transactions of this month; the 1000 from
        // another month is not among them.
        assertEquals(2, ((RecyclerView) salary.findViewById(R.id.graphival_item_recycler)).getAdapter().getItemCount());

        // Choosing the yearly radio in the period sheet starts a new Summary, which open then
        // fetches.
        s.summaryIncome_calenderClick(null);
        setPeriod(s, R.id.radio_btn_yearly);
        Summary yearly = open(s, Summary.class);
        assertEquals("$ 1,400.00", text(yearly, R.id.summary_totalIncome));
        assertEquals("Salary=1300.0 Awards=100.0 ", entries(((Pie) chart(yearly, R.id.pieChart)).getData()));
    }

    /** Summary -> SummaryExp: expense total, rows, pie; daily via bottom sheet. */
    @Test
    public void expenseSummary() {
        // Expenses this month: Food 30 + 20 = 50 today, Transport 50 on another day (the 2nd when
        // today is the 1st, else the 1st); the 500 income is ignored, so the monthly total is 100
        // and each category is 50.0%.
        add(2, 30, m, d, "Food");
        add(2, 20, m, d, "Food");
        add(2, 50, m, d == 1 ? 2 : 1, "Transport");
        add(1, 500, m, d, "Salary");
        Summary s = Robolectric.buildActivity(Summary.class).setup().get();
        s.expenseSummaryClick(null);
        SummaryExp e = open(s, SummaryExp.class);
        assertEquals("$ 100.00", text(e, R.id.summary_totalExpesne));
        assertEquals("Food|$ 50.00|50.0%|(2 transactions)", rowText(row(e.findViewById(R.id.expenseGraphRecylar), 0)));
        assertEquals("Transport|$ 50.00|50.0%|(1 transaction)", rowText(row(e.findViewById(R.id.expenseGraphRecylar), 1)));
        assertEquals("Food=50.0 Transport=50.0 ", entries(((Pie) chart(e, R.id.pieExpChart)).getData()));

        e.summaryExpesne_calenderClick(null);
        // Daily keeps only today's rows, Food 50; Transport falls on another day.
        setPeriod(e, R.id.radio_btn_daily);
        SummaryExp daily = open(e, SummaryExp.class);
        assertEquals("$ 50.00", text(daily, R.id.summary_totalExpesne));
        assertEquals("Total Expense of Today so far", text(daily, R.id.expesne_state_view));
        assertEquals("Food=50.0 ", entries(((Pie) chart(daily, R.id.pieExpChart)).getData()));
    }

    /** Dashboard -> CompareIncome: monthly columns and total of the stored range; start after end refused; valid start stored. */
    @Test
    public void compareIncome() {
        // Compare range January to December of the current year, stored before the activity reads
        // it.
        put("StartIncome", y + "-1");
        put("EndIncome", y + "-12");
        int other = m == 1 ? 2 : 1;
        add(1, 100, m, d, "Salary");
        add(1, 50, m, d, "Awards");
        add(1, 70.25, other, 1, "Salary");
        add(2, 999, m, d, "Food");
        // Income of last year, added with an explicit year because add fixes the year to y; it
        // lies outside the range and must not count, nor must the 999 expense, giving 150 + 70.25
        // = 220.25.
        AppTestSupport.add(new TransactionDB(ctx), 1, 400, y - 1, m, d, "Salary", "Cash");
        Dashboard dash = Robolectric.buildActivity(Dashboard.class).setup().get();
        dash.CompareClick(null);
        CompareIncome c = open(dash, CompareIncome.class);
        List<DataEntry> bars = bars(c, R.id.IncomeBarChart);
        // One bar per month of the range, so the bar for month k sits at index k - 1; the current
        // month holds 100 + 50 = 150.
        assertEquals(12, bars.size());
        assertEquals(150.0, bars.get(m - 1).getValue().doubleValue(), 0.001);
        assertEquals(70.25, bars.get(other - 1).getValue().doubleValue(), 0.001);
        assertEquals("$ 220.25", text(c, R.id.compare_total_icome_view));

        // pick takes a 0-based month: January of next year as start lies after the stored December
        // end and is refused with a toast.
        assertEquals("Start month can not less than end month", pick(() -> c.incomeStartMonth(null), 0, y + 1, "StartIncome"));
        // The current month (m - 1 in the picker) is accepted and stored 1-based; reopening shows
        // it and bars for m through 12, that is 13 - m of them.
        assertEquals(y + "-" + m, pick(() -> c.incomeStartMonth(null), m - 1, y, "StartIncome"));
        CompareIncome after = open(c, CompareIncome.class);
        assertEquals(y + "-" + m, text(after, R.id.compare_income_startMonth));
        assertEquals(13 - m, bars(after, R.id.IncomeBarChart).size());
    }

    /** CompareIncome -> CompareExpenses: the same for expenses; end before start refused; valid end stored. */
    @Test
    public void compareExpenses() {
        put("StartExpense", y + "-1");
        put("EndExpense", y + "-12");
        add(2, 40, m, d, "Food");
        add(2, 60, m, d, "Transport");
        // Range total 40 + 60 + 25.08 = 125.08; the 500 income is ignored.
        add(2, 25.08, m == 1 ? 2 : 1, 1, "Food");
        add(1, 500, m, d, "Salary");
        CompareIncome c = Robolectric.buildActivity(CompareIncome.class).setup().get();
        c.compareExpenseClick(null);
        CompareExpenses e = open(c, CompareExpenses.class);
        List<DataEntry> bars = bars(e, R.id.ExpenseBarChart);
        assertEquals(12, bars.size());
        assertEquals(100.0, bars.get(m - 1).getValue().doubleValue(), 0.001);
        assertEquals("$ 125.08", text(e, R.id.compare_total_expesne_view));

        // December of last year as end lies before the stored January start and is refused.
        assertEquals("End month can not greater than start month:", pick(() -> e.expenseEndMonth(null), 11, y - 1, "EndExpense"));
        // A valid end in the current month leaves bars for January through m, so m of them.
        assertEquals(y + "-" + m, pick(() -> e.expenseEndMonth(null), m - 1, y, "EndExpense"));
        CompareExpenses after = open(e, CompareExpenses.class);
        assertEquals(y + "-" + m, text(after, R.id.compare_expense_endMonth));
        assertEquals(m, bars(after, R.id.ExpenseBarChart).size());
    }

    /** Compare pickers allow the same month and exactly 12 months, refuse one month past and 13+ months. */
    @Test
    public void compareRangeEdges() {
        String late = "Start month can not less than end month", early = "End month can not greater than start month:";
        String wide = "Please select month within 12 months";
        // Both compare screens follow the same rules, checked against a stored range of March 2020
        // to February 2021, exactly 12 months.
        for (String kind : new String[]{"Income", "Expense"}) {
            String sk = "Start" + kind, ek = "End" + kind;
            put(sk, "2020-3");
            put(ek, "2021-2");
            Class<? extends Activity> cls = kind.equals("Income") ? CompareIncome.class : CompareExpenses.class;
            Activity a = Robolectric.buildActivity(cls).setup().get();
            Runnable start = a instanceof CompareIncome ? () -> ((CompareIncome) a).incomeStartMonth(null) : () -> ((CompareExpenses) a).expenseStartMonth(null);
            Runnable end = a instanceof CompareIncome ? () -> ((CompareIncome) a).incomeEndMonth(null) : () -> ((CompareExpenses) a).expenseEndMonth(null);
            // Picks run in order and each accepted one is stored, so later checks compare against
            // it: start becomes February 2021 (equal to the end, allowed), March 2021 is refused,
            // March 2020 restores a 12-month range, February 2020 would span 13. The end checks
            // mirror this: March 2020 equals the start, February 2020 precedes it, February 2021
            // spans 12 months, March 2021 spans 13.
            assertEquals("2021-2", pick(start, 1, 2021, sk));
            assertEquals(late, pick(start, 2, 2021, sk));
            assertEquals("2020-3", pick(start, 2, 2020, sk));
            assertEquals(wide, pick(start, 1, 2020, sk));
            assertEquals("2020-3", pick(end, 2, 2020, ek));
            assertEquals(early, pick(end, 1, 2020, ek));
            assertEquals("2021-2", pick(end, 1, 2021, ek));
            assertEquals(wide, pick(end, 2, 2021, ek));
        }
    }

    /** GraphViewAdapter row % (one decimal, of the income total if any income is listed, else the expense total) and count. */
    @Test
    public void graphRowPercentAndCount() {
        // Static totals read by the adapter: 300 income and 600 expense.
        Summary.totalIncome = 300;
        SummaryExp.totalExpense = 600;
        List<SummaryTransactionModel> rows = Arrays.asList(new SummaryTransactionModel("A", 100.0), new SummaryTransactionModel("B", 200.0));
        List<Transaction> tx = new ArrayList<>(Arrays.asList(tx(2, "A"), tx(2, "A")));
        // With only expenses in tx, percents use 600: 100 / 600 = 16.7% and 200 / 600 = 33.3%;
        // counts match transactions by category, so B has none.
        assertEquals("A|$ 100.00|16.7%|(2 transactions)", bind(rows, tx, 0));
        assertEquals("B|$ 200.00|33.3%|(0 transactions)", bind(rows, tx, 1));
        tx.add(tx(1, "B"));
        // Once an income is listed the income total 300 is used: 200 / 300 = 66.7%, and B now has
        // one transaction.
        assertEquals("B|$ 200.00|66.7%|(1 transaction)", bind(rows, tx, 1));
    }

    /** Suffix bands of Summary/SummaryExp.format (plain below 100000) and CompareIncome/CompareExpenses.format (below 10000). */
    @Test
    public void formatBands() {
        assertEquals("99,999.50", Summary.format(99999.5));
        assertEquals("100.00k", Summary.format(100000));
        // 1,234,567 is shown as 1,234.57 thousands, rounded to two decimals with grouping.
        assertEquals("1,234.57k", Summary.format(1234567));
        assertEquals("10.00M", Summary.format(10000000));
        assertEquals("-1,500.00", Summary.format(-1500));
        assertEquals("100.00k", SummaryExp.format(100000));
        assertEquals("9,999.00", CompareIncome.format(9999));
        assertEquals("10.00k", CompareIncome.format(10000));
        // Compare formatting stays in k for 3,500,000 and switches to M by 10,000,000.
        assertEquals("3,500.00k", CompareIncome.format(3500000));
        assertEquals("10.00M", CompareIncome.format(10000000));
        assertEquals("10.00k", CompareExpenses.format(10000));
    }

    /**
     * Seeds one transaction in year y on the Cash account; try-with-resources closes the database
     * after each insert.
     */
    private void add(int state, double amount, int month, int day, String category) {
        try (TransactionDB db = new TransactionDB(ctx)) {
            AppTestSupport.add(db, state, amount, y, month, day, category, "Cash");
        }
    }

    /**
     * Builds an in-memory Transaction dated today; only state and category vary between calls.
     */
    private Transaction tx(int state, String category) {
        return new Transaction(state, 1, y, m, d, "Mon", "10:00", category, "Cash", "");
    }

    /**
     * commit writes synchronously, so the value is in place before the next activity reads it.
     */
    private void put(String name, String value) {
        prefs(name).edit().putString(name, value).commit();
    }

    /**
     * Joins title, amount, percent and count with a bar, the form every row assertion expects.
     */
    private static String rowText(View row) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.graphical_income, R.id.graphical_amount, R.id.precentageBox, R.id.trasaction_count}) {
            b.append(b.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return b.toString();
    }

    /**
     * Binds one row without a RecyclerView; the FrameLayout serves only as the parent for
     * inflation.
     */
    private String bind(List<SummaryTransactionModel> rows, List<Transaction> tx, int pos) {
        GraphViewAdapter a = new GraphViewAdapter(rows, tx, ctx);
        GraphViewAdapter.ViewHolder h = a.onCreateViewHolder(new FrameLayout(ctx), 0);
        a.onBindViewHolder(h, pos);
        return rowText(h.itemView);
    }

    /**
     * Returns whatever chart the activity passed to setChart; callers cast it to Pie or Cartesian.
     */
    private static Object chart(Activity a, int id) {
        return ((AnyChartView) a.findViewById(id)).getChart();
    }

    private static List<DataEntry> bars(Activity a, int id) {
        return ((Cartesian) chart(a, id)).getColumn().getData();
    }

    /**
     * Each entry becomes x=value followed by a space, so expected strings end with a space; Double
     * values print as 300.0.
     */
    private static String entries(List<DataEntry> data) {
        StringBuilder b = new StringBuilder();
        for (DataEntry e : data) b.append(e.getX()).append('=').append(e.getValue()).append(' ');
        return b.toString();
    }

    /** Opens a month picker, sets it, presses OK; returns the toast shown, else the stored pref. */
    private String pick(Runnable open, int month0, int year, String pref) {
        open.run();
        AlertDialog dialog = monthPicker(month0, year);
        // Cleared before the click so a toast from opening the picker or from an earlier pick is
        // not taken as this pick's answer.
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets posted work run, so a toast or a value stored by the listener exists before it is
        // read.
        idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // A refusal is recognized only by a toast; otherwise the pref is read, which returns its
        // stored value whether or not this pick changed it.
        return toast != null ? toast : prefs(pref).getString(pref, null);
    }
}
