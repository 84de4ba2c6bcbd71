/*
 * Shows one savings goal, chosen by the "Goal_ID" intent extra. onCreate loads the goal from
 * GoalDB and works out the saved, remaining and percentage figures, the days left to the due date,
 * and the amount to set aside per day or per month. It also lists the goal's saving entries
 * through SavingGoalAdapter. Adding a saving stores a row in SavingGoalDB and raises the goal's
 * saved total, while editing or deleting one corrects that total by the difference. After each
 * change the screen is started again so every figure is recomputed. The goal, its database, its ID
 * and the edit dialog are static, so the static updateGoalSaveDialog, called from the adapter,
 * works on the goal onCreate last loaded and needs onCreate to have run first.
 */
package com.obrotec.money.moneygen.Goals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Dashboard;
import com.obrotec.money.moneygen.R;
import com.muddzdev.styleabletoast.StyleableToast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class GoalDisplay extends AppCompatActivity {

    /**
     * Static so updateGoalSaveDialog, which has no instance, can read and update the goal that
     * onCreate loaded; each onCreate replaces it.
     */
    public static Goal goal;
    public static GoalDB db;
    /**
     * ID of the shown goal, or 0 when the intent has no "Goal_ID" extra; reused to reopen this
     * screen after a saving is edited or deleted.
     */
    public static long id;
    public static SavingGoalDB updateSaveDB;
    TextView title;
    TextView savingAmount;
    TextView remainingAmount;
    TextView targetAmount;
    TextView precetageView;
    TextView remainSaveAmount;
    TextView remainSaveAmountPeroid;
    TextView goalState;

    Dialog DeleteDialog;
    Dialog dialogSaving;
    /**
     * Created in onCreate with this activity as owner and reused by the static
     * updateGoalSaveDialog.
     */
    public static Dialog editdialogSaving;

    TextView remainDays;
    RecyclerView goalSaveRecyler;

    SavingGoalDB savingGoalDB;
    /**
     * Set when the add popup opens and stored with the new saving.
     */
    String date;
    /**
     * Key that ties saving rows to this goal in SavingGoalDB.
     */
    String goalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_display);

        title = findViewById(R.id.display_goal_title);
        savingAmount = findViewById(R.id.display_goal_saving);
        remainingAmount = findViewById(R.id.diaplay_goal_remain);
        targetAmount = findViewById(R.id.display_goal_target);
        precetageView = findViewById(R.id.diaplay_goal_precentage);
        remainDays = findViewById(R.id.goal_remain_days);
        remainSaveAmount = findViewById(R.id.goal_remain_saveAmount);
        remainSaveAmountPeroid = findViewById(R.id.goal_remain_saveAmount_preoid);
        goalState = findViewById(R.id.goal_satate_text);

        ProgressBar progressBar = findViewById(R.id.goals_progressBar);

        DeleteDialog = new Dialog(this);
        dialogSaving = new Dialog(this);
        editdialogSaving = new Dialog(this);


        Intent intent = getIntent();
        id = intent.getLongExtra("Goal_ID", 0);


        db = new GoalDB(this);
        goal = db.getOneGoal(id);

        // Rounded to cents for the percentage and per-period amount; the cast applies to the
        // rounded long before dividing by 100, so 12.346 gives 1234.6, rounds to 1235 and ends as
        // 12.35.
        double savingAmount = (double) Math.round(goal.getSavedAmout() * 100) / 100;
        double targerAmount = (double) Math.round(goal.getGoalAmount() * 100) / 100;
        double remainingTargetamount = (double) Math.round((targerAmount - savingAmount) * 100) / 100;


        // A target of zero counts as reached at once.
        int percentage = targerAmount > 0 ? (int) Math.round((savingAmount * 100) / targerAmount) : 100;

        // The displayed amounts are formatted from the unrounded goal values, and format shortens
        // large ones with a suffix.
        String formatTargetAmount = format(goal.getGoalAmount());
        String formatSavedAmount = format(goal.getSavedAmout());
        String formatRemainAmount = format(goal.getGoalAmount() - goal.getSavedAmout());
        goalName = goal.getGoalName();

        title.setText(goal.getGoalName() + "  ");
        targetAmount.setText(Dashboard.currency + " " + formatTargetAmount);
        this.savingAmount.setText(Dashboard.currency + " " + formatSavedAmount);
        remainingAmount.setText(Dashboard.currency + " " + formatRemainAmount);
        precetageView.setText(percentage + "% Completed");

        progressBar.setMax(100);
        progressBar.setProgress(percentage);

        // Percentages above 100, from saving more than the target, also count as achieved.
        if (percentage >= 100) {
            goalState.setText("Goal Achieved!");
            goalState.setTextColor(getResources().getColor(R.color.darkGreen));
        }


        // The day count is passed as text and parsed back to an int in remainSaveAmountCalculate;
        // it is negative once the due date has passed.
        String dateDifferance = datesCalculate(goal.getDueDate());
        this.remainDays.setText(dateDifferance + " Days");
        remainSaveAmountCalculate(dateDifferance, remainingTargetamount);

        setRecyler();

    }

    /**
     * Maps each threshold to its suffix letter; floorEntry picks the largest threshold not above
     * the key it is given.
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
     * Uses two decimals and thousands separators. Below 10000 the value is printed as it is. From
     * there on it is scaled to a suffix unit chosen from a tenth of the value, so a suffix applies
     * only once the value reaches ten times its unit. For 25000 the floor of 2500 is k, the
     * divisor is 1000 / 10 = 100, and 25000 / 100 / 10 = 25 gives "25.00k". In the same way
     * 1500000 shows as "1,500.00k", and M starts at 10000000.
     */
    public static String format(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // A negative value is formatted by its magnitude with a leading minus.
        if (value < 0) return "-" + format(-value);
        if (value < 10000) return decimalFormat.format(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry((long) (value / 10));
        Long divideBy = e.getKey();

        String suffix = e.getValue();

        // scale the value down to the unit of the chosen suffix
        double divisor = divideBy / 10;
        // divideBy / 10 is integer division, exact because every threshold is a multiple of 10, so
        // the two steps equal dividing by the unit.
        return decimalFormat.format((value / divisor) / 10d) + suffix;
    }

    /**
     * Finds savings by matching the stored goal name rather than the ID, so it needs goalName set
     * by onCreate.
     */
    private void setRecyler() {
        goalSaveRecyler = findViewById(R.id.goalSavingRecycler);

        SavingGoalDB savingGoalDB = new SavingGoalDB(this);
        List<SavingGoalModel> modelList = savingGoalDB.getGoalSavings(goalName);

        goalSaveRecyler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as context; a tapped row uses it to open
        // updateGoalSaveDialog.
        SavingGoalAdapter savingGoalAdapter = new SavingGoalAdapter(modelList, this);
        goalSaveRecyler.setAdapter(savingGoalAdapter);

    }

    /**
     * Over 60 days the remainder is spread over whole 30-day months, otherwise per day. Example:
     * 90 days and 300 left gives 90 / 30 = 3 months, 100 per month. On or past the due date the
     * whole remainder is to be saved in one day.
     */
    private void remainSaveAmountCalculate(String remainDays, double remainAmount) {

        // days / 30 below is integer division; since days exceeds 60 the divisor is at least 2,
        // e.g. 75 days gives 2 months.
        int days = Integer.parseInt(remainDays);
        int amount;

        if (days > 60) {
            amount = (int) Math.round(remainAmount / (days / 30));
            this.remainSaveAmountPeroid.setText("save per month");
        } else {
            // Math.max turns a zero or negative day count into 1, so a due date of today or
            // earlier asks for the whole remainder with no division by zero.
            amount = (int) Math.round(remainAmount / Math.max(days, 1));
            this.remainSaveAmountPeroid.setText("save per day");
        }

        // The amount is already a whole number, so under 10000 the decimals always read .00.
        String formatAmount = format(amount);
        this.remainSaveAmount.setText(Dashboard.currency + " " + formatAmount);

    }

    /**
     * Counts calendar days from today to a due date written as dd/MM/yyyy; the result is 0 for
     * today and negative for a past date.
     */
    private String datesCalculate(String goalDueDate) {

        Date dueDate = null;
        Date today = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        try {
            dueDate = sdf.parse(goalDueDate);
            // Formatting the current time and parsing it back drops the time of day, leaving
            // midnight in the default time zone.
            today = sdf.parse(sdf.format(new Date()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar start = Calendar.getInstance();
        start.setTime(today);
        int Startyear = start.get(Calendar.YEAR);
        int Startmonth = start.get(Calendar.MONTH);
        int Startday = start.get(Calendar.DAY_OF_MONTH);

        Calendar end = Calendar.getInstance();
        end.setTime(dueDate);
        int Endyear = end.get(Calendar.YEAR);
        int Endmonth = end.get(Calendar.MONTH);
        int Endday = end.get(Calendar.DAY_OF_MONTH);

        Calendar startC = Calendar.getInstance();
        Calendar endC = Calendar.getInstance();

        // clear() resets every field, milliseconds included, before the date is set, so both
        // calendars hold midnight and their difference is whole days apart from daylight-saving
        // shifts.
        startC.clear();
        startC.set(Startyear, Startmonth, Startday);
        endC.clear();
        endC.set(Endyear, Endmonth, Endday);

        // Rounding to whole days absorbs daylight-saving hours, so a span with a 23-hour day
        // still counts every day.
        int dayDiffer = Math.round((endC.getTimeInMillis() - startC.getTimeInMillis()) / (24 * 60 * 60 * 1000F));

        return String.valueOf(dayDiffer);
    }

    /**
     * Asks for confirmation in a popup; on yes the goal is deleted by its ID and the goal list
     * activity opens.
     */
    public void deleteGoalClick(View view) {

        DeleteDialog.setContentView(R.layout.delete_popup);
        final TextView yesDeleteBtn = DeleteDialog.findViewById(R.id.YesDeleteBtn);
        final TextView noDeleteBtn = DeleteDialog.findViewById(R.id.noDeletBnt);

        noDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDialog.dismiss();
            }
        });
        yesDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.deleteGoal(goal.getGoalID());
                StyleableToast.makeText(GoalDisplay.this, "Transaction Deleted!", R.style.exampleToast).show();
                DeleteDialog.dismiss();
                gotoMain();
            }
        });


        DeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DeleteDialog.show();

    }

    /**
     * EditGoal receives the ID under the same "Goal_ID" key this screen reads.
     */
    public void editGoalClick(View view) {
        Intent intent = new Intent(this, EditGoal.class);
        intent.putExtra("Goal_ID", id);
        startActivity(intent);
    }

    private void gotoMain() {
        Intent intent = new Intent(this, GoalActivity.class);
        startActivity(intent);
    }

    public void goBackClick(View view) {
        onBackPressed();
    }

    /**
     * Starts the goal list activity instead of the default back handling; goBackClick also comes
     * through here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, GoalActivity.class);
        startActivity(intent);
    }

    /**
     * Opens a popup to record a saving dated today and, on confirmation, adds it to the goal's
     * saved total.
     */
    public void addGoalSavinfClick(View view) {
        final Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; day and month are not zero-padded.
        date = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH)+1) + "/" + calendar.get(Calendar.YEAR);

        savingGoalDB = new SavingGoalDB(this);
        dialogSaving.setContentView(R.layout.add_goal_saving_popup);

        final EditText newGoalSaving = dialogSaving.findViewById(R.id.newGoalSaving);
        final TextView addSavingBtn = dialogSaving.findViewById(R.id.addGoalSavingBtn);

        addSavingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field, or a lone "." that is no number, is refused.
                if (newGoalSaving.getText().length() != 0 && !newGoalSaving.getText().toString().equals(".")) {
                    // The row is keyed by goal name, the same key setRecyler uses to list it.
                    SavingGoalModel modelSaving = new SavingGoalModel(goal.getGoalName(), Double.parseDouble(newGoalSaving.getText().toString()), date);

                    savingGoalDB.addGoalSave(modelSaving);

                    // The new amount is added to the goal's stored total, which is then written
                    // back.
                    goal.setSavedAmout(Double.parseDouble(newGoalSaving.getText().toString()) + goal.getSavedAmout());
                    db.updateGoal(goal);

                    // Restarting with the same intent reloads the goal, so every figure and the
                    // list include the new saving.
                    startActivity(getIntent());
                    dialogSaving.dismiss();
                } else {
                    StyleableToast.makeText(GoalDisplay.this, "Saving amount empty!", R.style.exampleToast).show();
                }

            }
        });


        dialogSaving.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSaving.show();
    }

    /**
     * Opens the shared edit popup for one saving row, with update and delete actions. It relies on
     * the static goal, db and id, so onCreate must have run first, and context must be able to
     * start an activity.
     */
    public static void updateGoalSaveDialog(Context context, final int saving_id) {

        updateSaveDB = new SavingGoalDB(context);

        editdialogSaving.setContentView(R.layout.edit_goal_saving_popup);
        final SavingGoalModel savingGoalModel = updateSaveDB.getOneSaving(saving_id);

        final EditText savingAmount = editdialogSaving.findViewById(R.id.editGoalSavingTxt);
        TextView updateBtn = editdialogSaving.findViewById(R.id.updateGoalSavingBtn);
        TextView deleteBtn = editdialogSaving.findViewById(R.id.deleteGoalSavingBnt);

        // Prefills the stored amount as Java's default double text, e.g. 150.0.
        savingAmount.setText(String.valueOf(savingGoalModel.getSavedAmount()));

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read before the setter overwrites it, so the total can be corrected: a total of
                // 500 with a saving changed from 100 to 150 becomes 500 - 100 + 150 = 550.
                double oldAmount = savingGoalModel.getSavedAmount();
                try {
                    savingGoalModel.setSavedAmount(Double.parseDouble(savingAmount.getText().toString()));
                } catch (NumberFormatException e) {
                    // An empty field, or text that is no number such as a lone ".", is refused.
                    StyleableToast.makeText(context, "Saving amount empty!", R.style.exampleToast).show();
                    return;
                }
                updateSaveDB.updateGoalSaving(savingGoalModel);

                goal.setSavedAmout(goal.getSavedAmout() - oldAmount + savingGoalModel.getSavedAmount());
                db.updateGoal(goal);

                editdialogSaving.dismiss();

                // Reopens this screen for the same goal so the totals and the list show the
                // change.
                Intent intent = new Intent(context, GoalDisplay.class);
                intent.putExtra("Goal_ID",id);
                context.startActivity(intent);

            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row and subtracts its amount from the total, e.g. 550 with a 150
                // saving drops to 400.
                updateSaveDB.deleteGoalSaving(saving_id);

                goal.setSavedAmout(goal.getSavedAmout() - savingGoalModel.getSavedAmount());
                db.updateGoal(goal);

                editdialogSaving.dismiss();

                Intent intent = new Intent(context, GoalDisplay.class);
                intent.putExtra("Goal_ID",id);
                context.startActivity(intent);
            }
        });

        editdialogSaving.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editdialogSaving.show();
    }

}
