/*
 * Robolectric tests for the screens reached from the Dashboard drawer: managing accounts, managing
 * income and expense categories, and buying premium. Each test enters through drawer(), which sets
 * up a returning user and presses a navigation item. The account and category tests check the
 * premium gate first, then add, rename and delete rows through popups. Results are read back both
 * from the RecyclerViews (rows) and from the databases, and the checks cover which seeded ids are
 * refused on delete. The premium test polls for a toast that the billing code shows without
 * waiting for the click.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.dialog;
import static com.obrotec.money.moneygen.AppTestSupport.idle;
import static com.obrotec.money.moneygen.AppTestSupport.layout;
import static com.obrotec.money.moneygen.AppTestSupport.next;
import static com.obrotec.money.moneygen.AppTestSupport.popup;
import static com.obrotec.money.moneygen.AppTestSupport.prefs;
import static com.obrotec.money.moneygen.AppTestSupport.start;
import static com.obrotec.money.moneygen.AppTestSupport.tap;
import static com.obrotec.money.moneygen.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obrotec.money.moneygen.ExpenseCategory.Expense;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseDB;
import com.obrotec.money.moneygen.IncomeCategory.Income;
import com.obrotec.money.moneygen.IncomeCategory.IncomeDB;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Sets Dashboard's static summary fields before each test so one test's values do not leak
     * into the next.
     */
    @Before
    public void reset() {
        Dashboard.period_summaryCard = "";
        Dashboard.period_data_summaryCard = "";
    }

    /** Returning user (welcome + GetStated) picks a Dashboard drawer item; returns the started intent. */
    private Intent drawer(int navId, Class<?> expected) {
        // Stores a user name and runs GetStated's dashboardClick, which seeds the default accounts
        // and categories, so Dashboard starts as it would for a returning user.
        prefs("UserName").edit().putString("UserName", "Sam").commit();
        Robolectric.buildActivity(GetStated.class).setup().get().dashboardClick(null);
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((NavigationView) d.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(navId, 0);
        // Returns the intent the menu action started, after checking that it targets the expected
        // activity.
        return next(d, expected);
    }

    /**
     * Lays the list out at height 4000 so every row has a bound view holder;
     * findViewHolderForAdapterPosition returns null for rows that are not bound.
     */
    private static List<String> rows(RecyclerView rv, int textId) {
        layout(rv, 4000);
        List<String> out = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++)
            out.add(((TextView) rv.findViewHolderForAdapterPosition(p).itemView.findViewById(textId)).getText().toString());
        return out;
    }

    private List<String> accountNames() {
        List<String> names = new ArrayList<>();
        // Account names in database order, read without going through the screen.
        for (Account a : new AccountsDB(ctx).getAccount()) names.add(a.getAcc_name());
        return names;
    }

    /** Manage accounts, with the rule that ids 1-2 are refused on delete and id 3 is deleted. */
    @Test
    public void manageAccounts() {
        ManageAccounts m = start(ManageAccounts.class, drawer(R.id.nav_manageAccounts, ManageAccounts.class));
        RecyclerView grid = m.findViewById(R.id.listOfAccount);
        assertEquals(List.of("Cash", "Card"), rows(grid, R.id.account_item_name));

        m.addAccounts(null);
        // Without premium, the add button shows the go-premium popup, and pressing it starts
        // Premium.
        dialog().findViewById(R.id.goPremium_popup).performClick();
        next(m, Premium.class);

        new SessionBilling(ctx).setPremium(true);
        m.addAccounts(null);
        popup(R.id.newAccountName, "", R.id.addAccountBtn);
        assertEquals("Account name empty!", toast());
        // An empty name is refused, and the database still holds only the two seeded accounts.
        assertEquals(List.of("Cash", "Card"), accountNames());
        popup(R.id.newAccountName, "Bank", R.id.addAccountBtn);
        // Adding "Bank" restarts ManageAccounts. The intent is kept for a fresh instance later,
        // while "Wallet" is added through the old one.
        Intent reload = next(m, ManageAccounts.class);
        m.addAccounts(null);
        popup(R.id.newAccountName, "Wallet", R.id.addAccountBtn);

        m = start(ManageAccounts.class, reload);
        grid = m.findViewById(R.id.listOfAccount);
        assertEquals(List.of("Cash", "Card", "Bank", "Wallet"), rows(grid, R.id.account_item_name));
        // Position 3 is "Wallet", renamed here to "Pocket". Position 1 is "Card", which is
        // refused; position 2 is "Bank", which is deleted.
        tap(grid, 3);
        popup(R.id.editAccountName, "Pocket", R.id.updateAccountBtn);
        tap(grid, 1);
        dialog().findViewById(R.id.deleteAccountBtn).performClick();
        assertEquals("This account can not delete (Primitive Account)", toast());
        tap(grid, 2);
        dialog().findViewById(R.id.deleteAccountBtn).performClick();
        assertEquals(List.of("Cash", "Card", "Pocket"), accountNames());
        // Tapping position 2 after the delete leaves the latest dialog not showing, and a
        // ManageAccounts restart is still pending.
        tap(grid, 2);
        assertFalse(dialog().isShowing());
        next(m, ManageAccounts.class);
    }

    /** Manage categories, with the built-in id edges: income 6 refused / 7 deleted, expense 13 refused / 14 deleted. */
    @Test
    public void manageCategories() {
        Intent open = drawer(R.id.nav_manageCategories, ManageCategory.class);
        ManageCategory m = start(ManageCategory.class, open);
        TabLayout tabs = m.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Selecting tab 1 moves the pager to page 1, so the tabs and the pager are linked.
        assertEquals(1, ((ViewPager) m.findViewById(R.id.viewPager)).getCurrentItem());

        m.fabIncomeClick(null);
        assertNotNull(dialog().findViewById(R.id.goPremium_popup));
        new SessionBilling(ctx).setPremium(true);
        m.fabIncomeClick(null);
        popup(R.id.newincomeName, "", R.id.addIncomeBtn);
        assertEquals("Category name empty!", toast());
        // "Bonus" joins the 6 seeded incomes at index 6, and "Pets" joins the 13 seeded expenses
        // at index 13.
        popup(R.id.newincomeName, "Bonus", R.id.addIncomeBtn);
        m.fabExpenseClick(null);
        popup(R.id.newexpensetName, "Pets", R.id.addExpesneBtn);

        m = start(ManageCategory.class, open);
        RecyclerView inc = m.findViewById(R.id.incomeRecyclerView);
        RecyclerView exp = m.findViewById(R.id.expenseRecyclerView);
        List<String> incomes = rows(inc, R.id.income_cat_name);
        assertEquals(List.of("Salary", "Bonus"), List.of(incomes.get(0), incomes.get(6)));
        List<String> expenses = rows(exp, R.id.expense_cat_name);
        assertEquals(List.of(14, "Pets"), List.of(expenses.size(), expenses.get(13)));

        // Index 6 is the added income, and its id is 7 in the database.
        tap(inc, 6);
        popup(R.id.editincomeName, "Tips", R.id.updateIncomeBtn);
        assertEquals("Tips", new IncomeDB(ctx).getOneIncome(7).getIncome_name());
        // Index 5 is seeded income id 6, the last one that is refused on delete.
        tap(inc, 5);
        dialog().findViewById(R.id.deleteIncometBtn).performClick();
        assertEquals("This Income can not delete (Primitive Income)", toast());
        // Drains every activity start so far, so the next() below sees only the restart caused by
        // the following delete.
        while (shadowOf(m).getNextStartedActivity() != null) { }
        tap(inc, 6);
        dialog().findViewById(R.id.deleteIncometBtn).performClick();
        next(m, ManageCategory.class);
        // Index 12 is seeded expense id 13, which is refused; index 13 is "Pets", id 14, which is
        // deleted.
        tap(exp, 12);
        dialog().findViewById(R.id.deleteExpenseBtn).performClick();
        assertEquals("This Expense can not delete (Primitive Expense)", toast());
        tap(exp, 13);
        dialog().findViewById(R.id.deleteExpenseBtn).performClick();

        List<Income> incomeRows = new IncomeDB(ctx).getIncomeList();
        List<Expense> expenseRows = new ExpenseDB(ctx).getExpenseList();
        // Both lists are back to their seeded sizes, and their last rows are the seeded
        // "Investment" and "Others".
        assertEquals(List.of(6, "Investment", 13, "Others"), List.of(incomeRows.size(),
                incomeRows.get(5).getIncome_name(), expenseRows.size(), expenseRows.get(12).getExpense_name()));
    }

    /** Go premium: without a store the buy button tells the user and premium stays off. */
    @Test
    public void goPremiumWithoutStore() throws Exception {
        Premium p = start(Premium.class, drawer(R.id.nav_premium, Premium.class));
        p.buyPremiumClick(null);
        String expected = "Google Play Billing is unavailable, premium can't be bought now";
        // The billing result arrives later, so this checks up to 200 times, 100 ms apart (about 20
        // s), and runs queued looper work each time.
        for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // Premium stays off when billing is unavailable.
        assertFalse(new SessionBilling(ctx).isPremium());
    }
}
