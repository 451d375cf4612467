/*
 * Fans each purchase update out to every registered listener, in the order they were added. It is
 * the listener set on each BillingClient that FABillingClient builds, and FABillingClient
 * registers itself here.
 */
package com.norrara.sdk.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class FAPurchasesUpdatedListener implements PurchasesUpdatedListener {
    private ArrayList<PurchasesUpdatedListener> listeners = new ArrayList<>();

    public void addListener(PurchasesUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchased) {
        for(PurchasesUpdatedListener listener: listeners) {
            listener.onPurchasesUpdated(responseCode, purchased);
        }
    }
}
