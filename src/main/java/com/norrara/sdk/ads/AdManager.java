/*
 * Loads and shows one interstitial at a time and reports each lifecycle event to the registered
 * AdEvents and to analytics. initialize must run first: it builds the interstitial on the main
 * thread, attaches the listener and requests the first ad. showAd checks state on the main thread
 * and launches LoadingScreenActivity, which later calls showInterstitial. When the ad closes, the
 * loading screen, the AdEvents holder and the caller are told, and the next ad is requested.
 * Requests carry targeting chosen from the LSG data, optionally stepping through a WaterfallFlow
 * that retries with the next rule after each no-fill. The callbacks share the fields adShowing,
 * lastAdTimeMillis, adCount and waterfallFlow.
 */
package com.norrara.sdk.ads;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.norrara.sdk.SDK;
import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.GameplayListener;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.nio.charset.Charset;
import java.util.Random;

import javax.inject.Provider;

public class AdManager {

  private static final String TAG = AppTag.getCallerTag();
  /**
   * Callback of the showAd call that was accepted; it is told with an empty message when the ad
   * closes.
   */
  private SDKCallback showCallback;
  /**
   * Set by showInterstitial to the loading screen's callback, told first on close and cleared
   * afterwards; cancel on the returned handle clears it early.
   */
  private SDKCallback closeCallback;
  /**
   * Created on the main thread in initialize and null until then, so showAd and showInterstitial
   * treat null as not loaded.
   */
  private PublisherInterstitialAd interstitialAd;

  /**
   * Active no-fill retry sequence, or null; it is cleared once a waterfall ends without any fill.
   */
  private WaterfallFlow waterfallFlow;

  private final InitConfig initConfig;
  private final Context context;
  private final Provider<AdEvents> adEventsHolder;
  private final AppSettings appSettings;
  private final DeviceInfo deviceInfo;
  private final SDK sdk;
  private final AnalyticsManager analyticsManager;
  private final LSG lsg;
  private final LSGRules lsgRules;
  private final LSGSettings lsgSettings;

  /**
   * elapsedRealtime of the last ad close, or 0 before any ad has closed; used for the cooldown and
   * for the seconds reported on the next open.
   */
  private long lastAdTimeMillis;
  /**
   * True from an accepted showAd until the ad closes or fails; meanwhile it blocks new requests
   * and a second show.
   */
  private boolean adShowing;
  /**
   * Number of ads opened so far, sent as the adcount targeting value and in the analytics label.
   */
  private long adCount;

  public AdManager(SDK sdk, InitConfig initConfig, Context context, Provider<AdEvents> adEventsHolder,
      AppSettings appSettings, DeviceInfo deviceInfo,
      AnalyticsManager analyticsManager, LSG lsg,
      LSGSettings lsgSettings, LSGRules lsgRules,
      GameplayTracker gameplayTracker) {
    this.adShowing = false;
    this.adCount = 0;
    this.lastAdTimeMillis = 0;
    this.waterfallFlow = null;


    LogF.info(TAG, "CONSTRUCTOR");
    this.sdk = sdk;
    this.initConfig = initConfig;
    this.context = context;
    this.adEventsHolder = adEventsHolder;
    this.appSettings = appSettings;
    this.deviceInfo = deviceInfo;
    this.analyticsManager = analyticsManager;

    this.lsg = lsg;
    this.lsgSettings = lsgSettings;
    this.lsgRules = lsgRules;


    gameplayTracker.addListener(new GameplayListener() {
      @Override
      public void onGameplay() {
        // Gameplay callback is received here
      }
    });


  }

  /**
   * Must be called before showAd; all work is posted to the main looper, so the interstitial stays
   * null until that runnable has run.
   */
  public void initialize() {
    LogF.info(TAG, "init ads");

    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        interstitialAd = new PublisherInterstitialAd(context);

        String adUnitId;
        // Debug builds use a fixed test ad unit instead of the one from the app settings.
        if (initConfig.isDebug()) {
          adUnitId = "/6499/example/interstitial";
        } else {
          adUnitId = appSettings.getAdUnit();
        }
        LogF.info(TAG, "using ad unit id: " + adUnitId);
        interstitialAd.setAdUnitId(adUnitId);

        interstitialAd.setAdListener(new AdListener() {
          // Order matters: the loading screen's callback closes it first, then the close time
          // starts the cooldown. adShowing is cleared before requestNewInterstitial, which refuses
          // to load while it is set.
          @Override
          public void onAdClosed() {
            super.onAdClosed();
            LogF.info(TAG, "onAdClosed");

            if (closeCallback != null) {
              closeCallback.onMessage("");
            }
            closeCallback = null;
            lastAdTimeMillis = SystemClock.elapsedRealtime();

            AdEvents adEvents = adEventsHolder.get();
            if (adEvents == null) {
              LogF.info(TAG, "AdEvents not set");
            } else {
              adEvents.onAdClosed();
            }

            if (showCallback != null) {
              showCallback.onMessage("");
            }
            adShowing = false;

            // Marks the waterfall finished so the next request may start a new one.
            if (waterfallFlow != null) {
              waterfallFlow.onAdShown();
            }

            requestNewInterstitial();
          }

          // Only a no-fill (code 3) advances the waterfall and retries with its next rule; other
          // errors leave the waterfall as it is and start no new request.
          @Override
          public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            String reason;
            switch (errorCode) {
              case 0:
                reason = "ERROR_CODE_INTERNAL_ERROR";
                break;
              case 1:
                reason = "ERROR_CODE_INVALID_REQUEST";
                break;
              case 2:
                reason = "ERROR_CODE_NETWORK_ERROR";
                break;
              case 3:
                reason = "ERROR_CODE_NO_FILL";
                break;
              default:
                reason = "UNKNOWN_ERROR";
                break;
            }

            LogF.info(TAG, "onAdFailedToLoad: errorCode: " + errorCode + " (" + reason + ")");

            AdEvents adEvents = adEventsHolder.get();
            if (adEvents == null) {
              LogF.info(TAG, "AdEvents not set");
            } else {
              adEvents.onAdFailedToLoad(errorCode);
            }

            adShowing = false;

            if (waterfallFlow != null) {
              if (errorCode == 3) {
                waterfallFlow.onNoFill();
                if (!waterfallFlow.isFinished()) {
                  LogF.info(TAG, "NOFILL, requesting new interstitial (waterfallflow)");
                  requestNewInterstitial();
                } else {
                  LogF.info(TAG, "Waterfall ist finished and no ad was found.");
                  // Dropping the exhausted flow lets the next request build a fresh one.
                  waterfallFlow = null;
                }
              }
            }
          }

          @Override
          public void onAdLeftApplication() {
            super.onAdLeftApplication();
            LogF.info(TAG, "onAdLeftApplication");
            AdEvents adEvents = adEventsHolder.get();
            if (adEvents == null) {
              LogF.info(TAG, "AdEvents not set");
            } else {
              adEvents.onAdLeftApplication();
            }
          }

          // Reports the seconds since the previous close, or since app start for the first ad,
          // under the current count, then increments the count. E.g. a last close at 100000 ms and
          // an open at 145500 ms gives 45, labelled "Interstitial 03" when three ads opened
          // before.
          @Override
          public void onAdOpened() {
            super.onAdOpened();
            LogF.info(TAG, "onAdOpened");

            AdEvents adEvents = adEventsHolder.get();
            if (adEvents == null) {
              LogF.info(TAG, "AdEvents not set");
            } else {
              adEvents.onAdOpened();
            }

            long startTime = sdk.getAppStartTimeMs();
            if (lastAdTimeMillis != 0) {
              startTime = lastAdTimeMillis;
            }
            LogF.info(TAG, String.valueOf(SystemClock.elapsedRealtime()));
            LogF.info(TAG, String.valueOf(startTime));
            final long secondsSinceEvent = (SystemClock.elapsedRealtime() - startTime) / 1000;
            analyticsManager.trackEvent(AnalyticsManager.globalTracker,
                "AdEvent", "Show", "Interstitial " + formatAdCount(adCount), Long.valueOf(secondsSinceEvent));

            adCount++;
          }

          @Override
          public void onAdLoaded() {
            super.onAdLoaded();
            LogF.info(TAG, "onAdLoaded");
            AdEvents adEvents = adEventsHolder.get();
            if (adEvents == null) {
              LogF.info(TAG, "AdEvents not set");
            } else {
              adEvents.onAdLoaded();
            }
          }
        });
        requestNewInterstitial();
      }
    });
  }

  /**
   * Checks run in this order on the main thread, and the first one that fails answers the callback
   * with its reason: no interstitial, still loading, cooldown not passed (unless ignoreCooldown),
   * already showing, not loaded, then a finishing or destroyed activity. Only when all pass is the
   * loading screen started; the ad itself is shown later through showInterstitial.
   */
  public void showAd(final boolean ignoreCooldown, final SDKCallback callback, final Activity activity) {
    LogF.info(TAG, "showAd");
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (interstitialAd == null) {
          LogF.info(TAG, "Interstitial ad not loaded");
          if (callback != null) {
            callback.onMessage("Interstitial ad not loaded");
          }
        } else if (interstitialAd.isLoading()) {
          LogF.info(TAG, "Interstitial ad is still being loaded");
          if (callback != null) {
            callback.onMessage("Interstitial ad is still being loaded");
          }
        } else if (!hasCooledDown() && !ignoreCooldown) {
          LogF.info(TAG, "Interstitial cooldown");
          if (callback != null) {
            callback.onMessage("Interstitial cooldown");
          }
        } else if (adShowing) {
          LogF.info(TAG, "Already showing interstitial.");
          if (callback != null) {
            callback.onMessage("Already showing interstitial.");
          }
        } else if (!interstitialAd.isLoaded()) {
          LogF.info(TAG, "Interstitial ad not loaded");
          if (callback != null) {
            callback.onMessage("Interstitial ad not loaded");
          }
          requestNewInterstitial(); // Retry loading ad
        } else {
          if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Set before the loading screen starts so a second showAd call is rejected meanwhile;
            // only an accepted call's callback hears the close.
            adShowing = true;
            showCallback = callback;
            Intent intent = new Intent(context, LoadingScreenActivity.class);
            // ActivityOptions.makeCustomAnimation exists from API 16, so older devices start the
            // screen without the fade.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              ActivityOptions options =
                  ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in,
                      android.R.anim.fade_out);
              // Started for result so the loading screen sees a calling activity; it closes itself
              // when there is none.
              activity.startActivityForResult(intent, 0, options.toBundle());
            } else {
              activity.startActivityForResult(intent, 0);
            }
          } else {
            LogF.warn(TAG,
                "Provided Activity on which an ad would have been shown has been closed.");
            if (callback != null) {
              callback.onMessage(
                  "Provided Activity on which an ad would have been shown has been closed.");
            }
          }
        }
      }
    });
  }


  /**
   * Called by the loading screen once its delay has passed. Returns null with adShowing reset if
   * there is no interstitial or show() throws, and a throw is also reported to AdEvents as failure
   * code 0. The returned handle's cancel drops closeCallback so a destroyed loading screen is not
   * called when the ad later closes.
   */
  AlreadyGotClosed showInterstitial(final SDKCallback callback) {
    if (interstitialAd == null) {
      adShowing = false;
      return null;
    }

    closeCallback = callback;
    LogF.info(TAG, "interstitialAd.show()");
    try {
      interstitialAd.show();
    } catch (Exception e) {
      LogF.errorWithThrowable(TAG, "show() on interstitial threw internal error.", e);
      adShowing = false;
      closeCallback = null;

      AdEvents adEvents = adEventsHolder.get();
      if (adEvents == null) {
        LogF.info(TAG, "AdEvents not set");
      } else {
        adEvents.onAdFailedToLoad(0);
      }

      return null;
    }

    return new AlreadyGotClosed() {
      @Override
      public void cancel() {
        closeCallback = null;
      }
    };
  }

  /**
   * Skips loading while an ad is showing or before initialize has created the interstitial.
   * Otherwise it picks one rule key for the "pr" targeting value. It normally uses the LSG rule,
   * but takes a random LSGRules rule when LSG has none or the request is sampled, and the
   * waterfall's current rule whenever a flow is held.
   */
  private void requestNewInterstitial() {

    if (interstitialAd != null && !adShowing) {
      LogF.info(TAG, " -- Request Interstitial -- ");

      LogF.info(TAG, "LSG OBJECT " + lsg.toString());

      // Stays true when the sampling setting is missing, so without settings every request uses a
      // random rule.
      boolean lsgRuleForced = true;
      Optional<String> lsgRuleOptional = lsg.getRandomRule();
      String lsgRule;
      if (lsgRuleOptional.isPresent()) {
        lsgRule = lsgRuleOptional.get();
      } else {
        LogF.warn(TAG, "LSG isn't loaded for current AdRequest");
        lsgRule = null;
      }

      if (lsg != null && lsgRule == null) {
        LogF.info(TAG, "No LSG entry found for Country/Device");
      }

      if (lsgSettings.isReady() && lsgSettings.getRandomAllRules().isPresent()) {
        // nextInt(100) gives 0 to 99, so a setting of 10 samples the values 0 to 9, about one
        // request in ten.
        final int randomValue = new Random().nextInt(100);
        lsgRuleForced =
            randomValue < lsgSettings.getRandomAllRules().get();
        LogF.info(TAG, "Random Sampling Result: " + randomValue + " (randomValue) < "
            + String.valueOf(lsgSettings.getRandomAllRules().get()) + " (randomSetting) ?");
      } else {
        LogF.warn(TAG, "LSGSettings aren't loaded for current AdRequest");
      }

      if (lsgRuleForced) {
        LogF.info(TAG, "For this AdRequest Sampling is activated!!!");
      }

      if (lsgRule == null || lsgRuleForced) {
        LogF.info(TAG, "Picking Random Rule");
        Optional<LSGRules.LSGRule> randomRuleOpt = lsgRules.getRandomRule();
        // Reset first so that a missing LSGRules result sends no "pr" value rather than the LSG
        // rule.
        lsgRule = null;
        if (randomRuleOpt.isPresent()) {
          lsgRule = randomRuleOpt.get().getKey();
        } else {
          LogF.warn(TAG, "LSGRules aren't loaded for current AdRequest");
        }

      } else {
        LogF.info(TAG, "Picking rule from LSG");
      }

      LogF.info(TAG, "get_waterfall_enabled()? " + lsgSettings.getWaterfallEnabled());

      LogF.info(TAG, lsgSettings.toString());
      LogF.info(TAG, "lsg.isLoaded? " + lsg.isLoaded());

      // A new flow starts only when waterfalls are enabled, none is running, LSG is loaded and
      // this request is not sampled; it gets a new LSG built from the current one.
      if (lsgSettings.getWaterfallEnabled() && (waterfallFlow == null
          || waterfallFlow.isFinished()) && lsg.isLoaded()) {
        if (!lsgRuleForced) {
          LogF.info(TAG, "Start WaterfallFlow");
          waterfallFlow = new WaterfallFlow(lsgSettings.getWaterfallNumberAds(), new LSG(lsg));
        }
      }

      // without a waterfall the request is marked like the last waterfall ad
      boolean lastAdFlag = true;
      // A held flow supplies the rule whenever it has a current one.
      if (waterfallFlow != null) {
        Optional<String> ruleGuavaOpt = waterfallFlow.getCurrentRule();
        if (ruleGuavaOpt.isPresent()) {
          lsgRule = ruleGuavaOpt.get();
        }

        // "ab" is "b" on the last waterfall step or without a waterfall, and "a" on earlier steps;
        // e.g. with three steps the first two requests send "a" and the third "b".
        lastAdFlag = waterfallFlow.isLastRule();
        LogF.info(TAG, "lsgRuleKey set by Waterfall: " + lsgRule
            + " getCurrentRuleCounter: " + waterfallFlow.getCurrentRuleCounter()
            + " is last ad?: " + waterfallFlow.isLastRule());
      }

      LogF.info(TAG, "Requesting AD: ");
      LogF.info(TAG, "AffId: " + appSettings.getAid());
      LogF.info(TAG, "uuid: " + appSettings.getUuid());
      LogF.info(TAG, "game: " + initConfig.getName());
      LogF.info(TAG, "gametype: android-app");
      LogF.info(TAG, "pr: " + lsgRule);
      LogF.info(TAG, "adcount: " + formatAdCount(adCount));
      LogF.info(TAG, "dc: " + deviceInfo.getDeviceType());
      LogF.info(TAG, "ab: " + (lastAdFlag ? "b" : "a"));
      LogF.info(TAG, "ContentUrl: https://api.publisher.example/sda/description/" + initConfig);

      PublisherAdRequest.Builder builder =
          new PublisherAdRequest.Builder().addCustomTargeting("a", appSettings.getAid())
              .addCustomTargeting("uuid", appSettings.getUuid())
              .addCustomTargeting("game", initConfig.getName())
              .addCustomTargeting("gametype", "android-app")
              .addCustomTargeting("adcount", formatAdCount(adCount))
              .addCustomTargeting("dc", deviceInfo.getDeviceType())
              .addCustomTargeting("ab", (lastAdFlag ? "b" : "a"))
              .setContentUrl("https://api.publisher.example/sda/description/" + initConfig.getName());
      // The "pr" key is left out entirely when no rule was found.
      if (lsgRule != null) {
        builder.addCustomTargeting("pr", lsgRule);
      }

      LogF.info(TAG, "sdk.getConfigFuture().isTestmode(): " + initConfig.isDebug());
      if (initConfig.isDebug()) {
        // In debug mode the device registers itself as a test device under the uppercase MD5 hex
        // of its ANDROID_ID.
        String android_id =
            Settings.Secure.getString(sdk.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceId =
            com.google.common.hash.Hashing.md5().newHasher().putString(android_id, Charset.defaultCharset()).hash()
                .toString().toUpperCase();
        LogF.info(TAG, "sdk.getConfigFuture().deviceId(): " + deviceId);
        builder.addTestDevice(deviceId);
      }
      interstitialAd.loadAd(builder.build());
    } else {
      LogF.warn(TAG, "Can't requestNewInterstitial, Ad is already showing");
    }
  }

  /**
   * True when more than minSBetween seconds have passed since the last close; before any close
   * lastAdTimeMillis is 0, so the time since boot is compared. E.g. minSBetween 30 with 29000 ms
   * elapsed gives false, and 30001 ms gives true.
   */
  private boolean hasCooledDown() {
    boolean hasCooled;
    long timeSinceLastAd = SystemClock.elapsedRealtime() - lastAdTimeMillis;
    int timeoutSeconds = appSettings.getMinSBetween();

    hasCooled = (timeSinceLastAd > timeoutSeconds * 1000);

    LogF.info(TAG, "timeoutSeconds: " + timeoutSeconds);
    LogF.info(TAG, "timeSinceLastAd: " + timeSinceLastAd);
    LogF.info(TAG, "hasCooled: " + hasCooled);

    return hasCooled;
  }

  /**
   * Pads counts up to 20 to two digits and collapses larger ones: 0 gives "00", 7 gives "07", 20
   * gives "20" and 21 gives "gt20".
   */
  private String formatAdCount(long adCount) {
    return (adCount > 20
        ? "gt20"
        : Strings.padStart(Long.toString(adCount), 2, '0'));
  }
}
