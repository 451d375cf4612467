/*
 * Wraps LSGRulesProvider.provideRulesAsync so that each get() returns a new future of LSGRules,
 * computed on the shared pool from the rules supplier.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.models.LSGRules;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class LSGRulesProvider_ProvidesLSGRulesAsyncFactory
        implements Factory<ListenableFuture<LSGRules>> {
    private final LSGRulesProvider provider;

    private final Provider<LSGRules> rulesSupplier;

    @Override
    public ListenableFuture<LSGRules> get() {
        return provideAsync();
    }

    public LSGRulesProvider_ProvidesLSGRulesAsyncFactory(
            LSGRulesProvider provider, Provider<LSGRules> rulesSupplier) {
        assert provider != null;
        this.provider = provider;
        assert rulesSupplier != null;
        this.rulesSupplier = rulesSupplier;
    }

    /**
     * A new DoubleCheck.lazy is made on every call, so the wrapped supplier runs at most once per
     * returned future but runs again for each get().
     */
    public ListenableFuture<LSGRules> provideAsync() {
        // DoubleCheck.lazy wraps the supplier for deferred use. The provider must not return a null
        // future.
        return Preconditions.checkNotNull(
                provider.provideRulesAsync(DoubleCheck.lazy(rulesSupplier)), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListenableFuture<LSGRules>> create(
            LSGRulesProvider provider, Provider<LSGRules> rulesSupplier) {
        return new LSGRulesProvider_ProvidesLSGRulesAsyncFactory(provider, rulesSupplier);
    }
}
