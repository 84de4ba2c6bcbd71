/*
 * Runs the settings screen. onCreate binds the currency label, loads the saved currency symbol and
 * PIN state from shared preferences, and creates the three dialogs that the click handlers later
 * reuse. Each public method that takes a View is a click handler, and it either fills and shows
 * one of those dialogs (name change, currency picker, premium offer) or starts another activity or
 * an external intent. The currency picker fills currencyList through addToList and hands it to a
 * CurrencyAdapter, whose filter the search box drives. The PIN handler depends on the premium
 * check and on getPin, which is read only once, in onCreate.
 */
package com.obrotec.money.moneygen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

/**
 * Its fields hold the views, dialogs and state shared between onCreate and the click handlers.
 * Every handler needs onCreate to have run first, because the dialogs and getPin are only set
 * there.
 */
public class Settings extends AppCompatActivity {

    /**
     * Static, so it refers to the label of the most recently created Settings instance. onCreate
     * assigns it and sets its text to the stored symbol.
     */
    public static TextView currency;
    /**
     * The profile-name popup. It is created once in onCreate, and profileNameChangeClick replaces
     * its content on each click.
     */
    Dialog dialog;
    /**
     * Static like currency. It holds the currency-picker dialog, whose layout is set again on
     * every currencyChangeClick.
     */
    public static Dialog dialogCurrecy;
    /**
     * The premium upsell popup that setPinClick shows when the premium check fails.
     */
    Dialog dialogPremium;
    /**
     * The default passed to getString for the "Pin" key in onCreate. setPinClick treats this value
     * as "no PIN has been set yet".
     */
    final String NO_PIN = "no_pin";
    /**
     * The stored PIN, or NO_PIN when none is saved. It is read once in onCreate, so setPinClick
     * does not see a PIN saved while this instance stays alive until onCreate runs again.
     */
    String getPin;
    /**
     * addToList fills this list and currencyChangeClick passes it to the adapter. The same list
     * object is reused each time the picker opens.
     */
    List<Currency> currencyList = new ArrayList<>();

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; otherwise currency would be null and the
        // setText call below would throw.
        setContentView(R.layout.activity_settings);

        currency = findViewById(R.id.settings_currecy_view);

        // The preferences file and the key are both named currency. When nothing has been saved,
        // the label falls back to "$".
        SharedPreferences sharedPreferences = getSharedPreferences("currency", MODE_PRIVATE);
        String initialCurrency = sharedPreferences.getString("currency", "$");
        SharedPreferences pinPreferences = getSharedPreferences("Pin",MODE_PRIVATE);
        // A missing Pin entry yields NO_PIN, which setPinClick compares with equals to choose
        // between creating a PIN and entering one.
        getPin = pinPreferences.getString("Pin",NO_PIN);

        //set currency
        currency.setText(initialCurrency);

        // The dialogs are built here with this activity as context and only get a layout when
        // their handler runs. A handler called before onCreate would therefore dereference null.
        dialogPremium = new Dialog(this);
        dialog = new Dialog(this);
        dialogCurrecy = new Dialog(this);
    }

    /*Profile Name Change here*/
    @SuppressLint("CommitPrefEdits")
    public void profileNameChangeClick(View view) {
        // Setting the layout on every click gives a fresh EditText and button, so text typed in an
        // earlier opening is not kept and the listener below is attached to the new button.
        dialog.setContentView(R.layout.namechange_popup);
        EditText newProfileName = dialog.findViewById(R.id.newProfileName);
        TextView change = dialog.findViewById(R.id.nameChangeBtn);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused. A name made only of spaces has a length above
                // zero and is stored as typed; for example, "  " is saved as two spaces.
                if(newProfileName.getText().length() != 0){
                    SharedPreferences sharedPreferences = Settings.this.getSharedPreferences("UserName", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("UserName",newProfileName.getText().toString());
                    // apply writes to memory at once and to disk in the background, so the dialog
                    // can be dismissed without waiting. The name is kept in the UserName file
                    // under the UserName key.
                    editor.apply();
                    dialog.dismiss();
                }else{
                    // The dialog stays open on empty input, so the user can type a name and press
                    // the button again.
                    StyleableToast.makeText(Settings.this, "Name is empty!", R.style.exampleToast).show();
                }
            }
        });
        // A transparent window background means only the popup layout's own background is drawn,
        // not the dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /*Currency picker with search*/
    public void currencyChangeClick(View view) {
        // The layout is set again on each opening, so the RecyclerView, SearchView and listener
        // below are new objects every time.
        dialogCurrecy.setContentView(R.layout.currency_popup);
        RecyclerView listOfCurrency = dialogCurrecy.findViewById(R.id.listOfCurrency);
        SearchView currencySeach = dialogCurrecy.findViewById(R.id.currencySeach);
        // A RecyclerView shows nothing without a layout manager, so one is set before the adapter.
        listOfCurrency.setLayoutManager(new LinearLayoutManager(this));
        // addToList clears the list first, so opening the picker three times still leaves 234
        // entries rather than 702.
        addToList();
        CurrencyAdapter currencyAdapter = new CurrencyAdapter(currencyList,Settings.this);
        listOfCurrency.setAdapter(currencyAdapter);

        //search view
        currencySeach.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView. The list is already
                // filtered while the text changes, so submit needs no action here.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change reruns the adapter's filter with the whole current query. Typing
                // "ca" and then "can" filters twice, the second time with "can".
                currencyAdapter.getFilter().filter(s);
                return false;
            }
        });

        dialogCurrecy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCurrecy.show();
    }

    public void setPinClick(View view) {
        // A new SessionBilling is made on every click, so the premium state is asked for each time
        // rather than kept in the activity.
        SessionBilling sessionBilling = new SessionBilling(this);
        if(sessionBilling.isPremium()){
            // NO_PIN means no PIN was stored when onCreate ran, so the user goes straight to the
            // screen for setting one. Otherwise the existing PIN must be entered first.
            if(getPin.equals(NO_PIN)){
                startActivity(new Intent(this,Pin.class));
            }else{
                Intent intent = new Intent(this,EnterPin.class);
                // Tags the launch with the string Settings under the Activity key, for the started
                // screen to read.
                intent.putExtra("Activity","Settings");
                startActivity(intent);
            }
        }else{
            // Non-premium users get the upsell popup instead. Its layout and listeners are set
            // fresh on each click, like the other dialogs.
            dialogPremium.setContentView(R.layout.premium_popup);
            TextView goPremiumV = dialogPremium.findViewById(R.id.goPremium_popup);
            TextView cancelV = dialogPremium.findViewById(R.id.cancel_popup);
            goPremiumV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is not dismissed here, so it is still showing when the user comes
                    // back from Premium.
                    startActivity(new Intent(Settings.this,Premium.class));
                }
            });
            cancelV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogPremium.dismiss();
                }
            });
            dialogPremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogPremium.show();
        }

    }

    public void premiumClick(View view) {
        // Opens the premium screen directly, without the check that setPinClick makes.
        startActivity(new Intent(this,Premium.class));
    }

    /*click on Rate Us Button that take you to the PlayStore*/
    public void rateUsClick(View view) {
        try {
            // The market scheme opens a store app when one is installed. When none can handle it,
            // startActivity throws ActivityNotFoundException and the catch opens the web page for
            // the same package id instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /*click on Share App buttton that you share the app with your friends to install The App*/
    public void shareAppClick(View view) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        String shareBody;
        // The link is built from this app's own package name; for example, a package
        // com.example.app gives a link ending in details?id=com.example.app.
        String appPackageName = getApplicationContext().getPackageName();
        try {
            shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
        } catch (android.content.ActivityNotFoundException anfe) {
            shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
        }
        // The text/plain type lets any app that accepts plain text be offered as a target.
        shareIntent.setType("text/plain");
        String shareSub = getResources().getString(R.string.share_desc);
        // The message is the share_desc string, then a newline, then the store link.
        shareSub = shareSub + "\n" + shareBody;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME/TITLE");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
        // createChooser always shows the app picker with the title Share Using, rather than going
        // straight to a remembered default app.
        startActivity(Intent.createChooser(shareIntent, "Share Using"));
    }

    /*click on privacy Policy that take you the privacy policy page*/
    public void privacyPolicyClick(View view) {
        // Opens the policy page in whatever app handles web links.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/privacypolicy.html")));
    }

    /*Add list to Currency*/
    private void addToList(){
        // Clearing first keeps one copy of each entry, however many times the picker is opened.
        currencyList.clear();
        // Each entry is built from three strings: a place name, a three-letter currency code and a
        // display symbol. The entries run roughly in name order, and some places appear more than
        // once with different currencies, for example Haiti with HTG and with USD, so a search for
        // a name can show several rows.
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
        currencyList.add(new Currency("Cuba","CUP","$"));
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
        currencyList.add(new Currency("Haiti","HTG","G"));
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
        currencyList.add(new Currency("Kyrgyzstan","KGS","Лв"));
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
        currencyList.add(new Currency("Russia","RUB","р."));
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
        currencyList.add(new Currency("Thailand","THB","฿"));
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
        currencyList.add(new Currency("Zimbabwe","ZWL","$"));
    }

    public void backNavigation(View view) {
        // Routes the on-screen back button through the same override as the system back key, so
        // both lead to Dashboard.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this activity here. It only
        // starts Dashboard.
        startActivity(new Intent(this,Dashboard.class));
    }
}
