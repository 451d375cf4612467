/*
 * Makes sure a Firebase user exists. On construction it signs in anonymously when no user is
 * current, and otherwise it just logs the existing user's id.
 */
package com.norrara.sdk.firebase;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class FAFirebaseAuth {

    private static final String TAG = AppTag.getCallerTag();

    private FirebaseAuth auth;

    public FAFirebaseAuth() {

        LogF.info(TAG, "CONSTRUCTUR");

        auth = FirebaseAuth.getInstance();

        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {
            // Sign-in is asynchronous, so the constructor returns before it finishes. The result
            // callback runs on the shared executor rather than on the caller's thread.
            auth.signInAnonymously().addOnCompleteListener(ListenableFuturePool.getSharedExecutor(), new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        LogF.info(TAG, "Successfully create anom user");
                        // On success the result holds the new anonymous user, whose uid is logged.
                        LogF.info(TAG, "USERID: " + task.getResult().getUser().getUid());

                    } else {
                        LogF.info(TAG, "failed to create user");
                    }
                }
            });
        } else {
            LogF.info(TAG, "FirebaseUser already exists: " + user.getUid());
        }
    }
}
