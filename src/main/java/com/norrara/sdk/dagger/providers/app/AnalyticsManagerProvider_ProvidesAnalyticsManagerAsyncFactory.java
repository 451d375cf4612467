/*
 * Supplies the AnalyticsManager future by wrapping the synchronous AnalyticsManager provider in a
 * DoubleCheck lazy and passing it to the module's asynchronous method, which resolves it on the
 * shared pool.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.analytics.AnalyticsManager;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AnalyticsManagerProvider_ProvidesAnalyticsManagerAsyncFactory
        implements Factory<ListenableFuture<Optional<AnalyticsManager>>> {
    private final AnalyticsManagerProvider module;

    /**
     * Synchronous source of the manager; it is not invoked here, only once the pool task resolves
     * the lazy.
     */
    private final Provider<Optional<AnalyticsManager>> analyticsManagerSourceProvider;

    public AnalyticsManagerProvider_ProvidesAnalyticsManagerAsyncFactory(
            AnalyticsManagerProvider module,
            Provider<Optional<AnalyticsManager>> analyticsManagerSourceProvider) {
        assert module != null;
        this.module = module;
        assert analyticsManagerSourceProvider != null;
        this.analyticsManagerSourceProvider = analyticsManagerSourceProvider;
    }

    @Override
    public ListenableFuture<Optional<AnalyticsManager>> get() {
        return provideAnalyticsManagerAsync();
    }

    /**
     * A new Lazy per call means each get() submits its own task and may trigger its own build; the
     * null check throws NullPointerException with the fixed message if the module returns no
     * future.
     */
    public ListenableFuture<Optional<AnalyticsManager>> provideAnalyticsManagerAsync() {
        return Preconditions.checkNotNull(
                module.provideAnalyticsManagerAsync(
                        DoubleCheck.lazy(analyticsManagerSourceProvider)),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListenableFuture<Optional<AnalyticsManager>>> create(
            AnalyticsManagerProvider module,
            Provider<Optional<AnalyticsManager>> analyticsManagerSourceProvider) {
        return new AnalyticsManagerProvider_ProvidesAnalyticsManagerAsyncFactory(
                module, analyticsManagerSourceProvider);
    }
}
