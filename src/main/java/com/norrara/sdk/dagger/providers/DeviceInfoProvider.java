/*
 * Builds a new DeviceInfo from the given context on every call, logging each creation.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.DeviceInfo;

public class DeviceInfoProvider {
    private static final String TAG = AppTag.getCallerTag();

    DeviceInfo createDeviceInfo(Context context) {
        LogF.info(TAG, "Provides DeviceInfo");
        return new DeviceInfo(context);
    }
}
