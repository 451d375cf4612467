/*
 * Keeps the SDK's callback, starting with a default that only logs that the client supplied none.
 * A null passed to the constructor or to setCallback is ignored, so a callback is always present.
 * self() lets this same holder be injected so the callback can be swapped later.
 */
package com.norrara.sdk.dagger.providers.app;

import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class SDKCallbackProvider {
    private static final String TAG = AppTag.getCallerTag();
    /**
     * The default callback stays in place until a non-null callback is supplied.
     */
    private SDKCallback callback = new SDKCallback() {
        @Override
        public void onMessage(String message) {
            LogF.info(TAG, "No SDKCallback provided by the Client");
        }
    };

    public SDKCallbackProvider(SDKCallback callback) {
        setCallback(callback);
    }

    /**
     * Null leaves the current callback unchanged instead of clearing it.
     */
    public void setCallback(SDKCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    SDKCallback getCallback() {
        return callback;
    }

    SDKCallbackProvider self() {
        return this;
    }
}
