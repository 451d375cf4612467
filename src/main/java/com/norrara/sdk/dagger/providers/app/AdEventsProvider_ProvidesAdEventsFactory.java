/*
 * Supplies AdEvents to the injector by reading the module's current value on every get(), so a
 * value set through setAdEvents is seen by later requests.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.ads.AdEvents;

public final class AdEventsProvider_ProvidesAdEventsFactory implements Factory<AdEvents> {

    private final AdEventsProvider module;

    public AdEventsProvider_ProvidesAdEventsFactory(AdEventsProvider module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AdEvents get() {
        return provideAdEvents();
    }

    /**
     * Throws NullPointerException with the fixed message if the module currently holds null, such
     * as after setAdEvents(null).
     */
    public AdEvents provideAdEvents() {
        return Preconditions.checkNotNull(
                this.module.getAdEvents(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdEvents> create(AdEventsProvider module) {
        return new AdEventsProvider_ProvidesAdEventsFactory(module);
    }
}
