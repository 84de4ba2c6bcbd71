/*
 * Binds one row per category summary. Each row shows the amount in compact form, its share of the
 * total as a percentage, how many transactions fall in that category, a colour-tinted badge, and
 * an expandable nested list of those transactions. Each bind scans the full transaction list to
 * collect the category's transactions and to decide whether the share uses Summary.totalIncome or
 * SummaryExp.totalExpense. The expanded flag lives on each SummaryTransactionModel; tapping a
 * row's title flips it and rebinds that row. format shortens large amounts with k, M, G, T, P or E
 * suffixes.
 */
package com.obrotec.money.moneygen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class GraphViewAdapter extends RecyclerView.Adapter<GraphViewAdapter.ViewHolder> {

    /**
     * One summary per row; transactionsList is the unfiltered list that every bind searches.
     */
    List<SummaryTransactionModel> summaryTransactionModelslist;
    List<Transaction> transactionsList;
    Context context;

    public GraphViewAdapter(List<SummaryTransactionModel> summaryTransactionModelslist, List<Transaction> transactionsList, Context context) {
        this.context = context;
        this.summaryTransactionModelslist = summaryTransactionModelslist;
        this.transactionsList = transactionsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graphical_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Rounds to cents before format: 1234.567 becomes 123456.7, rounds to 123457, and 1234.57
        // is then shown as 1.23k.
        double amount = (double)Math.round(summaryTransactionModelslist.get(position).getAmount()*100);
        String amountText = Dashboard.currency + " " + format(amount/100);
        String category = summaryTransactionModelslist.get(position).getCategory();
        boolean isExpanded = summaryTransactionModelslist.get(position).isExpanded();

        double percentage;
        boolean hasIncome = false;
        List<Transaction> categoryTransactions = new ArrayList<>();
        int count = 0;

        // hasIncome becomes true if any transaction in the whole list has state 1, not only those
        // in this category; categories are matched by exact string equality.
        for (Transaction transaction : transactionsList) {
            if (transaction.getState() == 1) {
                hasIncome = true;
            }


            if (category.equals(transaction.getCategory())) {
                categoryTransactions.add(transaction);
                count++;
            }
        }

        // Keeps one decimal place by rounding amount/total×1000 and dividing by 10: 25 of 80 gives
        // 312.5, which rounds to 313 and shows as 31.3%.
        if (hasIncome) {
            percentage = (double)Math.round(((summaryTransactionModelslist.get(position).getAmount())/Summary.totalIncome)*100*10);
            percentage = percentage/10;

        } else {
            percentage = (double)Math.round(((summaryTransactionModelslist.get(position).getAmount())/SummaryExp.totalExpense)*100*10);
            percentage = percentage/10;

        }

        // Singular wording is used only for exactly one match; zero uses the plural.
        if (count == 1) {
            holder.transactionCount.setText("(" + count + " transaction)");
        } else {
            holder.transactionCount.setText("(" + count + " transactions)");
        }
        holder.income.setText(category);
        holder.amount.setText(amountText);
        holder.expendableLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE );
        holder.precentage.setText(String.valueOf(percentage) + "%");

        // The ten pie colours cycle by row position, so row 12 uses pieColor3.
        int depCol = position % 10;
        switch (depCol) {
            case 0:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor1));
                break;
            case 1:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor2));
                break;
            case 2:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor3));
                break;
            case 3:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor4));
                break;
            case 4:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor5));
                break;
            case 5:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor6));
                break;
            case 6:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor7));
                break;
            case 7:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor8));
                break;
            case 8:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor9));
                break;
            case 9:
                DrawableCompat.setTint(holder.precentage.getBackground(), ContextCompat.getColor(context, R.color.pieColor10));
                break;
        }


        // A new nested adapter is created on every bind, listing only this category's
        // transactions.
        AdapterMain adapterMain = new AdapterMain(categoryTransactions, context);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapterMain);

    }

    /**
     * The thresholds are kept in a sorted map so floorEntry returns the largest one not above the
     * value.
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
     * Values below 1000 keep two decimals with grouping; larger values are scaled to their suffix
     * unit. For 2,500,000 the M entry is chosen, the divisor is 100000, giving 25, then 2.5, shown
     * as 2.50M.
     */
    public static String format(double value) {

        DecimalFormat formatter = new DecimalFormat("#,##0.00");

        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // Negatives are formatted as positives with a leading minus, so -1500 gives -1.50k.
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return formatter.format(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry((long) value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Divides in two steps, first by a tenth of the threshold and then by 10, which matches
        // dividing by the threshold itself.
        double divisor = divideBy/10;
        value = value/divisor;
        value = value/10;

        return formatter.format(value) + suffix;
    }

    @Override
    public int getItemCount() {
        return summaryTransactionModelslist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView income, amount, precentage, transactionCount;
        RecyclerView recyclerView;
        LinearLayout expendableLayout;
        RelativeLayout titleLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            income = itemView.findViewById(R.id.graphical_income);
            amount = itemView.findViewById(R.id.graphical_amount);
            precentage = itemView.findViewById(R.id.precentageBox);
            recyclerView = itemView.findViewById(R.id.graphival_item_recycler);
            expendableLayout = itemView.findViewById(R.id.expendableLayout);
            titleLayout = itemView.findViewById(R.id.graphical_title);
            transactionCount = itemView.findViewById(R.id.trasaction_count);

            // getAdapterPosition gives the row's position at click time, so the toggle reaches the
            // right model; notifyItemChanged then rebinds the row, which shows or hides
            // expendableLayout.
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SummaryTransactionModel summaryTransactionModel = summaryTransactionModelslist.get(getAdapterPosition());
                    summaryTransactionModel.setExpanded(!summaryTransactionModel.isExpanded());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }
}
