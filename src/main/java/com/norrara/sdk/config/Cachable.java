package com.norrara.sdk.config;

/**
 * TempCache stores a value only while isCachable is true, and marks values read from cache as
 * loaded from cache.
 */
public interface Cachable {
    boolean isCachable();
    boolean isLoadedFromCache();
    void setLoadedFromCache(boolean fromCache);
}
