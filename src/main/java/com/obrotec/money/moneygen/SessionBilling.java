package com.obrotec.money.moneygen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The premium state, kept in SharedPreferences so that it survives a restart. It is false until
 * Premium records a completed Google Play purchase.
 */
public class SessionBilling {
    /**
     * A separate preferences file "Premium", holding only this flag.
     */
    private static final String PREFS = "Premium";
    private static final String KEY_PREMIUM = "isPremium";

    private final SharedPreferences preferences;

    public SessionBilling(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPremium() {
        // Defaults to false when no purchase was ever recorded.
        return preferences.getBoolean(KEY_PREMIUM, false);
    }

    /**
     * Called by Premium once a purchase of the premium product has completed.
     */
    public void setPremium(boolean premium) {
        // apply() writes asynchronously, but later reads through the same preferences see the new
        // value at once.
        preferences.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }
}
