/*
 * Holds the SDK given to the constructor and builds the base dependencies in a chain: the context
 * from an SDK, a CacheUtil over a context, and a TempCache over a CacheUtil.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import com.norrara.sdk.SDK;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.CacheUtil;

import java.util.concurrent.TimeUnit;

public class BaseProvider {

    private static final String TAG = AppTag.getCallerTag();

    private SDK sdk;

    public BaseProvider(SDK sdk) {
        this.sdk = sdk;
    }

    /**
     * Reads the context from the sdk argument, not from the stored field.
     */
    Context provideContext(SDK sdk)
    {
        LogF.info(TAG, "Provides Context");
        return sdk.getContext();
    }

    SDK getSdk() {
        return sdk;
    }

    TempCache provideTempCache(CacheUtil cacheUtil)
    {
        LogF.info(TAG, "Provides TempCache");
        // Each call builds a new TempCache configured with 30 and TimeUnit.MINUTES.
        return new TempCache(30, TimeUnit.MINUTES, cacheUtil);
    }

    CacheUtil provideCacheUtil(Context context)
    {
        LogF.info(TAG, "Provides CacheUtil");
        return new CacheUtil(context);
    }
}
