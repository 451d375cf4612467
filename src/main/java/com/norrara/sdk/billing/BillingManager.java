/*
 * Runs a startup subscription lookup and logs every purchase update it receives. The constructor
 * registers this object with FABillingClient, which puts it at the end of the purchase listener
 * chain. It then asks the client to query subscription SKU details. The query result and the
 * connection outcome arrive later on other threads and are only logged.
 */
package com.norrara.sdk.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = AppTag.getCallerTag();


    private LifeCycleManager lifeCycleManager;
    private FABillingClient billingClient;

    public BillingManager(LifeCycleManager lifeCycleManager, FABillingClient billingClient) {
        LogF.info(TAG, "CONSTRUCTOR");

        this.lifeCycleManager = lifeCycleManager;
        this.billingClient = billingClient;
        // Purchase updates are fanned out by FABillingClient to its registered listeners, so this
        // object only sees updates delivered after this call.
        billingClient.addListener(this);

        List<String> list = new ArrayList<String>();
        list.add("norrara.subscription.test");
        list.add("blahblahblah");

        // "subs" selects subscription SKUs. The call returns at once, and both listeners run
        // later, after FABillingClient has tried to connect.
        billingClient.querySkuDetails("subs", list, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(SkuDetails.SkuDetailsResult result) {
                LogF.info(TAG, "onSkuDetailsResponse: " + result.getResponseCode());
                // Details are logged only when the code equals OK's id (0) and a list is present;
                // any other code logs just the number.
                if(result.getResponseCode() == FABillingResponses.ok.getId() && result.getSkuDetailsList() != null){
                    for(SkuDetails skuDetails: result.getSkuDetailsList()) {
                        LogF.info(TAG, String.format("%s\n%s\n%s\n%s", skuDetails.c(), skuDetails.d(), skuDetails.b(), skuDetails.a()));
                    }
                }
            }
        }, new BillingRequest() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                LogF.info(TAG, "onBillingSetupFinished: "+responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogF.info(TAG, "onBillingServiceDisconnected");
            }
        });

    }

    /**
     * everything purchased converges here
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        LogF.info(TAG, "onPurchasesUpdated:" + responseCode);
        // Unmapped codes resolve to UNKNOWN, so the name and description lookup below always has a
        // value; for example code 7 logs ITEM_ALREADY_OWNED.
        FABillingResponses.Response response = FABillingResponses.Response.findResponseById(responseCode);
        LogF.info(TAG, response.getName() + " " + response.getDescription());
        // A null purchase list is skipped, leaving only the code logged.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                LogF.info(TAG, "purchase: " + purchase.a());
            }
        }
    }

}
