/*
 * Robolectric tests for the Settings screen and the PIN lock. The first test changes the name and
 * the currency through dialogs, then checks that setting a PIN needs premium, then checks the
 * intents for rating, sharing and the privacy policy. The second test saves a PIN through Pin and
 * checks that WelcomeActivity then asks for it through EnterPin. It also checks that changing a
 * stored PIN from Settings means entering the current one first. EnterPin learns from its
 * "Activity" extra where a correct PIN leads.
 */
package com.obrotec.money.moneygen;

import static com.obrotec.money.moneygen.AppTestSupport.dialog;
import static com.obrotec.money.moneygen.AppTestSupport.enter;
import static com.obrotec.money.moneygen.AppTestSupport.next;
import static com.obrotec.money.moneygen.AppTestSupport.nextName;
import static com.obrotec.money.moneygen.AppTestSupport.pickCurrency;
import static com.obrotec.money.moneygen.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsPinTest {

    /** Name change (empty refused), currency search and pick, PIN gate by premium, store links. */
    @Test
    public void settingsScreen() throws Exception {
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        TextView currency = s.findViewById(R.id.settings_currecy_view);
        // Settings shows "$" as the currency before any pick in this test.
        assertEquals("$", currency.getText().toString());

        s.profileNameChangeClick(null);
        Dialog d = dialog();
        d.findViewById(R.id.nameChangeBtn).performClick();
        assertEquals("Name is empty!", ShadowToast.getTextOfLatestToast());
        // An empty name gives a toast, keeps the dialog open and stores nothing.
        assertTrue(d.isShowing());
        assertFalse(prefs("UserName").contains("UserName"));
        ((EditText) d.findViewById(R.id.newProfileName)).setText("Alex");
        d.findViewById(R.id.nameChangeBtn).performClick();
        assertEquals("Alex", prefs("UserName").getString("UserName", null));
        assertFalse(d.isShowing());

        s.currencyChangeClick(null);
        d = dialog();
        // Searches "INDIA" and picks through the support helper; the "₹" symbol is then shown,
        // stored and the dialog closes.
        pickCurrency(d, "INDIA", 2, 3);
        assertEquals("₹", currency.getText().toString());
        assertEquals("₹", prefs("currency").getString("currency", null));
        assertFalse(d.isShowing());

        s.setPinClick(null);
        d = dialog();
        assertTrue(d.isShowing());
        // Without premium, setting a PIN shows the go-premium popup, and its button starts Premium
        // while the popup stays open until cancel.
        d.findViewById(R.id.goPremium_popup).performClick();
        assertEquals(Premium.class.getName(), nextName(s));
        d.findViewById(R.id.cancel_popup).performClick();
        assertFalse(d.isShowing());
        new SessionBilling(s).setPremium(true);
        s.setPinClick(null);
        // With premium and no PIN stored, setPinClick opens Pin directly.
        assertEquals(Pin.class.getName(), nextName(s));

        s.premiumClick(null);
        assertEquals(Premium.class.getName(), nextName(s));
        s.rateUsClick(null);
        Intent rate = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link uses the market: scheme with this app's package name as the id.
        assertEquals("market://details?id=" + s.getPackageName(), rate.getDataString());
        s.shareAppClick(null);
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action is a chooser that wraps the real ACTION_SEND intent, whose text is the
        // share description, a newline and the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(s.getString(R.string.share_desc) + "\nhttps://play.google.com/store/apps/details?id="
                + s.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        s.privacyPolicyClick(null);
        Intent policy = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the https scheme of the privacy-policy link is checked.
        assertTrue(policy.getDataString().startsWith("https://"));
    }

    /** Set a PIN from Settings (empty refused), asked at next start, and changing it goes through EnterPin. */
    @Test
    public void setAndChangePin() {
        // With firstOpen set, WelcomeActivity skips onboarding; with premium set, setPinClick
        // opens Pin instead of the popup.
        prefs("firstOpen").edit().putBoolean("firstOpen", true).commit();
        new SessionBilling(RuntimeEnvironment.getApplication()).setPremium(true);
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        s.setPinClick(null);
        Intent toPin = next(s, Pin.class);

        Pin p = Robolectric.buildActivity(Pin.class, toPin).setup().get();
        p.savePinClick(null);
        // An empty PIN gives a toast, stores nothing and starts nothing.
        assertEquals("Please enter a PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("Pin").contains("Pin"));
        assertNull(nextName(p));
        enter(p, R.id.newPinText, "1234");
        p.savePinClick(null);
        assertEquals("1234", prefs("Pin").getString("Pin", null));
        assertEquals(Settings.class.getName(), nextName(p));
        // Saving returns to Settings, and Pin finishes itself.
        assertTrue(p.isFinishing());

        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a PIN stored, WelcomeActivity's next start is EnterPin, and a correct PIN there
        // leads on to Dashboard.
        EnterPin gate = Robolectric.buildActivity(EnterPin.class, shadowOf(w).getNextStartedActivity()).setup().get();
        enter(gate, R.id.enterPinText, "1234");
        gate.submitPin(null);
        assertEquals(Dashboard.class.getName(), nextName(gate));

        s = Robolectric.buildActivity(Settings.class).setup().get();
        s.setPinClick(null);
        Intent toGate = next(s, EnterPin.class);
        // Once a PIN exists, setPinClick first asks for it; the "Settings" extra makes a correct
        // PIN lead on to Pin to set a new one.
        assertEquals("Settings", toGate.getStringExtra("Activity"));
        gate = Robolectric.buildActivity(EnterPin.class, toGate).setup().get();
        enter(gate, R.id.enterPinText, "1234");
        gate.submitPin(null);
        assertEquals(Pin.class.getName(), nextName(gate));
    }
}
