/*
 * Builds the AdManager once its asynchronous dependencies have resolved, and offers a variant that
 * runs that build on the shared pool. provideAdManager blocks on each future in turn (analytics
 * manager, app settings, then the three LSG values). It returns absent if any wait fails or the
 * analytics manager is absent, while missing app settings fall back to defaults.
 * provideAdManagerAsync defers to a Lazy so the blocking build runs on a pool thread rather than
 * the caller's.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import com.norrara.sdk.SDK;
import com.norrara.sdk.ads.AdEvents;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.inject.Provider;

import dagger.Lazy;

public class AdManagerProvider {
    private static final String TAG = AppTag.getCallerTag();

    /**
     * AdEvents arrives as a Provider and is passed to AdManager unresolved, unlike the other
     * dependencies.
     */
    Optional<AdManager> provideAdManager(
            SDK sdk,
            InitConfig config,
            Context context,
            Provider<AdEvents> adEvents,
            ListenableFuture<Optional<AppSettings>> appSettings,
            DeviceInfo deviceInfo,
            ListenableFuture<Optional<AnalyticsManager>> analyticsManager,
            ListenableFuture<LSG> lsg,
            ListenableFuture<LSGSettings> lsgSettings,
            ListenableFuture<LSGRules> lsgRules,
            GameplayTracker gameplayTracker) {
        LogF.info(TAG, "providesAdManager");

        AppSettings settings;
        AnalyticsManager manager;
        LSG lsgValue;
        LSGSettings lsgSettingsValue;
        LSGRules lsgRulesValue;

        try {
            // An absent AnalyticsManager makes get() throw IllegalStateException, which is caught
            // below and yields absent.
            manager = analyticsManager.get().get();
            Optional<AppSettings> appSettingsOptional = appSettings.get();
            // An absent settings value is not an error here: a future that completes with absent
            // still yields a manager built on AppSettings.getDefault().
            settings = appSettingsOptional.isPresent() ? appSettingsOptional.get() : AppSettings.getDefault();
            lsgValue = lsg.get();
            lsgSettingsValue = lsgSettings.get();
            lsgRulesValue = lsgRules.get();
        } catch (InterruptedException | ExecutionException | IllegalStateException e) {
            LogF.warnWithThrowable(TAG, "Couldn't provide AdManager because one of the dependencies didn't load", e);
            return Optional.absent();
        }

        return Optional.fromNullable(new AdManager(
                sdk,
                config,
                context,
                adEvents,
                settings,
                deviceInfo,
                manager,
                lsgValue,
                lsgSettingsValue,
                lsgRulesValue,
                gameplayTracker));
    }

    /**
     * The returned future completes with whatever the Lazy yields, including absent; the Lazy is
     * resolved on the pool thread, so the dependency waits in provideAdManager do not block the
     * caller.
     */
    ListenableFuture<Optional<AdManager>> provideAdManagerAsync(final Lazy<Optional<AdManager>> adManager) {
        LogF.info(TAG, "providesAdManagerAsync");
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<Optional<AdManager>>() {
            @Override
            public Optional<AdManager> call() throws Exception {
                return adManager.get();
            }
        });
    }
}
