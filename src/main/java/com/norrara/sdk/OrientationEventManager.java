package com.norrara.sdk;

import android.content.Context;

import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

/**
 * Made by the app component once the AdManager is there; it keeps both for the orientation
 * events of the game.
 */
public class OrientationEventManager {

    private static final String TAG = AppTag.getCallerTag();

    private final Context context;
    private final AdManager adManager;

    public OrientationEventManager(Context context, AdManager adManager) {
        LogF.info(TAG, "CONSTRUCTOR");
        this.context = context;
        this.adManager = adManager;
    }
}
