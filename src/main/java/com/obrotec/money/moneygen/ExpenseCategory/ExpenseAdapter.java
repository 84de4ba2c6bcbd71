/*
 * Renders expense categories in a RecyclerView, each row showing its name and an icon chosen by
 * its id, and reacts to a tap according to the screen that created it. On the two transaction
 * screens a tap copies the category name into that screen's static category field and dismisses
 * its static dialog. On the category management screen it passes the category id to
 * ManageCategory.updateExpeseDialog. A tap in any other context does nothing. The list is used as
 * given and never modified here.
 */
package com.obrotec.money.moneygen.ExpenseCategory;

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

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {
    List<Expense> expenseList;
    Context context;
    public ExpenseAdapter(List<Expense> expenseList,Context context) {
        this.expenseList = expenseList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_category_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int id = expenseList.get(position).getExpense_ID();
        holder.expeseName.setText(expenseList.get(position).getExpense_name());
        // Ids 1 to 13 each map to a fixed icon; any other id, for example a category stored with
        // id 14, falls through to the shared expense_extra icon.
        if(id ==1){
            holder.expenseLogo.setImageResource(R.drawable.expense_foods);
        }else if(id ==2){
            holder.expenseLogo.setImageResource(R.drawable.expense_shoppings);
        }else if(id ==3){
            holder.expenseLogo.setImageResource(R.drawable.expense_vehical);
        }else if(id ==4){
            holder.expenseLogo.setImageResource(R.drawable.expense_travelling);
        }else if(id ==5){
            holder.expenseLogo.setImageResource(R.drawable.expense_health);
        }else if(id ==6){
            holder.expenseLogo.setImageResource(R.drawable.expense_bills);
        }else if(id ==7){
            holder.expenseLogo.setImageResource(R.drawable.expense_family);
        }else if(id ==8){
            holder.expenseLogo.setImageResource(R.drawable.expense_gifts);
        }else if(id ==9){
            holder.expenseLogo.setImageResource(R.drawable.expense_entertainment);
        }else if(id ==10){
            holder.expenseLogo.setImageResource(R.drawable.expense_education);
        }else if(id ==11){
            holder.expenseLogo.setImageResource(R.drawable.expense_finance);
        }else if(id ==12){
            holder.expenseLogo.setImageResource(R.drawable.expense_fitness);
        }else if(id ==13){
            holder.expenseLogo.setImageResource(R.drawable.expense_other);
        }else{
            holder.expenseLogo.setImageResource(R.drawable.expense_extra);
        }

    }

    @Override
    public int getItemCount() {
        return expenseList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView expenseLogo;
        TextView expeseName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            expenseLogo = itemView.findViewById(R.id.expense_cat_logo);
            expeseName = itemView.findViewById(R.id.expense_cat_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static fields of EditTrasaction must already be set by that screen; only
                    // the category name, not its id, reaches the text field.
                    if(context instanceof EditTrasaction){
                            EditTrasaction.editTransactionCategory.setText(expenseList.get(getAdapterPosition()).getExpense_name());
                            EditTrasaction.editdialog.dismiss();
                    }
                    else if(context instanceof NewTransaction){
                        // Same as the edit branch but for the new-transaction screen, whose dialog
                        // is the static field named dialog.
                        NewTransaction.transactionCategory.setText(expenseList.get(getAdapterPosition()).getExpense_name());
                        NewTransaction.dialog.dismiss();

                    }else if(context instanceof ManageCategory){
                        // The id, the row's key in ExpenseDB, is passed instead of the name,
                        // together with the adapter's context.
                        ManageCategory.updateExpeseDialog(context,expenseList.get(getAdapterPosition()).getExpense_ID());



                    }

                }
            });
        }
    }

}
