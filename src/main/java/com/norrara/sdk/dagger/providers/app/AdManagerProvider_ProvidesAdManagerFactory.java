/*
 * Bridges the injector to AdManagerProvider.provideAdManager: it stores one Provider per
 * dependency and, on each get(), resolves them and passes the results to the module. Eleven
 * providers plus the module are held. All but adEvents are resolved before the module runs, so the
 * future-valued ones are only obtained here and the blocking waits happen inside the module. The
 * result is never null; a manager that cannot be built comes back from the module as absent.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.SDK;
import com.norrara.sdk.ads.AdEvents;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AdManagerProvider_ProvidesAdManagerFactory implements Factory<Optional<AdManager>> {

    private final AdManagerProvider module;
    /**
     * Resolved afresh on every get(); whether the same SDK instance comes back each time depends
     * on how that binding is scoped.
     */
    private final Provider<SDK> sdkProvider;
    private final Provider<InitConfig> configProvider;
    private final Provider<Context> contextProvider;
    /**
     * Kept as a Provider and forwarded unresolved, unlike the other dependencies.
     */
    private final Provider<AdEvents> adEventsProvider;
    /**
     * Yields futures; the module blocks on them, and for app settings an absent result means
     * defaults, not failure.
     */
    private final Provider<ListenableFuture<Optional<AppSettings>>> appSettingsProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    /**
     * An absent analytics manager inside this future makes the module return an absent AdManager.
     */
    private final Provider<ListenableFuture<Optional<AnalyticsManager>>> analyticsManagerProvider;
    private final Provider<ListenableFuture<LSG>> lsgProvider;
    private final Provider<ListenableFuture<LSGSettings>> lsgSettingsProvider;
    private final Provider<ListenableFuture<LSGRules>> lsgRulesProvider;
    private final Provider<GameplayTracker> gameplayTrackerProvider;

    /**
     * Asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
     * null provider fails with NullPointerException at its first get().
     */
    public AdManagerProvider_ProvidesAdManagerFactory(
            AdManagerProvider module,
            Provider<SDK> sdkProvider,
            Provider<InitConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<AdEvents> adEventsProvider,
            Provider<ListenableFuture<Optional<AppSettings>>> appSettingsProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<ListenableFuture<Optional<AnalyticsManager>>> analyticsManagerProvider,
            Provider<ListenableFuture<LSG>> lsgProvider,
            Provider<ListenableFuture<LSGSettings>> lsgSettingsProvider,
            Provider<ListenableFuture<LSGRules>> lsgRulesProvider,
            Provider<GameplayTracker> gameplayTrackerProvider) {
        assert module != null;
        this.module = module;
        assert sdkProvider != null;
        this.sdkProvider = sdkProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert adEventsProvider != null;
        this.adEventsProvider = adEventsProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert lsgProvider != null;
        this.lsgProvider = lsgProvider;
        assert lsgSettingsProvider != null;
        this.lsgSettingsProvider = lsgSettingsProvider;
        assert lsgRulesProvider != null;
        this.lsgRulesProvider = lsgRulesProvider;
        assert gameplayTrackerProvider != null;
        this.gameplayTrackerProvider = gameplayTrackerProvider;
    }

    /**
     * Each get() rebuilds through the module, so repeated calls can construct more than one
     * AdManager unless this factory is wrapped in a caching provider.
     */
    @Override
    public Optional<AdManager> get() {
        return provideAdManager();
    }

    /**
     * Argument order follows the module's parameter list; every provider except adEventsProvider
     * is resolved here in that order, on the calling thread, before the module starts waiting on
     * any future.
     */
    public Optional<AdManager> provideAdManager() {
        // Throws NullPointerException with the fixed message if the module returns null; the
        // module's own paths return either absent or a present Optional.
        return Preconditions.checkNotNull(
                this.module.provideAdManager(
                        this.sdkProvider.get(),
                        this.configProvider.get(),
                        this.contextProvider.get(),
                        this.adEventsProvider,
                        this.appSettingsProvider.get(),
                        this.deviceInfoProvider.get(),
                        this.analyticsManagerProvider.get(),
                        this.lsgProvider.get(),
                        this.lsgSettingsProvider.get(),
                        this.lsgRulesProvider.get(),
                        this.gameplayTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; arguments are passed through in the same order.
     */
    public static Factory<Optional<AdManager>> create(
            AdManagerProvider module,
            Provider<SDK> sdkProvider,
            Provider<InitConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<AdEvents> adEventsProvider,
            Provider<ListenableFuture<Optional<AppSettings>>> appSettingsProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<ListenableFuture<Optional<AnalyticsManager>>> analyticsManagerProvider,
            Provider<ListenableFuture<LSG>> lsgProvider,
            Provider<ListenableFuture<LSGSettings>> lsgSettingsProvider,
            Provider<ListenableFuture<LSGRules>> lsgRulesProvider,
            Provider<GameplayTracker> gameplayTrackerProvider) {
        return new AdManagerProvider_ProvidesAdManagerFactory(
                module,
                sdkProvider,
                configProvider,
                contextProvider,
                adEventsProvider,
                appSettingsProvider,
                deviceInfoProvider,
                analyticsManagerProvider,
                lsgProvider,
                lsgSettingsProvider,
                lsgRulesProvider,
                gameplayTrackerProvider);
    }
}
