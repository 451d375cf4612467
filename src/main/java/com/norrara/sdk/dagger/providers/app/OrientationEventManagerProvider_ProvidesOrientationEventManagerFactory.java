/*
 * Produces an optional OrientationEventManager from a context and an AdManager future taken from
 * their providers. Nothing is cached, so each get() calls the module again and may block on the
 * AdManager future. Absence is reported as an absent Optional, not as null.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.OrientationEventManager;
import com.norrara.sdk.ads.AdManager;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class OrientationEventManagerProvider_ProvidesOrientationEventManagerFactory implements Factory<Optional<OrientationEventManager>> {
  private final OrientationEventManagerProvider provider;

  private final Provider<Context> contextProvider;

  /**
   * Provides the AdManager future, and the wait on it happens inside
   * createOrientationEventManager.
   */
  private final Provider<ListenableFuture<Optional<AdManager>>> adManagerProvider;

  public OrientationEventManagerProvider_ProvidesOrientationEventManagerFactory(
      OrientationEventManagerProvider provider,
      Provider<Context> contextProvider,
      Provider<ListenableFuture<Optional<AdManager>>> adManagerProvider) {
    assert provider != null;
    this.provider = provider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  /**
   * The checkNotNull never sees absence as null: failures come back as Optional.absent() and pass
   * the check.
   */
  @Override
  public Optional<OrientationEventManager> get() {
    return Preconditions.checkNotNull(
        provider.createOrientationEventManager(contextProvider.get(), adManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builder that forwards the three dependencies unchanged.
   */
  public static Factory<Optional<OrientationEventManager>> create(
      OrientationEventManagerProvider provider,
      Provider<Context> contextProvider,
      Provider<ListenableFuture<Optional<AdManager>>> adManagerProvider) {
    return new OrientationEventManagerProvider_ProvidesOrientationEventManagerFactory(
        provider, contextProvider, adManagerProvider);
  }
}
