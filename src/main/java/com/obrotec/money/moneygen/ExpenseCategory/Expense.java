/*
 * Holds one expense category as an integer id and a name. The name-only constructor leaves the id
 * at 0, which fits ExpenseDB.addExpense, where only the name is inserted and SQLite assigns the
 * id.
 */
package com.obrotec.money.moneygen.ExpenseCategory;

public class Expense {
    int expense_ID;
    String expense_name;

    public Expense() {
        //No argument contractor
    }
    public Expense( String exp_name) { //addConstracter
        this.expense_name = exp_name;
    }
    public Expense(int expense_ID,String expense_name) {
        this.expense_ID = expense_ID;
        this.expense_name = expense_name;
    }

    public int getExpense_ID() {
        return expense_ID;
    }

    public void setExpense_ID(int expense_ID) {
        this.expense_ID = expense_ID;
    }

    public String getExpense_name() {
        return expense_name;
    }

    public void setExpense_name(String expense_name) {
        this.expense_name = expense_name;
    }
}
