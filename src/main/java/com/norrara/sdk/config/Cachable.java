package com.norrara.sdk.config;

/**
 * TempCache stores a value only while isCacheable is true, and marks values read from cache as
 * cacheable.
 */
public interface Cachable {
    void setCacheable(boolean cachable);
    boolean isCacheable();
    boolean isExpired();
}
