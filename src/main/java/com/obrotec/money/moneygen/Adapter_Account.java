/*
 * Shows accounts as name-and-logo items and makes a tap act differently depending on which screen
 * supplied the context. In the two transaction-entry screens, a tap writes the account name into
 * that screen's static text field and closes its static dialog. In ManageAccounts it opens an
 * update dialog for the account's id. In AllTransactionsDisplay it saves the name as the account
 * filter and restarts that screen so the filter takes effect. The host screen must set those
 * static fields before any tap.
 */
package com.obrotec.money.moneygen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adapter_Account extends RecyclerView.Adapter<Adapter_Account.ViewHolder> {
    private Context context;
    List<Account> accountList;
    LayoutInflater inflater;

    public Adapter_Account(List<Account> accountList, Context context) {
        this.accountList = accountList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView accountLogo;
        TextView accountName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            accountLogo=itemView.findViewById(R.id.account_item_logo);
            accountName=itemView.findViewById(R.id.account_item_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A context of any other type makes the tap do nothing.
                    if (context instanceof EditTrasaction){
                        EditTrasaction.editTransactionAccount.setText(accountList.get(getAdapterPosition()).getAcc_name());
                        EditTrasaction.editdialog.dismiss();
                    }
                    else if (context instanceof NewTransaction){
                        NewTransaction.transactionAccount.setText(accountList.get(getAdapterPosition()).getAcc_name());
                        NewTransaction.dialog.dismiss();
                    }
                    else if (context instanceof ManageAccounts){
                        ManageAccounts.updateAccountDialog(context,accountList.get(getAdapterPosition()).getAcc_ID());
                    }
                    else if (context instanceof AllTransactionsDisplay){
                        // AllTransactionsDisplay.getTransactions reads this same preferences file
                        // and key back, with "All Accounts" as the default.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("Selected_Account",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Selected_Account",accountList.get(getAdapterPosition()).getAcc_name());
                        editor.apply();
                        AllTransactionsDisplay.filtedAccount.setText(accountList.get(getAdapterPosition()).getAcc_name());
                        AllTransactionsDisplay.dialog.dismiss();
                        // Relaunching with the activity's own intent and finishing the current
                        // instance rebuilds the screen, so it reloads transactions for the newly
                        // saved account.
                        context.startActivity(((AllTransactionsDisplay)context).getIntent());
                        ((AllTransactionsDisplay)context).finish();
                    }
                }
            });
        }
    }
    @NonNull
    @Override
    public Adapter_Account.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Adapter_Account.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Account.ViewHolder holder, int position) {

        int acc_ID=accountList.get(position).getAcc_ID();
        String acc_name = accountList.get(position).getAcc_name();
        holder.accountName.setText(acc_name);
        // Ids 1 and 2 get their own logos; every other id shares a generic one.
        if (acc_ID==1){
            holder.accountLogo.setImageResource(R.drawable.acc_manage_one);
        }
        else if (acc_ID==2){
            holder.accountLogo.setImageResource(R.drawable.acc_manage_two);
        }
        else {
            holder.accountLogo.setImageResource(R.drawable.acc_manage);
        }
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }
}
