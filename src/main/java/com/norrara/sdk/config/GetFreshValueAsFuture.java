/*
 * Supplies a fresh value asynchronously as a future, without an Optional wrapper.
 */
package com.norrara.sdk.config;

import com.google.common.util.concurrent.ListenableFuture;

public interface GetFreshValueAsFuture<V> {
    ListenableFuture<V> fetchAsync();
}
