package com.norrara.sdk.concurrent;

import com.norrara.sdk.utils.AppTag;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;

/**
 * Lets repeated requests on one future run only the callback that was registered last.
 */
public class OnlyExecuteLatest {

    private static final String TAG = AppTag.getCallerTag();

    // Keeps track of all pending callbacks for a particular future, only add the latest one
    // as the only one that should get executed
    // Remove the callback from the HashMap so we don't leak
    // Guarded by the class lock: registrations and completions come from different threads.
    private static HashMap<ListenableFuture<?>,
            ListenableFuturePool.SimpleErrorCallback> pendingCallbacks = new HashMap<>();

    public static synchronized <V> void executeLatest(final ListenableFuture<V> future, final ListenableFuturePool.SimpleErrorCallback<V> callback) {

        // Only the first registration attaches a listener. Later calls just replace the stored
        // callback, so each completion makes exactly one delivery.
        if (pendingCallbacks.get(future) != null) {
            // replace the old callback
            pendingCallbacks.put(future, callback);
        } else {
            // insert the only (and by definition therefore last) callback
            pendingCallbacks.put(future, callback);

            ListenableFuturePool.addCallback(future,
                    new ListenableFuturePool.SimpleErrorCallback<V>() {
                        @Override
                        public void onSuccess(V value) {
                            // Removing the entry on completion frees it and lets a later call on
                            // the same future attach a new listener.
                            takePending(future).onSuccess(value);
                        }

                        @Override
                        public void onEmpty() {
                            takePending(future).onEmpty();
                        }
                    });
        }
    }

    // Runs under the same class lock as executeLatest; the callback itself is called outside it.
    private static synchronized ListenableFuturePool.SimpleErrorCallback takePending(ListenableFuture<?> future) {
        return pendingCallbacks.remove(future);
    }

}
