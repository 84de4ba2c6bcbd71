/*
 * Shows income categories in a RecyclerView, one inflated item per Income with its name and an
 * icon chosen by id, and sends a tap to whichever screen created the adapter. The constructor
 * keeps the given list object itself, so later changes to that list show once the RecyclerView is
 * notified. A tap fills the category text field and closes the dialog held in static fields of
 * EditTrasaction or NewTransaction, or, under ManageCategory, opens its income update dialog for
 * the tapped id.
 */
package com.obrotec.money.moneygen.IncomeCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.EditTrasaction;
import com.obrotec.money.moneygen.ManageCategory;
import com.obrotec.money.moneygen.NewTransaction;
import com.obrotec.money.moneygen.R;

import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.ViewHolder> {
    List<Income> incomeList;
    private Context context;

    public IncomeAdapter(List<Income> incomeList, Context context) {
        this.incomeList = incomeList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the item's layout params are applied.
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.income_category_item,viewGroup,false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        int id = incomeList.get(i).getIncome_ID();
        viewHolder.income_CategoryName.setText(incomeList.get(i).getIncome_name());
        // Ids 1 to 6 each get their own icon; any other id, for example 0 or 7, falls through to
        // the income_extra icon.
        if(id==1) {
            viewHolder.incomeLogo.setImageResource(R.drawable.income_salary);
        }
        else if(id==2){
            viewHolder.incomeLogo.setImageResource(R.drawable.income_deposite);
        }
        else if(id==3){
            viewHolder.incomeLogo.setImageResource(R.drawable.income_savings);
        }
        else if(id==4){
            viewHolder.incomeLogo.setImageResource(R.drawable.income_awords);
        }
        else if(id==5){
            viewHolder.incomeLogo.setImageResource(R.drawable.income_stokes);
        }
        else if(id==6){
            viewHolder.incomeLogo.setImageResource(R.drawable.income_invesments);
        }
        else{
            viewHolder.incomeLogo.setImageResource(R.drawable.income_extra);
        }

    }

    @Override
    public int getItemCount() {
        return incomeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView incomeLogo;
        TextView income_CategoryName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            incomeLogo = itemView.findViewById(R.id.income_cat_logo);
            income_CategoryName = itemView.findViewById(R.id.income_cat_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Context given to the constructor decides the action; a context of any
                    // other type makes the tap do nothing.
                    if(context instanceof EditTrasaction){
                        // getAdapterPosition is read at click time, so the row used is the one
                        // this holder is currently bound to, not the one it was created for.
                        EditTrasaction.editTransactionCategory.setText(incomeList.get(getAdapterPosition()).getIncome_name());
                        EditTrasaction.editdialog.dismiss();
                    }
                    else if(context instanceof NewTransaction){
                        NewTransaction.transactionCategory.setText(incomeList.get(getAdapterPosition()).getIncome_name());
                        NewTransaction.dialog.dismiss();
                    }
                    else if(context instanceof ManageCategory){
                        // Only the id is passed on, not the name, so the update dialog identifies
                        // the category by its table key.
                        ManageCategory.updateIncomeDialog(context,incomeList.get(getAdapterPosition()).getIncome_ID());
                    }
                }
            });
        }
    }
}
