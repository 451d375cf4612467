/*
 * Creates a new LogF instance each time createLogger is called.
 */
package com.norrara.sdk.dagger.providers;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class LoggerProvider {

    private static final String TAG = AppTag.getCallerTag();

    LogF createLogger() {
        return new LogF();
    }

}
