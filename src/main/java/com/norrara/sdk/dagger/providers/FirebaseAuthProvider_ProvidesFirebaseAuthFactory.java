/*
 * Supplies FAFirebaseAuth by calling the module's createFirebaseAuth, which takes no inputs and
 * builds a new instance each time. Nothing is memoized, so each get() returns a separate object; a
 * null from the module is rejected by checkNotNull.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.FAFirebaseAuth;

public final class FirebaseAuthProvider_ProvidesFirebaseAuthFactory implements Factory<FAFirebaseAuth> {
  private final FirebaseAuthProvider module;

  public FirebaseAuthProvider_ProvidesFirebaseAuthFactory(FirebaseAuthProvider module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FAFirebaseAuth get() {
    return provideFirebaseAuth();
  }

  public FAFirebaseAuth provideFirebaseAuth() {
    return Preconditions.checkNotNull(module.createFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FAFirebaseAuth> create(FirebaseAuthProvider module) {
    return new FirebaseAuthProvider_ProvidesFirebaseAuthFactory(module);
  }
}
