/*
 * Holds the default FirebaseDatabase instance and, on construction, logs the default FirebaseApp's
 * options for debugging. The constants are database key names exposed as public fields; this class
 * itself does not read them.
 */
package com.norrara.sdk.firebase;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.FirebaseDatabase;

public class Firebase {

    public static final String ROOT_KEY = "fgs_android";
    public static final String LSG_ROOT_KEY = "lsg_v1";
    public static final String LSG_SETTINGS_ROOT_KEY = "lsg_settings";
    public static final String LSG_RULES_ROOT_KEY = "lsg_rules";
    public static final String APP_CONFIG_ROOT_KEY = "apps";
    public static final String APP_DEFAULT_CONFIG_ROOT_KEY = "defaults";
    public static final String ANALYTICS_SETTINGS_KEY = "analytics";

    private static final String TAG = AppTag.getCallerTag();

    private FirebaseDatabase database;

    public Firebase() {

        // Taken once in the constructor; getDatabase returns this same instance.
        database = FirebaseDatabase.getInstance();

        // debugging this instance
        FirebaseApp app = FirebaseApp.getInstance();
        if (app != null) {
            FirebaseOptions options = app.getOptions();
            // Logs six option values, one per line, in the order listed.
            LogF.info(TAG, String.format("FirebaseOptions: \n%s\n%s\n%s\n%s\n%s\n%s", options.a(), options.b(),
                    options.c(), options.d(), options.f(), options.e()));

        } else {
            // Only the logging depends on the app; the database field is already set either way.
            LogF.warn(TAG, "FirebaseApp == null?");
        }

        LogF.info(TAG, "Firebase Constructor DONE.");
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }
}
