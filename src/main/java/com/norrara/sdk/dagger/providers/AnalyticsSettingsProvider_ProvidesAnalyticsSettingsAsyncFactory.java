/*
 * Supplies a future of optional analytics settings by passing the module's provideSettingsAsync a
 * TempCache and a lazy wrapper over firebaseProvider. Each get() asks cacheProvider for a
 * TempCache anew and wraps firebaseProvider in DoubleCheck.lazy, so the wrapped provider runs only
 * when that Lazy is first read and at most once per Lazy. A null future from the module makes
 * checkNotNull throw NullPointerException with the given message. create builds a factory from the
 * same three arguments.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class AnalyticsSettingsProvider_ProvidesAnalyticsSettingsAsyncFactory implements Factory<ListenableFuture<Optional<AnalyticsSettings>>> {
  private final AnalyticsSettingsProvider module;

  private final Provider<TempCache> cacheProvider;

  private final Provider<Optional<AnalyticsSettings>> firebaseProvider;

  public AnalyticsSettingsProvider_ProvidesAnalyticsSettingsAsyncFactory(
      AnalyticsSettingsProvider module, Provider<TempCache> cacheProvider,
      Provider<Optional<AnalyticsSettings>> firebaseProvider) {
    // These checks run only with JVM assertions enabled; without them a null argument is stored
    // and fails later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert firebaseProvider != null;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public ListenableFuture<Optional<AnalyticsSettings>> get() {
    return provideSettingsAsync();
  }

  public ListenableFuture<Optional<AnalyticsSettings>> provideSettingsAsync() {
    return Preconditions.checkNotNull(module.provideSettingsAsync(cacheProvider.get(), DoubleCheck.lazy(firebaseProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenableFuture<Optional<AnalyticsSettings>>> create(AnalyticsSettingsProvider module,
      Provider<TempCache> cacheProvider, Provider<Optional<AnalyticsSettings>> firebaseProvider) {
    return new AnalyticsSettingsProvider_ProvidesAnalyticsSettingsAsyncFactory(module, cacheProvider, firebaseProvider);
  }
}
