package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.log.LogF;

/**
 * Factory for LogF with no dependencies besides the provider.
 */
public final class LoggerProvider_ProvidesLogFFactory
    implements b_2 {
  private final LoggerProvider provider;

@Override
public Object b() {
	return provide();
}

  public LoggerProvider_ProvidesLogFFactory(LoggerProvider provider) {
    assert provider != null;
    this.provider = provider;
  }

  public LogF provide() {
    // A null logger from the provider is rejected.
    return c.a(
        provider.createLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<LogF> create(LoggerProvider provider) {
    return new LoggerProvider_ProvidesLogFFactory(provider);
  }
}
