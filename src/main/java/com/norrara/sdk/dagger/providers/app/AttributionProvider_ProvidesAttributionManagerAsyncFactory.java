/*
 * Supplies a future of an optional AttributionManager. It hands the module's async method a
 * memoizing Lazy built around the plain manager provider, so the manager itself is built at most
 * once through that Lazy.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.affiliate.AttributionManager;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AttributionProvider_ProvidesAttributionManagerAsyncFactory implements Factory<ListenableFuture<Optional<AttributionManager>>> {
  private final AttributionProvider provider;

  /**
   * Source of the synchronous Optional<AttributionManager>; it is only reached through the
   * DoubleCheck.lazy wrapper in get().
   */
  private final Provider<Optional<AttributionManager>> managerProvider;

  public AttributionProvider_ProvidesAttributionManagerAsyncFactory(
      AttributionProvider provider,
      Provider<Optional<AttributionManager>> managerProvider) {
    // The asserts run only when assertions are enabled, so with them off a null argument is stored
    // without complaint.
    assert provider != null;
    this.provider = provider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ListenableFuture<Optional<AttributionManager>> get() {
    // The raw provider is wrapped through DoubleCheck.lazy before being handed to the module, and a null
    // future from the module fails here with the message shown.
    return Preconditions.checkNotNull(
        provider.provideAttributionManagerAsync(DoubleCheck.lazy(managerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for building the factory; it adds no logic beyond the constructor.
   */
  public static Factory<ListenableFuture<Optional<AttributionManager>>> create(
      AttributionProvider provider,
      Provider<Optional<AttributionManager>> managerProvider) {
    return new AttributionProvider_ProvidesAttributionManagerAsyncFactory(provider, managerProvider);
  }
}
