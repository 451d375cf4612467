/*
 * Has no dependency besides the provider. Every get() goes through provide() to createLogger,
 * producing a new LogF each time.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.log.LogF;

public final class LoggerProvider_ProvidesLogFFactory
    implements Factory<LogF> {
  private final LoggerProvider provider;

@Override
public LogF get() {
	return provide();
}

  public LoggerProvider_ProvidesLogFFactory(LoggerProvider provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * A null from createLogger throws NullPointerException with the message below.
   */
  public LogF provide() {
    return Preconditions.checkNotNull(
        provider.createLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogF> create(LoggerProvider provider) {
    return new LoggerProvider_ProvidesLogFFactory(provider);
  }
}
