package com.norrara.sdk.dagger.providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.models.LSG;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

/**
 * Factory that hands out the asynchronous LSG future; each call to get() asks the provider for a new
 * future.
 */
public final class LSGProvider_ProvidesLSGAsyncFactory
    implements Factory<ListenableFuture<LSG>> {
  private final LSGProvider provider;

  private final Provider<LSG> lsgSupplier;

@Override
public ListenableFuture<LSG> get() {
	return provideAsync();
}

  public LSGProvider_ProvidesLSGAsyncFactory(LSGProvider provider, Provider<LSG> lsgSupplier) {
    assert provider != null;
    this.provider = provider;
    assert lsgSupplier != null;
    this.lsgSupplier = lsgSupplier;
  }

  public ListenableFuture<LSG> provideAsync() {
    // The LSG supplier is passed wrapped by DoubleCheck.lazy rather than called here, so LSG is only
    // built when the provider's future runs. A null result from the provider is rejected with the
    // message below.
    return Preconditions.checkNotNull(
        provider.provideLsgAsync(DoubleCheck.lazy(lsgSupplier)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenableFuture<LSG>> create(
      LSGProvider provider, Provider<LSG> lsgSupplier) {
    return new LSGProvider_ProvidesLSGAsyncFactory(provider, lsgSupplier);
  }
}
