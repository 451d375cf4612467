/*
 * Gives setupTracker the tracking id, read only after setupTracker has checked its settings.
 */
package com.norrara.sdk.analytics;

public interface TrackingIdSupplier {

    String getTrackingId();

}
