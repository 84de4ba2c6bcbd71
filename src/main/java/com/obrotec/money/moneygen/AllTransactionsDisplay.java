/*
 * Lists the transactions and the income and expense totals for a chosen period and account,
 * reading both through TransactionDB. The period starts as Dashboard's static values and can be
 * changed with the bottom sheet, whose callback reloads the screen in place. The account filter is
 * stored in shared preferences, and changing it restarts the activity. The static dialog and
 * filter text view are assigned in onCreate so Adapter_Account can update and close them. Back
 * always returns to a fresh Dashboard.
 */
package com.obrotec.money.moneygen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AllTransactionsDisplay extends AppCompatActivity implements BottomSheetDialog.BottomSheetListener {
    TextView allIncome,allExpense,header;
    AdapterMain adapter;
    RecyclerView listOfTransactions;
    List<Transaction> transactionList;
    /**
     * Static so that Adapter_Account can set its text when an account is chosen; it is valid only
     * after onCreate has run.
     */
    public static TextView filtedAccount;
    String peroid_All_transction;
    String peroid_data_All_transaction;
    public static Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transactions_display);

        // Copies the references, so reassigning these fields later in onButtonClicked leaves
        // Dashboard's values unchanged.
        peroid_All_transction=Dashboard.period;
        peroid_data_All_transaction=Dashboard.period_data;

        ImageView image=findViewById(R.id.imageView_trasactions);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        dialog = new Dialog(this);
        filtedAccount = findViewById(R.id.filtedAccount);
        allExpense=findViewById(R.id.all_transaction_expense);
        allIncome=findViewById(R.id.all_transaction_income);
        header=findViewById(R.id.show_all_transaction_header);

        // Must run after the views above are found, because getTransactions writes to them.
        getTransactions();
    }

    private void getTransactions() {
        final ImageView nodata = findViewById(R.id.nodata_image_allTrans);

        TransactionDB db = new TransactionDB(this);
        SharedPreferences preferences=getSharedPreferences("Selected_Account", Context.MODE_PRIVATE);
        // Falls back to "All Accounts" when no filter has been saved yet.
        String account=preferences.getString("Selected_Account","All Accounts");
        filtedAccount.setText(account);
        transactionList = db.getTransactions(peroid_All_transction,peroid_data_All_transaction,account);
        HashMap<String,Double> summary = db.getSummary(peroid_All_transction,peroid_data_All_transaction,account);

        double incomes = 0.0;
        double expenses = 0.0;
        // The summary map may lack either key; in that case the matching total stays at 0.
        if (summary.get("incomes") != null){
            incomes = summary.get("incomes");
        }
        if (summary.get("expenses") != null){
            expenses = summary.get("expenses");
        }

        listOfTransactions = findViewById(R.id.listOfTransactions);
        listOfTransactions.setLayoutManager(new LinearLayoutManager(this));
        // Each call builds a new adapter, which replaces the previous list on the RecyclerView.
        adapter = new AdapterMain(transactionList,this);
        listOfTransactions.setAdapter(adapter);

        allIncome.setText(Dashboard.currency+" "+format(incomes));
        allExpense.setText(Dashboard.currency+" "+format(expenses));
        header.setText("Transactions of "+checkCalender(peroid_data_All_transaction));

        // The no-data image appears only when both totals are exactly zero.
        if (incomes== 0 && expenses== 0){
            nodata.setVisibility(View.VISIBLE);
        }
        else {
            nodata.setVisibility(View.INVISIBLE);
        }

    }
    private String checkCalender(String peroid_data){
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        String month = m+1+"";

        // Compares against today's period strings, which are built with unpadded month and day.
        // Month 3 becomes "-3", not "-03", so a label matches only if the period data uses the
        // same form.
        if (peroid_data.equals(y+"")){
            return "This year so far";
        }
        else if (peroid_data.equals(y+"-"+month)){
            return "This month so far";
        }
        else if (peroid_data.equals(y+"-"+month+"-"+d)){
            return "Today so far";
        }
        else {
            // Any other period string is shown as it is.
            return peroid_data;
        }
    }
    public void trasactions_calenderClick(View view) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        bottomSheet.show(getSupportFragmentManager(),"bottomSheet");
    }

    /**
     * Called by the bottom sheet. It reloads in place without restarting the activity, unlike the
     * account filter.
     */
    @Override
    public void onButtonClicked(String peroid,String peroid_data) {
        peroid_All_transction=peroid;
        peroid_data_All_transaction=peroid_data;
        getTransactions();
    }

    public void filterAccountClick(View view) {
        // Setting the content view again on each click rebuilds the popup with the current list of
        // accounts.
        dialog.setContentView(R.layout.account_filter_popup);

        final AccountsDB db = new AccountsDB(this);
        RecyclerView recyclerView;
        TextView allAccounts = dialog.findViewById(R.id.allAccoutsTxt);
        List<Account> account = db.getAccount();
        recyclerView = dialog.findViewById(R.id.listOfAccountFilter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        Adapter_Account adapterAccount =new Adapter_Account(account,this);
        recyclerView.setAdapter(adapterAccount);

        allAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sellAcc="All Accounts";
                filtedAccount.setText(sellAcc);
                SharedPreferences sharedPreferences = getSharedPreferences("Selected_Account",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Selected_Account",sellAcc);
                editor.apply();
                dialog.dismiss();
                // Restarting the activity makes getTransactions read the newly saved filter.
                startActivity(getIntent());
                finish();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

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
     * Uses the same scheme as AdapterMain.format, but values stay plain below 100000. The lookup
     * key is a tenth of the value, so each suffix starts at ten times its threshold. Example:
     * 250000 looks up 25000, gets "k", and yields 250000/100/10 = 250, shown as "250.00k".
     * Likewise 12,000,000 looks up 1,200,000, gets "M", and shows "12.00M".
     */
    public static String format(double value) {
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 100000) return formatter.format(value); //deal with easy case
        Map.Entry<Long, String> e = suffixes.floorEntry((long)(value/10));
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        return formatter.format((value/(double)(divideBy/10)) / 10)+suffix;
    }

    public void backNavigation(View view) {
        onBackPressed();
    }
    /**
     * Starts Dashboard and finishes this screen, rather than returning through the back stack.
     */
    @Override
    public void onBackPressed() {
        this.startActivity(new Intent(this,Dashboard.class));
        finish();
    }
}
