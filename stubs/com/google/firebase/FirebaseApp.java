/*
 * Stand-in for Firebase's FirebaseApp (not served by any registry): only the default app, with
 * the members the SDK calls.
 */
package com.google.firebase;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private final FirebaseOptions options = new FirebaseOptions();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
