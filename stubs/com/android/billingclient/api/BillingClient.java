/*
 * Stand-in for Google Play Billing's BillingClient (not served here), under the member names the
 * SDK calls. It answers as a store would for a user who has bought nothing: setup succeeds, it
 * knows no products and reports no purchases.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static final String TAG = "BillingClient";

    private BillingClient() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** The stand-in reports no purchases, so the listener is never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.i(TAG, "startConnection on " + Thread.currentThread().getName());
        listener.onBillingSetupFinished(0);
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        Log.i(TAG, "querySkuDetailsAsync " + skuType + " " + skus);
        listener.onSkuDetailsResponse(new SkuDetails.SkuDetailsResult(0, Collections.<SkuDetails>emptyList()));
    }

    public void endConnection() {
        Log.i(TAG, "endConnection");
    }
}
