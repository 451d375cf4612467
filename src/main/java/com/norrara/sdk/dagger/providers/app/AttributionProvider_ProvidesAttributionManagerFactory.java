/*
 * Produces an Optional<AttributionManager> by pulling the init config, context, API client and
 * cache helper from their providers and passing them to the module method. A null result is
 * rejected. This factory keeps no instance of its own, so any caching has to come from whoever
 * wraps it.
 */
package com.norrara.sdk.dagger.providers.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.CacheUtil;
import com.google.common.base.Optional;

import javax.inject.Provider;

public final class AttributionProvider_ProvidesAttributionManagerFactory implements Factory<Optional<AttributionManager>> {
  private final AttributionProvider provider;

  /**
   * Each of these four providers is read once per get() call, in the order config, context, API
   * client, cache.
   */
  private final Provider<InitConfig> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CacheUtil> cacheUtilProvider;

  public AttributionProvider_ProvidesAttributionManagerFactory(
      AttributionProvider provider,
      Provider<InitConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<CacheUtil> cacheUtilProvider) {
    // Assertions are active only with -ea, so these checks normally do not stop null providers.
    assert provider != null;
    this.provider = provider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  /**
   * Every call fetches fresh values from all four providers and calls provideAttributionManager
   * again, so two calls can yield two distinct managers unless a caller memoizes the result. The
   * argument order must match that method's parameter order, because two of these have different
   * types and a mismatch would not compile, but a future same-typed pair would.
   */
  @Override
  public Optional<AttributionManager> get() {
    return Preconditions.checkNotNull(
        provider.provideAttributionManager(
            configProvider.get(),
            contextProvider.get(),
            apiClientProvider.get(),
            cacheUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Convenience constructor wrapper taking the same five dependencies in the same order.
   */
  public static Factory<Optional<AttributionManager>> create(
      AttributionProvider provider,
      Provider<InitConfig> configProvider,
      Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<CacheUtil> cacheUtilProvider) {
    return new AttributionProvider_ProvidesAttributionManagerFactory(
        provider, configProvider, contextProvider, apiClientProvider, cacheUtilProvider);
  }
}
