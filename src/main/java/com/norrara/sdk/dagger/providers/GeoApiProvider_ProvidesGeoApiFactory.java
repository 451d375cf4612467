/*
 * Supplies a GeoApi by fetching the LSG settings future and an ApiClient from their providers and
 * passing both to provideGeoApi. That call blocks the calling thread until the settings future
 * completes, then waits up to five more seconds for the country-code fetch. Nothing is kept
 * between calls, so each get() repeats this work; a null result is rejected by checkNotNull.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.utils.ApiClient;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class GeoApiProvider_ProvidesGeoApiFactory implements Factory<GeoApi> {
  private final GeoApiProvider module;

  private final Provider<ListenableFuture<LSGSettings>> lsgSettingsProvider;

  private final Provider<ApiClient> apiClientProvider;

  public GeoApiProvider_ProvidesGeoApiFactory(GeoApiProvider module,
      Provider<ListenableFuture<LSGSettings>> lsgSettingsProvider, Provider<ApiClient> apiClientProvider) {
    assert module != null;
    this.module = module;
    assert lsgSettingsProvider != null;
    this.lsgSettingsProvider = lsgSettingsProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public GeoApi get() {
    return provideGeoApi();
  }

  public GeoApi provideGeoApi() {
    // Providers are read in argument order, settings future first, then the client, before
    // provideGeoApi starts blocking.
    return Preconditions.checkNotNull(module.provideGeoApi(lsgSettingsProvider.get(), apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoApi> create(GeoApiProvider module, Provider<ListenableFuture<LSGSettings>> lsgSettingsProvider,
      Provider<ApiClient> apiClientProvider) {
    return new GeoApiProvider_ProvidesGeoApiFactory(module, lsgSettingsProvider, apiClientProvider);
  }
}
