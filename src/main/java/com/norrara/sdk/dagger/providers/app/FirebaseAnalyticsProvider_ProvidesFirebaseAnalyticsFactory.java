/*
 * Creates an FAFirebaseAnalytics by passing the context, init config and a settings future from
 * their providers to the module method. Any waiting for settings happens inside that method, not
 * here. The result is checked for null, and a new instance is produced on each get() call.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.FAFirebaseAnalytics;
import com.norrara.sdk.firebase.models.AppSettings;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory implements Factory<FAFirebaseAnalytics> {
  private final FirebaseAnalyticsProvider provider;

  private final Provider<Context> contextProvider;

  private final Provider<InitConfig> configProvider;

  /**
   * Supplies the future itself, not the settings, so the provider's get() returns at once and does
   * not wait.
   */
  private final Provider<ListenableFuture<Optional<AppSettings>>> settingsProvider;

  public FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory(
      FirebaseAnalyticsProvider provider,
      Provider<Context> contextProvider,
      Provider<InitConfig> configProvider,
      Provider<ListenableFuture<Optional<AppSettings>>> settingsProvider) {
    // These asserts take effect only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The call blocks the calling thread for as long as createFirebaseAnalytics waits on the
   * settings future. A failed or empty settings result still yields an instance built with null
   * settings, never a null return.
   */
  @Override
  public FAFirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        provider.createFirebaseAnalytics(
            contextProvider.get(), configProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builder that forwards the four dependencies unchanged.
   */
  public static Factory<FAFirebaseAnalytics> create(
      FirebaseAnalyticsProvider provider,
      Provider<Context> contextProvider,
      Provider<InitConfig> configProvider,
      Provider<ListenableFuture<Optional<AppSettings>>> settingsProvider) {
    return new FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory(
        provider, contextProvider, configProvider, settingsProvider);
  }
}
