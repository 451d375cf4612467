package com.norrara.sdk.analytics;

/**
 * Keeps the AnalyticsManager that the app component built last, on the SDK component.
 */
public class AnalyticsManagerHolder {

    private AnalyticsManager analyticsManager;

    public void setAnalyticsManager(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }
}
