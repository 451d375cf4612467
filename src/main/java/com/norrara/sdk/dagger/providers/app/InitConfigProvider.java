/*
 * Holds the InitConfig given at construction and returns that same instance on each call, logging
 * every request.
 */
package com.norrara.sdk.dagger.providers.app;

import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class InitConfigProvider {
    private static final String TAG = AppTag.getCallerTag();
    private InitConfig config;

    public InitConfigProvider(InitConfig config) {
        this.config = config;
    }

    /**
     * A null config passes through unchanged here, and the factory rejects it.
     */
    InitConfig provideInitConfig() {
        LogF.info(TAG, "providesInitConfig");
        return config;
    }
}
