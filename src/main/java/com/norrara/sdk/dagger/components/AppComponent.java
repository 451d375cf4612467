package com.norrara.sdk.dagger.components;

import com.norrara.sdk.OrientationEventManager;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.dagger.providers.app.AdEventsProvider;
import com.norrara.sdk.dagger.providers.app.InitConfigProvider;
import com.norrara.sdk.dagger.providers.app.SDKCallbackProvider;
import com.norrara.sdk.firebase.FAFirebaseAnalytics;
import com.norrara.sdk.firebase.models.AppSettings;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Exposes the app-wide SDK objects. The first four are returned directly, and the rest come
 * wrapped in ListenableFuture.
 */
public interface AppComponent {

  InitConfig initConfig();

  SDKCallbackProvider sdkCallbackProvider();

  AdEventsProvider adEventsProvider();

  GameplayTracker gameplayTracker();

  /**
   * The manager accessors are wrapped in both ListenableFuture and Optional, while the Firebase one is wrapped only in
   * ListenableFuture, so callers unwrap one level less there.
   */
  ListenableFuture<Optional<AppSettings>> appSettingsProvider();

  ListenableFuture<Optional<AdManager>> adManagerProvider();

  ListenableFuture<Optional<AnalyticsManager>> analyticsManagerProvider();

  ListenableFuture<Optional<AttributionManager>> attributionManagerProvider();

  ListenableFuture<Optional<OrientationEventManager>> orientationEventManagerProvider();

  ListenableFuture<FAFirebaseAnalytics> firebaseAnalyticsProvider();

  /**
   * Receives the three providers handed in from outside before build creates the component.
   */
  interface Builder {

    AppComponent build();
    Builder setInitConfigProvider(InitConfigProvider initConfigProvider);
    Builder setSdkCallbackProvider(SDKCallbackProvider sdkCallbackProvider);
    Builder setAdEventsProvider(AdEventsProvider adEventsProvider);
  }
}
