package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.LSGSettings;

import javax.a.a_2;

/**
 * Factory for the blocking settings fetch, which has no timeout.
 */
public final class LSGSettingsProvider_ProvidesLSGSettingsFactory
        implements b_2 {
    private final LSGSettingsProvider provider;

    private final a_2<Firebase> firebaseSupplier;

    @Override
    public Object b() {
        return provide();
    }

    public LSGSettingsProvider_ProvidesLSGSettingsFactory(
            LSGSettingsProvider provider, a_2<Firebase> firebaseSupplier) {
        assert provider != null;
        this.provider = provider;
        assert firebaseSupplier != null;
        this.firebaseSupplier = firebaseSupplier;
    }

    public LSGSettings provide() {
        // Firebase is resolved first. The provider's result must be non-null.
        return c.a(
                provider.fetchSettings(firebaseSupplier.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<LSGSettings> create(
            LSGSettingsProvider provider, a_2<Firebase> firebaseSupplier) {
        return new LSGSettingsProvider_ProvidesLSGSettingsFactory(provider, firebaseSupplier);
    }
}
