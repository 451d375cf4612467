package com.norrara.sdk.dagger.providers;

import dagger.Lazy;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.ApplyToCachedValue;
import com.norrara.sdk.config.Cachable;
import com.norrara.sdk.config.GetFreshOptionalValue;
import com.norrara.sdk.config.GetFreshOptionalValueAsFuture;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

/**
 * Helpers that load Cachable values through TempCache on the shared future pool.
 */
public class Util {

    private static final String TAG = AppTag.getCallerTag();

    public interface DefaultValueSetter<V> {
        void set(V newValue);
    }

    /**
     * The outer cache lookup may report a miss, for example on expiry; the fallback then asks the
     * cache again while ignoring expiry. Only when that also finds nothing does the result become
     * absent. A value that came from the cache is then swapped for a fresh one from the supplier,
     * and kept when the supplier has none.
     */
    public static <C extends Cachable> ListenableFuture<Optional<C>> loadOptionalAsync(
            final String key,
            final TempCache cache,
            final Lazy<Optional<C>> supplier,
            final Class<C> type,
            final DefaultValueSetter<C> setter) {

        return cache.getOptionalAsync(key, type,
                new GetFreshOptionalValueAsFuture<C>() {
                    @Override
                    public ListenableFuture<Optional<C>> fetchAsync() {
                        return ListenableFuturePool.getSharedExecutor().submit(new Callable<Optional<C>>() {
                            @Override
                            public Optional<C> call() throws Exception {
                                LogF.info(TAG, "Get again from cache but now while ignoring expiration");
                                // Now while ignoring the expiration which this call does
                                Optional<C> result = cache.getOptional(
                                        key,
                                        type,
                                        new GetFreshOptionalValue<C>() {

                                            @Override
                                            public Optional<C> fetch() {
                                                return supplier.get();
                                            }
                                        },
                                        new ApplyToCachedValue<C>() {
                                            @Override
                                            public void apply(C cachedValue) {
                                                setter.set(cachedValue);
                                            }
                                        },
                                        true);

                                Optional<C> passResult;
                                if (!result.isPresent()) {
                                    LogF.warn(TAG, "No Value found " + type.getSimpleName());
                                    passResult = Optional.absent();
                                } else {
                                    C cachedValue = result.get();
                                    // A value served from the cache is replaced by a fresh one
                                    if (cachedValue.isLoadedFromCache()) {
                                        LogF.info(TAG, "Settings were loaded from cache");
                                        // An absent fresh value, e.g. offline, keeps the cached one.
                                        cachedValue = supplier.get().or(cachedValue);
                                    }
                                    passResult = Optional.of(cachedValue);
                                }
                                return passResult;
                            }
                        });
                    }
                });
    }

    /**
     * Non-optional form. The supplier's value is wrapped in an optional, and the result is
     * unwrapped with get(), so an absent result fails the future instead of yielding null.
     */
    public static <C extends Cachable> ListenableFuture<C> loadAsync(
            final String key,
            final TempCache cache,
            final Lazy<C> supplier,
            final Class<C> type,
            final DefaultValueSetter<C> setter) {

        return ListenableFuturePool.transform(
                loadOptionalAsync(
                        key,
                        cache,
                        new Lazy<Optional<C>>() {
                            @Override
                            public Optional<C> get() {
                                // Optional.fromNullable allows null, so a null from the supplier becomes absent and
                                // leads to the No Value found path.
                                return Optional.fromNullable(supplier.get());
                            }
                        },
                        type,
                        setter),
                new Function<Optional<C>, C>() {
                    @Override
                    public C apply(Optional<C> input) {
                        return input.get();
                    }
                }
        );
    }

}
