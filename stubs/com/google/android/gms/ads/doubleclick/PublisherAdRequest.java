/*
 * Stand-in for Google Mobile Ads' PublisherAdRequest (not served by any registry): the targeting
 * of one interstitial request.
 */
package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies the builder's targeting, content URL and test devices at build(), so later builder calls
 * leave a built request unchanged; toString gives PublisherInterstitialAd's loadAd log line.
 */
public class PublisherAdRequest {

    private final Map<String, String> customTargeting;
    private final String contentUrl;
    private final List<String> testDevices;

    private PublisherAdRequest(Builder builder) {
        customTargeting = new LinkedHashMap<>(builder.customTargeting);
        contentUrl = builder.contentUrl;
        testDevices = new ArrayList<>(builder.testDevices);
    }

    @Override
    public String toString() {
        return customTargeting + " contentUrl=" + contentUrl + " testDevices=" + testDevices;
    }

    public static class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private String contentUrl;
        private final List<String> testDevices = new ArrayList<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
