/*
 * Stand-in for Firebase Authentication (not served by any registry): an anonymous sign-in makes
 * a user with a fresh random id, who stays signed in for the rest of the process.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
        Log.i("FirebaseAuth", "signed in anonymously as " + currentUser.getUid());
        return new Task<>(new AuthResult(currentUser));
    }
}
