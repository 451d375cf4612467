/*
 * Supplies Firebase by calling the module's createFirebase, which builds and logs a new instance
 * per call. No instance is kept, so each get() yields a separate object; a null result makes
 * checkNotNull throw.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.Firebase;

public final class FirebaseProvider_ProvidesFirebaseFactory implements Factory<Firebase> {
  private final FirebaseProvider module;

  public FirebaseProvider_ProvidesFirebaseFactory(FirebaseProvider module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Firebase get() {
    return provideFirebase();
  }

  public Firebase provideFirebase() {
    return Preconditions.checkNotNull(module.createFirebase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Firebase> create(FirebaseProvider module) {
    return new FirebaseProvider_ProvidesFirebaseFactory(module);
  }
}
