/*
 * Loads one stored transaction by the "ID" intent extra and fills the edit form with it. The user
 * can then change its amount, account, category, note and date, or delete it. Category and account
 * are picked through one shared popup dialog: it lists income or expense categories depending on
 * the transaction's state, or lists the stored accounts. Saving rounds the amount to cents, parses
 * the d/m/y date text back into numbers and writes the same object back through TransactionDB.
 * Deleting goes through a confirm dialog that can also show a native ad for non-premium users, and
 * both paths return to the screen named in the "Activity" extra.
 */
package com.obrotec.money.moneygen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotec.money.moneygen.ExpenseCategory.Expense;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseAdapter;
import com.obrotec.money.moneygen.ExpenseCategory.ExpenseDB;
import com.obrotec.money.moneygen.IncomeCategory.Income;
import com.obrotec.money.moneygen.IncomeCategory.IncomeAdapter;
import com.obrotec.money.moneygen.IncomeCategory.IncomeDB;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.muddzdev.styleabletoast.StyleableToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EditTrasaction extends AppCompatActivity {

    TextView transactionText, transactionDate, transactionDisplayAmout;
    /**
     * These are public and static, so they can be reached without a reference to this activity;
     * each onCreate reassigns them to the newest instance's views.
     */
    static public TextView editTransactionAccount, editTransactionCategory;
    EditText transactionAmount, transactionNote;
    Transaction edittransaction;
    /**
     * Copied from the loaded transaction. A value of 1 is treated as income and any other value as
     * expense, both for the heading and for which category list is offered; saving writes it back
     * unchanged.
     */
    int editState = 0;
    Dialog DeleteDialog;
    /**
     * Shared by the category and account pickers; each click replaces its content view before
     * showing it.
     */
    static public Dialog editdialog;
    /**
     * activity holds the caller's screen name read by goToMain; date holds the day/month/year text
     * shown in transactionDate.
     */
    String activity, date;
    TransactionDB db;
    SessionBilling session;

    //Facebook Ads
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    private final String TAG_NATIVE = "NativeAdActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_trasaction);
        adsInitilize();

        transactionText = findViewById(R.id.edit_transaction_text);
        transactionDate = findViewById(R.id.edit_TransDate);
        editTransactionCategory = findViewById(R.id.edit_TransCategory);
        editTransactionAccount = findViewById(R.id.edit_TransAcc);
        transactionAmount = findViewById(R.id.edit_TransAmount);
        transactionNote = findViewById(R.id.edit_TransNote);
        transactionDisplayAmout = findViewById(R.id.editTransaction_enterdAmount);
        // DeleteDialog has to exist before inflateAd runs, because the ad container is looked up
        // inside it.
        DeleteDialog = new Dialog(this);
        editdialog = new Dialog(this);

        db = new TransactionDB(this);
        Intent intent = getIntent();
        // With no "ID" extra this falls back to 0, and getOneTransaction is then asked for row 0.
        // When no row has the id, e.g. one deleted meanwhile, the screen closes.
        long transactionID = intent.getLongExtra("ID", 0);
        activity = intent.getStringExtra("Activity");

        edittransaction = db.getOneTransaction(transactionID);
        if (edittransaction == null) {
            finish();
            return;
        }
        editState = edittransaction.getState();

        if (editState == 1){
            transactionText.setText("Edit Your Previous Income");
        }else {
            transactionText.setText("Edit Your Previous Expense");
        }

        // Day, month and year are joined without zero padding, and editTrasaction splits this text
        // on "/", so the day/month/year order must stay the same in both places.
        date = edittransaction.getDay() + "/" + edittransaction.getMonth() + "/" + edittransaction.getYear();
        // Rounds to cents for the editable field: 12.3456 becomes 1234.56, rounds to 1235, and
        // shows as 12.35. A whole amount shows with one decimal, as 5.0.
        transactionAmount.setText(String.valueOf((double)Math.round(edittransaction.getAmount()*100)/100));
        editTransactionCategory.setText(edittransaction.getCategory());
        editTransactionAccount.setText(edittransaction.getAccount());
        transactionDate.setText(date);
        transactionNote.setText(edittransaction.getNote());
        // The display pattern always shows two decimals and groups thousands, e.g. 1234.5 becomes
        // "1,234.50", and 0.5 becomes "0.50".
        String formattedAmount = new DecimalFormat("#,##0.00").format(edittransaction.getAmount());
        transactionDisplayAmout.setText(Dashboard.currency + " " + formattedAmount);


    }
    /**
     * Starts the Audience Network SDK only when the billing session reports no premium purchase;
     * the same check gates loadNativeAd in deleteTransaction.
     */
    private void adsInitilize() {
        session = new SessionBilling(this);
        if (!session.isPremium()) {
            AudienceNetworkAds.initialize(EditTrasaction.this);
        }
    }

    /**
     * Creates a new NativeAd for the delete placement and loads it asynchronously; nothing is
     * drawn until onAdLoaded fires.
     */
    private void loadNativeAd() {

        nativeAd = new NativeAd(this, getResources().getString(R.string.Facebook_deleteNative_placement));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG_NATIVE, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG_NATIVE, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad that is no longer the one held in the field, for
                // example when the delete popup was opened again and a newer ad replaced it.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
                Log.d(TAG_NATIVE, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG_NATIVE, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG_NATIVE, "Native ad impression logged!");
            }
        };
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the ad view inside the delete popup's container, so the popup must already have its
     * delete_popup content set; deleteTransaction sets it before starting the load.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Drops any earlier view registration for this ad before binding it to the newly inflated
        // layout.
        nativeAd.unregisterView();


        // Add the Ad view into the ad container.
        nativeAdLayout = DeleteDialog.findViewById(R.id.native_ad_container2);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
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
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and Call to Action
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Opens the shared popup with the category list that matches the transaction type; both
     * adapters are built, but only the one chosen by editState is attached.
     */
    public void editCategoryClick(View view) {
        editdialog.setContentView(R.layout.category_popup);

        IncomeDB Incomedb = new IncomeDB(this);
        ExpenseDB Expensedb = new ExpenseDB(this);
        List<Income> listIncome = Incomedb.getIncomeList();
        List<Expense> listExpense = Expensedb.getExpenseList();

        RecyclerView recyclerView = editdialog.findViewById(R.id.listOfCategoiresInPopup);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        final IncomeAdapter incomeAdapter = new IncomeAdapter(listIncome, this);
        final ExpenseAdapter expenseAdapter = new ExpenseAdapter(listExpense, this);

        if (editState == 1){
            recyclerView.setAdapter(incomeAdapter);
        }else {
            recyclerView.setAdapter(expenseAdapter);
        }

        // A transparent window background leaves only the popup layout's own shape visible.
        editdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editdialog.show();
    }

    /**
     * Opens the shared popup with every stored account laid out in a two-column grid.
     */
    public void editAccountClick(View view) {
        editdialog.setContentView(R.layout.account_popup);

        AccountsDB accountsDB = new AccountsDB(this);
        List<Account> listOfAccounts = accountsDB.getAccount();
        RecyclerView recyclerView = editdialog.findViewById(R.id.listOfAccountInPopup);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        Adapter_Account accountAdapter = new Adapter_Account(listOfAccounts,this);
        recyclerView.setAdapter(accountAdapter);

        editdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editdialog.show();
    }

    /**
     * Saves the form back into the same Transaction object, so its ID is kept and
     * updateTransaction rewrites that row; time and datename are copied back unchanged.
     */
    public void editTrasaction(View view) {

        // An empty or non-numeric field is refused, as on the new transaction screen.
        // Rounding to cents happens in two steps, e.g. 3.456 becomes 346, then 3.46 when set.
        Double amount;
        try {
            amount = Double.parseDouble(transactionAmount.getText().toString());
        } catch (NumberFormatException e) {
            StyleableToast.makeText(this,"Enter your transaction amount",R.style.exampleToast).show();
            return;
        }
        amount = (double)Math.round(amount*100);
        String account = editTransactionAccount.getText().toString();
        String category = editTransactionCategory.getText().toString();
        String note = transactionNote.getText().toString();
        String Date = transactionDate.getText().toString();
        String time = edittransaction.getTime();
        String datename = edittransaction.getDatename();

        // Expects day/month/year text in the form written in onCreate; the limit of 3 leaves any
        // later slash inside the year part.
        String[] dateSegments = Date.split("/", 3);
        String Day = dateSegments[0];
        String Month = dateSegments[1];
        String Year = dateSegments[2];


        edittransaction.setState(editState);
        edittransaction.setAmount(amount/100);
        edittransaction.setAccount(account);
        edittransaction.setCategory(category);
        edittransaction.setNote(note);
        edittransaction.setTime(time);
        edittransaction.setDay(Integer.parseInt(Day));
        edittransaction.setMonth(Integer.parseInt(Month));
        edittransaction.setYear(Integer.parseInt(Year));
        edittransaction.setDatename(datename);

        // The update runs before goToMain starts the next screen and finishes this one.
        db.updateTransaction(edittransaction);

        StyleableToast.makeText(EditTrasaction.this, "Transaction Updated!", R.style.exampleToast).show();
        goToMain();
    }

    /**
     * Opens a confirm popup whose content is set again on each call, so the ad container and
     * buttons are new each time; the ad is requested only after that content exists.
     */
    public void deleteTransaction(View view) {

        DeleteDialog.setContentView(R.layout.delete_popup);
        // The premium state is read again here rather than reused from adsInitilize.
        session = new SessionBilling(this);
        if (!session.isPremium()) {
            loadNativeAd();
        }


        final TextView YesDeleteBtn = DeleteDialog.findViewById(R.id.YesDeleteBtn);
        TextView noDeletBnt = DeleteDialog.findViewById(R.id.noDeletBnt);


        noDeletBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDialog.dismiss();
            }
        });

        YesDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the loaded transaction's ID, then dismisses the popup before goToMain
                // finishes this activity.
                db.deleteTrasaction(edittransaction.getID());
                StyleableToast.makeText(EditTrasaction.this, "Transaction Deleted!", R.style.exampleToast).show();
                DeleteDialog.dismiss();
                goToMain();
            }
        });

        DeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DeleteDialog.show();

    }

    // ---------------------  GoTo Functions   ---------------  //

    public void goBackClick(View view) {
        onBackPressed();
    }

    /**
     * Returns to the screen named by the "Activity" extra and closes this one. Unknown names go
     * to Dashboard.
     */
    private void goToMain() {
        if (activity.equals("AllTransactionsDisplay")) {
            startActivity(new Intent(EditTrasaction.this, AllTransactionsDisplay.class));
        } else if (activity.equals("Dashboard")) {
            startActivity(new Intent(EditTrasaction.this, Dashboard.class));
        } else if (activity.equals("Summary")) {
            startActivity(new Intent(EditTrasaction.this, Summary.class));
        } else if (activity.equals("SummaryExp")) {
            startActivity(new Intent(EditTrasaction.this, SummaryExp.class));
        } else {
            startActivity(new Intent(EditTrasaction.this, Dashboard.class));
        }
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
