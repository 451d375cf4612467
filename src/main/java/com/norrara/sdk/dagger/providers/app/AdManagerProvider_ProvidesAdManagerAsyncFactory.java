/*
 * Supplies the asynchronous AdManager future by wrapping the synchronous AdManager provider in a
 * DoubleCheck lazy and handing it to the module's provideAdManagerAsync.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.ads.AdManager;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AdManagerProvider_ProvidesAdManagerAsyncFactory implements Factory<ListenableFuture<Optional<AdManager>>> {

    private final AdManagerProvider module;
    /**
     * Source of the blocking build; it is not called until the pool task resolves the lazy.
     */
    private final Provider<Optional<AdManager>> adManagerProvider;

    public AdManagerProvider_ProvidesAdManagerAsyncFactory(
            AdManagerProvider module,
            Provider<Optional<AdManager>> adManagerProvider) {
        assert module != null;
        this.module = module;
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
    }

    @Override
    public ListenableFuture<Optional<AdManager>> get() {
        return provideAdManagerAsync();
    }

    /**
     * Each call creates a fresh Lazy and submits a new task, so two get() calls can start two
     * builds unless the injected provider caches; within one future the Lazy computes its value at
     * most once.
     */
    public ListenableFuture<Optional<AdManager>> provideAdManagerAsync() {
        return Preconditions.checkNotNull(
                this.module.provideAdManagerAsync(DoubleCheck.lazy(this.adManagerProvider)),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListenableFuture<Optional<AdManager>>> create(
            AdManagerProvider module, Provider<Optional<AdManager>> adManagerProvider) {
        return new AdManagerProvider_ProvidesAdManagerAsyncFactory(module, adManagerProvider);
    }
}
