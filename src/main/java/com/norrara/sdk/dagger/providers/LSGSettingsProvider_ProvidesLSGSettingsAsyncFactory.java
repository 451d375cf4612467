/*
 * Supplies a future of LSGSettings on each get() by passing a TempCache and a lazily evaluated
 * settings supplier to LSGSettingsProvider.provideSettingsAsync. There the cache either applies a
 * cached value to the shared settings or calls fetchAsync, and the supplier is only read inside
 * fetchAsync.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory
        implements Factory<ListenableFuture<LSGSettings>> {
    private final LSGSettingsProvider provider;

    private final Provider<TempCache> cacheSupplier;

    private final Provider<LSGSettings> settingsSupplier;

    @Override
    public ListenableFuture<LSGSettings> get() {
        return provideAsync();
    }

    public LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory(
            LSGSettingsProvider provider,
            Provider<TempCache> cacheSupplier,
            Provider<LSGSettings> settingsSupplier) {
        assert provider != null;
        this.provider = provider;
        assert cacheSupplier != null;
        this.cacheSupplier = cacheSupplier;
        assert settingsSupplier != null;
        this.settingsSupplier = settingsSupplier;
    }

    /**
     * The cache is taken from its provider right away on every call. The settings supplier is
     * wrapped in a fresh DoubleCheck.lazy, so it is evaluated only if the fresh-value path runs,
     * and at most once per call. A null future throws NullPointerException.
     */
    public ListenableFuture<LSGSettings> provideAsync() {
        return Preconditions.checkNotNull(
                provider.provideSettingsAsync(
                        cacheSupplier.get(), DoubleCheck.lazy(settingsSupplier)), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListenableFuture<LSGSettings>> create(
            LSGSettingsProvider provider,
            Provider<TempCache> cacheSupplier,
            Provider<LSGSettings> settingsSupplier) {
        return new LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory(provider, cacheSupplier, settingsSupplier);
    }
}
