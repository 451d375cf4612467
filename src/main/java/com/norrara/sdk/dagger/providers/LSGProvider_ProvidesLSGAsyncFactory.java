package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.firebase.models.LSG;
import com.google.common.c.a.l;

import javax.a.a_2;

/**
 * Factory that hands out the asynchronous LSG future; each call to b() asks the provider for a new
 * future.
 */
public final class LSGProvider_ProvidesLSGAsyncFactory
    implements b_2 {
  private final LSGProvider provider;

  private final a_2<LSG> lsgSupplier;

@Override
public Object b() {
	return provideAsync();
}

  public LSGProvider_ProvidesLSGAsyncFactory(LSGProvider provider, a_2<LSG> lsgSupplier) {
    assert provider != null;
    this.provider = provider;
    assert lsgSupplier != null;
    this.lsgSupplier = lsgSupplier;
  }

  public l<LSG> provideAsync() {
    // The LSG supplier is passed wrapped by b.a.a_2.b rather than called here, so LSG is only
    // built when the provider's future runs. A null result from the provider is rejected with the
    // message below.
    return c.a(
        provider.provideLsgAsync(b.a.a_2.b(lsgSupplier)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<l<LSG>> create(
      LSGProvider provider, a_2<LSG> lsgSupplier) {
    return new LSGProvider_ProvidesLSGAsyncFactory(provider, lsgSupplier);
  }
}
