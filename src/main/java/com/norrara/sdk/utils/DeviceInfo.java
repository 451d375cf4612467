package com.norrara.sdk.utils;

import android.content.Context;

/**
 * Facts about the device that ad targeting and the LSG path use.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * "tablet" when the smallest screen side is at least 600 dp, otherwise "phone".
     */
    public String getDeviceType() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }
}
