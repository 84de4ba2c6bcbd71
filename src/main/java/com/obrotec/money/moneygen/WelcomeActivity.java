/*
 * Shows a first-run form that asks for the user's name and offers a searchable currency picker, or
 * skips past it for returning users. onCreate reads a boolean from the "firstOpen" preferences
 * file. If that flag is set, it reads the "Pin" file and forwards to Dashboard when no PIN is
 * stored or to EnterPin when one is, then finishes. Otherwise the welcome layout stays up and two
 * handlers drive it: contiueClick saves the entered name and opens GetStated, and setCurrency
 * refills the shared currency list, binds it to a CurrencyAdapter in a dialog and wires the search
 * box to the adapter's filter. The dialog and the currency TextView are static fields, so other
 * classes can reach the most recently created instances.
 */
package com.obrotec.money.moneygen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Currency.Currency;
import com.obrotec.money.moneygen.Currency.CurrencyAdapter;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Caches the string that checkPinNotAvalable last read from the "Pin" preferences file; it
     * holds NO_PIN when no PIN has been saved.
     */
    String getPin;
    /**
     * Default passed to getString, so a missing "Pin" key is detected by comparing against this
     * value. A stored PIN that happened to equal this exact text would therefore be treated as no
     * PIN.
     */
    final String NO_PIN = "no_pin";
    EditText nameText;
    /**
     * Backing list handed to each CurrencyAdapter that setCurrency creates; setCurrency empties
     * and refills it on every open.
     */
    List<Currency> currencyList=new ArrayList<>();
    /**
     * Static and reassigned in every onCreate, so it always points at the dialog of the latest
     * WelcomeActivity instance, not necessarily the one on screen.
     */
    public static Dialog dialogCurrecy;
    /**
     * Static reference to the view with id currecyView, looked up anew in each onCreate and
     * reachable from other classes without an activity instance.
     */
    public static TextView currecyView;

    /**
     * Routes returning users away from the welcome form. A first-time user sees activity_welcome;
     * everyone else is sent to Dashboard or EnterPin. This activity finishes on either path, so
     * back does not return to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // True only if some earlier run stored firstOpen = true; isOpenAlready just reads the flag
        // and never writes it.
        if (isOpenAlready()) {

            // Example: on a device where the "Pin" file has no "Pin" key, getString returns
            // "no_pin", the check is true and the user lands on Dashboard; any saved PIN string
            // sends them to EnterPin instead.
            if (checkPinNotAvalable()) {
                Intent in = new Intent(WelcomeActivity.this, Dashboard.class);
                startActivity(in);
            } else {
                Intent in = new Intent(WelcomeActivity.this, EnterPin.class);
                // Tags the launch with the extra key "Activity" and value "Welcome", which the
                // receiving screen can read to tell where it was opened from.
                in.putExtra("Activity", "Welcome");
                startActivity(in);
            }
            finish();

        } else
            setContentView(R.layout.activity_welcome);

        nameText=findViewById(R.id.nametxt);
        // A new Dialog bound to this activity's context is created on every onCreate and replaces
        // whatever the static field held before.
        dialogCurrecy=new Dialog(this);
        currecyView=findViewById(R.id.currecyView);


    }

    /**
     * Returns true when no PIN is saved. As a side effect it stores the value it read in getPin,
     * so the field is only meaningful after this has run.
     */
    private boolean checkPinNotAvalable() {
        SharedPreferences getPrf = getSharedPreferences("Pin", Context.MODE_PRIVATE);
        getPin = getPrf.getString("Pin", NO_PIN);
        // equals is called on the value returned by getString, which falls back to NO_PIN when the
        // key is absent, so the call has a non-null receiver in that case.
        return getPin.equals(NO_PIN);
    }

    /**
     * Reports whether the app has been opened before. The default of false means a fresh install,
     * or one with cleared app data, is treated as a first open and shows the welcome form.
     */
    private boolean isOpenAlready() {

        SharedPreferences preferences = getSharedPreferences("firstOpen", Context.MODE_PRIVATE);

        return preferences.getBoolean("firstOpen", false);


    }

    /**
     * Accepts any name with at least one character. Only the length is checked, so a name made
     * only of spaces passes. Empty input leaves the user on this screen with a toast.
     */
    public void contiueClick(View view) {
        if(nameText.getText().length()!=0){
            // GetStated is started before the name is written. apply updates the in-memory
            // preferences right away and writes to disk in the background, so code in the same
            // process that reads "UserName" afterwards sees the new value.
            Intent intent=new Intent(WelcomeActivity.this,GetStated.class);
            startActivity(intent);
            // The name is kept in its own preferences file called "UserName", under a key with the
            // same name, separate from the "Pin" and "firstOpen" files.
            SharedPreferences.Editor editor=getSharedPreferences("UserName",MODE_PRIVATE).edit();
            editor.putString("UserName",nameText.getText().toString());
            editor.apply();
        }
        else{
            // Shown with the app's exampleToast style. Nothing is saved and no screen is opened on
            // this path.
            StyleableToast.makeText(WelcomeActivity.this,"please enter name or nick name",R.style.exampleToast).show();
        }

    }

    /**
     * Opens the currency picker. setContentView re-inflates currency_popup on every call, so each
     * open gets a new RecyclerView and SearchView wired to a new adapter.
     */
    public void setCurrency(View view) {
        dialogCurrecy.setContentView(R.layout.currency_popup);
        RecyclerView listCurrecy=dialogCurrecy.findViewById(R.id.listOfCurrency);
        SearchView currencySeach=dialogCurrecy.findViewById(R.id.currencySeach);
        // A RecyclerView shows no rows until it has a layout manager; this one stacks the currency
        // rows in a single vertical list.
        listCurrecy.setLayoutManager(new LinearLayoutManager(this));
        // rebuild the list so reopening the dialog does not duplicate entries
        currencyList.clear();
        addToList();
        // Each adapter wraps the same currencyList instance, which is why the list is cleared
        // before addToList instead of being appended to again.
        final CurrencyAdapter currencyAdapter=new CurrencyAdapter(currencyList,this);
        listCurrecy.setAdapter(currencyAdapter);
        currencySeach.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour.
                // Filtering has already happened as the text changed, so pressing submit adds
                // nothing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke. Android's Filter does its matching on a worker thread
                // and publishes the results on the UI thread, so the visible rows can lag slightly
                // behind fast typing. How rows are matched is decided by CurrencyAdapter.
                currencyAdapter.getFilter().filter(newText);
                return false;
            }
        });

        // A transparent window background removes the default dialog frame, so only the drawing of
        // the currency_popup layout is visible.
        dialogCurrecy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCurrecy.show();

    }

    /**
     * Appends one Currency per line, with arguments in the order place name, three-letter currency
     * code and display symbol. Rows are mostly in alphabetical order by place, and the adapter
     * shows them in this order because nothing here sorts them. Calling this without clearing
     * currencyList first would list every entry twice.
     */
    private void addToList() {
        currencyList.add(new Currency("Afghanistan","AFN","Af"));
        currencyList.add(new Currency("Akrotiri and Dhekelia","EUR","€"));
        currencyList.add(new Currency("Albania","ALL","L"));
        currencyList.add(new Currency("Alderney","GBP","£"));
        currencyList.add(new Currency("Algeria","DZD","د.ج"));
        currencyList.add(new Currency("American Samoa","USD","$"));
        currencyList.add(new Currency("Angola","AOA","Kz"));
        currencyList.add(new Currency("Anguilla","XCD","$"));
        currencyList.add(new Currency("Antigua and Barbuda","XCD","$"));
        currencyList.add(new Currency("Argentina","ARS","$"));
        currencyList.add(new Currency("Armenia","AMD","Դ"));
        currencyList.add(new Currency("Aruba","AWG","ƒ"));
        currencyList.add(new Currency("Ascension Island","SHP","£"));
        currencyList.add(new Currency("Australia ","AUD","$"));
        currencyList.add(new Currency("Austria","EUR","€"));
        currencyList.add(new Currency("Azerbaijan","AZN","ман"));
        currencyList.add(new Currency("Bahamas","BSD","$"));
        currencyList.add(new Currency("Bahrain","BHD","ب.د"));
        currencyList.add(new Currency("Bangladesh","BDT","৳"));
        currencyList.add(new Currency("Barbados","BBD","$"));
        currencyList.add(new Currency("Belarus","BYN","Br"));
        currencyList.add(new Currency("Belgium","EUR","€"));
        currencyList.add(new Currency("Belize","BZD","$"));
        currencyList.add(new Currency("Benin","XOF","₣"));
        currencyList.add(new Currency("Bermuda","BMD","$"));
        currencyList.add(new Currency("Bhutan","BTN","Nu."));
        currencyList.add(new Currency("Bolivia","BOB","Bs."));
        currencyList.add(new Currency("Bosnia and Herzegovina","BAM","KM"));
        currencyList.add(new Currency("Botswana","BWP","P"));
        currencyList.add(new Currency("Brazil","BRL","R$"));
        currencyList.add(new Currency("British Indian Ocean Territory","GBP","£"));
        // The same place can appear more than once with different currencies, as here and later
        // for Haiti, Kosovo, Lesotho, Namibia, Panama, Singapore and South Ossetia. Entries are
        // therefore not unique by name, and each one is its own row.
        currencyList.add(new Currency("British Indian Ocean Territory","USD","$"));
        currencyList.add(new Currency("Brunei","SGD","$"));
        currencyList.add(new Currency("Brunei Darussalam","BND","$"));
        currencyList.add(new Currency("Bulgaria","BGN","лв"));
        currencyList.add(new Currency("Burkina Faso","XOF","₣"));
        currencyList.add(new Currency("Burundi","BIF","₣"));
        currencyList.add(new Currency("Cambodia","KHR","៛"));
        currencyList.add(new Currency("Cameroon","XAF","₣"));
        currencyList.add(new Currency("Canada","CAD","$"));
        currencyList.add(new Currency("Cape Verde","CVE","$"));
        currencyList.add(new Currency("Cayman Islands","KYD","$"));
        currencyList.add(new Currency("Central African Republic","XAF","₣"));
        currencyList.add(new Currency("Chad","XAF","₣"));
        currencyList.add(new Currency("Chile","CLP","$"));
        currencyList.add(new Currency("China","CNY","¥"));
        currencyList.add(new Currency("Colombia","COP","$"));
        currencyList.add(new Currency("Congo (Brazzaville)","XAF","₣"));
        currencyList.add(new Currency("Congo (Kinshasa)","CDF","₣"));
        currencyList.add(new Currency("Cook Islands","NZD","$"));
        currencyList.add(new Currency("Costa Rica","CRC","₡"));
        currencyList.add(new Currency("Croatia","HRK","Kn"));
        currencyList.add(new Currency("Cuba","CUP", "$"));
        currencyList.add(new Currency("Cyprus","EUR","€"));
        currencyList.add(new Currency("Czech Republic","CZK","Kč"));
        currencyList.add(new Currency("Côte d'Ivoire","XOF","₣"));
        currencyList.add(new Currency("Denmark","DKK","kr"));
        currencyList.add(new Currency("Djibouti","DJF","₣"));
        currencyList.add(new Currency("Dominica","XCD","$"));
        currencyList.add(new Currency("Dominican Republic","DOP","$"));
        currencyList.add(new Currency("Egypt","EGP","£"));
        currencyList.add(new Currency("Equatorial Guinea","XAF","₣"));
        currencyList.add(new Currency("Eritrea","ERN","Nfk"));
        currencyList.add(new Currency("Estonia","EUR","€"));
        currencyList.add(new Currency("Swaziland","SZL","L"));
        currencyList.add(new Currency("Ethiopia","ETB","Br"));
        currencyList.add(new Currency("Falkland Islands","FKP","£"));
        currencyList.add(new Currency("Fiji","FJD","$"));
        currencyList.add(new Currency("Finland","EUR","€"));
        currencyList.add(new Currency("France","EUR","€"));
        currencyList.add(new Currency("French Polynesia","XPF","₣"));
        currencyList.add(new Currency("Gabon","XAF","₣"));
        currencyList.add(new Currency("Gambia","GMD","D"));
        currencyList.add(new Currency("Georgia","GEL","ლ"));
        currencyList.add(new Currency("Germany","EUR","€"));
        currencyList.add(new Currency("Ghana","GHS","₵"));
        currencyList.add(new Currency("Gibraltar","GIP","£"));
        currencyList.add(new Currency("Greece","EUR","€"));
        currencyList.add(new Currency("Grenada","XCD","$"));
        currencyList.add(new Currency("Guam","USD","$"));
        currencyList.add(new Currency("Guatemala","GTQ","Q"));
        currencyList.add(new Currency("Guernsey","GGP","£"));
        currencyList.add(new Currency("Guinea","GNF","₣"));
        currencyList.add(new Currency("Guinea-Bissau","XOF","₣"));
        currencyList.add(new Currency("Guyana","GYD","$"));
        currencyList.add(new Currency("Haiti","HTG", "G"));
        // Second row for Haiti. A user in a place with two listed currencies picks between the
        // rows, and each row carries only its own code and symbol.
        currencyList.add(new Currency("Haiti","USD","$"));
        currencyList.add(new Currency("Honduras","HNL","L"));
        currencyList.add(new Currency("Hong Kong","HKD","$"));
        currencyList.add(new Currency("Hungary","HUF","Ft"));
        currencyList.add(new Currency("Iceland","ISK","Kr"));
        currencyList.add(new Currency("India","INR","₹"));
        currencyList.add(new Currency("Indonesia","IDR","Rp"));
        currencyList.add(new Currency("Iran","IRR","﷼"));
        currencyList.add(new Currency("Iraq","IQD","ع.د"));
        currencyList.add(new Currency("Ireland","EUR","€"));
        currencyList.add(new Currency("Isle of Maine","GBP","£"));
        currencyList.add(new Currency("Isle of Man","IMP","£"));
        currencyList.add(new Currency("Israel","ILS","₪"));
        currencyList.add(new Currency("Italy","EUR","€"));
        currencyList.add(new Currency("Jamaica","JMD","$"));
        currencyList.add(new Currency("Japan","JPY","¥"));
        currencyList.add(new Currency("Jersey","JEP","£"));
        currencyList.add(new Currency("Jordan","JOD","د.ا"));
        currencyList.add(new Currency("Kazakhstan","KZT","〒"));
        currencyList.add(new Currency("Kenya","KES","Sh"));
        currencyList.add(new Currency("Kiribati","AUD","$"));
        currencyList.add(new Currency("Kosovo","EUR","€"));
        currencyList.add(new Currency("Kosovo","RSD","din"));
        currencyList.add(new Currency("Kuwait","KWD","د.ك"));
        currencyList.add(new Currency("Kyrgyzstan","KGS","\u041b\u0432"));
        currencyList.add(new Currency("Laos","LAK","₭"));
        currencyList.add(new Currency("Latvia","EUR","€"));
        currencyList.add(new Currency("Lebanon","LBP","ل.ل"));
        currencyList.add(new Currency("Lesotho","LSL","L"));
        currencyList.add(new Currency("Lesotho","ZAR","R"));
        currencyList.add(new Currency("Liberia","LRD","$"));
        currencyList.add(new Currency("Libya","LYD","ل.د"));
        currencyList.add(new Currency("Lichtenstein","CHF","₣"));
        currencyList.add(new Currency("Lithuania","EUR","€"));
        currencyList.add(new Currency("Luxembourg","EUR","€"));
        currencyList.add(new Currency("Macao","MOP","P"));
        currencyList.add(new Currency("Macedonia","MKD","ден"));
        currencyList.add(new Currency("Madagascar","MGA","Ar"));
        currencyList.add(new Currency("Malawi","MWK","MK"));
        currencyList.add(new Currency("Malaysia","MYR","RM"));
        currencyList.add(new Currency("Maldives","MVR","ރ."));
        currencyList.add(new Currency("Mali","XOF","₣"));
        currencyList.add(new Currency("Malta","EUR","€"));
        currencyList.add(new Currency("Marshall Islands","USD","$"));
        currencyList.add(new Currency("Mauritania","MRU","UM"));
        currencyList.add(new Currency("Mauritius","MUR","Rs"));
        currencyList.add(new Currency("Mexico","MXN","$"));
        currencyList.add(new Currency("Micronesia","USD","$"));
        currencyList.add(new Currency("Moldova","MDL","L"));
        currencyList.add(new Currency("Monaco","EUR","€"));
        currencyList.add(new Currency("Mongolia","MNT","₮"));
        currencyList.add(new Currency("Montenegro","EUR","€"));
        currencyList.add(new Currency("Montserrat","XCD","$"));
        currencyList.add(new Currency("Morocco","MAD","د.م."));
        currencyList.add(new Currency("Mozambique","MZN","MTn"));
        currencyList.add(new Currency("Myanmar (Burma)","MMK","K"));
        currencyList.add(new Currency("Namibia","NAD","$"));
        currencyList.add(new Currency("Namibia","ZAR","R"));
        currencyList.add(new Currency("Nauru","AUD","$"));
        currencyList.add(new Currency("Nepal","NPR","Rs"));
        currencyList.add(new Currency("Netherlands","EUR","€"));
        currencyList.add(new Currency("New Caledonia","XPF","₣"));
        currencyList.add(new Currency("New Zealand","NZD","$"));
        currencyList.add(new Currency("Nicaragua","NIO","C$"));
        currencyList.add(new Currency("Niger","XOF","₣"));
        currencyList.add(new Currency("Nigeria","NGN","₦"));
        currencyList.add(new Currency("Niue","NZD","$"));
        // The same code can be listed with more than one place, as TRY is here and for Turkey. A
        // row's code alone does not identify its place.
        currencyList.add(new Currency("North Cyprus","TRY","₤"));
        currencyList.add(new Currency("North Korea","KPW","₩"));
        currencyList.add(new Currency("Northern Mariana Islands","USD","$"));
        currencyList.add(new Currency("Norway","NOK","kr"));
        currencyList.add(new Currency("Oman","OMR","ر.ع."));
        currencyList.add(new Currency("Pacific Remote islands","USD","$"));
        currencyList.add(new Currency("Pakistan","PKR","Rs"));
        currencyList.add(new Currency("Palau","USD","$"));
        currencyList.add(new Currency("Palestine","ILS","₪"));
        currencyList.add(new Currency("Panama","PAB","B/."));
        currencyList.add(new Currency("Panama","USD","$"));
        currencyList.add(new Currency("Papua New Guinea","PGK","K"));
        currencyList.add(new Currency("Paraguay","PYG","₲"));
        currencyList.add(new Currency("Peru","PEN","S/."));
        currencyList.add(new Currency("Philippines","PHP","₱"));
        currencyList.add(new Currency("Pitcairn Island","NZD","$"));
        currencyList.add(new Currency("Poland","PLN","zł"));
        currencyList.add(new Currency("Portugal","EUR","€"));
        currencyList.add(new Currency("Puerto Rico","USD","$"));
        currencyList.add(new Currency("Qatar","QAR","ر.ق"));
        currencyList.add(new Currency("Romania","RON","L"));
        currencyList.add(new Currency("Russia","RUB","\u0440."));
        currencyList.add(new Currency("Rwanda","RWF","₣"));
        currencyList.add(new Currency("Saint Helena","SHP","£"));
        currencyList.add(new Currency("Saint Kitts and Nevis","XCD","$"));
        currencyList.add(new Currency("Saint Lucia","XCD","$"));
        currencyList.add(new Currency("Saint Vincent and Grenadine","XCD","$"));
        currencyList.add(new Currency("Samoa","WST","T"));
        currencyList.add(new Currency("San-Marino","EUR","€"));
        currencyList.add(new Currency("Sao Tome and Principe","STN","Db"));
        currencyList.add(new Currency("Saudi Arabia","SAR","ر.س"));
        currencyList.add(new Currency("Senegal","XOF","₣"));
        currencyList.add(new Currency("Serbia","RSD","din"));
        currencyList.add(new Currency("Seychelles","SCR","Rs"));
        currencyList.add(new Currency("Sierra Leone","SLL","Le"));
        // Both Singapore rows and both Brunei rows list SGD and BND the other way round. Keeping
        // each pair next to its place keeps them close together in the visible order.
        currencyList.add(new Currency("Singapore","BND","$"));
        currencyList.add(new Currency("Singapore","SGD","$"));
        currencyList.add(new Currency("Slovakia","EUR","€"));
        currencyList.add(new Currency("Slovenia","EUR","€"));
        currencyList.add(new Currency("Solomon Islands","SBD","$"));
        currencyList.add(new Currency("Somalia","SOS","Sh"));
        currencyList.add(new Currency("South Africa","ZAR","R"));
        currencyList.add(new Currency("South Korea","KRW","₩"));
        currencyList.add(new Currency("South Ossetia","GEL","ლ"));
        currencyList.add(new Currency("South Ossetia","RUB","p."));
        currencyList.add(new Currency("Spain","EUR","€"));
        currencyList.add(new Currency("Sri Lanka","LKR","Rs"));
        currencyList.add(new Currency("Sudan","SDG","£"));
        currencyList.add(new Currency("Suriname","SRD","$"));
        currencyList.add(new Currency("Sweden","SEK","Kr"));
        currencyList.add(new Currency("Switzerland","CHF","₣"));
        currencyList.add(new Currency("Syria","SYP","ل.س"));
        currencyList.add(new Currency("Taiwan","TWD","$"));
        currencyList.add(new Currency("Tajikistan","TJS","SM"));
        currencyList.add(new Currency("Tanzania","TZS","Sh"));
        currencyList.add(new Currency("Thailand","THB", "฿"));
        currencyList.add(new Currency("Togo","XOF","₣"));
        currencyList.add(new Currency("Tonga","TOP","T$"));
        currencyList.add(new Currency("Trinidad and Tobago","TTD","$"));
        currencyList.add(new Currency("Tristan da Cunha","SHP","£"));
        currencyList.add(new Currency("Tunisia","TND","د.ت"));
        currencyList.add(new Currency("Turkey","TRY","₤"));
        currencyList.add(new Currency("Turkmenistan","TMT","m"));
        currencyList.add(new Currency("Turks and Caicos Islands","USD","$"));
        currencyList.add(new Currency("Tuvalu","AUD","$"));
        currencyList.add(new Currency("UAE","AED","د.إ"));
        currencyList.add(new Currency("US Virgin Islands","USD","$"));
        currencyList.add(new Currency("Uganda","UGX","Sh"));
        currencyList.add(new Currency("Ukraine","UAH","₴"));
        currencyList.add(new Currency("United Kingdom","GBP","£"));
        currencyList.add(new Currency("United States of America","USD","$"));
        currencyList.add(new Currency("Uruguay","UYU","$"));
        currencyList.add(new Currency("Uzbekistan","UZS","so'm"));
        currencyList.add(new Currency("Vanuatu","VUV","Vt"));
        currencyList.add(new Currency("Vatican","EUR","€"));
        currencyList.add(new Currency("Venezuela","VEF","Bs F"));
        currencyList.add(new Currency("Vietnam","VND","₫"));
        currencyList.add(new Currency("Wallis and Futuna","XPF","₣"));
        currencyList.add(new Currency("Yemen","YER","﷼"));
        currencyList.add(new Currency("Zambia","ZMW","ZK"));
        // Last entry. The list order ends here, and it is also the order of rows before any filter
        // text is typed.
        currencyList.add(new Currency("Zimbabwe","ZWL","$"));

    }
}
