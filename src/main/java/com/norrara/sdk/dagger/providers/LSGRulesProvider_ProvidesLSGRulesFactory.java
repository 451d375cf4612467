package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.LSGRules;

import javax.a.a_2;

/**
 * Factory for the blocking rules fetch; each provide() call can wait up to five seconds on the
 * database.
 */
public final class LSGRulesProvider_ProvidesLSGRulesFactory
        implements b_2 {
    private final LSGRulesProvider provider;

    private final a_2<Firebase> firebaseSupplier;

    @Override
    public Object b() {
        return provide();
    }

    public LSGRulesProvider_ProvidesLSGRulesFactory(
            LSGRulesProvider provider, a_2<Firebase> firebaseSupplier) {
        assert provider != null;
        this.provider = provider;
        assert firebaseSupplier != null;
        this.firebaseSupplier = firebaseSupplier;
    }

    public LSGRules provide() {
        // The Firebase supplier is resolved before the fetch begins. A null result from the
        // provider is rejected.
        return c.a(
                provider.fetchRules(firebaseSupplier.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<LSGRules> create(
            LSGRulesProvider provider, a_2<Firebase> firebaseSupplier) {
        return new LSGRulesProvider_ProvidesLSGRulesFactory(provider, firebaseSupplier);
    }
}
