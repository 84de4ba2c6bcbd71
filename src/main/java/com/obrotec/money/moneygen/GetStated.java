/*
 * Onboarding screen whose button fills the stores with default data and then opens Dashboard.
 * dashboardClick adds two accounts, six income categories and thirteen expense categories, then
 * sets the "firstOpen" flag to true. The flag is written only after all three seeding calls, and
 * this activity is not finished when Dashboard starts.
 */
package com.obrotec.money.moneygen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotec.money.moneygen.ExpenseCategory.Expense;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseDB;
import com.obrotec.money.moneygen.IncomeCategory.Income;
import com.obrotec.money.moneygen.IncomeCategory.IncomeDB;

public class GetStated extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_stated);
    }


    /**
     * Records that setup has run by storing true under "firstOpen". apply updates the in-memory
     * preferences at once and writes them to disk in the background.
     */
    public void isOpen() {
        SharedPreferences pref = getSharedPreferences("firstOpen", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("firstOpen", true);
        editor.apply();
    }

    public void dashboardClick(View view) {

        setDefaultAccouts();
        setDefaultIncomeCategories();
        setDefaultExpensesCategories();
        isOpen();
        startActivity(new Intent(GetStated.this,Dashboard.class));
    }

    /**
     * Thirteen expense category names, inserted one at a time in list order and ending with
     * "Others".
     */
    public void setDefaultExpensesCategories () {

        Expense FoodsExp = new Expense("Foods");
        Expense ShoppingExp = new Expense("Shopping");
        Expense VehicleExp = new Expense("Vehicle");
        Expense TravelExp = new Expense("Travel");
        Expense HealthExp = new Expense("Health");
        Expense BillsExp = new Expense("Bills");
        Expense FamilyExp = new Expense("Family & Social");
        Expense GiftExp = new Expense("Gift");
        Expense Entertainmentxp = new Expense("Entertainment");
        Expense EducationExp = new Expense("Education");
        Expense FinanceExp = new Expense("Finance");
        Expense FitnessExp = new Expense("Fitness");
        Expense OthersExp = new Expense("Others");

        ExpenseDB expDB = new ExpenseDB(GetStated.this);
        expDB.addExpense(FoodsExp);
        expDB.addExpense(ShoppingExp);
        expDB.addExpense(VehicleExp);
        expDB.addExpense(TravelExp);
        expDB.addExpense(HealthExp);
        expDB.addExpense(BillsExp);
        expDB.addExpense(FamilyExp);
        expDB.addExpense(GiftExp);
        expDB.addExpense(Entertainmentxp);
        expDB.addExpense(EducationExp);
        expDB.addExpense(FinanceExp);
        expDB.addExpense(FitnessExp);
        expDB.addExpense(OthersExp);

    }

    /**
     * Six income category names, inserted through IncomeDB in this order.
     */
    public void setDefaultIncomeCategories() {

        Income SalaryIn = new Income("Salary");
        Income DepositsIn = new Income("Deposits");
        Income SavingsIn = new Income("Savings");
        Income AwardsIn = new Income("Awards");
        Income StocksIn = new Income("Stocks");
        Income InvestmentIn = new Income("Investment");

        IncomeDB incDB = new IncomeDB(GetStated.this);

        incDB.addIncome(SalaryIn);
        incDB.addIncome(DepositsIn);
        incDB.addIncome(SavingsIn);
        incDB.addIncome(AwardsIn);
        incDB.addIncome(StocksIn);
        incDB.addIncome(InvestmentIn);
    }

    /**
     * The two starting accounts, Cash and Card, passed to AccountsDB.addAccout.
     */
    public void setDefaultAccouts() {
        Account cashAcc = new Account("Cash");
        Account CardAcc = new Account("Card");

        AccountsDB accountsDB = new AccountsDB(GetStated.this);
        accountsDB.addAccout(cashAcc);
        accountsDB.addAccout(CardAcc);

    }
}
