/*
 * Checks TempCache against a real CacheUtil with a 30-minute duration and the single key "key". A
 * fetcher counts its calls, and ageEntry rewrites the entry's saved timestamp to simulate its age.
 * Tests check that a fresh value is stored and then served from the cache while young, and that an
 * expired one is fetched again unless expiration is ignored. They also check that values that are
 * not cachable, and absent optional fetches, store nothing.
 */
package com.norrara.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.Expose;
import com.norrara.sdk.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TempCacheTest {

    /**
     * Cachable only when its name is non-null, which lets a test produce a value that must not be
     * stored.
     */
    static class Value implements Cachable {
        @Expose String name;
        boolean loadedFromCache;

        Value(String name) { this.name = name; }

        @Override public boolean isCachable() { return name != null; }
        @Override public boolean isLoadedFromCache() { return loadedFromCache; }
        @Override public void setLoadedFromCache(boolean fromCache) { loadedFromCache = fromCache; }
    }

    private CacheUtil cacheUtil;
    private TempCache cache;
    /**
     * Counts fetchAsync calls, so a test can tell a cache hit from a new fetch.
     */
    private final AtomicInteger fetches = new AtomicInteger();

    @Before
    public void setUp() {
        cacheUtil = new CacheUtil(RuntimeEnvironment.getApplication());
        cache = new TempCache(30, TimeUnit.MINUTES, cacheUtil);
    }

    private GetFreshValueAsFuture<Value> fresh(final String name) {
        return new GetFreshValueAsFuture<Value>() {
            @Override
            public ListenableFuture<Value> fetchAsync() {
                fetches.incrementAndGet();
                return Futures.immediateFuture(new Value(name));
            }
        };
    }

    /**
     * Reads through the cache with no applier and waits at most five seconds for the future.
     */
    private Value get(GetFreshValueAsFuture<Value> fresh, boolean ignoreExpiration) throws Exception {
        return cache.getValueAsync("key", Value.class, fresh, null, ignoreExpiration).get(5, TimeUnit.SECONDS);
    }

    /**
     * Writes the timestamp under "last_saved_millis" plus the key, which is where the cache keeps
     * the save time. For example, 31 makes the entry a minute past the 30-minute duration.
     */
    private void ageEntry(long minutes) {
        cacheUtil.put("last_saved_millis" + "key", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutes));
    }

    @Test
    public void freshValueIsCachedAndServedFromCacheWithinTheDuration() throws Exception {
        Value first = get(fresh("first"), false);
        assertEquals("first", first.name);
        assertFalse(first.isLoadedFromCache());

        // At 29 minutes the entry is still valid, so the value is served from the cache and the
        // fetch count stays at 1.
        ageEntry(29);
        Value second = get(fresh("second"), false);
        assertEquals("first", second.name);
        assertTrue(second.isLoadedFromCache());
        assertEquals(1, fetches.get());
    }

    @Test
    public void expiredValueIsFetchedAgainUnlessExpirationIsIgnored() throws Exception {
        get(fresh("first"), false);
        ageEntry(31);

        // The expired entry is served when expiration is ignored, without a fetch; a normal read
        // then fetches, for two fetches in all.
        assertEquals("first", get(fresh("ignored"), true).name);
        assertEquals("second", get(fresh("second"), false).name);
        assertEquals(2, fetches.get());
    }

    @Test
    public void valueThatIsNotCachableIsNotStored() throws Exception {
        get(fresh(null), false);
        // A null name is not cachable, so neither the value nor its timestamp is written, and the
        // timestamp reads as the 0 default.
        assertNull(cacheUtil.get("key", Value.class));
        assertEquals(0L, (long) cacheUtil.get("last_saved_millis" + "key", long.class, 0L));
    }

    @Test
    public void optionalFetchOnlyStoresPresentValuesAndAppliesTheCachedOne() throws Exception {
        final Value[] applied = new Value[1];
        ApplyToCachedValue<Value> applier = new ApplyToCachedValue<Value>() {
            @Override
            public void apply(Value value) {
                applied[0] = value;
            }
        };
        GetFreshOptionalValue<Value> absent = new GetFreshOptionalValue<Value>() {
            @Override
            public Optional<Value> fetch() {
                return Optional.absent();
            }
        };
        // An absent fetch returns absent and stores nothing.
        assertFalse(cache.getOptional("key", Value.class, absent, applier, false).isPresent());
        assertNull(cacheUtil.get("key", Value.class));

        get(fresh("stored"), false);
        ageEntry(31);
        // With expiration ignored, the expired stored value is returned and passed to the applier.
        Optional<Value> cached = cache.getOptional("key", Value.class, absent, applier, true);
        assertEquals("stored", cached.get().name);
        assertEquals("stored", applied[0].name);
    }
}
