/*
 * Binds a list of Goal rows to goal_item cards in a RecyclerView. onBindViewHolder rounds the goal
 * and saved amounts to cents, derives the remaining amount and the percent reached, and prints
 * money through the static format, which writes values of 10,000 and up in short form with a k, M,
 * G, T, P or E suffix. Each ViewHolder looks up its views once and, when tapped, opens GoalDisplay
 * with the tapped goal's ID as the long extra "Goal_ID". The adapter keeps the caller's list as
 * given and reads positions from it on every bind and click.
 */
package com.obrotec.money.moneygen.Goals;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Dashboard;
import com.obrotec.money.moneygen.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AdapterGoal extends RecyclerView.Adapter <AdapterGoal.ViewHolder>{

    List<Goal> goalList;
    private Context context;

    public AdapterGoal(List<Goal> goalList,Context context){
        this.goalList = goalList;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Amounts are rounded to cents before any math, so 100.004 becomes 100.0.
        double goalAmount = Math.round(goalList.get(position).getGoalAmount()*100);
        goalAmount=goalAmount/100;
        double savedAmount = Math.round(goalList.get(position).getSavedAmout()*100);
        savedAmount = savedAmount/100;
        // The remainder stays in cents here and is divided by 100 only when shown. With goal 100
        // and saved 25.50 it is 7450, shown as 74.50, and the percentage below is round(25.5) =
        // 26. A saved amount above the goal makes the remainder negative, which format prints with
        // a leading minus, and the percentage text goes above 100.
        double remainAmount = ((goalAmount-savedAmount)*100);
        remainAmount=Math.round(remainAmount);
        // A goal amount of zero counts as reached at once.
        int percentage = goalAmount > 0 ? (int) Math.round((savedAmount/goalAmount)*100) : 100;

        holder.savedAmount.setText(Dashboard.currency+" "+format(savedAmount));
        holder.remainAmount.setText(Dashboard.currency+" "+format(remainAmount/100));
        holder.name.setText(goalList.get(position).getGoalName());
        holder.dueDate.setText("by "+goalList.get(position).getDueDate());
        holder.amount.setText(Dashboard.currency+" "+format(goalAmount));
        holder.precentage.setText(percentage+"% "+"Reached");
        // The bar runs from 0 to 100, so the rounded percentage can be set as the progress
        // directly.
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(percentage);

    }


    /**
     * Maps each power of a thousand to its suffix; floorEntry picks the largest power not above
     * the value.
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
     * Formats with grouping and two decimals. Below 10,000 the full value is shown; from there the
     * value is divided by a tenth of the matching power and then by 10.0. For example, 25,000
     * picks k, divides by 100 to 250, then gives 25.0, shown as 25.00k; 1,234,567 picks M and is
     * shown as 1.23M. Negative values are formatted as their absolute value with a minus in front.
     */
    public static String format(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 10000) return decimalFormat.format(value); //deal with easy case

        // The value is at least 10,000 here, so the 1,000 entry always gives a floor.
        Map.Entry<Long, String> e = suffixes.floorEntry((long)value);

        Long divideBy = e.getKey();
        String suffix = e.getValue();
        divideBy=(divideBy/10);
        value = value/divideBy;
        return decimalFormat.format(value/10.0) + suffix;
    }




    @Override
    public int getItemCount() {
        return goalList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name,dueDate,amount,precentage,savedAmount,remainAmount;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.goal_name);
            dueDate = itemView.findViewById(R.id.goal_duedate);
            amount = itemView.findViewById(R.id.goal_amount);
            precentage = itemView.findViewById(R.id.goal_precentage);
            savedAmount = itemView.findViewById(R.id.goal_savedAmount);
            remainAmount = itemView.findViewById(R.id.goal_remainedAmount);
            progressBar=itemView.findViewById(R.id.goalsItem_progressBar);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(),GoalDisplay.class);
                    // getAdapterPosition maps the tapped card back to its current list index. The
                    // int ID is widened to long because EditGoal reads this extra with
                    // getLongExtra.
                    int goalid = goalList.get(getAdapterPosition()).getGoalID();
                    intent.putExtra("Goal_ID",(long)goalid);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }


}
