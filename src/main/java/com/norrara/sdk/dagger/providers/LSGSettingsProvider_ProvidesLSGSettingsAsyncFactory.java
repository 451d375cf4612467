package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.google.common.c.a.l;

import javax.a.a_2;

/**
 * Factory for the settings future, built from the temporary cache and the deferred settings
 * supplier.
 */
public final class LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory
        implements b_2 {
    private final LSGSettingsProvider provider;

    private final a_2<TempCache> cacheSupplier;

    private final a_2<LSGSettings> settingsSupplier;

    @Override
    public Object b() {
        return provideAsync();
    }

    public LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory(
            LSGSettingsProvider provider,
            a_2<TempCache> cacheSupplier,
            a_2<LSGSettings> settingsSupplier) {
        assert provider != null;
        this.provider = provider;
        assert cacheSupplier != null;
        this.cacheSupplier = cacheSupplier;
        assert settingsSupplier != null;
        this.settingsSupplier = settingsSupplier;
    }

    public l<LSGSettings> provideAsync() {
        // The cache supplier is resolved right away, but the settings supplier is only wrapped, so
        // the blocking fetch runs only if the cache needs a fresh value.
        return c.a(
                provider.provideSettingsAsync(
                        cacheSupplier.b(), b.a.a_2.b(settingsSupplier)), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<l<LSGSettings>> create(
            LSGSettingsProvider provider,
            a_2<TempCache> cacheSupplier,
            a_2<LSGSettings> settingsSupplier) {
        return new LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory(provider, cacheSupplier, settingsSupplier);
    }
}
