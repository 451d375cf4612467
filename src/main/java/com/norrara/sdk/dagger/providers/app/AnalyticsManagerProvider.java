/*
 * Builds the AnalyticsManager after its analytics and app settings futures resolve, registers it
 * with the SDK component's holder, and offers an asynchronous variant that runs the build on the
 * shared pool. Any failed wait or absent settings value turns into an absent result, with a
 * warning logged.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.Lazy;

import com.norrara.sdk.SDK;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class AnalyticsManagerProvider {
    private static final String TAG = AppTag.getCallerTag();

    public Optional<AnalyticsManager> provideAnalyticsManager(
            InitConfig config,
            Context context,
            ApiClient apiClient,
            ListenableFuture<Optional<AnalyticsSettings>> analyticsSettings,
            ListenableFuture<Optional<AppSettings>> appSettings,
            GameplayTracker gameplayTracker) {
        LogF.info(TAG, "providesAnalyticsManager");

        AnalyticsSettings settings;
        AppSettings appSettingsValue;

        try {
            // get() throws IllegalStateException when either Optional is absent; that case is caught
            // below, logged and turned into absent.
            settings = analyticsSettings.get().get();
            appSettingsValue = appSettings.get().get();
        } catch (InterruptedException | ExecutionException | IllegalStateException e) {
            LogF.warnWithThrowable(TAG, "Couldn't provide AnalyticsManager because its settings didn't load", e);
            // Restores the interrupt flag swallowed by the catch, so later code on this thread can
            // still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return Optional.absent();
        }

        AnalyticsManager manager = new AnalyticsManager(config, context, apiClient, settings, appSettingsValue, gameplayTracker);

        // Registers the new manager on the SDK component before returning, so code that reads the
        // holder sees it even without injection; this runs on every successful call.
        SDK.getSdkComponent().analyticsManagerHolder().setAnalyticsManager(manager);

        return Optional.fromNullable(manager);
    }

    /**
     * The Lazy is resolved on a pool thread, so blocking on the two settings futures happens off
     * the caller; the returned future completes with absent, not an exception, when a settings
     * wait fails in the caught ways.
     */
    public ListenableFuture<Optional<AnalyticsManager>> provideAnalyticsManagerAsync(
            final Lazy<Optional<AnalyticsManager>> analyticsManagerSource) {
        LogF.info(TAG, "providesAnalyticsManagerAsync");
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<Optional<AnalyticsManager>>() {
            @Override
            public Optional<AnalyticsManager> call() throws Exception {
                return analyticsManagerSource.get();
            }
        });
    }
}
