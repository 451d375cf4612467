/*
 * Holds a replaceable AdEvents instance for injection; the setter swaps it, and self() lets the
 * module be provided as itself.
 */
package com.norrara.sdk.dagger.providers.app;

import com.norrara.sdk.ads.AdEvents;

public class AdEventsProvider {

    private AdEvents adEvents;

    public AdEventsProvider(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    public void setAdEvents(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    AdEvents getAdEvents() {
        return this.adEvents;
    }

    AdEventsProvider self() {
        return this;
    }
}
