/*
 * Supplies the app settings future by resolving the config and temp cache, wrapping the
 * synchronous app settings provider in a DoubleCheck lazy, and passing all three to the module's
 * asynchronous method.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.models.AppSettings;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AppSettingsProvider_ProvidesAppSettingsAsyncFactory
        implements Factory<ListenableFuture<Optional<AppSettings>>> {

    private final AppSettingsProvider module;
    private final Provider<InitConfig> configProvider;
    private final Provider<TempCache> tempCacheProvider;
    /**
     * Source of the blocking Firebase load; it is resolved through the lazy at most once per lazy,
     * and not at all if the module's loader never asks for it.
     */
    private final Provider<Optional<AppSettings>> appSettingsSourceProvider;

    public AppSettingsProvider_ProvidesAppSettingsAsyncFactory(
            AppSettingsProvider module,
            Provider<InitConfig> configProvider,
            Provider<TempCache> tempCacheProvider,
            Provider<Optional<AppSettings>> appSettingsSourceProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert tempCacheProvider != null;
        this.tempCacheProvider = tempCacheProvider;
        assert appSettingsSourceProvider != null;
        this.appSettingsSourceProvider = appSettingsSourceProvider;
    }

    @Override
    public ListenableFuture<Optional<AppSettings>> get() {
        return provideAppSettingsAsync();
    }

    /**
     * config and tempCache are resolved now, on the calling thread, while the settings source
     * stays deferred; each call builds a new lazy and so makes a new request to the module, and a
     * null future from the module raises NullPointerException with the fixed message.
     */
    public ListenableFuture<Optional<AppSettings>> provideAppSettingsAsync() {
        return Preconditions.checkNotNull(
                this.module.provideAppSettingsAsync(
                        this.configProvider.get(),
                        this.tempCacheProvider.get(),
                        DoubleCheck.lazy(this.appSettingsSourceProvider)),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor with the same argument order.
     */
    public static Factory<ListenableFuture<Optional<AppSettings>>> create(
            AppSettingsProvider module,
            Provider<InitConfig> configProvider,
            Provider<TempCache> tempCacheProvider,
            Provider<Optional<AppSettings>> appSettingsSourceProvider) {
        return new AppSettingsProvider_ProvidesAppSettingsAsyncFactory(
                module, configProvider, tempCacheProvider, appSettingsSourceProvider);
    }
}
