/*
 * Reuses AdapterMain's row binding for a preview that shows at most the first three transactions:
 * five items give three rows, two items give two.
 */
package com.obrotec.money.moneygen;

import android.content.Context;

import java.util.List;

public class ExtendedAdapter extends AdapterMain {

    public ExtendedAdapter(List<Transaction> extendedlist, Context context) {
        super(extendedlist,context);
    }



    @Override
    public int getItemCount() {
        if (transactionsList.size()>3) {
            return 3;
        } else {
            return transactionsList.size();
        }
    }
}
