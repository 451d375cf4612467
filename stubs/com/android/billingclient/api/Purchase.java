/*
 * Stand-in for Google Play Billing's Purchase (not served here). The stand-in client never makes
 * one.
 */
package com.android.billingclient.api;

public class Purchase {

    private final String originalJson;

    public Purchase(String originalJson) {
        this.originalJson = originalJson;
    }

    /** The purchase as the store's JSON. */
    public String a() {
        return originalJson;
    }
}
