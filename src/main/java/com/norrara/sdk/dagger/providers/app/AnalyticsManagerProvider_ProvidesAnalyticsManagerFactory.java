/*
 * Connects the injector to AnalyticsManagerProvider.provideAnalyticsManager: it holds a Provider
 * for each of six dependencies and, on every get(), resolves all of them and calls the module. The
 * two settings providers yield futures, which the module then blocks on. A successful call also
 * registers the manager in the SDK component's holder, so each get() repeats that side effect.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.utils.ApiClient;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AnalyticsManagerProvider_ProvidesAnalyticsManagerFactory implements Factory<Optional<AnalyticsManager>> {

    private final AnalyticsManagerProvider module;
    private final Provider<InitConfig> configProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiClient> apiClientProvider;
    /**
     * Provides a future of analytics settings; an absent value makes the module return absent
     * rather than throw.
     */
    private final Provider<ListenableFuture<Optional<AnalyticsSettings>>> analyticsSettingsSourceProvider;
    /**
     * Same contract as the analytics settings future; both must be present for a manager to be
     * built.
     */
    private final Provider<ListenableFuture<Optional<AppSettings>>> appSettingsSourceProvider;
    private final Provider<GameplayTracker> gameplayTrackerProvider;

    /**
     * Assertions check each argument only when enabled at runtime; the parameter order matches
     * create and the module call.
     */
    public AnalyticsManagerProvider_ProvidesAnalyticsManagerFactory(
            AnalyticsManagerProvider module,
            Provider<InitConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider,
            Provider<ListenableFuture<Optional<AnalyticsSettings>>> analyticsSettingsSourceProvider,
            Provider<ListenableFuture<Optional<AppSettings>>> appSettingsSourceProvider,
            Provider<GameplayTracker> gameplayTrackerProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert analyticsSettingsSourceProvider != null;
        this.analyticsSettingsSourceProvider = analyticsSettingsSourceProvider;
        assert appSettingsSourceProvider != null;
        this.appSettingsSourceProvider = appSettingsSourceProvider;
        assert gameplayTrackerProvider != null;
        this.gameplayTrackerProvider = gameplayTrackerProvider;
    }

    @Override
    public Optional<AnalyticsManager> get() {
        return provideAnalyticsManager();
    }

    /**
     * Resolves the providers in the module's parameter order on the calling thread, so this call
     * blocks for as long as the module waits on the settings futures.
     */
    public Optional<AnalyticsManager> provideAnalyticsManager() {
        // Throws NullPointerException with the fixed message on a null result; the module returns
        // absent instead of null on every failure it catches.
        return Preconditions.checkNotNull(
                this.module.provideAnalyticsManager(
                        this.configProvider.get(),
                        this.contextProvider.get(),
                        this.apiClientProvider.get(),
                        this.analyticsSettingsSourceProvider.get(),
                        this.appSettingsSourceProvider.get(),
                        this.gameplayTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, in the same argument order.
     */
    public static Factory<Optional<AnalyticsManager>> create(
            AnalyticsManagerProvider module,
            Provider<InitConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<ApiClient> apiClientProvider,
            Provider<ListenableFuture<Optional<AnalyticsSettings>>> analyticsSettingsSourceProvider,
            Provider<ListenableFuture<Optional<AppSettings>>> appSettingsSourceProvider,
            Provider<GameplayTracker> gameplayTrackerProvider) {
        return new AnalyticsManagerProvider_ProvidesAnalyticsManagerFactory(
                module,
                configProvider,
                contextProvider,
                apiClientProvider,
                analyticsSettingsSourceProvider,
                appSettingsSourceProvider,
                gameplayTrackerProvider);
    }
}
