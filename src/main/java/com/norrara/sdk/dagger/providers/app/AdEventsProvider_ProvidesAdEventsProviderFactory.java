/*
 * Provides the AdEventsProvider module itself as an injectable object, so consumers receive the
 * module instance passed to create and can call setAdEvents on it.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdEventsProvider_ProvidesAdEventsProviderFactory implements Factory<AdEventsProvider> {

    private final AdEventsProvider module;

    public AdEventsProvider_ProvidesAdEventsProviderFactory(AdEventsProvider module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AdEventsProvider get() {
        return provideAdEventsProvider();
    }

    /**
     * self() returns this, so the null check fails only if that method is overridden; each get()
     * hands back the same module object.
     */
    public AdEventsProvider provideAdEventsProvider() {
        return Preconditions.checkNotNull(
                this.module.self(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdEventsProvider> create(AdEventsProvider module) {
        return new AdEventsProvider_ProvidesAdEventsProviderFactory(module);
    }
}
