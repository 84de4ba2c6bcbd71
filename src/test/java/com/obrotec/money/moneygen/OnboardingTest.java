/*
 * Robolectric tests for first start and for returning starts. WelcomeActivity reads the name and
 * currency and writes them to shared preferences. GetStated seeds the default accounts and
 * categories and sets firstOpen. With firstOpen set, WelcomeActivity sends the user to Dashboard,
 * or to EnterPin first when a PIN is stored. The last test checks CurrencyAdapter's search filter
 * on its own, without a screen.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.dialog;
import static com.obrotec.money.moneygen.AppTestSupport.filtered;
import static com.obrotec.money.moneygen.AppTestSupport.next;
import static com.obrotec.money.moneygen.AppTestSupport.nextName;
import static com.obrotec.money.moneygen.AppTestSupport.pickCurrency;
import static com.obrotec.money.moneygen.AppTestSupport.prefs;
import static com.obrotec.money.moneygen.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.obrotec.money.moneygen.Currency.Currency;
import com.obrotec.money.moneygen.Currency.CurrencyAdapter;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseDB;
import com.obrotec.money.moneygen.IncomeCategory.IncomeDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** First run - empty name refused, currency picked through search, name saved, GetStated opens. */
    @Test
    public void firstRunNameAndCurrency() throws Exception {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        EditText name = w.findViewById(R.id.nametxt);

        // An empty name gives a toast; nothing is started and no name is stored.
        w.contiueClick(null);
        assertEquals("please enter name or nick name", ShadowToast.getTextOfLatestToast());
        assertNull(nextName(w));
        assertFalse(prefs("UserName").contains("UserName"));

        w.setCurrency(null);
        Dialog d = dialog();
        assertTrue(d.isShowing());
        // Searches "united" in the currency dialog and picks the "$ (USD)" result through the
        // support helper; the pick is shown, stored and closes the dialog.
        pickCurrency(d, "united", 1, 2);
        assertEquals("Your Currency is $ (USD)", text(w, R.id.currecyView));
        assertEquals("$", prefs("currency").getString("currency", null));
        assertFalse(d.isShowing());

        name.setText("Sam");
        w.contiueClick(null);
        assertEquals(GetStated.class.getName(), nextName(w));
        assertEquals("Sam", prefs("UserName").getString("UserName", null));
    }

    /** Get started seeds accounts and categories, marks firstOpen and opens Dashboard. */
    @Test
    public void getStartedSeedsDefaults() {
        // dashboardClick seeds 2 accounts, 6 income and 13 expense categories, sets firstOpen and
        // starts Dashboard.
        GetStated g = Robolectric.buildActivity(GetStated.class).setup().get();
        g.dashboardClick(null);

        List<String> accounts = new ArrayList<>();
        for (Account a : new AccountsDB(g).getAccount()) accounts.add(a.getAcc_name());
        assertEquals(Arrays.asList("Cash", "Card"), accounts);
        assertEquals(6, new IncomeDB(g).getIncomeList().size());
        assertEquals(13, new ExpenseDB(g).getExpenseList().size());
        assertTrue(prefs("firstOpen").getBoolean("firstOpen", false));
        assertEquals(Dashboard.class.getName(), nextName(g));
    }

    /** Returning user goes to Dashboard, or through EnterPin when a PIN is stored; wrong PIN refused. */
    @Test
    public void returningUserRoutingAndPinGate() {
        prefs("firstOpen").edit().putBoolean("firstOpen", true).commit();
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Once firstOpen is set, WelcomeActivity goes straight to Dashboard and finishes itself.
        assertEquals(Dashboard.class.getName(), nextName(w));
        assertTrue(w.isFinishing());

        prefs("Pin").edit().putString("Pin", "4321").commit();
        w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent gate = next(w, EnterPin.class);
        // The "Activity" extra tells EnterPin where it was opened from; from "Welcome", a correct
        // PIN leads to Dashboard.
        assertEquals("Welcome", gate.getStringExtra("Activity"));

        EnterPin e = Robolectric.buildActivity(EnterPin.class, gate).setup().get();
        EditText pin = e.findViewById(R.id.enterPinText);
        pin.setText("1234");
        e.submitPin(null);
        assertEquals("Wrong PIN, Try Again!", ShadowToast.getTextOfLatestToast());
        // A wrong PIN gives a toast and starts nothing.
        assertNull(nextName(e));
        pin.setText("4321");
        e.submitPin(null);
        assertEquals(Dashboard.class.getName(), nextName(e));
    }

    /** Rule: CurrencyAdapter filter - case-insensitive substring of country or code, never symbol; empty restores all. */
    @Test
    public void currencyFilterRules() throws Exception {
        List<Currency> list = new ArrayList<>(Arrays.asList(
                new Currency("Kenya", "KES", "Sh"),
                new Currency("United States", "USD", "$"),
                new Currency("United Kingdom", "GBP", "£")));
        // The assertions read the same list after each filter, so the adapter narrows the list it
        // was given in place.
        CurrencyAdapter adapter = new CurrencyAdapter(list, RuntimeEnvironment.getApplication());
        String[][] cases = {
                {"KINGDOM", "United Kingdom"},
                {"usd", "United States"},
                {"Ke", "Kenya"},
                {"$", ""},
                {"", "Kenya,United States,United Kingdom"}};
        for (String[] c : cases) {
            // The helper runs the filter and returns only after its results are published.
            filtered(adapter, null, () -> adapter.getFilter().filter(c[0]));
            List<String> shown = new ArrayList<>();
            for (Currency cur : list) shown.add(cur.getContry());
            // The query is the assertion message, so a failure shows which case broke.
            assertEquals(c[0], c[1], String.join(",", shown));
            assertEquals(shown.size(), adapter.getItemCount());
        }
    }
}
