package com.obrotec.money.moneygen;

/**
 * One category's total in Summary and SummaryExp. expanded tells GraphViewAdapter whether the
 * row shows that category's transactions.
 */
public class SummaryTransactionModel {
    String category;
    double amount;
    /**
     * Starts false, so every row begins collapsed.
     */
    boolean expanded;

    /**
     * The Double is unboxed into the double field, so passing null throws NullPointerException.
     */
    public SummaryTransactionModel(String category, Double amount) {
        this.category = category;
        this.amount = amount;
    }

    public String getCategory() {
        return category;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
