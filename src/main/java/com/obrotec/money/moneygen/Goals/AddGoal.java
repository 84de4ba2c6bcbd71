/*
 * Screen for creating a goal. A text watcher on the amount field caps it at two decimals and
 * mirrors it, formatted with the currency, in a preview label. pickDueDateClick fills the due-date
 * label from a date picker. setGoal parses and rounds both amounts, checks amount, title, due date
 * and title uniqueness in that order, then inserts the goal through GoalDB. A successful save or
 * Back both replace this screen with a fresh GoalActivity, which reloads the list from the
 * database.
 */
package com.obrotec.money.moneygen.Goals;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotec.money.moneygen.Dashboard;
import com.obrotec.money.moneygen.R;
import com.muddzdev.styleabletoast.StyleableToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AddGoal extends AppCompatActivity {

    /**
     * dueDateView holds the chosen date as dd/MM/yyyy text, or the placeholder text that setGoal
     * checks for. newEntedAmount shows the formatted preview of the goal amount.
     */
    TextView dueDateView,newEntedAmount;
    Calendar calendar;
    EditText goalName,goalDescription,goalAmount,goalInitAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goal);
        dueDateView = findViewById(R.id.GoalDueDate);
        goalAmount = findViewById(R.id.GoalAmount);
        goalName = findViewById(R.id.GoalTitle);
        goalDescription = findViewById(R.id.GoalDesc);
        newEntedAmount=findViewById(R.id.new_goal_entered_amount);
        goalInitAmount = findViewById(R.id.GoalInitAmount);
        // Shared by the watcher below, using the same pattern as the list cards in AdapterGoal.
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        newEntedAmount.setText(Dashboard.currency+" 0.00");

        goalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }



            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = s.toString();
                // keep at most two decimal places
                if(str.contains(".") && str.substring(str.indexOf(".") + 1).length() > 2) {
                    // Dropping the last character and calling setText fires this watcher again
                    // with the shorter text, which then takes the branch below. For example,
                    // typing 12.345 leaves 12.34. The caret is moved to the end so typing carries
                    // on after the last character.
                    goalAmount.setText(str.substring(0, str.length() - 1));
                    goalAmount.setSelection(goalAmount.getText().length());
                    newEntedAmount.setText(Dashboard.currency + " " + formatter.format(Double.parseDouble(goalAmount.getText().toString())));
                }
                else if(s.length() != 0) {
                    double value;
                    try {
                        value = Double.parseDouble(str);
                    } catch (NumberFormatException e) {
                        // Text that is no number yet, such as a lone ".", shows as 0.00.
                        value = 0;
                    }
                    newEntedAmount.setText(Dashboard.currency + " " + formatter.format(value));
                }
                else newEntedAmount.setText(Dashboard.currency+" 0.00");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }


    /**
     * The dialog opens on today's date. The chosen date is kept in the calendar field and written
     * to the label as dd/MM/yyyy, and that text is what gets stored.
     */
    public void pickDueDateClick(View view){
        //calendar class's instance and get current date , month and year from calendar
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); // current year
        int month = calendar.get(Calendar.MONTH); // current month
        int day = calendar.get(Calendar.DATE); // current day
        final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                dueDateView.setText(formatter.format(calendar.getTime()));

            }
        }, year, month, day);
        datePickerDialog.show();
    }

    public void setGoal(View view){

        //save data to db
        double goal_amount =0;
        double goal_initamount =0;
        if(!(goalAmount.getText().toString().isEmpty())) {
            // Parsed and rounded to cents. Text that is no number, such as a lone ".", is
            // refused.
            try {
                goal_amount=Double.parseDouble(goalAmount.getText().toString());
            } catch (NumberFormatException e) {
                StyleableToast.makeText(this,"Please Enter Amount!",R.style.exampleToast).show();
                return;
            }
            // Rounds to cents; the watcher already limits typed decimals on this field to two.
            goal_amount = Math.round(goal_amount * 100);
            goal_amount = (goal_amount/100);
        }
        if(!(goalInitAmount.getText().toString().isEmpty())) {
            try {
                goal_initamount=Double.parseDouble(goalInitAmount.getText().toString());
            } catch (NumberFormatException e) {
                StyleableToast.makeText(this,"Please Enter Amount!",R.style.exampleToast).show();
                return;
            }
            // The initial amount has no watcher, so this rounding is what limits it to cents:
            // 5.678 becomes 567.8, rounds to 568, and is stored as 5.68.
            goal_initamount = Math.round(goal_initamount * 100);
            goal_initamount = (goal_initamount/100);
        }

        String name = goalName.getText().toString();
        String description = goalDescription.getText().toString();
        String dueDate = dueDateView.getText().toString();

        if(goalAmount.getText().length()!=0) {
            if(goalName.getText().length()!=0) {
                // A label that still holds its placeholder text means no date was picked.
                if(!(dueDateView.getText().toString().equals("Pick a Date>"))) {
                    // Titles must be unique, checked by an exact, case-sensitive match against
                    // every stored goal.
                    if(isPrevoiusName(goalName.getText().toString())) StyleableToast.makeText(this,"Please use another Goal Title,This is previously used!", R.style.exampleToast).show();
                    else {
                        // This constructor leaves the ID at 0. addGoal does not write the ID, so
                        // the database assigns the row ID.
                        Goal goal = new Goal(name,goal_amount,goal_initamount,dueDate,description);
                        GoalDB goalDB = new GoalDB(this);
                        goalDB.addGoal(goal);
                        goToMain();
                    }
                }else StyleableToast.makeText(this,"Please Set a Due Date!",R.style.exampleToast).show();
            }else StyleableToast.makeText(this,"Please Set Goal Title!",R.style.exampleToast).show();
        }else StyleableToast.makeText(this,"Please Enter Amount!",R.style.exampleToast).show();

    }

    /**
     * Loads all goals and scans them in order, returning true on the first one whose title equals
     * the given text.
     */
    private boolean isPrevoiusName(String Dname) {
        GoalDB goalDB = new GoalDB(this);
        List<Goal> allGoals= goalDB.getGoals();
        for (Goal goal:allGoals
        ) {
            if(goal.getGoalName().equals(Dname)) return true;
        }

        return false;
    }


    /**
     * finish removes this screen, so the only live list is the new one, built in its onCreate with
     * the inserted goal included.
     */
    public void goToMain() {
        Intent intent = new Intent(this,GoalActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back opens a new goal list in place of this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,GoalActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Routes the on-screen back button through onBackPressed, so both buttons behave the same.
     */
    public void goBackClick(View view) {
        onBackPressed();
    }
}
