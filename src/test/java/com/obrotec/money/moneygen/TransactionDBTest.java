/*
 * Robolectric tests of TransactionDB queries against a fixed set of five transactions, checked by
 * returned ids, income and expense totals, and per-category or per-month sums. setUp builds the
 * fixture before each test, so ids run 1 to 5 in insertion order and a test may add further rows
 * for its own checks.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.add;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionDBTest {

    private TransactionDB db;

    @Before
    public void setUp() {
        db = new TransactionDB(RuntimeEnvironment.getApplication());
        // Fixture: May 2023 income 10 Cash (id 1), expense 2.5 Card (id 2), income 4 Card on the
        // 2nd (id 3); June 2023 expense 7 Cash (id 4); January 2024 income 3 Cash (id 5).
        add(db, 1, 10, 2023, 5, 1, "Salary", "Cash");
        add(db, 2, 2.5, 2023, 5, 1, "Foods", "Card");
        add(db, 1, 4, 2023, 5, 2, "Salary", "Card");
        add(db, 2, 7, 2023, 6, 1, "Foods", "Cash");
        add(db, 1, 3, 2024, 1, 1, "Awards", "Cash");
    }

    /** getTransactions: daily/monthly/yearly keys with and without the account, newest first; any other period returns all. */
    @Test
    public void periodQueries() {
        assertEquals("[2, 1]", ids("daily", "2023-5-1", "All Accounts"));
        assertEquals("[1]", ids("daily", "2023-5-1", "Cash"));
        assertEquals("[3, 2, 1]", ids("monthly", "2023-5", "All Accounts"));
        assertEquals("[3, 2]", ids("monthly", "2023-5", "Card"));
        assertEquals("[4, 3, 2, 1]", ids("yearly", "2023", "All Accounts"));
        assertEquals("[4, 1]", ids("yearly", "2023", "Cash"));
        // An unknown period ignores both the key and the account.
        assertEquals("[5, 4, 3, 2, 1]", ids("other", "2023", "Card"));
    }

    /** getSummary totals per period/account (nothing -> 0) rounded to cents; getIncomeExpenseValues sums per category. */
    @Test
    public void summaryAndCategorySums() {
        // May 2023 gives incomes 10 + 4 and expense 2.5; Card in 2023 keeps ids 2 and 3; all rows
        // give 10 + 4 + 3 and 2.5 + 7.
        assertSummary(14, 2.5, db.getSummary("monthly", "2023-5", "All Accounts"));
        assertSummary(4, 2.5, db.getSummary("yearly", "2023", "Card"));
        assertSummary(10, 0, db.getSummary("daily", "2023-5-1", "Cash"));
        assertSummary(17, 9.5, db.getSummary("other", "", "All Accounts"));

        assertEquals("{Salary=14.0}", db.getIncomeExpenseValues("1", "yearly", "2023").toString());
        assertEquals("{Foods=9.5}", db.getIncomeExpenseValues("2", "yearly", "2023").toString());
        assertEquals("{Foods=2.5}", db.getIncomeExpenseValues("2", "monthly", "2023-5").toString());
        assertEquals("{Salary=4.0}", db.getIncomeExpenseValues("1", "daily", "2023-5-2").toString());
        assertEquals("{Salary=14.0, Awards=3.0}", db.getIncomeExpenseValues("1", "all", "").toString());
        add(db, 1, 1.006, 2025, 2, 1, "Gift", "Cash");
        add(db, 1, 2.002, 2025, 2, 1, "Gift", "Cash");
        add(db, 2, 0.333, 2025, 2, 1, "Bills", "Cash");
        add(db, 2, 0.333, 2025, 2, 1, "Bills", "Cash");
        // Sums are rounded after adding: 1.006 + 2.002 = 3.008 gives 3.01, and 0.333 + 0.333 =
        // 0.666 gives 0.67, where rounding each value first would give 0.66.
        assertSummary(3.01, 0.67, db.getSummary("yearly", "2025", "All Accounts"));
    }

    /** getCompareMonths: zero-filled months of one year; across years start..Dec then Jan..end month. */
    @Test
    public void compareMonths() {
        add(db, 1, 1, 2023, 5, 20, "Salary", "Cash");
        add(db, 1, 8, 2023, 11, 1, "Salary", "Cash");
        add(db, 1, 4, 2024, 2, 1, "Salary", "Cash");
        add(db, 1, 100, 2024, 11, 1, "Salary", "Cash");
        // Month numbers are passed as unpadded strings; May 2023 holds 10 + 4 + 1 = 15, and empty
        // months appear with 0.
        assertEquals("{Apr=0.0, May=15.0, Jun=0.0}", db.getCompareMonths("1", "4", "2023", "6", "2023").toString());
        assertEquals("{Jun=7.0}", db.getCompareMonths("2", "6", "2023", "6", "2023").toString());
        // Across years: November 8, January 2024 the fixture's 3, February 4; November 2024's 100
        // lies past the end month and is left out.
        assertEquals("{Oct=0.0, Nov=8.0, Dec=0.0, Jan=3.0, Feb=4.0}",
                db.getCompareMonths("1", "10", "2023", "2", "2024").toString());
    }

    private String ids(String period, String key, String account) {
        List<Long> ids = new ArrayList<>();
        for (Transaction t : db.getTransactions(period, key, account)) ids.add(t.getID());
        return ids.toString();
    }

    /**
     * Delta 0 asks for an exact match; getSummary rounds to cents, so the expected values are
     * compared as given.
     */
    private static void assertSummary(double incomes, double expenses, HashMap<String, Double> s) {
        assertEquals(incomes, s.get("incomes"), 0);
        assertEquals(expenses, s.get("expenses"), 0);
    }
}
