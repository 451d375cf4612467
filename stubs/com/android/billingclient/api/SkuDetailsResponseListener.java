/*
 * Stand-in for Google Play Billing's SkuDetailsResponseListener (not served here).
 */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(SkuDetails.SkuDetailsResult result);
}
