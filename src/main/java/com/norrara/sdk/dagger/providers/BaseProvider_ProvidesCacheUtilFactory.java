/*
 * Supplies a CacheUtil by reading a Context from sdkContextProvider and passing it to the module's
 * provideCacheUtil, which constructs a new CacheUtil on every call. With no memoizing here, two
 * get() calls yield two separate instances. A null result is rejected by checkNotNull with a
 * NullPointerException.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.utils.CacheUtil;

import javax.inject.Provider;

public final class BaseProvider_ProvidesCacheUtilFactory implements Factory<CacheUtil> {
  private final BaseProvider module;

  private final Provider<Context> sdkContextProvider;

  public BaseProvider_ProvidesCacheUtilFactory(BaseProvider module,
      Provider<Context> sdkContextProvider) {
    assert module != null;
    this.module = module;
    assert sdkContextProvider != null;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public CacheUtil get() {
    return provideCacheUtil();
  }

  public CacheUtil provideCacheUtil() {
    return Preconditions.checkNotNull(module.provideCacheUtil(sdkContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheUtil> create(BaseProvider module, Provider<Context> sdkContextProvider) {
    return new BaseProvider_ProvidesCacheUtilFactory(module, sdkContextProvider);
  }
}
