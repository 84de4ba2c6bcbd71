/*
 * Builds one income or expense entry from the form, saves it through TransactionDB and then opens
 * Dashboard. The intent extra "Transaction" picks the mode once in onCreate and stores it in
 * state: 1 for income, 2 for expense. state chooses which category list the category popup shows,
 * and it is saved with the entry. onCreate fills the date field, currentDay and currentTime from
 * the clock; the date picker can later replace the date and currentDay, and newTranscationAdd
 * reads them back by splitting the date text on "/". The amount field drives a live formatted
 * preview prefixed with Dashboard.currency.
 */
package com.obrotec.money.moneygen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.ExpenseCategory.Expense;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseAdapter;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseDB;
import com.obrotec.money.moneygen.IncomeCategory.Income;
import com.obrotec.money.moneygen.IncomeCategory.IncomeAdapter;
import com.obrotec.money.moneygen.IncomeCategory.IncomeDB;
import com.muddzdev.styleabletoast.StyleableToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NewTransaction extends AppCompatActivity {

    /**
     * One dialog is reused for both the category popup and the account popup, and each opening
     * replaces its layout.
     */
    static public Dialog dialog;
    Calendar calendar;

    TextView transactionText;
    TextView transactionDate;
    /**
     * Its text is compared with the placeholder "Select your Category >" to tell whether a
     * category has been chosen.
     */
    public static TextView  transactionCategory;
    public static TextView transactionAccount;
    EditText transactionAmount;
    EditText transactionNote;

    String currentYear,currentMonth,currentDate;
    int currentDay;
    String currentTime;
    /**
     * Stays 0 until onCreate reads the intent extra; after that it is 1 for income and 2 for
     * expense.
     */
    int state=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_transaction);

        transactionText=findViewById(R.id.transaction_text);
        transactionDate=findViewById(R.id.TransDate);
        transactionCategory=findViewById(R.id.TransCategory);
        transactionAccount=findViewById(R.id.TransAcc);
        transactionAmount=findViewById(R.id.TransAmount);
        transactionNote=findViewById(R.id.TransNote);
        TextView State_text=findViewById(R.id.newTransaction_state);
        final TextView enteredAmout=findViewById(R.id.newTransaction_enterdAmount);

        dialog =new Dialog(this);

        String value=getIntent().getStringExtra("Transaction");
        // Only the exact value "income" gives income mode; any other value gives expense mode.
        if (value.equals("income")){
            state=1;
            transactionText.setText("New Income");
            State_text.setText("Your Income");
        }else {
            state=2;
            transactionText.setText("New Expense");
            State_text.setText("Your Expense");
        }

        calendar=Calendar.getInstance();
        currentYear=String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to store the month as 1 to 12.
        currentMonth=String.valueOf(calendar.get(Calendar.MONTH)+1);
        currentDate=String.valueOf(calendar.get(Calendar.DATE));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the numbering that getDateName
        // expects.
        currentDay=calendar.get(Calendar.DAY_OF_WEEK);
        // The hour is not padded, but the minutes and seconds are: hour 9, minute 5 and second 7
        // give "9:05:07".
        currentTime=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))+":"+pad(calendar.get(Calendar.MINUTE))+":"+pad(calendar.get(Calendar.SECOND));

        Log.d("Calender","Date and Time: "+currentDay +"  and "+currentTime);
        // Day and month are not zero-padded here, unlike the dd/MM/yyyy text the date picker
        // writes; both forms split and parse the same way in newTranscationAdd.
        transactionDate.setText(currentDate+"/"+currentMonth+"/"+currentYear);
        enteredAmout.setText(Dashboard.currency+" "+"0.00");
        transactionAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String TransAmount=s.toString();
                // For "12.345", the text after the first point has three characters, so this
                // branch fires. A pasted "1.23456" is cut by one character on each nested call,
                // until "1.23" passes the check.
                if (TransAmount.contains(".") && TransAmount.substring(TransAmount.indexOf(".")+1).length() > 2){
                    // Only two decimal places allowed: drop the last typed digit
                    transactionAmount.setText(TransAmount.substring(0, TransAmount.length() - 1));
                    // Puts the cursor back at the end after the programmatic setText. The nested
                    // call has already shown the shortened amount in the preview.
                    transactionAmount.setSelection(transactionAmount.getText().length());
                }else if (s.length() != 0){
                    // The "#,##0.00" pattern gives grouping and two decimals. For example, 1234.5
                    // is shown as 1,234.50, and 0.5 is shown as 0.50.
                    DecimalFormat myFormatter= new DecimalFormat("#,##0.00");
                    double value;
                    try {
                        value = Double.parseDouble(TransAmount);
                    } catch (NumberFormatException e) {
                        // Text that is no number yet, such as a lone ".", shows as 0.00.
                        value = 0;
                    }
                    String output = myFormatter.format(value);
                    enteredAmout.setText(Dashboard.currency+" "+output);
                }else {
                    enteredAmout.setText(Dashboard.currency+" "+"0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Two-digit padding for minutes and seconds: 7 gives "07" and 12 gives "12".
     */
    private String pad (int timeno){
        if (timeno < 10){
            return "0"+timeno;
        }else {
            return String.valueOf(timeno);
        }
    }

    /**
     * Save click: an empty amount or the placeholder category stops with a toast. Nothing else is
     * checked, so the account and note are saved as whatever text their fields show.
     */
    public void newTranscationAdd(View view) {

        if (transactionAmount.getText().length() != 0){

            if (transactionCategory.getText().toString().equals("Select your Category >")){
                StyleableToast.makeText(this,"Please Select transaction category!",R.style.exampleToast).show();
            }else {
                // The amount is rounded to cents. For example, 12.345 becomes 1234.5, which rounds
                // to 1235, giving 12.35. Text that is no number, such as a lone ".", is refused.
                double money;
                try {
                    money = Double.parseDouble(transactionAmount.getText().toString());
                } catch (NumberFormatException e) {
                    StyleableToast.makeText(this,"Enter your transaction amount",R.style.exampleToast).show();
                    return;
                }
                money = money*100;
                double temp_amo = Math.round(money);
                double trans_Amount = temp_amo/100;

                String AccountName = transactionAccount.getText().toString();
                String CategoryName = transactionCategory.getText().toString();
                String NoteName = transactionNote.getText().toString();

                // The day name comes from the picked date, or today's date when none was picked.
                // currentTime is always the time the screen was opened.
                String dayName = getDateName(currentDay);
                // The date text is set only in onCreate and by the picker, and both write
                // day/month/year. Integer.parseInt accepts padded parts such as "05".
                String[] sp_date = transactionDate.getText().toString().split("/", 3);
                String transac_date = sp_date[0];
                String transac_month = sp_date[1];
                String transac_year = sp_date[2];

                Transaction transaction = new Transaction(state,trans_Amount,Integer.parseInt(transac_year),
                        Integer.parseInt(transac_month),Integer.parseInt(transac_date),dayName,currentTime,
                        CategoryName,AccountName,NoteName);
                TransactionDB db = new TransactionDB(this);
                db.addTransaction(transaction);

                goToMain();
            }
        }else {
            StyleableToast.makeText(this,"Enter your transaction amount",R.style.exampleToast).show();
        }

    }

    public void goToMain() {

        startActivity(new Intent(NewTransaction.this, Dashboard.class));
    }

    /**
     * Fills the shared dialog with the category list for the current mode: income categories when
     * state is 1, expense categories otherwise. Both lists are read from the database each time
     * the popup opens.
     */
    public void categoryClick(View view) {

        dialog.setContentView(R.layout.category_popup);

        TextView addCategoryBtn = dialog.findViewById(R.id.add_category_click);
        IncomeDB incomeDB = new IncomeDB(this);
        ExpenseDB expenseDB = new ExpenseDB(this);

        List<Income> incomeList = incomeDB.getIncomeList();
        List<Expense> expenseList = expenseDB.getExpenseList();

        RecyclerView catIncomeRv = dialog.findViewById(R.id.listOfCategoiresInPopup);
        catIncomeRv.setLayoutManager(new LinearLayoutManager(this));

        IncomeAdapter incomeAdapter=new IncomeAdapter(incomeList,this);
        ExpenseAdapter expenseAdapter=new ExpenseAdapter(expenseList,this);
        if (state == 1){
            catIncomeRv.setAdapter(incomeAdapter);
        }else {
            catIncomeRv.setAdapter(expenseAdapter);
        }

        addCategoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens ManageCategory on top; the popup stays open behind it.
                Intent i = new Intent(NewTransaction.this,ManageCategory.class);
                startActivity(i);
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Same pattern for accounts: every account from AccountsDB is shown in a two-column grid, with
     * a button that opens ManageAccounts.
     */
    public void accountClick(View view) {

        dialog.setContentView(R.layout.account_popup);

        TextView addAccountBtn = dialog.findViewById(R.id.add_account_click);
        AccountsDB accountsDB = new AccountsDB(this);
        List<Account> accountList = accountsDB.getAccount();

        RecyclerView catAccountRv = dialog.findViewById(R.id.listOfAccountInPopup);
        catAccountRv.setLayoutManager(new GridLayoutManager(this,2));

        Adapter_Account accountAdapter=new Adapter_Account(accountList,this);
        catAccountRv.setAdapter(accountAdapter);

        addAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(NewTransaction.this,ManageAccounts.class);
                startActivity(i);
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * The picker opens on today's date each time, because calendar is reset here rather than kept
     * from an earlier pick.
     */
    public void datePickerOnclick(View view) {

        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        DatePickerDialog datePickerDialog =new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar's, so it is passed straight in.
                // currentDay is recomputed so the saved day name matches the picked date.
                calendar.set(year, month, dayOfMonth);
                currentDay = calendar.get(Calendar.DAY_OF_WEEK);
                transactionDate.setText(simpleDateFormat.format(calendar.getTime()));
            }
        },year,month,dayOfMonth);
        datePickerDialog.show();
    }

    public void backNavigation(View view) {
        onBackPressed();
    }

    /**
     * Back, from both the on-screen button and the system key, opens Dashboard in place of the
     * default back action.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(NewTransaction.this,Dashboard.class));
    }

    /**
     * Maps Calendar's day-of-week numbers to three-letter names, so 1 gives "SUN" and 4 gives
     * "WED"; any number outside 1 to 7 falls back to "SUN".
     */
    public String getDateName(int num){
        String dayName="SUN";
        switch (num){
            case 1 :
                dayName="SUN";
                break;
            case 2 :
                dayName="MON";
                break;
            case 3:
                dayName="TUE";
                break;
            case 4:
                dayName="WED";
                break;
            case 5:
                dayName="THU";
                break;
            case 6:
                dayName="FRI";
                break;
            case 7:
                dayName="SAT";
                break;
        }
        return dayName;
    }
}
