/*
 * Lists one goal's saving rows, each showing the amount after the app's currency label, along with
 * its date text. Tapping a row passes that saving's ID and the context given here to
 * GoalDisplay.updateGoalSaveDialog, which uses the context to open the edit popup and relaunch
 * GoalDisplay.
 */
package com.obrotec.money.moneygen.Goals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Dashboard;
import com.obrotec.money.moneygen.R;

import java.util.List;

public class SavingGoalAdapter extends RecyclerView.Adapter<SavingGoalAdapter.ViewHolder> {

    /**
     * Held as given, and row positions index straight into it.
     */
    List<SavingGoalModel> modelList;
    private Context context;

    public SavingGoalAdapter(List<SavingGoalModel> modelList, Context context) {
        this.modelList = modelList;
        this.context = context;
    }

    @NonNull
    @Override
    public SavingGoalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SavingGoalAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_saving_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SavingGoalAdapter.ViewHolder holder, int position) {

        // The amount is shown as Java's default double text, e.g. 150.0, not through
        // GoalDisplay.format.
        holder.savedAmount.setText(Dashboard.currency+" "+modelList.get(position).getSavedAmount());
        holder.savedDate.setText(modelList.get(position).getSaveDate());

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView savedAmount;
        TextView savedDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            savedAmount = itemView.findViewById(R.id.gaol_saving_amount);
            savedDate =  itemView.findViewById(R.id.goal_saveing_date);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the saving is taken from the
                    // row's current position.
                    GoalDisplay.updateGoalSaveDialog(context,modelList.get(getAdapterPosition()).getSave_ID());
                }
            });
        }

    }
}
