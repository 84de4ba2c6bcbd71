package com.obrotec.money.moneygen;

/**
 * An account as AccountsDB stores it: the database ID and the name.
 */
public class Account {
    int acc_ID;
    String acc_name;

    /**
     * Used by AccountsDB, which fills the fields through the setters.
     */
    public Account() {
    }

    /**
     * Leaves the ID at 0; AccountsDB.addAccout writes only the name and lets the database assign
     * the ID.
     */
    public Account(String acc_name) {
        this.acc_name = acc_name;
    }

    /**
     * Sets both fields, for an account whose ID is already known.
     */
    public Account(int acc_ID, String acc_name) {
        this.acc_ID = acc_ID;
        this.acc_name = acc_name;
    }

    public int getAcc_ID() {
        return acc_ID;
    }

    public void setAcc_ID(int acc_ID) {
        this.acc_ID = acc_ID;
    }

    public String getAcc_name() {
        return acc_name;
    }

    public void setAcc_name(String acc_name) {
        this.acc_name = acc_name;
    }
}
