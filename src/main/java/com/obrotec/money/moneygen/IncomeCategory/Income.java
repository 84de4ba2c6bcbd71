/*
 * Holds one income category as a numeric id and a display name; the one-argument constructor
 * leaves the id at 0, which suits new rows, since IncomeDB.addIncome writes only the name.
 */
package com.obrotec.money.moneygen.IncomeCategory;

public class Income {
    int income_ID;
    String income_name;

    public Income() {
    }

    public Income(String income_name) {
        this.income_name = income_name;
    }

    public Income(int income_ID, String income_name){
        this.income_ID = income_ID;
        this.income_name = income_name;
    }

    public int getIncome_ID() {
        return income_ID;
    }

    public void setIncome_ID(int income_ID) {
        this.income_ID = income_ID;
    }

    public String getIncome_name() {
        return income_name;
    }

    public void setIncome_name(String income_name) {
        this.income_name = income_name;
    }
}
