/*
 * Produces LSGRules on each get() by taking a Firebase from its provider and calling fetchRules,
 * which may block the calling thread for up to five seconds.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.LSGRules;

import javax.inject.Provider;

public final class LSGRulesProvider_ProvidesLSGRulesFactory
        implements Factory<LSGRules> {
    private final LSGRulesProvider provider;

    private final Provider<Firebase> firebaseSupplier;

    @Override
    public LSGRules get() {
        return provide();
    }

    public LSGRulesProvider_ProvidesLSGRulesFactory(
            LSGRulesProvider provider, Provider<Firebase> firebaseSupplier) {
        assert provider != null;
        this.provider = provider;
        assert firebaseSupplier != null;
        this.firebaseSupplier = firebaseSupplier;
    }

    /**
     * fetchRules returns the provider's shared rules object, so repeated calls yield the same
     * instance while each adds another listener. A null would throw NullPointerException.
     */
    public LSGRules provide() {
        return Preconditions.checkNotNull(
                provider.fetchRules(firebaseSupplier.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LSGRules> create(
            LSGRulesProvider provider, Provider<Firebase> firebaseSupplier) {
        return new LSGRulesProvider_ProvidesLSGRulesFactory(provider, firebaseSupplier);
    }
}
