/*
 * Lets applyBuilder mark a session start and add custom dimensions on an exception hit builder
 * through FaBuilder.
 */
package com.norrara.sdk.analytics;

import com.google.android.gms.analytics.HitBuilders;

class FAExceptionBuilder extends HitBuilders.ExceptionBuilder implements FaBuilder {
    @Override
    public Object startNewSession() {
        return super.setNewSession();
    }

    @Override
    public Object addCustomDimension(int index, String value) {
        return super.setCustomDimension(index, value);
    }
}
