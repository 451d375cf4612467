package com.norrara.sdk.billing;

/**
 * Interface to pass to the billing methods.
 */
public interface BillingRequest {
    /**
     * Receives the connect outcome for one request. Either call releases that request's wait.
     */
    void onBillingSetupFinished(int responseCode);
    void onBillingServiceDisconnected();
}
