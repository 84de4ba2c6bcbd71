/*
 * Runs the app's home screen. On creation it reads the saved user name, currency and reporting
 * period from SharedPreferences and builds today's period key. From TransactionDB summaries it
 * fills a summary card, a greeting cover card and a recent-transactions list. Static strings hold
 * the saved period and a separate period for the summary card; the bottom sheet, the month picker
 * and the drawer items overwrite the card's period before calling summaryCard or relaunching the
 * activity. When SessionBilling reports no premium, an interstitial ad is loaded at creation and a
 * native ad is loaded into the exit dialog on back press. format abbreviates large amounts using
 * the suffixes map.
 */
package com.obrotec.money.moneygen;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.Goals.GoalActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Also receives drawer item selections and the bottom sheet's period choice through the two
 * interfaces, both handled below.
 */
public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener , BottomSheetDialog.BottomSheetListener {
     ExtendedAdapter extendedAdapter;
     RecyclerView recyclerView;
     /**
      * Rows for the recent-transactions list, loaded for the saved period in transactionViewer and
      * handed to extendedAdapter.
      */
     List<Transaction> transactionList;

    /**
     * Static, so these keep their values across Dashboard instances in the same process. period is
     * "daily", "monthly" or "yearly", and any other saved value is treated as monthly by the
     * branches below. period_data is the matching key for today, such as "Y-3" for a month.
     */
    public static String period, currency, user, period_data;
    TextView peroidView;
    SessionBilling session;
    /**
     * Set in getSheardPreferencePeroid at creation and read again by onNavigationItemSelected, so
     * the drawer's period keys use the time the activity was created.
     */
    Calendar calendar;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    Dialog exitDialog;
    /**
     * Editor for the "period" preferences file, reassigned by each period item in the drawer.
     */
    SharedPreferences.Editor editorPeriod;
    /**
     * Two fade pairs built in coverImage; each animation starts its partner when it ends.
     */
    AlphaAnimation percentageFadeIn,percentageFadeOut,stateFadeIn,stateFadeOut;
    /**
     * Maps the lower bound of each thousand step to its letter; format picks an entry with
     * floorEntry.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();


    //Facebook Ads
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private InterstitialAd interstitialAd;
    private final String TAG_NATIVE = "NativeAdActivity";
    private final String TAG = "interstilial_ads";
    private LinearLayout adView;

    //summary card
    public static String period_summaryCard = "", period_data_summaryCard = "";


    //suffixes used to abbreviate large numbers
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        peroidView = findViewById(R.id.perid_viewer_dashboad);

        session  = new SessionBilling(this);
        if(!session.isPremium()){
            adsInitilizer();
        }

        // Created before any ad loads, since inflateAd and onBackPressed look up views inside this
        // dialog.
        exitDialog =  new Dialog(this);

        // Must run before summaryCard and coverImage, which put currency and user into their
        // texts.
        dashboardSheardPreferences();

        // Sets period, period_data and calendar, which every following call reads.
        getSheardPreferencePeroid();

        // Fills the summary-card keys only while they are still empty, so choices made before a
        // relaunch survive it.
        summaryCardVariableInit();

        summaryCard();

        coverImage();

        transactionViewer();

        navigationDrawer();



    }


    /**
     * Runs only for non-premium users; otherwise interstitialAd stays null, which the exit handler
     * checks. The listener only logs, so the ad is shown only when the user confirms exit and it
     * has finished loading by then.
     */
    private void adsInitilizer(){
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this,getResources().getString(R.string.Facebook_Interstitial_placement));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Starts the asynchronous request; the exit handler later checks the result with
        // isAdLoaded.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Called on each back press that opens the exit dialog for a non-premium user. Each call
     * replaces the nativeAd field, so a late load callback from an earlier request fails the
     * identity check in onAdLoaded and is dropped.
     */
    private void loadNativeAd(){
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, getResources().getString(R.string.Facebook_exitNative_placement));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG_NATIVE, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG_NATIVE, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // ignore callbacks for an ad other than the current one
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
                Log.d(TAG_NATIVE, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG_NATIVE, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG_NATIVE, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }



    /**
     * Builds the native ad view inside the exit dialog's native_ad_container, so the dialog's
     * content view must already be set. Each call inflates fb_native_ad and adds it to the
     * container.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Detaches the ad from any view it was registered with before, so it can be registered on
        // the new layout below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.

        nativeAdLayout = exitDialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.

        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Clears the choices container first, so only one AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Copies the saved period and today's key into the summary-card fields when nothing has set
     * them yet in this process. The drawer items set them before relaunching, so the new instance
     * skips this block and keeps that choice.
     */
    private void summaryCardVariableInit(){
        if(period_summaryCard.isEmpty() || period_summaryCard == null){
            period_summaryCard =period;
            period_data_summaryCard =period_data;

            // Placeholder text; summaryCard, called next in onCreate, replaces it with
            // checkCalender's result.
            if(period.equals("yearly")) peroidView.setText("This year so far..");
            else if(period.equals("daily")) peroidView.setText("Today  so far..");
            else peroidView.setText("This month so far..");
        }
    }

    /**
     * Keys have no zero padding and a 1-based month. With Calendar.MONTH 2 and day 5 in year Y,
     * daily gives "Y-3-5", monthly "Y-3" and yearly "Y". These keys go to TransactionDB and are
     * compared in checkCalender, so every place that builds them must use the same format.
     */
    private void getSheardPreferencePeroid() {
        //builds the period key for today's date from the saved period
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        //sharedPrefernces string for period of time: daily, monthly or yearly
        SharedPreferences periodSheared = getSharedPreferences("period", MODE_PRIVATE);
        // A missing value defaults to monthly; the drawer's period items write this key.
        period = periodSheared.getString("period", "monthly");

        switch (period) {
            case "daily":
                period_data = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(date);
                break;
            case "yearly":
                period_data = String.valueOf(year);
                break;
            default:
                period_data = String.valueOf(year) + "-" + String.valueOf(month + 1);
                break;
        }

    }

    //bottom sheet Dialog
    public void bottomSheetOnClick(View view){
        // Opens the period chooser; its choice comes back through onButtonClicked.
        BottomSheetDialog bd = new BottomSheetDialog(Dashboard.this);
        bd.show(getSupportFragmentManager(),"bottomSheet");
    }
    /**
     * Receives the bottom sheet's period name and key and redraws only the summary card; the
     * transaction list and the saved period stay unchanged.
     */
    @Override
    public void onButtonClicked(String period, String laspeFormat) {
        period_summaryCard = period;
        period_data_summaryCard = laspeFormat;
        summaryCard();
    }
    /**
     * Month picker preset to the current month; the chosen month becomes a monthly summary-card
     * key.
     */
    public  void monthPickerClicked(View view){
        final Calendar now = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(Dashboard.this,
                    new MonthPickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(int selectedMonth, int selectedYear) {
                            period_summaryCard = "monthly";
                            // The picker's month is 0-based like Calendar, hence the +1, giving
                            // keys such as "Y-3" in the format getSheardPreferencePeroid builds.
                            period_data_summaryCard = selectedYear+"-"+(selectedMonth+1);
                            summaryCard();
                        }
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH))
                    .setActivatedMonth(now.get(Calendar.MONTH))
                    .setMinYear(2000)
                    .setActivatedYear(now.get(Calendar.YEAR))
                    .setMaxYear(2030);
            builder.build().show();
    }


    /**
     * Reads the income and expense totals across all accounts for the summary-card period, then
     * fills the card's texts, progress bar and spent label. Called at creation and after every
     * period choice.
     */
    private void summaryCard(){

        //summary card
        ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView incomeText = findViewById(R.id.summary_card_income);
        TextView expenseText = findViewById(R.id.summary_card_expesne);
        TextView balance = findViewById(R.id.summary_card_balance);
        TextView precentageText = findViewById(R.id.precetageText_pb);
        TextView spentText = findViewById(R.id.spendtext);

        TransactionDB transactionDB = new TransactionDB(this);
        HashMap<String, Double>info = transactionDB.getSummary(period_summaryCard, period_data_summaryCard, "All Accounts");

        double incomesSum = 0.00;
        double expensesSum = 0.00;

        // A missing total counts as zero, so an empty period shows 0.00 for all three amounts.
        if (info.get("incomes") != null)incomesSum = info.get("incomes");
        if (info.get("expenses") != null)expensesSum = info.get("expenses");

        double balanceSum = incomesSum - expensesSum;
        // The balance is rounded to cents here and divided back by 100 when shown: a balance of
        // 7.256 becomes 725.6, is rounded to 726, and is shown as 7.26.
        balanceSum = (double) Math.round(balanceSum * 100);


        // Expenses as a whole percentage of income. Spending more than the income turns the text
        // red below. With no income, any expense counts as the whole 100 percent.
        int precentage = incomesSum > 0 ? (int) Math.round((expensesSum * 100) / incomesSum) : (expensesSum > 0 ? 100 : 0);


        incomeText.setText(currency+" "+format(incomesSum));
        expenseText.setText(currency+" "+format(expensesSum));
        balance.setText(currency+" "+format(balanceSum/ 100));
        precentageText.setText(String.valueOf(precentage));

        // Shows a friendly label when the card's key is today's day, month or year; any other key
        // is shown as it is.
        peroidView.setText(checkCalender(period_data_summaryCard));


        progressBar.setMax(100);
        progressBar.setProgress(precentage);

        //changing the color of text to red if overspent, and back for a period within budget
        if (expensesSum > incomesSum) {
            precentageText.setTextColor(getResources().getColor(R.color.colorRed));
            spentText.setText("Over Spent");
        } else {
            precentageText.setTextColor(getResources().getColor(R.color.colorText));
            spentText.setText("Spent");
        }
    }
    /**
     * Compares a period key against today's keys in the same unpadded format. The three formats
     * differ in their number of dashes, so at most one can match. A past month such as "Y-2" is
     * returned unchanged.
     */
    private String checkCalender(String period_data) {
        Calendar calendar = Calendar.getInstance();
        int cy = calendar.get(Calendar.YEAR);
        int cm = calendar.get(Calendar.MONTH);
        int cd = calendar.get(Calendar.DATE);

        if (period_data.equals(String.valueOf(cy)))return "This year so far";
        else if (period_data.equals(cy + "-" + (cm + 1)))return "This month so far";
        else if (period_data.equals(cy + "-" + (cm + 1) + "-" + cd))return "Today so far";
        return (period_data);
    }



    /**
     * Fills the greeting card from the current calendar month's totals, whatever period is saved,
     * then starts the looping fades on its two texts.
     */
    private void coverImage() {
        //Display Cover Image whose texts depend on the current month's summary

        //details of the current month
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month++;
        String date = year + "-" + String.valueOf(month);

        TransactionDB transactionDB = new TransactionDB(this);
        HashMap<String, Double> summary = transactionDB.getSummary("monthly", date, "All Accounts");

        double incomesSum = 0.00;
        double expensesSum = 0.00;

        if (summary.get("incomes") != null)
            incomesSum = summary.get("incomes");
        if (summary.get("expenses") != null)
            expensesSum = summary.get("expenses");

        // Used in the texts below only when income is above zero: both-zero totals take the first
        // branch, and the over-budget branch checks income first. Income 1000 with expenses 250
        // gives 25, shown as saved 75%. Income 200 with expenses 250 gives 125, shown as 25% over.
        int precentage = (int) Math.round((expensesSum * 100) / incomesSum);

        //variable that will be used
        TextView greatingName, greatingText;
        TextView stateCardPrecentage, stateText;
        ImageView coverImage;

        //variable assignment
        greatingName = findViewById(R.id.greetingName);
        greatingText = findViewById(R.id.goodMoringtxt);
        stateCardPrecentage = findViewById(R.id.state_card_precentage);
        stateText = findViewById(R.id.stateText);
        coverImage = findViewById(R.id.coverIamge);

        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setImageResource(R.drawable.cover);
        //checking time of the day
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        //good morning
        if (timeOfDay < 12 && timeOfDay > 5)
            greatingText.setText("Good morning,");

            //good afternoon
        else if (timeOfDay >= 12 && timeOfDay < 16)
            greatingText.setText("Good afternoon,");

            //good evening
        else if (timeOfDay >= 16 && timeOfDay < 24)
            greatingText.setText("Good evening,");
        else greatingText.setText("Hello,");

        greatingName.setText(user);

        //changing data of the card depending of overspent, doing good or at a risk.
        if (incomesSum == 0 && expensesSum == 0){
            stateText.setText("No data to display on this month!");
            stateCardPrecentage.setText("Please add income and expense value");
        }
        else if (incomesSum > expensesSum){
            stateText.setText("You are doing great!");
            stateCardPrecentage.setText("So far this month you have saved " + (100 - precentage) + "% of your income");
        }
        else if (incomesSum < expensesSum){
            stateText.setText("You are at risk!");
            stateCardPrecentage.setText(incomesSum > 0 ? "your expense is " + (precentage - 100) + "% over spent than of your income" : "You have expenses but no income this month");
        }
        else{
            stateText.setText("You are at a risk!");
            stateCardPrecentage.setText("You have spent 100% of your income, please try to save");
        }

        // Each fade-in and its fade-out restart each other in onAnimationEnd, forming an endless
        // loop. Each fade waits 7000 ms and then runs for 800 ms.
        percentageFadeIn = new AlphaAnimation(0.0f, 1.0f);
        percentageFadeIn.setDuration(800);
        percentageFadeIn.setStartOffset(7000);
        percentageFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stateCardPrecentage.startAnimation(percentageFadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        percentageFadeOut = new AlphaAnimation(1.0f, 0.0f);
        percentageFadeOut.setDuration(800);
        percentageFadeOut.setStartOffset(7000);
        percentageFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                stateCardPrecentage.startAnimation(percentageFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Started only after both animations and listeners exist, since each onAnimationEnd refers
        // to its partner field.
        stateCardPrecentage.startAnimation(percentageFadeIn);

        //second Animation
        stateFadeIn = new AlphaAnimation(0.0f, 1.0f);
        stateFadeIn.setDuration(800);
        stateFadeIn.setStartOffset(7000);
        stateFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stateText.startAnimation(stateFadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        stateFadeOut = new AlphaAnimation(1.0f, 0.0f);
        stateFadeOut.setDuration(800);
        stateFadeOut.setStartOffset(7000);
        stateFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                stateText.startAnimation(stateFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The state text starts on the fade-out while the percentage text starts on the fade-in,
        // so with equal timing the two texts run out of phase.
        stateText.startAnimation(stateFadeOut);
    }

    /**
     * Lists transactions for the saved period and today's key, not for the summary card's period,
     * so picking a month on the card leaves this list as it is.
     */
    private void transactionViewer() {

        //if recycler view is empty then display no data image view
        ImageView nodataimage = findViewById(R.id.nodata_image_dashboard);
        TextView recentTransactionTxt = findViewById(R.id.recent_trasactions_dashboard);

        // Same label logic as the summary card, applied to today's key.
        String laspDate = checkCalender(period_data);
        String rencentTrasactionTxtText = "Recent Transactions (" + laspDate + ")";
        recentTransactionTxt.setText(rencentTrasactionTxtText);



            TransactionDB transactionDB = new TransactionDB(this);
            transactionList = transactionDB.getTransactions(period, period_data, "All Accounts");

            //recycler section
            recyclerView = findViewById(R.id.dashboardTrasactionRecycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            extendedAdapter = new ExtendedAdapter(transactionList, this);
            recyclerView.setAdapter(extendedAdapter);

            // Shows the placeholder image instead of an empty list.
            if(transactionList.isEmpty()) nodataimage.setVisibility(View.VISIBLE);
            else nodataimage.setVisibility(View.INVISIBLE);

    }


    /**
     * Reads the greeting name (default empty) and the currency symbol (default "$") used in the
     * amount texts.
     */
    private void dashboardSheardPreferences() {
        //sharedPrefernces string for users name
        SharedPreferences userName = getSharedPreferences("UserName", MODE_PRIVATE);
        user = userName.getString("UserName", "");

        SharedPreferences currencyShearedPrefernces = getSharedPreferences("currency", MODE_PRIVATE);
        currency = currencyShearedPrefernces.getString("currency", "$");
    }
    /**
     * Wires the drawer toggle and checks the item matching the saved period, so period must
     * already be set.
     */
    private void navigationDrawer(){
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        // A null tint keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        // Raises the navigation view above its siblings in drawing order.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);

        if (period.equals("yearly"))
            navigationView.setCheckedItem(R.id.nav_selectYearly);
        else if(period.equals("daily"))
            navigationView.setCheckedItem(R.id.nav_selectDaily);
        else
            navigationView.setCheckedItem(R.id.nav_selectMonthly);


        //click to open navigation drawer
        findViewById(R.id.imagemenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu image toggles the drawer from the start edge.
                if (drawerLayout.isDrawerVisible(GravityCompat.START))
                    drawerLayout.closeDrawer(GravityCompat.START);
                else drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }


    /**
     * Back closes an open drawer first; otherwise it shows the exit dialog, loading a native ad
     * into it for non-premium users.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START))drawerLayout.closeDrawer(GravityCompat.START);
        else{
            // The content view is set before loadNativeAd because inflateAd later looks up the ad
            // container inside this dialog.
            exitDialog.setContentView(R.layout.exit_popup);
            // Premium status is read again here rather than reused from onCreate.
            session = new SessionBilling(this);
            if(!session.isPremium()){
                loadNativeAd();
            }

            TextView yesExit = exitDialog.findViewById(R.id.YesExitBtn);
            TextView noExit = exitDialog.findViewById(R.id.noExitBnt);

            noExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });

            yesExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //users without premium see the interstitial ad while the app closes
                    if(!session.isPremium()){
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) interstitialAd.show();
                        else finishAffinity();
                        finishAffinity();
                    }
                    else finishAffinity();
                }
            });

            // A transparent window background leaves only the layout's own shape visible.
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.show();

        }
    }

    /**
     * Both buttons open NewTransaction; the "Transaction" extra tells it which kind to create.
     */
    public void incomeClick(View view) {
        Intent intentIncome = new Intent(Dashboard.this, NewTransaction.class);
        intentIncome.putExtra("Transaction", "income");
        startActivity(intentIncome);
    }
    public void expenseClick(View view) {
        Intent intentExepnse = new Intent(Dashboard.this, NewTransaction.class);
        intentExepnse.putExtra("Transaction", "expense");
        startActivity(intentExepnse);
    }
    public void showTransactions(View view) { startActivity(new Intent(Dashboard.this, AllTransactionsDisplay.class)); }
    public void showSummary(View view) { startActivity(new Intent(Dashboard.this, Summary.class)); }
    public void CompareClick(View view) { startActivity(new Intent(Dashboard.this, CompareIncome.class)); }

    /**
     * Handles drawer items. Each of the three period items saves its period, sets the summary-card
     * keys from the creation-time calendar, and starts this activity again with its own intent so
     * that a new instance reads both. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        switch (item.getItemId()) {

            case R.id.nav_manageAccounts:
                startActivity(new Intent(Dashboard.this, ManageAccounts.class));
                break;


            case R.id.nav_manageCategories:
                startActivity(new Intent(Dashboard.this, ManageCategory.class));
                break;

            case R.id.nav_selectDaily:
                editorPeriod = getSharedPreferences("period", MODE_PRIVATE).edit();
                editorPeriod.putString("period", "daily");
                editorPeriod.apply();

                period_summaryCard = "daily";
                period_data_summaryCard = year + "-" + (month+1) + "-" + date;

                // The new instance finds period_summaryCard already set, so
                // summaryCardVariableInit keeps the keys written above.
                startActivity(getIntent());
                break;


            case R.id.nav_selectMonthly:
                editorPeriod = getSharedPreferences("period", MODE_PRIVATE).edit();
                editorPeriod.putString("period", "monthly");
                editorPeriod.apply();

                period_summaryCard = "monthly";
                period_data_summaryCard = year + "-" + String.valueOf(month + 1);

                startActivity(getIntent());
                break;


            case R.id.nav_selectYearly:
                editorPeriod = getSharedPreferences("period", MODE_PRIVATE).edit();
                editorPeriod.putString("period", "yearly");
                editorPeriod.apply();

                period_summaryCard = "yearly";
                period_data_summaryCard = String.valueOf(year);

                startActivity(getIntent());
                break;

            case R.id.nav_premium:
                startActivity(new Intent(Dashboard.this, Premium.class));
                break;

            case R.id.nav_settings:
                startActivity(new Intent(Dashboard.this, Settings.class));
        }

        return  true;
    }

    public void setGoalClick(View view) {
        startActivity(new Intent(Dashboard.this, GoalActivity.class));
    }






    //formating values for text
    public static String format(double value) {
        // Amounts below 100000 get grouping and two decimals; larger ones get two decimals and a
        // suffix. Negative values are formatted as positive, with a leading "-".
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if(value < 0) return "-" + format(-value);
        if (value < 100000) return formatter.format(value);

        // For values of 100000 and above, value/10 is at least 10000, so floorEntry always finds
        // an entry. For 123456, floorEntry(12345) returns "k" with divideBy 1000 and truncated
        // 100, and 123456/100/10 = 123.456 shows as "123.46k". For 10000000, floorEntry(1000000)
        // returns "M", giving "10.00M".
        Map.Entry<Long, String> e = suffixes.floorEntry((long) (value / 10));
        Long divideBy = e.getKey();
        String suffix = e.getValue();


        long truncated = divideBy/10;
        // Dividing by truncated and then by 10 together divides by divideBy.
        return formatter.format(value/truncated / 10d) + suffix;
    }
}
