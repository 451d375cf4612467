/*
 * Supplies a future of FAFirebaseAnalytics by giving the module's async method a Lazy over the
 * plain analytics provider. The Lazy is then called on the shared executor rather than on the
 * caller's thread.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.FAFirebaseAnalytics;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsAsyncFactory implements Factory<ListenableFuture<FAFirebaseAnalytics>> {
  private final FirebaseAnalyticsProvider provider;

  /**
   * Synchronous analytics source whose get() may block on settings, which is why it is only
   * reached through the Lazy.
   */
  private final Provider<FAFirebaseAnalytics> analyticsProvider;

  public FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsAsyncFactory(
      FirebaseAnalyticsProvider provider,
      Provider<FAFirebaseAnalytics> analyticsProvider) {
    assert provider != null;
    this.provider = provider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ListenableFuture<FAFirebaseAnalytics> get() {
    // The provider is wrapped through DoubleCheck.lazy before being handed over as a Lazy, and a null
    // future is rejected.
    return Preconditions.checkNotNull(
        provider.createFirebaseAnalyticsAsync(DoubleCheck.lazy(analyticsProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that simply forwards both dependencies to the constructor.
   */
  public static Factory<ListenableFuture<FAFirebaseAnalytics>> create(
      FirebaseAnalyticsProvider provider,
      Provider<FAFirebaseAnalytics> analyticsProvider) {
    return new FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsAsyncFactory(provider, analyticsProvider);
  }
}
