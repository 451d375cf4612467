/*
 * Feeds AppSettingsProvider.provideAppSettings from three providers on each get(); the calls
 * happen on the caller's thread, so get() blocks for as long as the module waits on Firebase and
 * on the attribution future.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.AppSettings;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AppSettingsProvider_ProvidesAppSettingsFactory
        implements Factory<Optional<AppSettings>> {
    /**
     * Module instance whose stored settings decide whether each call waits without a timeout or
     * for five seconds.
     */
    private final AppSettingsProvider module;

    private final Provider<InitConfig> configProvider;
    private final Provider<Firebase> firebaseProvider;
    /**
     * Yields a future rather than a manager; the module blocks on it after the Firebase wait, and
     * an absent or failed result only means no aid is set.
     */
    private final Provider<ListenableFuture<Optional<AttributionManager>>> attributionSourceProvider;

    public AppSettingsProvider_ProvidesAppSettingsFactory(
            AppSettingsProvider module,
            Provider<InitConfig> configProvider,
            Provider<Firebase> firebaseProvider,
            Provider<ListenableFuture<Optional<AttributionManager>>> attributionSourceProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert firebaseProvider != null;
        this.firebaseProvider = firebaseProvider;
        assert attributionSourceProvider != null;
        this.attributionSourceProvider = attributionSourceProvider;
    }

    @Override
    public Optional<AppSettings> get() {
        return provideAppSettings();
    }

    /**
     * Argument order matches the module's parameter list; a null return triggers
     * NullPointerException with the fixed message.
     */
    public Optional<AppSettings> provideAppSettings() {
        return Preconditions.checkNotNull(
                this.module.provideAppSettings(
                        this.configProvider.get(),
                        this.firebaseProvider.get(),
                        this.attributionSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor, passing arguments through unchanged.
     */
    public static Factory<Optional<AppSettings>> create(
            AppSettingsProvider module,
            Provider<InitConfig> configProvider,
            Provider<Firebase> firebaseProvider,
            Provider<ListenableFuture<Optional<AttributionManager>>> attributionSourceProvider) {
        return new AppSettingsProvider_ProvidesAppSettingsFactory(
                module, configProvider, firebaseProvider, attributionSourceProvider);
    }
}
