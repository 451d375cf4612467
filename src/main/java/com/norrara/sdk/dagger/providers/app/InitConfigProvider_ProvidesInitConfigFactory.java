/*
 * Exposes the module's stored InitConfig to injection, failing if the module holds null.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.config.InitConfig;

public final class InitConfigProvider_ProvidesInitConfigFactory implements Factory<InitConfig> {
  private final InitConfigProvider provider;

  public InitConfigProvider_ProvidesInitConfigFactory(InitConfigProvider provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * A null config given to the module constructor fails here with a NullPointerException on the
   * first request, not at construction time.
   */
  @Override
  public InitConfig get() {
    return Preconditions.checkNotNull(
        provider.provideInitConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitConfig> create(InitConfigProvider provider) {
    return new InitConfigProvider_ProvidesInitConfigFactory(provider);
  }
}
