/*
 * Creates a new FAFirebaseAuth with no arguments on each call.
 */
package com.norrara.sdk.dagger.providers;

import com.norrara.sdk.firebase.FAFirebaseAuth;

public class FirebaseAuthProvider {

    FAFirebaseAuth createFirebaseAuth() {
        return new FAFirebaseAuth();
    }
}
