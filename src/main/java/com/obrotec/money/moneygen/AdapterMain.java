/*
 * Binds a list of Transaction records to RecyclerView rows, showing each one's amount, date,
 * weekday, a title and an icon chosen from its state and category. State 1 is styled as income in
 * green and state 2 as expense in red, each with a per-category icon and a fallback icon for
 * categories not listed. Tapping a row opens EditTrasaction with the transaction's id and a label
 * naming the host screen, worked out from the context passed in. Amounts are rounded to cents,
 * shortened by format and prefixed with Dashboard's currency.
 */
package com.obrotec.money.moneygen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AdapterMain extends RecyclerView.Adapter<AdapterMain.ViewHolder> {
    Context context;
    List<Transaction> transactionsList;
    LayoutInflater inflater;
    /**
     * The context serves two purposes: it supplies colors while binding, and it identifies the
     * host screen when a row is tapped. The list is held by reference and is not copied.
     */
    public AdapterMain(List<Transaction> transactionList, Context context) {
        this.context = context;
        transactionsList = transactionList;
    }
    /**
     * Holds the row's views. The click listener is attached once per holder and looks up the
     * transaction from the current adapter position at the moment of the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView amount,date,day,account,itemName;
        ImageView tran_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            amount = itemView.findViewById(R.id.amontDisplay);
            date = itemView.findViewById(R.id.dateDisplay);
            itemName=itemView.findViewById(R.id.trans_item_name);
            day=itemView.findViewById(R.id.tra_item_day);
            tran_logo=itemView.findViewById(R.id.tra_item_logo);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(),EditTrasaction.class);

                    // The adapter position picks the tapped transaction from the same list used
                    // for binding, so that list must not change without the adapter being
                    // notified.
                    intent.putExtra("ID",transactionsList.get(getAdapterPosition()).getID());
                    // The "Activity" extra records the host screen; if the context matches none of
                    // these four types, the extra is left out.
                    if (context instanceof AllTransactionsDisplay){
                        intent.putExtra("Activity","AllTransactionsDisplay");
                    }
                    else if (context instanceof Dashboard){
                        intent.putExtra("Activity","Dashboard");
                    }
                    else if (context instanceof Summary){
                        intent.putExtra("Activity","Summary");
                    }
                    else if (context instanceof SummaryExp){
                        intent.putExtra("Activity","SummaryExp");
                    }
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Rounds to two decimals: 12.346 becomes 1234.6, rounds to 1235, then divides back to
        // 12.35.
        double amount =Math.round(transactionsList.get(position).getAmount()*100.0);
        amount=amount/100;
        String amount_t = format(amount);
        // Dashboard.currency is read at bind time, so each row shows whatever value it held when
        // that row was bound.
        amount_t = Dashboard.currency+" "+amount_t;
        int state = transactionsList.get(position).getState();
        String category = transactionsList.get(position).getCategory();
        // For month 3 and day 5 this gives "Mar 5," followed directly by the year, with no space
        // after the comma.
        String date = convertMonth(transactionsList.get(position).getMonth())+" "+transactionsList.get(position).getDay()+","+transactionsList.get(position).getYear();
        holder.amount.setText(amount_t);
        String day_name=" "+transactionsList.get(position).getDatename()+" ";
        holder.day.setText(day_name);
        holder.date.setText(date);

        // State 1 marks income: a green amount, an "Income from" title and an icon per income
        // category, with the deposit icon used for any category not listed.
        if (state == 1) {
            holder.amount.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.itemName.setText("Income from "+category);
            if (category.equals("Salary")){
                holder.tran_logo.setImageResource(R.drawable.income_salary);
            }
            else if (category.equals("Deposits")){
                holder.tran_logo.setImageResource(R.drawable.income_deposite);
            }
            else if (category.equals("Savings")){
                holder.tran_logo.setImageResource(R.drawable.income_savings);
            }
            else if (category.equals("Awards")){
                holder.tran_logo.setImageResource(R.drawable.income_awords);
            }
            else if (category.equals("Stocks")){
                holder.tran_logo.setImageResource(R.drawable.income_stokes);
            }
            else if (category.equals("Investment")){
                holder.tran_logo.setImageResource(R.drawable.income_invesments);
            }
            else {
                holder.tran_logo.setImageResource(R.drawable.income_deposite);
            }
        }

        else if (state == 2) {
            // State 2 marks expense: a red amount, a category-plus-"Expense" title and a
            // per-category icon, with a generic icon for any category not listed.
            holder.amount.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.itemName.setText(category+" Expense");
            if (category.equals("Foods")){
                holder.tran_logo.setImageResource(R.drawable.expense_foods);
            }
            else if (category.equals("Shopping")){
                holder.tran_logo.setImageResource(R.drawable.expense_shoppings);
            }
            else if (category.equals("Vehicle")){
                holder.tran_logo.setImageResource(R.drawable.expense_vehical);
            }
            else if (category.equals("Travel")){
                holder.tran_logo.setImageResource(R.drawable.expense_travelling);
            }
            else if (category.equals("Health")){
                holder.tran_logo.setImageResource(R.drawable.expense_health);
            }
            else if (category.equals("Bills")){
                holder.tran_logo.setImageResource(R.drawable.expense_bills);
            }
            else if (category.equals("Family & Social")){
                holder.tran_logo.setImageResource(R.drawable.expense_family);
            }
            else if (category.equals("Gift")){
                holder.tran_logo.setImageResource(R.drawable.expense_gifts);
            }
            else if (category.equals("Entertainment")){
                holder.tran_logo.setImageResource(R.drawable.expense_entertainment);
            }
            else if (category.equals("Education")){
                holder.tran_logo.setImageResource(R.drawable.expense_education);
            }
            else if (category.equals("Finance")){
                holder.tran_logo.setImageResource(R.drawable.expense_finance);
            }
            else if (category.equals("Fitness")){
                holder.tran_logo.setImageResource(R.drawable.expense_fitness);
            }
            else {
                holder.tran_logo.setImageResource(R.drawable.expense_other);
            }
        }
    }

    /**
     * Maps each power of a thousand to its suffix. The sorted map lets floorEntry find the largest
     * threshold that is not above a value.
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
     * Formats with grouping and two decimals, and switches to a suffixed form from 1000 up.
     * Negative values are formatted by their magnitude with a leading minus.
     */
    public static String format(double value) {
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return formatter.format(value); //deal with easy case
        // Example: 1500 finds the 1000/"k" entry, 1500 divided by 100 is 15, then divided by 10 is
        // 1.5, giving "1.50k". Likewise 2,500,000 finds "M" and gives 2,500,000/100,000/10 = 2.5,
        // shown as "2.50M".
        Map.Entry<Long, String> e = suffixes.floorEntry((long)value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        return formatter.format((value/(double)(divideBy/10)) / 10)+suffix;
    }

    @Override
    public int getItemCount() {
        return transactionsList.size();
    }
    /**
     * Maps 1 to "Jan" through 11 to "Nov"; every other value, including 12, 0 or anything out of
     * range, returns "Dec".
     */
    public String convertMonth(int month){
        if (month==1){return "Jan";}
        else if (month==2){return "Feb";}
        else if (month==3){return "Mar";}
        else if (month==4){return "Apr";}
        else if (month==5){return "May";}
        else if (month==6){return "Jun";}
        else if (month==7){return "Jul";}
        else if (month==8){return "Aug";}
        else if (month==9){return "Sep";}
        else if (month==10){return "Oct";}
        else if (month==11){return "Nov";}
        else {return "Dec";}
    }
}
