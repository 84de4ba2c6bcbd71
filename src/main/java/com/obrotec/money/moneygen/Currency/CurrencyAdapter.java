/*
 * Shows a list of currencies in a RecyclerView, lets the user narrow it by typed text, and on a
 * tap saves the chosen symbol to shared preferences and updates a view and dismisses a dialog on
 * the hosting screen. The adapter keeps two lists: currencyList, which it renders and rewrites in
 * place, and currencyListAll, a copy taken at construction that every search reads. The single
 * filter object returned by getFilter replaces currencyList's contents with its matches and
 * triggers a full redraw. Click positions therefore index the filtered list.
 */
package com.obrotec.money.moneygen.Currency;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.R;
import com.obrotec.money.moneygen.Settings;
import com.obrotec.money.moneygen.WelcomeActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> implements Filterable {
    /**
     * currencyList is the caller's own list object, cleared and refilled by publishResults, so the
     * caller sees the filtered contents too; currencyListAll is the source for every search.
     */
    List<Currency> currencyList,currencyListAll;
    Context context;

    public CurrencyAdapter(List<Currency> currencyList,Context context) {
        this.context=context;
        this.currencyList = currencyList;
        // Copied once here, so items added to the caller's list after construction are not
        // searched and disappear at the next filter run.
        currencyListAll=new ArrayList<>(currencyList);
    }

    @NonNull
    @Override
    public CurrencyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyAdapter.ViewHolder holder, int position) {
        holder.contry.setText(currencyList.get(position).getContry());
        holder.symbol.setText(currencyList.get(position).getCurrencySymbol());
        holder.code.setText(currencyList.get(position).getCurencyCode());

    }

    @Override
    public int getItemCount() {
        return currencyList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView contry,symbol,code;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contry = itemView.findViewById(R.id.currancy_model_contry);
            symbol = itemView.findViewById(R.id.currancy_model_symbol);
            code = itemView.findViewById(R.id.currancy_model_code);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click result depends on which screen hosts the adapter; any other
                    // context does nothing on click. A tap while the filtered list is laid out
                    // again has no position yet and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if(context instanceof WelcomeActivity){
                        // Writes straight to static fields of WelcomeActivity, so that screen must
                        // have set currecyView and dialogCurrecy before any tap; the label shows
                        // symbol and code, while only the symbol is saved.
                        WelcomeActivity.currecyView.setText("Your Currency is "+currencyList.get(getAdapterPosition()).getCurrencySymbol()+" ("+currencyList.get(getAdapterPosition()).getCurencyCode()+")");
                        WelcomeActivity.dialogCurrecy.dismiss();
                        // The symbol is stored under the key "currency" in the private "currency"
                        // preferences file; apply commits in memory at once and writes to disk in
                        // the background.
                        SharedPreferences.Editor editor=context.getSharedPreferences("currency",Context.MODE_PRIVATE).edit();
                        editor.putString("currency",currencyList.get(getAdapterPosition()).getCurrencySymbol());
                        editor.apply();
                    }
                    else if(context instanceof Settings){
                        // Same preference write as the welcome branch, but here it happens before
                        // the Settings view is updated and its dialog closed.
                        SharedPreferences.Editor editor=context.getSharedPreferences("currency",Context.MODE_PRIVATE).edit();
                        editor.putString("currency",currencyList.get(getAdapterPosition()).getCurrencySymbol());
                        editor.apply();
                        Settings.currency.setText(currencyList.get(getAdapterPosition()).getCurrencySymbol());
                        Settings.dialogCurrecy.dismiss();
                    }

                }
            });
        }
    }
    @Override
    public Filter getFilter() {
        return filter;
    }
    /**
     * One filter instance is shared by all callers of getFilter; performFiltering runs off the UI
     * thread and publishResults back on it.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Currency> filterdData = new ArrayList<>();
            // An empty query restores every currency. Otherwise both sides are lowercased, so "Us"
            // becomes "us" and keeps a row with code "USD" as well as any row whose country
            // contains "us"; the symbol is never searched.
            if (constraint.toString().isEmpty()) {
                filterdData.addAll(currencyListAll);
            } else {
                for (Currency currency : currencyListAll) {
                    if (currency.getContry().toLowerCase().contains(constraint.toString().toLowerCase()) || currency.getCurencyCode().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterdData.add(currency);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filterdData;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling keeps the same list object instead of replacing it, and
            // notifyDataSetChanged redraws every row because no finer change is known.
            currencyList.clear();
            currencyList.addAll((Collection) results.values);
            notifyDataSetChanged();
        }
    };
}
