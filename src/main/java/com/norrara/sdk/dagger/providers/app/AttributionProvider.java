/*
 * Creates the AttributionManager and fetches its attribution id before handing it out, and offers
 * an asynchronous variant that does this on the shared pool.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.Lazy;

import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.CacheUtil;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public class AttributionProvider {
    private static final String TAG = AppTag.getCallerTag();

    Optional<AttributionManager> provideAttributionManager(
            InitConfig config,
            Context context,
            ApiClient client,
            CacheUtil cacheUtil) {
        LogF.info(TAG, "providesAttributionManager");

        AttributionManager attributionManager = new AttributionManager(config, context, client, cacheUtil);
        try {
            // Runs on the calling thread before the manager is returned, so consumers receive a
            // manager on which the fetch has already been attempted.
            attributionManager.fetchAttributionId();
        } catch (InterruptedException e) {
            // An interrupted fetch discards the manager, so AppSettingsProvider then returns its
            // settings without an aid.
            return Optional.absent();
        }
        return Optional.fromNullable(attributionManager);
    }

    /**
     * The future completes with absent on an interrupted fetch, and exceptionally if the build
     * throws anything else.
     */
    ListenableFuture<Optional<AttributionManager>> provideAttributionManagerAsync(final Lazy<Optional<AttributionManager>> attributionSource) {
        LogF.info(TAG, "providesAttributionManagerAsync");
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<Optional<AttributionManager>>() {
            @Override
            public Optional<AttributionManager> call() throws Exception {
                return attributionSource.get();
            }
        });
    }
}
