/*
 * Caches Cachable values in a CacheUtil under their key, and records the save time under a second
 * key made by prefixing the key with "last_saved_millis". Each getter decides among three paths:
 * read the cache when ignoreExpiration is set and a save time exists, fetch fresh when the entry
 * has expired, or otherwise read the cache. Fresh results go through cacheValue, which stores them
 * only when they report isCachable. Values read from the cache are marked as loaded from cache and
 * passed to the optional applier. The async variants run cache reads and transforms on the shared
 * pool from ListenableFuturePool.
 */
package com.norrara.sdk.config;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.CacheUtil;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class TempCache {

    private static final String TAG = AppTag.getCallerTag();

    /**
     * Expiry window in milliseconds; for example, 30 minutes gives 1,800,000, which the log lines
     * print back as 30.0 minutes.
     */
    private long cacheDurationMillis;
    private CacheUtil cache;

    public TempCache(long cacheDuration, TimeUnit unit, CacheUtil cache) {
        this.cacheDurationMillis = unit.toMillis(cacheDuration);
        this.cache = cache;
    }

    /**
     * Pass control to the loader to get the value if the value has expired, otherwise reveal value in cache
     *
     * @param <C> the type of the cachable value
     */
    public <C extends Cachable> ListenableFuture<Optional<C>> getOptionalAsync(
            final String key,
            final Class<C> valueType,
            final GetFreshOptionalValueAsFuture<C> fresh,
            final ApplyToCachedValue<C> applier,
            boolean ignoreExpiration) {
        LogF.info(TAG, "Getting cache for " + key);
        // Milliseconds divided by 60 and by 1000 give minutes, for example 1,800,000 becomes 30.0.
        LogF.info(TAG, "Total configured cache duration (min): " + (double) cacheDurationMillis / 60.0 / 1000.0);
        LogF.info(TAG, "CacheExpired: " + isExpired(key));
        ListenableFuture<Optional<C>> optionalValue;
        // With ignoreExpiration set but nothing saved, this falls through to isExpired, which is
        // then true, so a fresh fetch happens.
        if (ignoreExpiration && hasCachedValue(key)) {
            LogF.info(TAG, "IgnoreExpiration, get from cache");
            optionalValue = getFromCacheAsync(key, valueType, applier);
        } else if (isExpired(key)) {
            LogF.info(TAG, "Get new value");
            Function<Optional<C>, Optional<C>> caching
                    = new Function<Optional<C>, Optional<C>>() {
                @Override
                public Optional<C> apply(Optional<C> input) {
                    // An absent result is returned unchanged and leaves the cache and its save
                    // time untouched.
                    if (input.isPresent()) {
                        cacheValue(key, input.get());
                    }
                    return input;
                }
            };
            // The caching function runs when the fresh future completes, so the cache is written
            // on a pool thread, not during this call.
            optionalValue = ListenableFuturePool.transform(fresh.fetchAsync(), caching);
        } else {
            LogF.info(TAG, "Get from cache");
            optionalValue = getFromCacheAsync(key, valueType, applier);
        }
        return optionalValue;
    }

    /**
     * Same as the Optional variant but unpackages the value from inside the optional
     */
    public <C extends Cachable> ListenableFuture<C> getValueAsync(
            final String key,
            final Class<C> valueType,
            final GetFreshValueAsFuture<C> fresh,
            final ApplyToCachedValue<C> applier,
            boolean ignoreExpiration) {
        LogF.info(TAG, "Getting cache for " + valueType.getName());
        LogF.info(TAG, "Total configured cache duration (min): " + (double) cacheDurationMillis / 60.0 / 1000.0);
        LogF.info(TAG, "CacheExpired: " + isExpired(key));
        ListenableFuture<C> value;
        if (ignoreExpiration && hasCachedValue(key)) {
            LogF.info(TAG, "IgnoreExpiration");
            value = ListenableFuturePool.transform(
                    getFromCacheAsync(key, valueType, applier),
                    new Function<Optional<C>, C>() {
                        public C apply(Optional<C> input) {
                            // An empty cache read becomes a null value in the returned future
                            // rather than a failure.
                            return input.orNull();
                        }
                    });
        } else if (isExpired(key)) {
            Function<C, C> caching
                    = new Function<C, C>() {
                @Override
                public C apply(C input) {
                    // A null fresh value is returned but not cached, because cacheValue skips
                    // null.
                    cacheValue(key, input);
                    return input;
                }
            };
            value = ListenableFuturePool.transform(fresh.fetchAsync(), caching);
        } else {
            value = ListenableFuturePool.transform(
                    getFromCacheAsync(key, valueType, applier),
                    new Function<Optional<C>, C>() {
                        public C apply(Optional<C> input) {
                            return input.orNull();
                        }
                    });
        }
        return value;
    }

    /**
     * Pass control to the loader to get the value if the value has expired, otherwise reveal value in cache
     *
     * @param <C> the type of the cachable value
     */
    public <C extends Cachable> ListenableFuture<Optional<C>> getOptionalAsync(
            String key,
            Class<C> valueType,
            GetFreshOptionalValueAsFuture<C> fresh) {
        // No applier and expiry is respected.
        return getOptionalAsync(key, valueType, fresh, null, false);
    }

    /**
     * Same as the Optional variant but unpackages the value from inside the optional
     */
    public <C extends Cachable> ListenableFuture<C> getValueAsync(
            String key,
            Class<C> valueType,
            GetFreshValueAsFuture<C> fresh,
            ApplyToCachedValue<C> applier) {
        return getValueAsync(key, valueType, fresh, applier, false);
    }

    /**
     * Pass control to the loader to get the value if the value has expired, otherwise reveal value in cache
     *
     * @param <C> the type of the cachable value
     */
    public <C extends Cachable> Optional<C> getOptional(
            String key,
            Class<C> valueType,
            GetFreshOptionalValue<C> fresh,
            ApplyToCachedValue<C> applier,
            boolean ignoreExpiration) {
        LogF.info(TAG, "Getting cache for " + key);
        LogF.info(TAG, "Total configured cache duration (min): " + (double) cacheDurationMillis / 60.0 / 1000.0);
        LogF.info(TAG, "CacheExpired: " + isExpired(key));
        Optional<C> optionalValue;
        if (ignoreExpiration && hasCachedValue(key)) {
            LogF.info(TAG, "IgnoreExpiration");
            optionalValue = getFromCache(key, valueType, applier);
        } else if (isExpired(key)) {
            // Runs synchronously on the caller's thread; the applier is not applied to freshly
            // fetched values, only to cached ones.
            optionalValue = fresh.fetch();
            if (optionalValue.isPresent()) {
                cacheValue(key, optionalValue.get());
            }
        } else {
            optionalValue = getFromCache(key, valueType, applier);
        }
        return optionalValue;
    }

    /**
     * A value that is not cachable is returned to the caller but not stored, and its save time is
     * not refreshed, so the stored entry keeps its old age.
     */
    private <C extends Cachable> void cacheValue(String key, C value) {
        LogF.info(TAG, "Cache " + key + "?");
        if (value == null) {
            LogF.info(TAG, "Value to be Cached is null, don't cache");
        } else if (value.isCachable()) {
            LogF.info(TAG, "YES");
            cache.put(key, value);
            // The save time is what isExpired and hasCachedValue read, so it must be written along
            // with the value.
            cache.put(lastSavedKey(key), System.currentTimeMillis());
        } else {
            LogF.info(TAG, "NO");
        }
    }

    private boolean isExpired(String key) {
        // With no save time the default 0 makes the age equal to the current epoch time, so the
        // entry always counts as expired; a value saved 10 minutes earlier has an age of 600,000
        // ms and stays fresh under a 30-minute window.
        long lastCached = System.currentTimeMillis() - getLastSavedMillis(key);
        LogF.info(TAG, "Last cached (min): " + (double) lastCached / 60.0 / 1000.0);
        // Uses >=, so an age exactly equal to the window already counts as expired.
        return lastCached >= cacheDurationMillis;
    }

    private boolean hasCachedValue(String key) {
        // Checks only for a save time above 0, not whether the value itself can still be read.
        return getLastSavedMillis(key) > 0L;
    }

    private long getLastSavedMillis(String key) {
        return cache.get(lastSavedKey(key), long.class, 0L);
    }

    private String lastSavedKey(String key) {
        return "last_saved_millis" + key;
    }

    private <C extends Cachable> ListenableFuture<Optional<C>> getFromCacheAsync(
            final String key, final Class<C> valueType, final ApplyToCachedValue<C> applier) {
        // Moves the cache read onto the shared pool so the calling thread does not wait on
        // CacheUtil.
        return ListenableFuturePool
                .getSharedExecutor()
                .submit(new Callable<Optional<C>>() {
                    @Override
                    public Optional<C> call() throws Exception {
                        return getFromCache(key, valueType, applier);
                    }
                });
    }

    private <C extends Cachable> Optional<C> getFromCache(
            String key, Class<C> valueType, ApplyToCachedValue<C> applier) {
        // Can return null when the value is missing even though a save time exists.
        C cachedValue = cache.get(key, valueType);
        if (cachedValue != null) {
            // Marks the value as read back from the cache.
            cachedValue.setLoadedFromCache(true);
        }
        if (applier != null) {
            // The applier is called even when cachedValue is null, so implementations must accept
            // null.
            applier.apply(cachedValue);
        }
        Optional<C> optionalValue;
        if (cachedValue == null) {
            LogF.warn(TAG, "Null value was cached? Should not happen: " + valueType.getSimpleName());
            optionalValue = Optional.absent();
        } else {
            optionalValue = Optional.of(cachedValue);
        }
        return optionalValue;
    }
}
