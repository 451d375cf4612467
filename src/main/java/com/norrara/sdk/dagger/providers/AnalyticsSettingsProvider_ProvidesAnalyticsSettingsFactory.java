/*
 * Supplies Optional<AnalyticsSettings> by asking firebaseProvider for a Firebase instance and
 * passing it to the module's fetchSettings, which blocks the calling thread until the fetch ends
 * or times out. Nothing is memoized here, so each get() starts a new fetch. checkNotNull turns a
 * null result into a NullPointerException.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.google.common.base.Optional;

import javax.inject.Provider;

public final class AnalyticsSettingsProvider_ProvidesAnalyticsSettingsFactory implements Factory<Optional<AnalyticsSettings>> {
  private final AnalyticsSettingsProvider module;

  private final Provider<Firebase> firebaseProvider;

  public AnalyticsSettingsProvider_ProvidesAnalyticsSettingsFactory(
      AnalyticsSettingsProvider module, Provider<Firebase> firebaseProvider) {
    assert module != null;
    this.module = module;
    assert firebaseProvider != null;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public Optional<AnalyticsSettings> get() {
    return provideSettings();
  }

  public Optional<AnalyticsSettings> provideSettings() {
    // firebaseProvider.get() runs before fetchSettings, so a failing Firebase provider throws
    // before any database listener is added.
    return Preconditions.checkNotNull(module.fetchSettings(firebaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Optional<AnalyticsSettings>> create(AnalyticsSettingsProvider module,
      Provider<Firebase> firebaseProvider) {
    return new AnalyticsSettingsProvider_ProvidesAnalyticsSettingsFactory(module, firebaseProvider);
  }
}
