package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.firebase.models.LSGRules;
import com.google.common.c.a.l;

import javax.a.a_2;

/**
 * Factory for the rules future; the supplier is passed on unevaluated so the blocking fetch
 * happens inside the pooled task.
 */
public final class LSGRulesProvider_ProvidesLSGRulesAsyncFactory
        implements b_2 {
    private final LSGRulesProvider provider;

    private final a_2<LSGRules> rulesSupplier;

    @Override
    public Object b() {
        return provideAsync();
    }

    public LSGRulesProvider_ProvidesLSGRulesAsyncFactory(
            LSGRulesProvider provider, a_2<LSGRules> rulesSupplier) {
        assert provider != null;
        this.provider = provider;
        assert rulesSupplier != null;
        this.rulesSupplier = rulesSupplier;
    }

    public l<LSGRules> provideAsync() {
        // b.a.a_2.b wraps the supplier for deferred use. The provider must not return a null
        // future.
        return c.a(
                provider.provideRulesAsync(b.a.a_2.b(rulesSupplier)), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<l<LSGRules>> create(
            LSGRulesProvider provider, a_2<LSGRules> rulesSupplier) {
        return new LSGRulesProvider_ProvidesLSGRulesAsyncFactory(provider, rulesSupplier);
    }
}
