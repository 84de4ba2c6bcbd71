/*
 * Robolectric tests drive the app's screens from end to end against a TransactionDB in the test
 * application context. They cover Dashboard's period totals, percentage cards and drawer, adding
 * income and expense through NewTransaction, editing and deleting through EditTrasaction, account
 * and period filters in AllTransactionsDisplay, and the number bands of Dashboard.format. Each
 * test builds activities, presses views or calls click handlers directly, then follows each
 * started intent with the AppTestSupport helpers. Rows are dated from the current clock so that
 * they fall inside the default period.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.add;
import static com.obrotec.money.moneygen.AppTestSupport.dialog;
import static com.obrotec.money.moneygen.AppTestSupport.enter;
import static com.obrotec.money.moneygen.AppTestSupport.idle;
import static com.obrotec.money.moneygen.AppTestSupport.monthPicker;
import static com.obrotec.money.moneygen.AppTestSupport.next;
import static com.obrotec.money.moneygen.AppTestSupport.nextName;
import static com.obrotec.money.moneygen.AppTestSupport.open;
import static com.obrotec.money.moneygen.AppTestSupport.prefs;
import static com.obrotec.money.moneygen.AppTestSupport.row;
import static com.obrotec.money.moneygen.AppTestSupport.setPeriod;
import static com.obrotec.money.moneygen.AppTestSupport.start;
import static com.obrotec.money.moneygen.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTransactionsTest {

    private Context ctx;
    private TransactionDB db;
    private final Calendar now = Calendar.getInstance();
    /**
     * m is 1-based, which matches the month that is stored and the month the edit screen shows;
     * Calendar.MONTH itself starts at 0.
     */
    private final int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DATE);

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        db = new TransactionDB(ctx);
        // These static fields keep their values from one test to the next. The "yearly" period set
        // in the first test would otherwise change which rows the later tests count. Every
        // expected amount starts with the "$ " set here.
        Dashboard.period_summaryCard = "";
        Dashboard.currency = "$";
    }

    /** Greeting, summary/state cards, last 3 rows or no-data image, drawer, month picker, exit dialog. */
    @Test
    public void dashboardShowsPeriodAndNavigates() {
        // commit() writes synchronously, so the name is stored before the activity is built.
        prefs("UserName").edit().putString("UserName", "Sam").commit();
        Dashboard empty = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata_image_dashboard).getVisibility());
        assertEquals("No data to display on this month!", text(empty, R.id.stateText));

        add(db, 2, 900, y, m, d, "Foods", "Cash");
        Dashboard noIncome = Robolectric.buildActivity(Dashboard.class).setup().get();
        // With a 900 expense and no income there is no ratio to compute, so the bar shows 100 and
        // the card shows the no-income text.
        assertEquals(List.of("100", "Over Spent", "You have expenses but no income this month"), List.of(text(noIncome, R.id.precetageText_pb),
                text(noIncome, R.id.spendtext), text(noIncome, R.id.state_card_precentage)));
        add(db, 1, 1000, y, m, d, "Salary", "Cash");
        add(db, 1, 500, y, m, d, "Awards", "Cash");
        add(db, 2, 700, y, m, d, "Bills", "Card");
        // This row from last year stays out of this month's totals; the month picker selects its
        // month later in the test.
        add(db, 1, 200, y - 1, 1, 5, "Salary", "Cash");
        Dashboard a = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        assertEquals("Sam", text(a, R.id.greetingName));
        // This month's income is 1000 + 500 = 1,500 and its expense is 900 + 700 = 1,600, so the
        // balance is 1,500 - 1,600 = -100.
        assertEquals("$ 1,500.00", text(a, R.id.summary_card_income));
        assertEquals("$ 1,600.00", text(a, R.id.summary_card_expesne));
        assertEquals("$ -100.00", text(a, R.id.summary_card_balance));
        // 1,600 / 1,500 is about 106.7%, which shows as 107, and the state card reports the 7
        // points above 100.
        assertEquals("107", text(a, R.id.precetageText_pb));
        assertEquals("Over Spent", text(a, R.id.spendtext));
        assertEquals("You are at risk!", text(a, R.id.stateText));
        assertEquals("your expense is 7% over spent than of your income", text(a, R.id.state_card_precentage));
        RecyclerView rv = a.findViewById(R.id.dashboardTrasactionRecycler);
        // Four rows fall in this month, but the dashboard lists only three of them.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.nodata_image_dashboard).getVisibility());

        a.monthPickerClicked(null);
        // Picker month 0 is January. OK switches the view to January of last year, where only the
        // 200 income exists, so the bar shows 0 and "Spent".
        monthPicker(0, y - 1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("$ 200.00", text(a, R.id.summary_card_income));
        // The period label shows the month without padding, as year-month.
        assertEquals((y - 1) + "-1", text(a, R.id.perid_viewer_dashboad));
        assertEquals(List.of("0", "Spent"), List.of(text(a, R.id.precetageText_pb), text(a, R.id.spendtext)));

        // The activity is recreated while its bottom sheet is open. The sheet is then found by its
        // tag on the new activity, and it must still set the static period to yearly.
        ActivityController<Dashboard> rotated = Robolectric.buildActivity(Dashboard.class).setup();
        rotated.get().bottomSheetOnClick(null);
        idle();
        rotated.recreate();
        setPeriod(rotated.get(), R.id.radio_btn_yearly);
        idle();
        assertEquals("yearly", Dashboard.period_summaryCard);

        NavigationView nav = a.findViewById(R.id.navigationView);
        // next() consumes each started intent, so every drawer item is checked against its own
        // screen in menu order.
        int[] items = {R.id.nav_manageAccounts, R.id.nav_manageCategories, R.id.nav_premium, R.id.nav_settings};
        Class<?>[] screens = {ManageAccounts.class, ManageCategory.class, Premium.class, Settings.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            next(a, screens[i]);
        }
        // Each period item writes its name to the "period" preferences and restarts Dashboard.
        int[] periodItems = {R.id.nav_selectDaily, R.id.nav_selectMonthly, R.id.nav_selectYearly};
        String[] periods = {"daily", "monthly", "yearly"};
        for (int i = 0; i < 3; i++) {
            nav.getMenu().performIdentifierAction(periodItems[i], 0);
            assertEquals(periods[i], prefs("period").getString("period", null));
            next(a, Dashboard.class);
        }

        // The first back press opens the exit dialog, and No only dismisses it. A second back
        // press followed by Yes finishes the activity.
        a.onBackPressed();
        Dialog exit = dialog();
        exit.findViewById(R.id.noExitBnt).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        dialog().findViewById(R.id.YesExitBtn).performClick();
        assertTrue(a.isFinishing());
    }

    /** Income and expense from Dashboard; amount/category checks; pickers (a picked date sets the day name); saved rows. */
    @Test
    public void newIncomeAndExpenseAreSaved() {
        // The chain starts at GetStated. Each open() asserts which screen was started and builds
        // that screen from its intent.
        GetStated start = Robolectric.buildActivity(GetStated.class).setup().get();
        start.dashboardClick(null);
        Dashboard dash = open(start, Dashboard.class);
        dash.incomeClick(null);
        NewTransaction inc = open(dash, NewTransaction.class);
        // The amount is checked before the category, so the toasts appear in this order.
        inc.newTranscationAdd(null);
        assertEquals("Enter your transaction amount", ShadowToast.getTextOfLatestToast());
        // The preview updates as the amount is typed, with grouping and two decimals.
        enter(inc, R.id.TransAmount, "1234.5");
        assertEquals("$ 1,234.50", text(inc, R.id.newTransaction_enterdAmount));
        inc.newTranscationAdd(null);
        assertEquals("Please Select transaction category!", ShadowToast.getTextOfLatestToast());
        inc.categoryClick(null);
        // Row 1 of the category popup is Deposits, and row 1 of the account popup is Card. Picking
        // a row closes the shared static dialog.
        row(NewTransaction.dialog.findViewById(R.id.listOfCategoiresInPopup), 1).performClick();
        inc.accountClick(null);
        row(NewTransaction.dialog.findViewById(R.id.listOfAccountInPopup), 1).performClick();
        assertFalse(NewTransaction.dialog.isShowing());
        assertEquals("Deposits", text(inc, R.id.TransCategory));
        assertEquals("Card", text(inc, R.id.TransAcc));
        inc.newTranscationAdd(null);
        next(inc, Dashboard.class);

        dash.expenseClick(null);
        NewTransaction exp = open(dash, NewTransaction.class);
        enter(exp, R.id.TransAmount, "20");
        Calendar picked = Calendar.getInstance();
        // A date two days back shows that the picked date, and not today's, reaches both the field
        // and the stored row.
        picked.add(Calendar.DATE, -2);
        exp.datePickerOnclick(null);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The date field pads the day and the month, while the stored parts are plain integers
        // with a 1-based month.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(picked.getTime()), text(exp, R.id.TransDate));
        exp.categoryClick(null);
        // No account is picked here, so the expense keeps Cash, as check() confirms below.
        row(NewTransaction.dialog.findViewById(R.id.listOfCategoiresInPopup), 0).performClick();
        exp.newTranscationAdd(null);
        next(exp, Dashboard.class);

        // The later insert, the expense, comes first even though its date is two days earlier.
        List<Transaction> rows = db.getTransactions("all", "", "All Accounts");
        assertEquals(2, rows.size());
        check(rows.get(1), 1, 1234.5, "Deposits", "Card");
        check(rows.get(0), 2, 20, "Foods", "Cash");
        Transaction t = rows.get(0);
        assertEquals(picked.get(Calendar.DATE) + "/" + (picked.get(Calendar.MONTH) + 1) + "/" + picked.get(Calendar.YEAR),
                t.getDay() + "/" + t.getMonth() + "/" + t.getYear());
        // The day name is stored as the upper-case three-letter US English abbreviation of the
        // picked date.
        assertEquals(new SimpleDateFormat("EEE", Locale.US).format(picked.getTime()).toUpperCase(Locale.US), t.getDatename());
    }

    /** A row opens EditTrasaction with the stored fields; update rewrites; delete (after a No) removes; back to the caller. */
    @Test
    public void editAndDeleteTransaction() {
        add(db, 1, 100, y, m, d, "Salary", "Cash");
        add(db, 2, 40, y, m, d, "Foods", "Card");
        Dashboard dash = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Row 0 is the later insert, the Foods expense, which has ID 2.
        row(dash.findViewById(R.id.dashboardTrasactionRecycler), 0).performClick();
        EditTrasaction edit = open(dash, EditTrasaction.class);
        // The field shows the stored double as Java prints it, which is why it reads 40.0.
        assertEquals("40.0", text(edit, R.id.edit_TransAmount));
        assertEquals("Foods", text(edit, R.id.edit_TransCategory));
        assertEquals("Card", text(edit, R.id.edit_TransAcc));
        assertEquals(d + "/" + m + "/" + y, text(edit, R.id.edit_TransDate));
        enter(edit, R.id.edit_TransAmount, "");
        edit.editTrasaction(null);
        assertEquals("Enter your transaction amount", ShadowToast.getTextOfLatestToast());
        // A rejected update starts no activity.
        assertNull(nextName(edit));
        enter(edit, R.id.edit_TransAmount, "45.678");
        enter(edit, R.id.edit_TransNote, "lunch");
        edit.editTrasaction(null);
        assertEquals("Transaction Updated!", ShadowToast.getTextOfLatestToast());
        next(edit, Dashboard.class);
        Transaction t = db.getOneTransaction(2);
        // The typed 45.678 is stored rounded to 45.68.
        assertEquals(45.68, t.getAmount(), 1e-4);
        assertEquals("lunch", t.getNote());
        // Editing keeps the row as an expense.
        assertEquals(2, t.getState());

        dash.showTransactions(null);
        AllTransactionsDisplay all = open(dash, AllTransactionsDisplay.class);
        // In the full list, row 1 is the Salary income with ID 1.
        row(all.findViewById(R.id.listOfTransactions), 1).performClick();
        EditTrasaction del = open(all, EditTrasaction.class);
        del.deleteTransaction(null);
        // No closes the confirm dialog without deleting, so both rows are still there.
        dialog().findViewById(R.id.noDeletBnt).performClick();
        assertEquals(2, db.getTransactions("all", "", "All Accounts").size());
        del.deleteTransaction(null);
        dialog().findViewById(R.id.YesDeleteBtn).performClick();
        List<Transaction> rows = db.getTransactions("all", "", "All Accounts");
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getID());
        // After a delete the editor returns to the screen that opened it, which here is the full
        // list.
        next(del, AllTransactionsDisplay.class);
        // Opening the editor for the deleted ID 1 makes it finish at once.
        Intent gone = new Intent(ctx, EditTrasaction.class).putExtra("ID", 1L).putExtra("Activity", "Dashboard");
        assertTrue(start(EditTrasaction.class, gone).isFinishing());
    }

    /** Rows and totals of the period; account filter and its reset; bottom sheet switches to yearly. */
    @Test
    public void allTransactionsFilterAndPeriod() {
        // Sets up the default accounts, so the filter list has Cash and Card.
        Robolectric.buildActivity(GetStated.class).setup().get().setDefaultAccouts();
        add(db, 1, 100, y, m, d, "Salary", "Cash");
        add(db, 2, 30, y, m, d, "Foods", "Cash");
        // This row is in the current year but outside the current month: February when it is
        // January, otherwise January.
        add(db, 2, 500, y, m == 1 ? 2 : 1, 1, "Bills", "Card");
        Dashboard dash = Robolectric.buildActivity(Dashboard.class).setup().get();
        dash.showTransactions(null);
        AllTransactionsDisplay all = open(dash, AllTransactionsDisplay.class);
        // By default only this month's two rows are listed and counted.
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.listOfTransactions)).getAdapter().getItemCount());
        assertEquals("$ 100.00", text(all, R.id.all_transaction_income));
        assertEquals("$ 30.00", text(all, R.id.all_transaction_expense));

        all.filterAccountClick(null);
        row(AllTransactionsDisplay.dialog.findViewById(R.id.listOfAccountFilter), 1).performClick();
        // Picking an account stores it and restarts the screen with that filter. No Card row
        // exists this month, so the list is empty.
        assertEquals("Card", prefs("Selected_Account").getString("Selected_Account", null));
        AllTransactionsDisplay card = open(all, AllTransactionsDisplay.class);
        assertEquals("Card", text(card, R.id.filtedAccount));
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.listOfTransactions)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.nodata_image_allTrans).getVisibility());

        card.filterAccountClick(null);
        // The all-accounts entry clears the filter.
        AllTransactionsDisplay.dialog.findViewById(R.id.allAccoutsTxt).performClick();
        AllTransactionsDisplay reset = open(card, AllTransactionsDisplay.class);
        assertEquals("All Accounts", text(reset, R.id.filtedAccount));
        reset.trasactions_calenderClick(null);
        setPeriod(reset, R.id.radio_btn_yearly);
        idle();
        // The yearly period adds the other month's 500 expense to the total: 30 + 500 = 530.
        assertEquals(3, ((RecyclerView) reset.findViewById(R.id.listOfTransactions)).getAdapter().getItemCount());
        assertEquals("$ 530.00", text(reset, R.id.all_transaction_expense));
        assertEquals("Transactions of This year so far", text(reset, R.id.show_all_transaction_header));
    }

    /** Dashboard.format: plain below 100000, k and M bands from ten times their key, negatives. */
    @Test
    public void formatSuffixBands() {
        // Values below 100000 are printed in full, with grouping and two decimals.
        assertEquals("12.30", Dashboard.format(12.3));
        assertEquals("99,999.50", Dashboard.format(99999.5));
        // From 100000 the value is divided by 1000 and marked k, so 9,999,000 gives 9,999.00k.
        // From 10,000,000 it is divided by a million and marked M.
        assertEquals("100.00k", Dashboard.format(100000));
        assertEquals("9,999.00k", Dashboard.format(9_999_000));
        assertEquals("10.00M", Dashboard.format(10_000_000));
        // Negative values keep their sign in front and use the same bands by magnitude.
        assertEquals("-1,234.50", Dashboard.format(-1234.5));
        assertEquals("-250.00k", Dashboard.format(-250000));
    }

    /** NewTransaction: a third decimal is dropped as typed; the saved amount is rounded to cents. */
    @Test
    public void newTransactionKeepsTwoDecimals() {
        Intent i = new Intent(ctx, NewTransaction.class).putExtra("Transaction", "income");
        NewTransaction nt = Robolectric.buildActivity(NewTransaction.class, i).setup().get();
        EditText amount = nt.findViewById(R.id.TransAmount);
        // A lone point shows as 0.00 in the preview and is rejected as an amount on save.
        amount.setText(".");
        assertEquals("$ 0.00", text(nt, R.id.newTransaction_enterdAmount));
        // The category is set directly on the static view so that the save gets past the category
        // check.
        NewTransaction.transactionCategory.setText("Salary");
        nt.newTranscationAdd(null);
        assertEquals("Enter your transaction amount", ShadowToast.getTextOfLatestToast());
        // The field drops the third decimal as it is typed, so 1234.567 becomes 1234.56; the value
        // is cut, not rounded.
        amount.setText("1234.567");
        assertEquals("1234.56", amount.getText().toString());
        assertEquals("$ 1,234.56", text(nt, R.id.newTransaction_enterdAmount));
        NewTransaction.transactionCategory.setText("Salary");
        nt.newTranscationAdd(null);
        // The lookup with state "1" and period "all" is keyed by category, and Salary holds the
        // one saved income.
        assertEquals(1234.56, db.getIncomeExpenseValues("1", "all", "").get("Salary"), 0);
        assertEquals(1, db.getTransactions("all", "", "All Accounts").size());
    }

    /**
     * Amounts are doubles, so they are compared within 1e-4.
     */
    private static void check(Transaction t, int state, double amount, String cat, String acc) {
        assertEquals(state, t.getState());
        assertEquals(amount, t.getAmount(), 1e-4);
        assertEquals(cat, t.getCategory());
        assertEquals(acc, t.getAccount());
    }
}
