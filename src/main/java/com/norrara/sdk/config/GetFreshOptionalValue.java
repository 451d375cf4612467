package com.norrara.sdk.config;

import com.google.common.base.Optional;

/**
 * Convenience interface which can be used to get a fresh value for a named value not in the cache
 */
public interface GetFreshOptionalValue<C> {
    /**
     * Called on the caller's thread, which blocks until it returns. Only present results are
     * cached.
     */
    Optional<C> fetch();
}
