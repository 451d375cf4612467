/*
 * Produces LSGSettings on each get() by taking a Firebase from its provider and calling
 * fetchSettings, which attaches a single-value listener and may block for up to five seconds.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.LSGSettings;

import javax.inject.Provider;

public final class LSGSettingsProvider_ProvidesLSGSettingsFactory
        implements Factory<LSGSettings> {
    private final LSGSettingsProvider provider;

    private final Provider<Firebase> firebaseSupplier;

    @Override
    public LSGSettings get() {
        return provide();
    }

    public LSGSettingsProvider_ProvidesLSGSettingsFactory(
            LSGSettingsProvider provider, Provider<Firebase> firebaseSupplier) {
        assert provider != null;
        this.provider = provider;
        assert firebaseSupplier != null;
        this.firebaseSupplier = firebaseSupplier;
    }

    /**
     * The result is the provider's one shared settings object on every path, whether loaded or
     * not; only a null would throw, with the message below.
     */
    public LSGSettings provide() {
        return Preconditions.checkNotNull(
                provider.fetchSettings(firebaseSupplier.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LSGSettings> create(
            LSGSettingsProvider provider, Provider<Firebase> firebaseSupplier) {
        return new LSGSettingsProvider_ProvidesLSGSettingsFactory(provider, firebaseSupplier);
    }
}
