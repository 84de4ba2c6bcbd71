/*
 * Sells one in-app product through Google Play Billing. A click uses the client if it is ready,
 * and otherwise connects it first. The details of the product are then queried, and Play's
 * purchase flow is launched with the first result. Play reports the outcome to onPurchasesUpdated,
 * which stores the premium flag and acknowledges the purchase when that is needed. A failed
 * connection or query only shows a toast. The client is built in onCreate and closed in onDestroy.
 */
package com.obrotec.money.moneygen;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.Collections;
import java.util.List;

/**
 * The purchase screen. Its buy button buys the one in-app product through Google Play Billing;
 * a completed purchase is recorded in SessionBilling.
 */
public class Premium extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * This ID is used both for the product query and for the check on completed purchases, so both
     * always refer to the same product.
     */
    static final String PREMIUM_PRODUCT_ID = "premium";

    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        // The builder requires pending purchases to be enabled. A purchase that is still pending
        // arrives with a state other than PURCHASED, and onPurchasesUpdated skips it.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public void buyPremiumClick(View view) {
        // A ready client goes straight to the query. Otherwise each click starts a connection, and
        // the query runs only after setup reports OK.
        if (billingClient.isReady()) {
            queryProductAndBuy();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductAndBuy();
                } else {
                    showUnavailable();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only reported; the client is then no longer ready, so
                // the next click connects again.
                showUnavailable();
            }
        });
    }

    private void queryProductAndBuy() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PREMIUM_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
                List<ProductDetails> details = result.getProductDetailsList();
                // An empty list means Play returned no INAPP product for this ID. That case is
                // treated the same as a failed query.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                    showUnavailable();
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(details.get(0))
                                        .build()))
                        .build();
                // Only one ID was queried, so the first entry is the premium product; the flow
                // opens over this activity.
                billingClient.launchBillingFlow(Premium.this, flowParams);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow ends here with no message. A null list is also skipped, so
        // the loop never runs on null.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(PREMIUM_PRODUCT_ID)) {
                // The flag is stored before the acknowledgement is sent. The acknowledgement
                // listener is empty, so its result has no effect on the stored flag.
                new SessionBilling(this).setPremium(true);
                // A purchase is acknowledged through its token only once; a purchase that is
                // already acknowledged skips the call.
                if (!purchase.isAcknowledged()) {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build(), new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                        }
                    });
                }
                showMessage("Thank you! Premium is now unlocked.");
            }
        }
    }

    private void showUnavailable() {
        showMessage("Google Play Billing is unavailable, premium can't be bought now");
    }

    /**
     * Every toast is posted to the UI thread, because this is called from billing callbacks as
     * well as from click handlers.
     */
    private void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StyleableToast.makeText(Premium.this, message, R.style.exampleToast).show();
            }
        });
    }

    public void backNavigation(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the connection to the billing service; a new instance of the screen builds its
        // own client in onCreate.
        billingClient.endConnection();
        super.onDestroy();
    }
}
