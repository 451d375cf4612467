/*
 * Supplies ApiClient instances by reading a Context from sdkContextProvider and handing it to the
 * module's createApiClient. Nothing is held between calls, so each get() yields a new client built
 * over whatever context the provider returns. A null from the module is rejected by checkNotNull
 * with a NullPointerException.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.utils.ApiClient;

import javax.inject.Provider;

public final class ApiClientProvider_ProvidesApiClientFactory implements Factory<ApiClient> {
  private final ApiClientProvider module;

  private final Provider<Context> sdkContextProvider;

  public ApiClientProvider_ProvidesApiClientFactory(ApiClientProvider module,
      Provider<Context> sdkContextProvider) {
    // Active only with JVM assertions enabled; otherwise a null is stored and fails on get().
    assert module != null;
    this.module = module;
    assert sdkContextProvider != null;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient();
  }

  public ApiClient provideApiClient() {
    return Preconditions.checkNotNull(module.createApiClient(sdkContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(ApiClientProvider module, Provider<Context> sdkContextProvider) {
    return new ApiClientProvider_ProvidesApiClientFactory(module, sdkContextProvider);
  }
}
