/*
 * Creates a new LifeCycleManager from the given Context on each request and logs every creation.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class LifeCycleManagerProvider {

    private static final String TAG = AppTag.getCallerTag();

    LifeCycleManager createManager(Context context) {
        LogF.info(TAG, "Provides LifeCycleManager");
        return new LifeCycleManager(context);
    }

}
