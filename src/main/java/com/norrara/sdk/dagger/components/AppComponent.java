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
import com.google.common.base.g;
import com.google.common.c.a.l;

/**
 * Exposes the app-wide SDK objects. The first four are returned directly, and the rest come
 * wrapped in l.
 */
public interface AppComponent {

  InitConfig initConfig();

  SDKCallbackProvider sdkCallbackProvider();

  AdEventsProvider adEventsProvider();

  GameplayTracker gameplayTracker();

  /**
   * The manager accessors are wrapped in both l and g, while the Firebase one is wrapped only in
   * l, so callers unwrap one level less there.
   */
  l<g<AppSettings>> appSettingsProvider();

  l<g<AdManager>> adManagerProvider();

  l<g<AnalyticsManager>> analyticsManagerProvider();

  l<g<AttributionManager>> attributionManagerProvider();

  l<g<OrientationEventManager>> orientationEventManagerProvider();

  l<FAFirebaseAnalytics> firebaseAnalyticsProvider();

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
