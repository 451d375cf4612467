/*
 * Supplies a future of an optional OrientationEventManager by passing a Lazy over the synchronous
 * provider to the module. The module calls that Lazy on the shared executor, so waiting on the
 * AdManager future happens off the caller's thread.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.OrientationEventManager;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class OrientationEventManagerProvider_ProvidesOrientationEventManagerAsyncFactory implements Factory<ListenableFuture<Optional<OrientationEventManager>>> {
  private final OrientationEventManagerProvider provider;

  /**
   * Synchronous source that blocks on the AdManager future, which is why it is reached only
   * through the Lazy.
   */
  private final Provider<Optional<OrientationEventManager>> managerProvider;

  public OrientationEventManagerProvider_ProvidesOrientationEventManagerAsyncFactory(
      OrientationEventManagerProvider provider,
      Provider<Optional<OrientationEventManager>> managerProvider) {
    // Assertions run only under -ea, so null providers normally pass silently.
    assert provider != null;
    this.provider = provider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ListenableFuture<Optional<OrientationEventManager>> get() {
    // The provider is wrapped through DoubleCheck.lazy to match the module's Lazy parameter, and a null
    // future is rejected.
    return Preconditions.checkNotNull(
        provider.createOrientationEventManagerAsync(DoubleCheck.lazy(managerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that forwards both dependencies unchanged.
   */
  public static Factory<ListenableFuture<Optional<OrientationEventManager>>> create(
      OrientationEventManagerProvider provider,
      Provider<Optional<OrientationEventManager>> managerProvider) {
    return new OrientationEventManagerProvider_ProvidesOrientationEventManagerAsyncFactory(provider, managerProvider);
  }
}
