package com.norrara.sdk.config;

/**
 * May receive null when nothing is stored under the key.
 */
public interface ApplyToCachedValue<C> {
    /**
     * Make any additional changes to the value returned from cache
     */
    void apply(C value);
}
