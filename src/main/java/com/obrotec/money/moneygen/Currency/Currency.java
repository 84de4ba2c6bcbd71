/*
 * Plain data holder for one currency choice: a country name, a currency code and a symbol, each a
 * String that the constructor or setters store and the getters return unchanged.
 */
package com.obrotec.money.moneygen.Currency;

public class Currency {
    String contry,currencySymbol,curencyCode;

    Currency(){// No arrgument constructor

    }

    /**
     * Arguments come in the order country, code, symbol, which differs from the field declaration
     * order, so callers must pass the code before the symbol.
     */
    public Currency(String contry, String curencyCode,String currencySymbol) {
        this.contry = contry;
        this.curencyCode = curencyCode;
        this.currencySymbol = currencySymbol;
    }

    public String getContry() {
        return contry;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurencyCode() {
        return curencyCode;
    }

    public void setCurencyCode(String curencyCode) {
        this.curencyCode = curencyCode;
    }

}
