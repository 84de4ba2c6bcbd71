package com.obrotec.money.moneygen;

/**
 * One income (state 1) or expense (state 2), as TransactionDB stores it: the amount, the date as
 * year, month and day with its day name, the time, the category, the account and a note.
 */
public class Transaction {
    long ID;
    /**
     * 1 is income and 2 is expense. Other values aren't checked here.
     */
    int state;
    double amount;
    /**
     * month is 1-based, so January is 1, unlike Calendar.MONTH. The tests compare it with
     * Calendar.MONTH + 1.
     */
    int year, month, day;
    /**
     * datename is the upper-case three-letter English day name, e.g. "MON". time is written like
     * "10:00:00".
     */
    String datename, time, category, account, note;

    /**
     * Used by TransactionDB, which fills the fields through the setters.
     */
    public Transaction() {
    }

    /**
     * Used when reading one row, where the id is already known.
     */
    public Transaction(long ID, int state, double amount, int year, int month, int day, String datename,
                       String time, String category, String account, String note) {
        // Delegates so that the field assignments live in one place. The ID is set afterwards
        // because that constructor leaves it at 0.
        this(state, amount, year, month, day, datename, time, category, account, note);
        this.ID = ID;
    }

    /**
     * Used for new transactions; the ID stays 0 until the database assigns one.
     */
    public Transaction(int state, double amount, int year, int month, int day, String datename,
                       String time, String category, String account, String note) {
        this.state = state;
        this.amount = amount;
        this.year = year;
        this.month = month;
        this.day = day;
        this.datename = datename;
        this.time = time;
        this.category = category;
        this.account = account;
        this.note = note;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDatename() {
        return datename;
    }

    public void setDatename(String datename) {
        this.datename = datename;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
