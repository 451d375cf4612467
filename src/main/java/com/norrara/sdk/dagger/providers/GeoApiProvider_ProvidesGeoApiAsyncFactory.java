/*
 * Supplies a future GeoApi by passing the module's provideGeoApiAsync a TempCache, a lazily
 * memoized view of geoApiProvider, and an ApiClient. DoubleCheck.lazy means the underlying
 * provider, which may block, runs only when the Lazy is first read and at most once per Lazy; each
 * get() here makes a new Lazy. A null future is rejected by checkNotNull.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.utils.ApiClient;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class GeoApiProvider_ProvidesGeoApiAsyncFactory implements Factory<ListenableFuture<GeoApi>> {
  private final GeoApiProvider module;

  private final Provider<TempCache> cacheProvider;

  private final Provider<GeoApi> geoApiProvider;

  private final Provider<ApiClient> apiClientProvider;

  public GeoApiProvider_ProvidesGeoApiAsyncFactory(GeoApiProvider module,
      Provider<TempCache> cacheProvider, Provider<GeoApi> geoApiProvider, Provider<ApiClient> apiClientProvider) {
    // These run only with JVM assertions enabled; otherwise a null argument is stored and fails
    // later inside get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert geoApiProvider != null;
    this.geoApiProvider = geoApiProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ListenableFuture<GeoApi> get() {
    return provideGeoApiAsync();
  }

  public ListenableFuture<GeoApi> provideGeoApiAsync() {
    // All three arguments are resolved in order before the module runs: the cache and ApiClient
    // are fetched now, while the GeoApi itself is deferred behind the Lazy.
    return Preconditions.checkNotNull(module.provideGeoApiAsync(cacheProvider.get(), DoubleCheck.lazy(geoApiProvider), apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenableFuture<GeoApi>> create(GeoApiProvider module, Provider<TempCache> cacheProvider,
      Provider<GeoApi> geoApiProvider, Provider<ApiClient> apiClientProvider) {
    return new GeoApiProvider_ProvidesGeoApiAsyncFactory(module, cacheProvider, geoApiProvider, apiClientProvider);
  }
}
