/*
 * Screen for changing one stored goal. onCreate reads the long extra "Goal_ID", loads that goal
 * through GoalDB and fills the fields from it. applyEditGoalClick parses the two amounts, checks
 * that amount and title are filled, writes the fields back into the same Goal object and updates
 * its row. Because the loaded Goal keeps its ID, updateGoal matches the right row. After saving,
 * GoalDisplay opens for the same ID; editPickDateClick replaces the due date from a date picker.
 */
package com.obrotec.money.moneygen.Goals;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotec.money.moneygen.R;
import com.muddzdev.styleabletoast.StyleableToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class EditGoal extends AppCompatActivity {

    EditText goalName,goalAmount,goalDescription,goalInitAmount;
    TextView dueDateView;
    Calendar calendar;
    GoalDB db;
    /**
     * The goal loaded in onCreate. applyEditGoalClick edits this object in place, so its ID
     * carries into updateGoal.
     */
    Goal goal;
    /**
     * ID from the intent, 0 when the extra is missing; it is passed on to GoalDisplay after
     * saving.
     */
    long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goal);
        id=getIntent().getLongExtra("Goal_ID",0);
        dueDateView= findViewById(R.id.EditGoalDueDate);
        goalAmount= findViewById(R.id.EditGoalAmount);
        goalName= findViewById(R.id.EditGoalTitle);
        goalDescription= findViewById(R.id.EditGoalDesc);
        goalInitAmount= findViewById(R.id.EditGoalInitAmount);
        db=new GoalDB(this);
        goal=db.getOneGoal(id);
        // The saved amount is shown too, so saving without touching it keeps the goal's total.
        goalAmount.setText(String.valueOf(goal.getGoalAmount()));
        // String.valueOf prints the stored double as it is, so 100 shows as 100.0, which parses
        // back to the same value.
        goalInitAmount.setText(String.valueOf(goal.getSavedAmout()));
        goalName.setText(goal.getGoalName());
        goalDescription.setText(goal.getDescription());
        // The stored date text goes straight into the label, so saving without picking a new date
        // keeps it.
        dueDateView.setText(goal.getDueDate());


    }

    public void applyEditGoalClick(View view){
        //update goal data in db
        double goal_amount =0;
        double goal_initamount =0;
        // Empty amounts stay 0. Text that is no number stops here with the amount message, before
        // any field check runs.
        if(!(goalAmount.getText().toString().isEmpty())) {
            // Parsed and rounded to cents, as in AddGoal.
            try {
                goal_amount=Double.parseDouble(goalAmount.getText().toString());
            } catch (NumberFormatException e) {
                StyleableToast.makeText(this,"Please Enter Amount!",R.style.exampleToast).show();
                return;
            }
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
            goal_initamount = Math.round(goal_initamount * 100);
            goal_initamount = (goal_initamount/100);
        }

        // Only the amount and the title are checked here. The due date always holds either the
        // stored text or a picked date.
        if(goalAmount.getText().length()!=0) {
            if(goalName.getText().length()!=0) {
                goal.setGoalName(goalName.getText().toString());
                goal.setGoalAmount(goal_amount);
                goal.setDueDate(dueDateView.getText().toString());
                goal.setDescription(goalDescription.getText().toString());
                goal.setSavedAmout(goal_initamount);
                db.updateGoal(goal);
                StyleableToast.makeText(this,"Goal Updated!",R.style.exampleToast).show();
                goBack();
            }else StyleableToast.makeText(this,"Please Set Goal Title!",R.style.exampleToast).show();
        }else StyleableToast.makeText(this,"Please Enter Amount!",R.style.exampleToast).show();

    }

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
     * Opens GoalDisplay for the same ID so it loads the updated row; finish is not called, so this
     * screen stays on the back stack.
     */
    private void goBack(){
        Intent intent = new Intent(this, GoalDisplay.class);
        intent.putExtra("Goal_ID",id);
        startActivity(intent);
    }
    /**
     * Same date flow as in AddGoal. The picker starts on today rather than on the goal's current
     * due date, and the result replaces the label as dd/MM/yyyy.
     */
    public void editPickDateClick(View view){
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

    /**
     * Uses the default back behaviour, since this screen does not override onBackPressed.
     */
    public void goBackClick(View view) {
        onBackPressed();
    }
}
