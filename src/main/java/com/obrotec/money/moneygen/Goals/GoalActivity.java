/*
 * Goal list screen. onCreate loads every goal from GoalDB once, shows them through AdapterGoal,
 * and shows a placeholder image when there are none. Adding a goal opens AddGoal only when
 * SessionBilling reports premium; otherwise a reused dialog offers the Premium screen or cancel.
 * Since the list is loaded only in onCreate, AddGoal comes back by starting a new instance of this
 * screen.
 */
package com.obrotec.money.moneygen.Goals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Dashboard;
import com.obrotec.money.moneygen.Premium;
import com.obrotec.money.moneygen.R;
import com.obrotec.money.moneygen.SessionBilling;

import java.util.List;

public class GoalActivity extends AppCompatActivity {

    List<Goal> goalList;
    RecyclerView goalListView;
    AdapterGoal adapterGoal;
    ImageView image;
    /**
     * Created once in onCreate and reused for every non-premium tap, with its layout set again
     * each time.
     */
    Dialog dialogPremium;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        image=findViewById(R.id.goalNoDataImage);
        dialogPremium = new Dialog(this);

        getAllGoals();

    }

    private void getAllGoals() {
        GoalDB goaldb =new GoalDB(this);
        goalList=goaldb.getGoals();
        goalListView =findViewById(R.id.goals_listView);
        goalListView.setLayoutManager(new LinearLayoutManager(this));
        adapterGoal=new AdapterGoal(goalList,this);
        goalListView.setAdapter(adapterGoal);

        // INVISIBLE hides the image while keeping its space in the layout.
        if(goalList.isEmpty()) image.setVisibility(View.VISIBLE);
        else image.setVisibility(View.INVISIBLE);


    }

    public void addGoal(View view) {

        if (new SessionBilling(this).isPremium()) {
            startActivity(new Intent(this, AddGoal.class));
        }else {
            dialogPremium.setContentView(R.layout.premium_popup);

            TextView goPremium = dialogPremium.findViewById(R.id.goPremium_popup);
            TextView cancel = dialogPremium.findViewById(R.id.cancel_popup);

            goPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GoalActivity.this,Premium.class));
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPremium.dismiss();
                }
            });

            // A transparent window background lets only the popup layout's own drawing show.
            dialogPremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogPremium.show();
        }

    }

    /**
     * Back starts Dashboard without finishing this screen, so it stays underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Dashboard.class);
        startActivity(intent);
    }

    public void goBackClick(View view) {
        onBackPressed();
    }
}
