/*
 * Hands out a GameplayTracker from the module on each get(), rejecting null.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.analytics.GameplayTracker;

public final class GamePlayTrackerProvider_ProvidesGamePlayTrackerFactory implements Factory<GameplayTracker> {
  private final GamePlayTrackerProvider provider;

  public GamePlayTrackerProvider_ProvidesGamePlayTrackerFactory(GamePlayTrackerProvider provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Nothing is cached here, so every call yields a new tracker; a single shared tracker would need
   * scoping elsewhere.
   */
  @Override
  public GameplayTracker get() {
    return Preconditions.checkNotNull(
        provider.createGameplayTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameplayTracker> create(GamePlayTrackerProvider provider) {
    return new GamePlayTrackerProvider_ProvidesGamePlayTrackerFactory(provider);
  }
}
