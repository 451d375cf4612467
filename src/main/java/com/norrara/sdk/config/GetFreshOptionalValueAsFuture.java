package com.norrara.sdk.config;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Same as {@link GetFreshValueAsFuture} but the data being fetched is wrapped in an optional
 *
 * @param <C> the cachable type being fetched and optionalized
 */
public interface GetFreshOptionalValueAsFuture<C> {
    /**
     * The result is cached only when the Optional is present and the value is cacheable.
     */
    ListenableFuture<Optional<C>> fetchAsync();
}
