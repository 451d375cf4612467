/*
 * Stand-in for Google Play Billing's SkuDetails (not served here). The stand-in store knows no
 * products, so none is ever made.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;
    private final String title;

    /**
     * Private and never called here, so no SkuDetails can exist; the library's public constructor
     * builds one from JSON.
     */
    private SkuDetails(String sku, String type, String price, String title) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
    }

    public String a() { return sku; }

    public String b() { return type; }

    public String c() { return price; }

    public String d() { return title; }

    public static class SkuDetailsResult {
        private final int responseCode;
        private final List<SkuDetails> details;

        SkuDetailsResult(int responseCode, List<SkuDetails> details) {
            this.responseCode = responseCode;
            this.details = details;
        }

        public List<SkuDetails> getSkuDetailsList() {
            return details;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }
}
