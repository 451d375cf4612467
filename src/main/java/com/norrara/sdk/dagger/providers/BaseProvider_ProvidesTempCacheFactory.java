/*
 * Supplies a TempCache by asking cacheUtilProvider for a CacheUtil and passing it to the module,
 * which builds a new TempCache configured with 30 minutes on each call. Because each get() also
 * asks cacheUtilProvider afresh, whether the CacheUtil is shared depends on that provider. A null
 * result is rejected by checkNotNull.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.utils.CacheUtil;

import javax.inject.Provider;

public final class BaseProvider_ProvidesTempCacheFactory implements Factory<TempCache> {
  private final BaseProvider module;

  private final Provider<CacheUtil> cacheUtilProvider;

  public BaseProvider_ProvidesTempCacheFactory(BaseProvider module,
      Provider<CacheUtil> cacheUtilProvider) {
    assert module != null;
    this.module = module;
    assert cacheUtilProvider != null;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public TempCache get() {
    return provideTempCache();
  }

  public TempCache provideTempCache() {
    return Preconditions.checkNotNull(module.provideTempCache(cacheUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TempCache> create(BaseProvider module, Provider<CacheUtil> cacheUtilProvider) {
    return new BaseProvider_ProvidesTempCacheFactory(module, cacheUtilProvider);
  }
}
