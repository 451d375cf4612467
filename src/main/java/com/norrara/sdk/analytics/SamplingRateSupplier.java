/*
 * Gives setupTracker a tracker's sampling percentage when the tracker is set up.
 */
package com.norrara.sdk.analytics;

public interface SamplingRateSupplier {

    int getSamplingRate();
}
