/*
 * The two builder calls applyBuilder uses: session start and custom dimension.
 */
package com.norrara.sdk.analytics;

public interface FaBuilder<T> {

    T startNewSession();

    T addCustomDimension(int dimension, String value);
}
