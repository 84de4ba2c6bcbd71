/*
 * Robolectric tests for the savings-goal screens, checked both through screen text and by reading
 * GoalDB directly. The first test walks one flow from start to end. It opens the goal list from
 * Dashboard, is refused until premium is set, checks the AddGoal form rules one at a time, reads
 * the figures on GoalDisplay, then adds, edits and deletes savings through popups, edits the goal
 * and finally deletes it. The second test skips the screens and seeds GoalDB directly to check the
 * days-left and saving-rate rule. Both tests rely on the static Dashboard fields that reset sets
 * before each one.
 */
package com.obrotec.money.moneygen.Goals;

import static com.obrotec.money.moneygen.AppTestSupport.dialog;
import static com.obrotec.money.moneygen.AppTestSupport.enter;
import static com.obrotec.money.moneygen.AppTestSupport.idle;
import static com.obrotec.money.moneygen.AppTestSupport.layout;
import static com.obrotec.money.moneygen.AppTestSupport.next;
import static com.obrotec.money.moneygen.AppTestSupport.open;
import static com.obrotec.money.moneygen.AppTestSupport.popup;
import static com.obrotec.money.moneygen.AppTestSupport.start;
import static com.obrotec.money.moneygen.AppTestSupport.tap;
import static com.obrotec.money.moneygen.AppTestSupport.text;
import static com.obrotec.money.moneygen.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Dashboard;
import com.obrotec.money.moneygen.R;
import com.obrotec.money.moneygen.SessionBilling;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoalsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Sets Dashboard's static fields before each test so values from one test do not carry into
     * the next; the "$" currency is what every expected "$ 1,000.00"-style string depends on.
     */
    @Before
    public void reset() {
        Dashboard.period_summaryCard = "";
        Dashboard.period_data_summaryCard = "";
        Dashboard.currency = "$";
    }

    /**
     * Returns the current time moved by the given number of days; the tests pass only 0 or more.
     */
    private static Calendar inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c;
    }

    /**
     * Reads the stored saved amount straight from the database by goal id, so the check is
     * independent of what the screen last drew.
     */
    private double saved(long id) {
        return new GoalDB(ctx).getOneGoal(id).getSavedAmout();
    }

    /**
     * Fills the AddGoal form and submits it. A negative dueInDays skips the date picker so the
     * missing-date check can be reached. A null expectedToast means the caller expects success,
     * and no toast is checked.
     */
    private void addGoal(AddGoal add, String amount, String title, int dueInDays, String expectedToast) {
        enter(add, R.id.GoalAmount, amount);
        enter(add, R.id.GoalTitle, title);
        if (dueInDays >= 0) {
            add.pickDueDateClick(null);
            Calendar due = inDays(dueInDays);
            DatePickerDialog picker = (DatePickerDialog) dialog();
            // Calendar.MONTH counts from 0, the same as DatePicker's month, so the value is passed
            // through unchanged.
            picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the queued main-looper work so the picked date reaches the form before setGoal
            // reads it.
            idle();
        }
        add.setGoal(null);
        if (expectedToast != null) assertEquals(expectedToast, toast());
    }

    /** Savings goals: list, add with its checks, goal screen, savings add/edit/delete, edit and delete goal. */
    @Test
    public void savingsGoals() {
        Dashboard dash = Robolectric.buildActivity(Dashboard.class).setup().get();
        dash.setGoalClick(null);
        Intent goals = next(dash, GoalActivity.class);
        GoalActivity list = start(GoalActivity.class, goals);
        assertEquals(View.VISIBLE, list.findViewById(R.id.goalNoDataImage).getVisibility());
        // Premium is not set yet, so adding a goal shows the go-premium popup instead of opening
        // AddGoal.
        list.addGoal(null);
        assertNotNull(dialog().findViewById(R.id.goPremium_popup));

        new SessionBilling(ctx).setPremium(true);
        list.addGoal(null);
        AddGoal add = open(list, AddGoal.class);
        addGoal(add, "", "", -1, "Please Enter Amount!");
        // A lone "." counts as no amount, and the amount preview shows "$ 0.00".
        addGoal(add, ".", "Car", -1, "Please Enter Amount!");
        assertEquals("$ 0.00", text(add, R.id.new_goal_entered_amount));
        addGoal(add, "1000", "", -1, "Please Set Goal Title!");
        addGoal(add, "1000", "Car", -1, "Please Set a Due Date!");
        // The initial amount is entered once and stays in the field for the successful submit that
        // follows.
        enter(add, R.id.GoalInitAmount, "100");
        addGoal(add, "1000", "Car", 90, null);
        // Takes the GoalActivity start from the first success so that later next() calls see only
        // newer intents.
        next(add, GoalActivity.class);
        // A title already stored ("Car") is refused even though the amount and due date differ.
        addGoal(add, "300", "Car", 30, "Please use another Goal Title,This is previously used!");
        addGoal(add, "300", "Trip", 30, null);
        assertEquals(2, new GoalDB(ctx).getGoals().size());

        list = start(GoalActivity.class, goals);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.goalNoDataImage).getVisibility());
        // Lays the list out at height 1920 so that row 0 is bound and can be tapped.
        tap(layout(list.findViewById(R.id.goals_listView), 1920), 0);
        Intent show = next(list, GoalDisplay.class);
        long id = show.getLongExtra("Goal_ID", -1);
        GoalDisplay g = start(GoalDisplay.class, show);
        // Worked example: the target is 1000 and the initial amount 100, so 900 remains and 10% is
        // done; 90 days is more than 60, so the rate is monthly, 900 / (90/30 = 3) = 300. The
        // title is shown with two trailing spaces.
        assertEquals(List.of("Car  ", "$ 1,000.00", "$ 100.00", "$ 900.00", "10% Completed", "90 Days", "$ 300.00", "save per month"),
                List.of(text(g, R.id.display_goal_title), text(g, R.id.display_goal_target), text(g, R.id.display_goal_saving),
                        text(g, R.id.diaplay_goal_remain), text(g, R.id.diaplay_goal_precentage), text(g, R.id.goal_remain_days),
                        text(g, R.id.goal_remain_saveAmount), text(g, R.id.goal_remain_saveAmount_preoid)));

        g.addGoalSavinfClick(null);
        popup(R.id.newGoalSaving, "", R.id.addGoalSavingBtn);
        assertEquals("Saving amount empty!", toast());
        // After 200 and then 50 are added, the saved total is 100 + 200 + 50 = 350, so the initial
        // amount counts toward the total.
        popup(R.id.newGoalSaving, "200", R.id.addGoalSavingBtn);
        g.addGoalSavinfClick(null);
        popup(R.id.newGoalSaving, "50", R.id.addGoalSavingBtn);
        assertEquals(350, saved(id), 0.001);

        // Reopens GoalDisplay so that its figures and list are read from the updated database.
        g = open(g, GoalDisplay.class);
        assertEquals("$ 350.00", text(g, R.id.display_goal_saving));
        RecyclerView savings = layout(g.findViewById(R.id.goalSavingRecycler), 1920);
        // Only the two added savings are rows; the initial 100 has no row.
        assertEquals(2, savings.getAdapter().getItemCount());
        tap(savings, 0);
        popup(R.id.editGoalSavingTxt, "", R.id.updateGoalSavingBtn);
        assertEquals("Saving amount empty!", toast());
        // Row 0 held 200; changing it to 250 gives 100 + 250 + 50 = 400. Deleting row 1 (the 50)
        // below then leaves 350.
        popup(R.id.editGoalSavingTxt, "250", R.id.updateGoalSavingBtn);
        assertEquals(400, saved(id), 0.001);
        tap(savings, 1);
        dialog().findViewById(R.id.deleteGoalSavingBnt).performClick();
        assertEquals(350, saved(id), 0.001);

        g.editGoalClick(null);
        EditGoal edit = open(g, EditGoal.class);
        enter(edit, R.id.EditGoalTitle, "New Car");
        enter(edit, R.id.EditGoalAmount, "2000");
        edit.applyEditGoalClick(null);
        assertEquals("Goal Updated!", toast());
        g = open(edit, GoalDisplay.class);
        // Editing the title and target leaves the saved amount of 350 unchanged.
        assertEquals(List.of("New Car  ", "$ 2,000.00", "$ 350.00"), List.of(text(g, R.id.display_goal_title),
                text(g, R.id.display_goal_target), text(g, R.id.display_goal_saving)));

        g.deleteGoalClick(null);
        dialog().findViewById(R.id.YesDeleteBtn).performClick();
        next(g, GoalActivity.class);
        List<Goal> left = new GoalDB(ctx).getGoals();
        // Deleting "Car" leaves only "Trip" in the database.
        assertEquals(List.of(1, "Trip"), List.of(left.size(), left.get(0).getGoalName()));
    }

    /** GoalDisplay rule: days left, and save per day up to 60 days, per whole 30-day month beyond. */
    @Test
    public void daysLeftAndSavingRate() {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        GoalDB db = new GoalDB(ctx);
        // Worked examples with 600 left each: 60 days is still daily, 600/60 = 10; 89 days is
        // monthly over 89/30 = 2 whole months, 600/2 = 300; 0 days shows the whole 600 per day.
        // Dates are stored as dd/MM/yyyy strings.
        db.addGoal(new Goal("Day", 700, 100, f.format(inDays(60).getTime()), ""));
        db.addGoal(new Goal("Month", 700, 100, f.format(inDays(89).getTime()), ""));
        db.addGoal(new Goal("Today", 700, 100, f.format(inDays(0).getTime()), ""));
        String[][] expected = {{"60 Days", "$ 10.00", "save per day"}, {"89 Days", "$ 300.00", "save per month"},
                {"0 Days", "$ 600.00", "save per day"}};
        for (int i = 0; i < 3; i++) {
            // Ids 1 to 3 assume that the fresh database numbers the rows in the order they were
            // inserted.
            GoalDisplay g = start(GoalDisplay.class, new Intent(ctx, GoalDisplay.class).putExtra("Goal_ID", (long) i + 1));
            assertEquals(List.of(expected[i]), List.of(text(g, R.id.goal_remain_days),
                    text(g, R.id.goal_remain_saveAmount), text(g, R.id.goal_remain_saveAmount_preoid)));
        }
    }
}
