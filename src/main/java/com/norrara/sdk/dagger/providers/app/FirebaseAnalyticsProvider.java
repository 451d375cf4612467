/*
 * Builds an FAFirebaseAnalytics, blocking first on a settings future and falling back to null
 * settings when that future fails or yields nothing. The async variant moves that blocking
 * construction onto a shared executor by calling a Lazy from a submitted task.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.Lazy;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.FAFirebaseAnalytics;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class FirebaseAnalyticsProvider {
    private static final String TAG = AppTag.getCallerTag();

    FAFirebaseAnalytics createFirebaseAnalytics(final Context context, final InitConfig config, final ListenableFuture<Optional<AppSettings>> settingsFuture) {
        LogF.info(TAG, "providesFirebaseAnalytics");
        AppSettings settings = null;
        try {
            // The outer get() blocks until settings resolve, and the inner Optional.get() throws
            // IllegalStateException when the Optional is absent, which sends an empty result down
            // the same warning path.
            settings = settingsFuture.get().get();
        } catch (InterruptedException | ExecutionException | IllegalStateException e) {
            LogF.warn(TAG, "No AppSettings are provided");
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag that future.get() cleared, so code higher up the
                // thread can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        // settings is null here whenever any of the three exceptions was caught.
        return new FAFirebaseAnalytics(context, config, settings);
    }

    ListenableFuture<FAFirebaseAnalytics> createFirebaseAnalyticsAsync(final Lazy<FAFirebaseAnalytics> analyticsProvider) {
        LogF.info(TAG, "providesFirebaseAnalyticsAsync");
        // An exception thrown by the Lazy surfaces only when the returned future is read, wrapped
        // in an ExecutionException.
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<FAFirebaseAnalytics>() {
            @Override
            public FAFirebaseAnalytics call() throws Exception {
                return analyticsProvider.get();
            }
        });
    }
}
