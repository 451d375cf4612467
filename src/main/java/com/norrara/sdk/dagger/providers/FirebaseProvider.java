/*
 * Creates a new Firebase instance on each call and logs that it did so.
 */
package com.norrara.sdk.dagger.providers;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class FirebaseProvider {

    private static final String TAG = AppTag.getCallerTag();

    Firebase createFirebase() {
        LogF.info(TAG, "Provides Firebase");
        return new Firebase();
    }
}
