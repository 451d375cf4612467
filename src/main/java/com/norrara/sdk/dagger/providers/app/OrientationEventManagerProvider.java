/*
 * Builds an optional OrientationEventManager once an AdManager future resolves, returning absent
 * when that future fails, is interrupted or holds no manager. The async variant runs that blocking
 * step on the shared executor through a Lazy.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.Lazy;

import com.norrara.sdk.OrientationEventManager;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class OrientationEventManagerProvider {
    private static final String TAG = AppTag.getCallerTag();

    Optional<OrientationEventManager> createOrientationEventManager(final Context context, final ListenableFuture<Optional<AdManager>> adManagerFuture) {
        AdManager adManager;
        try {
            // future.get() blocks, and Optional.get() throws IllegalStateException when the
            // AdManager is absent, which turns into an absent result below.
            adManager = adManagerFuture.get().get();
        } catch (InterruptedException | ExecutionException | IllegalStateException e) {
            LogF.warn(TAG, "Couldn't provide OrientationManager because of AdManager");
            return Optional.absent();
        }

        // A freshly constructed object is never null, so this always returns a present Optional
        // once an AdManager was obtained.
        return Optional.fromNullable(new OrientationEventManager(context, adManager));
    }

    ListenableFuture<Optional<OrientationEventManager>> createOrientationEventManagerAsync(final Lazy<Optional<OrientationEventManager>> managerProvider) {
        LogF.info(TAG, "Provides OrientationEventManager");
        // Any exception from the Lazy is delivered through the returned future when it is read.
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<Optional<OrientationEventManager>>() {
            @Override
            public Optional<OrientationEventManager> call() throws Exception {
                return managerProvider.get();
            }
        });
    }
}
