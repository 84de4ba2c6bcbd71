/*
 * Shows income and expense categories on two tabs backed by a ViewPager, and lets premium users
 * add, rename and delete categories in popups; non-premium users get a popup that leads to the
 * Premium screen. onCreate links the tabs and pages in both directions, loads both category lists
 * from IncomeDB and ExpenseDB into static fields, and creates the dialogs. The static
 * updateIncomeDialog and updateExpeseDialog rely on the static editDialog, so onCreate must have
 * run first. Their context must be an Activity, because it is finished after a change. Changes
 * reach the screen by starting ManageCategory again instead of refreshing adapters.
 */
package com.obrotec.money.moneygen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.obrotec.money.moneygen.ExpenseCategory.Expense;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseAdapter;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseDB;
import com.obrotec.money.moneygen.IncomeCategory.Income;
import com.obrotec.money.moneygen.IncomeCategory.IncomeAdapter;
import com.obrotec.money.moneygen.IncomeCategory.IncomeDB;
import com.obrotec.money.moneygen.IncomeCategory.PageAdapter;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.List;

public class ManageCategory extends AppCompatActivity {

    TabLayout tabLayout;
    TabItem icomeTab,expenseTab;
    ViewPager viewPager;
    /**
     * Built in onCreate with the tab count that the layout has at that moment.
     */
    public PageAdapter pageAdapter;

    /**
     * Static so that the static edit dialogs can reach it; updateIncomeDialog replaces it with a
     * new IncomeDB on each call.
     */
    static public IncomeDB incomeDB;
    /**
     * Filled in onCreate and not reloaded after an edit; the restart that follows each change runs
     * onCreate again, which builds a fresh list.
     */
    static public List<Income> incomeList;
    IncomeAdapter incomeAdapter;

    static public ExpenseDB expenseDB;
    static public List<Expense> expenseList;
    ExpenseAdapter expenseAdapter;

    Dialog dialog;
    public static Dialog editDialog;
    public static Dialog dialogPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_category);

        tabLayout=findViewById(R.id.tabLayout);
        icomeTab=findViewById(R.id.icomeTab);
        expenseTab=findViewById(R.id.expenseTab);
        viewPager=findViewById(R.id.viewPager);
        // The tab count is read here, so tabs added to tabLayout after this line are not counted.
        pageAdapter=new PageAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(pageAdapter);


       dialog =new Dialog(this);
       editDialog = new Dialog(this);
       dialogPremium =new Dialog(this);

       IncomeDB incDB=new IncomeDB(this);
       ExpenseDB expDB = new ExpenseDB(this);
       incomeList = incDB.getIncomeList();
       expenseList = expDB.getExpenseList();

       incomeAdapter = new IncomeAdapter(incomeList,this);
       expenseAdapter = new ExpenseAdapter(expenseList,this);

       // A tap on a tab moves the pager to that page; the listener added below does the reverse
       // for swipes. Positions 0 and 1 both ask the PageAdapter to refresh, and any other position
       // only moves the pager.
       tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
           @Override
           public void onTabSelected(TabLayout.Tab tab) {
               viewPager.setCurrentItem(tab.getPosition());
               if (tab.getPosition() == 0) {
                   pageAdapter.notifyDataSetChanged();
               } else if (tab.getPosition() == 1){
                   pageAdapter.notifyDataSetChanged();
               }
           }

           @Override
           public void onTabUnselected(TabLayout.Tab tab) {

           }

           @Override
           public void onTabReselected(TabLayout.Tab tab) {

           }
       });
       // Keeps the selected tab in step when the user swipes between pages.
       viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Add-expense click; the premium flag is read again from SessionBilling on every click.
     */
    public void fabExpenseClick(View view) {

        SessionBilling sessionBilling=new SessionBilling(this);
        if (sessionBilling.isPremium()){

            // This local ExpenseDB is captured by the save listener below and is a separate object
            // from the static expenseDB field.
            ExpenseDB expenseDB=new ExpenseDB(this);
            dialog.setContentView(R.layout.add_expense_popup);

            final EditText cat_name=dialog.findViewById(R.id.newexpensetName);
            final TextView saveBtn=dialog.findViewById(R.id.addExpesneBtn);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only an empty name is refused, and the dialog is dismissed before the
                    // activity restarts.
                    if (cat_name.getText().length()!=0){
                        Expense expense=new Expense(cat_name.getText().toString());
                        expenseDB.addExpense(expense);
                        dialog.dismiss();

                        // Starts a fresh copy of this screen with the same intent and finishes
                        // this one, so onCreate reloads both lists with the new category.
                        startActivity(getIntent());
                        finish();
                    }else {
                        StyleableToast.makeText(ManageCategory.this, "Category name empty!", R.style.exampleToast).show();
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }else {
            // Same premium popup as on the account screen: goPremium_popup opens Premium without
            // closing the popup, and the cancel button closes it.
            dialogPremium.setContentView(R.layout.premium_popup);
            TextView goPremiumBtn = dialogPremium.findViewById(R.id.goPremium_popup);
            TextView cancelBtn = dialogPremium.findViewById(R.id.cancel_popup);

            goPremiumBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ManageCategory.this, Premium.class));
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogPremium.dismiss();
                }
            });

            dialogPremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogPremium.show();
        }

    }

    /**
     * Follows the same steps as fabExpenseClick, with IncomeDB, the add_income_popup layout and
     * Income objects.
     */
    public void fabIncomeClick(View view) {

        SessionBilling sessionBilling=new SessionBilling(this);
        if (sessionBilling.isPremium()){

            IncomeDB incomeDB=new IncomeDB(this);
            dialog.setContentView(R.layout.add_income_popup);

            final EditText cat_name=dialog.findViewById(R.id.newincomeName);
            final TextView saveBtn=dialog.findViewById(R.id.addIncomeBtn);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (cat_name.getText().length()!=0){
                        Income income=new Income(cat_name.getText().toString());
                        incomeDB.addIncome(income);
                        dialog.dismiss();

                        startActivity(getIntent());
                        finish();
                    }else {
                        StyleableToast.makeText(ManageCategory.this, "Category name empty!", R.style.exampleToast).show();
                    }
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }else {
            dialogPremium.setContentView(R.layout.premium_popup);
            TextView goPremiumBtn = dialogPremium.findViewById(R.id.goPremium_popup);
            TextView cancelBtn = dialogPremium.findViewById(R.id.cancel_popup);

            goPremiumBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ManageCategory.this, Premium.class));
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogPremium.dismiss();
                }
            });

            dialogPremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogPremium.show();
        }

    }

    /**
     * Opens the edit popup for the income category with the given id, for premium users only. Both
     * listeners use the Income object loaded here, and a rename writes it back through
     * incomeDB.updateIncome.
     */
    public static  void updateIncomeDialog(Context context,int income_id){

        SessionBilling sessionBilling=new SessionBilling(context);
        if (sessionBilling.isPremium()) {
            incomeDB = new IncomeDB(context);
            editDialog.setContentView(R.layout.edit_income_popup);

            final Income income = incomeDB.getOneIncome(income_id);

            final EditText cat_name = editDialog.findViewById(R.id.editincomeName);
            final TextView updatebtn = editDialog.findViewById(R.id.updateIncomeBtn);
            final TextView deletebtn = editDialog.findViewById(R.id.deleteIncometBtn);

            cat_name.setText(income.getIncome_name());
            updatebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cat_name.getText().length() != 0) {

                        income.setIncome_name(cat_name.getText().toString());
                        incomeDB.updateIncome(income);
                        editDialog.dismiss();
                        // After an update or a delete, ManageCategory is started again in place of
                        // this one so the list shows the change.
                        context.startActivity(new Intent(context, ManageCategory.class));
                        ((Activity) context).finish();
                    } else {
                        StyleableToast.makeText(context, "Category name empty!", R.style.exampleToast).show();
                    }
                }
            });

            deletebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                  // Ids below 7 count as built-in income categories. Unlike the account screen, a
                  // refused delete only shows the toast and closes the popup, with no restart: id
                  // 4 leaves the screen as it is, while id 9 is deleted and the screen restarts.
                  if (income_id < 7){
                      StyleableToast.makeText(context,"This Income can not delete (Primitive Income)",R.style.exampleToast).show();
                  }else {
                      incomeDB.deleteIncome(income_id);
                      context.startActivity(new Intent(context, ManageCategory.class));
                      ((Activity) context).finish();
                  }
                    editDialog.dismiss();
                }
            });

            editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            editDialog.show();
        }
    }

    /**
     * Same flow as updateIncomeDialog, applied to expense categories through the static expenseDB
     * field and the edit_expense_popup layout.
     */
    public static void updateExpeseDialog(Context context,int expense_id){

        SessionBilling sessionBilling=new SessionBilling(context);
        if (sessionBilling.isPremium()) {
            expenseDB = new ExpenseDB(context);

            editDialog.setContentView(R.layout.edit_expense_popup);

            final Expense expense = expenseDB.getOneExpense(expense_id);

            final EditText cat_name = editDialog.findViewById(R.id.editExpenseName);
            final TextView update = editDialog.findViewById(R.id.updateExpesneBtn);
            final TextView delete = editDialog.findViewById(R.id.deleteExpenseBtn);

            cat_name.setText(expense.getExpense_name());
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // As for income, only an empty name is refused, and the Expense keeps its old
                    // name until the check passes.
                    if (cat_name.getText().length() != 0) {
                        expense.setExpense_name(cat_name.getText().toString());
                        expenseDB.updateExpense(expense);
                        editDialog.dismiss();
                        context.startActivity(new Intent(context, ManageCategory.class));
                        ((Activity) context).finish();
                    } else {
                        StyleableToast.makeText(context, "Category name empty!", R.style.exampleToast).show();
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids below 14 count as built-in expense categories and cannot be deleted.
                    if (expense_id < 14) {
                        StyleableToast.makeText(context, "This Expense can not delete (Primitive Expense)", R.style.exampleToast).show();
                    } else {
                        // Deletes by id and restarts so the list drops the entry; with the bound
                        // above, 14 is the lowest id that can be deleted.
                        expenseDB.deleteExpense(expense_id);
                        context.startActivity(new Intent(context, ManageCategory.class));
                        ((Activity) context).finish();
                    }
                    editDialog.dismiss();
                }
            });

            editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            editDialog.show();
        }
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
        startActivity(new Intent(ManageCategory.this,Dashboard.class));
    }
}
