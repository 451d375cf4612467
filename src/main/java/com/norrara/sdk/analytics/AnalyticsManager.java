/*
 * Configures up to three Google Analytics trackers and sends screen views, events and exceptions
 * through them on a shared executor. The trackers live in the static Trackers enum, so their
 * Tracker objects, tracking ids, custom dimensions and new-session flags are shared by every
 * AnalyticsManager. The constructor sets up the global and global debug trackers and tags them
 * with campaign values. It then either points appTracker at the global tracker whose id matches
 * the app's id or sets up a separate app tracker. startNewSession raises flags that applyBuilder
 * clears on the next hit of each tracker, and each send holds one static lock.
 */
package com.norrara.sdk.analytics;

import android.content.Context;

import com.norrara.sdk.affiliate.Campaign;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.AppTag;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class AnalyticsManager {

    private static final String TAG = AppTag.getCallerTag();
    /**
     * Public and static, and reassigned by the constructor, so it may end up being the same enum
     * constant as globalTracker or globalTrackerDebug.
     */
    public static FTracker appTracker = Trackers.APP_TRACKER;
    public static FTracker globalTracker = Trackers.GLOBAL_TRACKER;
    public static FTracker globalTrackerDebug = Trackers.GLOBAL_TRACKER_DEBUG;

    private InitConfig config;
    private Context context;
    private ApiClient apiClient;
    private GoogleAnalytics analytics;
    private AnalyticsSettings analyticsSettings;
    private AppSettings appSettings;
    /**
     * Static, so sends from all instances and all three trackers are serialised; trackView needs
     * it to keep setScreenName and send together.
     */
    private static final Object lock = new Object();

    public AnalyticsManager(InitConfig config,
                            final Context context,
                            ApiClient apiClient,
                            final AnalyticsSettings analyticsSettings,
                            final AppSettings appSettings,
                            GameplayTracker gameplayTracker) {
        this.config = config;
        this.context = context;
        this.apiClient = apiClient;
        this.analyticsSettings = analyticsSettings;
        this.appSettings = appSettings;

        analytics = GoogleAnalytics.getInstance(context);
        // Hits are queued locally and dispatched every 60 seconds.
        analytics.setLocalDispatchPeriod(60);

        // The suppliers are read inside setupTracker, which skips the whole setup while
        // analyticsSettings is null and leaves the tracker null; every send path checks for that.
        setupTracker(globalTracker,
                new TrackingIdSupplier() {
                    @Override
                    public String getTrackingId() {
                        return analyticsSettings.getGlobalTracker();
                    }
                }, new SamplingRateSupplier() {
                    @Override
                    public int getSamplingRate() {
                        return analyticsSettings.getGlobalTrackerSampling();
                    }
                }
        );

        setupTracker(globalTrackerDebug,
                new TrackingIdSupplier() {
                    @Override
                    public String getTrackingId() {
                        return analyticsSettings.getGlobalTrackerDebug();
                    }
                }, new SamplingRateSupplier() {
                    @Override
                    public int getSamplingRate() {
                        return analyticsSettings.getGlobalTrackerDebugSampling();
                    }
                }
        );

        // Only trackers that were set up get the long session timeout and custom dimension 1,
        // which applyCustomDimension adds to every hit built for them.
        if (globalTracker.getTracker() != null) {
            globalTracker.getTracker().setSessionTimeout(99999);
            globalTracker.getTracker().a(true);
            ArrayList<CustomDimension> customDims = new ArrayList<>();
            customDims.add(new CustomDimension(1, "2.7.2"));
            globalTracker.setCustomDimensions(customDims);
        }

        if (globalTrackerDebug.getTracker() != null) {
            globalTrackerDebug.getTracker().setSessionTimeout(99999);
            ArrayList<CustomDimension> customDims = new ArrayList<>();
            customDims.add(new CustomDimension(1, "2.7.2"));
            globalTrackerDebug.setCustomDimensions(customDims);
        }
        // Both calls are null-safe. The first may create and cache the fallback Campaign if no
        // referrer was stored yet.
        applyCampaignParams(globalTracker.getTracker());
        applyCampaignParams(globalTrackerDebug.getTracker());

        // Starts from its own tracker, so an alias made by an earlier manager is not set up again
        // with the app's tracking id.
        appTracker = Trackers.APP_TRACKER;
        // Set when the app's tracking id equals the id of the matching global tracker, for example
        // in debug mode when the test id and the debug global id are both X. In that case no third
        // Tracker is created and hits for appTracker go to the global one.
        boolean trackingIdsAreEqual = false;
        if (config.isDebug()) {
            LogF.info(TAG, "TESTMODE: User Test TrackingID");
            String tid = globalTrackerDebug.getTrackingId();
            // A null id from a tracker that was not set up never matches, so appTracker then gets
            // its own setup below.
            if (tid != null && tid.equals(appSettings.getTestTrackingId())) {
                LogF.info(TAG, "Setting APP_TRACKER to same as GLOBAL_TRACKER_DEBUG");
                trackingIdsAreEqual = true;
                appTracker = globalTrackerDebug;
            }
        } else {
            String tid = globalTracker.getTrackingId();
            if (tid != null && tid.equals(appSettings.getTrackingId())) {
                LogF.info(TAG, "Setting APP_TRACKER to same as GLOBAL_TRACKER");
                trackingIdsAreEqual = true;
                appTracker = globalTracker;
            }
        }

        if (!trackingIdsAreEqual) {
            // The app tracker always samples 100 percent. Its id is chosen again here by the debug
            // flag: the test id in debug, the tracking id otherwise.
            setupTracker(appTracker,
                    new TrackingIdSupplier() {
                        @Override
                        public String getTrackingId() {
                            String trackingId;
                            if (config.isDebug()) {
                                LogF.info(TAG, "TESTMODE: User Test TrackingID");
                                trackingId = appSettings.getTestTrackingId();
                            } else {
                                trackingId = appSettings.getTrackingId();
                            }
                            return trackingId;
                        }
                    }, new SamplingRateSupplier() {
                        @Override
                        public int getSamplingRate() {
                            return 100;
                        }
                    }
            );

            if (appTracker.getTracker() != null) {
                appTracker.getTracker().setSessionTimeout(99999);
            }

        }

        // Each constructed manager adds its own listener, so every instance sends its gameplay
        // hits when the tracker fires.
        gameplayTracker.addListener(new GameplayListener() {
            @Override
            public void onGameplay() {
                trackGameplay();
            }
        });
    }

    /**
     * Starts a new session for all trackers.
     */
    public void startNewSession() {
        // When appTracker is an alias, its flag is the global tracker's flag, which is raised two
        // lines below anyway.
        LogF.info(TAG, "Starting new Analytics Session");
        if (appTracker != globalTracker && appTracker != globalTrackerDebug) {
            appTracker.setNewSession(true);
        }
        globalTracker.setNewSession(true);
        globalTrackerDebug.setNewSession(true);
    }

    private void setupTracker(FTracker ftracker, TrackingIdSupplier trackingIdSupplier, SamplingRateSupplier samplingRateSupplier) {

        if (analyticsSettings == null)
            return;

        // Without appSettings the id is null. A missing id is only logged, and the Tracker is
        // still created with it.
        String trackingId = appSettings != null ? trackingIdSupplier.getTrackingId() : null;
        if (trackingId == null || trackingId.isEmpty()) {
            LogF.info(TAG, ftracker.getName() + ": trackingId is missing");
        }

        Tracker tracker = analytics.newTracker(trackingId);
        int samplingRate = samplingRateSupplier.getSamplingRate();
        tracker.setSampleRate(samplingRate);
        ftracker.setTracker(tracker);
        ftracker.setTrackingId(trackingId);

        LogF.info(TAG, String.format("%s set: %s (%s)", ftracker.getName(), trackingId, samplingRate));
    }

    /**
     * Queues two independent tasks. One sends a plain HTTP hit to the play endpoint and needs
     * appSettings, a uuid and an affiliate id. The other sends a screen view named after the
     * config plus the one-time install event on the global tracker.
     */
    public void trackGameplay() {
        LogF.info(TAG, "track Gameplay");

        ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
            @Override
            public void run() {

                if (appSettings == null) {
                    LogF.warn(TAG, "AppSettings are null, can't track gameplay");
                    return;
                }

                String gameUuid = appSettings.getUuid();
                if (gameUuid == null || gameUuid.isEmpty()) {
                    LogF.warn(TAG, "Uuid is missing, can't track gameplay");
                    return;
                }

                String affiliateId = appSettings.getAid();
                if (affiliateId == null || affiliateId.isEmpty()) {
                    LogF.warn(TAG, "AffiliateId is missing, can't track gameplay");
                    return;
                }


                // For uuid u and affiliate id a, the request goes to .../play/hit/u/a.
                String url = "https://play.norrara.com/play/hit/" + gameUuid + "/" + affiliateId;
                LogF.info(TAG, "tracking url: " + url);

                apiClient.get(url);
            }
        });

        ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // trackView only queues a further task, so it returns before the screen view is
                // sent, and trackCampaignInstall runs right after.
                trackView(globalTracker, config.getName());
                trackCampaignInstall();
            }
        });
    }

    public void trackView(final FTracker ftracker, final String screenName) {

        ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
            @Override
            public void run() {

                Tracker tracker = ftracker.getTracker();
                // Views with no tracker, or with a null or empty screen name, are dropped without
                // logging.
                if (tracker == null || screenName == null || screenName.isEmpty()) {
                    return;
                }

                synchronized (lock) {
                    tracker.setScreenName(screenName);
                    LogF.info(TAG, "trackView: " + screenName);
                    tracker.send(buildScreenViewHit(ftracker).build());
                }
            }
        });

    }

    /**
     * Same as trackEventWithFlag with nonInteraction false, so the hit counts as user interaction.
     */
    public void trackEvent(FTracker tracker, String category, String action, String label, Long value) {
        trackEventWithFlag(tracker, category, action, label, value, false);
    }

    public void trackEventWithFlag(final FTracker ftracker,
                                   final String category,
                                   final String action,
                                   final String label,
                                   final Long value,
                                   final boolean nonInteraction) {

        ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
            @Override
            public void run() {

                Tracker tracker = ftracker.getTracker();
                if (tracker == null) {
                    return;
                }

                // The builder first receives any pending session start and the tracker's custom
                // dimensions; null arguments below are simply left unset.
                HitBuilders.EventBuilder eventBuilder = buildEventHit(ftracker);
                if (category != null) {
                    eventBuilder.setCategory(category);
                }
                if (action != null) {
                    eventBuilder.setAction(action);
                }
                if (label != null) {
                    eventBuilder.setLabel(label);
                }
                if (value != null) {
                    eventBuilder.setValue(value);
                }
                eventBuilder.setNonInteraction(nonInteraction);

                LogF.info(TAG, "trackEvent:" + category + "/" + action + "/" + label + "/" + String.valueOf(value));

                synchronized (lock) {
                    tracker.send(eventBuilder.build());
                }

            }
        });

    }

    public void trackException(final FTracker ftracker, final String description, final boolean fatal) {
        ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Skips without logging when the tracker was never set up.
                if (ftracker.getTracker() == null) {
                    return;
                }
                HitBuilders.ExceptionBuilder builder = buildExceptionHit(ftracker);
                builder.setDescription(description);
                builder.setFatal(fatal);

                LogF.info(TAG, "trackException: " + description);

                synchronized (lock) {
                    ftracker.getTracker().send(builder.build());
                }
            }
        });

    }

    private HitBuilders.ExceptionBuilder buildExceptionHit(FTracker ftracker) {
        return applyBuilder(ftracker, new FAExceptionBuilder());
    }

    private HitBuilders.ScreenViewBuilder buildScreenViewHit(FTracker ftracker) {
        return applyBuilder(ftracker, new FAScreenViewBuilder());
    }

    private FAEventBuilder buildEventHit(FTracker ftracker) {
        return applyBuilder(ftracker, new FAEventBuilder());
    }

    /**
     * Reads and clears the tracker's new-session flag while holding its name as the lock, so only
     * one hit per startNewSession call carries the session start. For example, after
     * startNewSession the next event gets setNewSession and the following one does not. Custom
     * dimensions are then added, and the same builder is returned under its own type.
     */
    private <T extends FaBuilder> T applyBuilder(FTracker ftracker, T builder) {
        FaBuilder out;
        synchronized (ftracker.getName()) {
            if (ftracker.shouldStartNewSession()) {
                LogF.info(TAG, "Starting new Tracker Session: " + ftracker.getName());
                ftracker.setNewSession(false);
                out = (FaBuilder) builder.startNewSession();
            } else {
                out = builder;
            }
        }
        return (T) ftracker.applyCustomDimension(out);
    }

    private void applyCampaignParams(Tracker tracker) {
        // Copies each UTM value of the shared Campaign into the Measurement Protocol campaign
        // fields, so later hits from this tracker carry them. The values are "undefined" when no
        // referrer was stored.
        if (tracker != null) {
            Campaign campaign = Campaign.getInstance(context);
            tracker.set("&ci", campaign.getUtmId());
            tracker.set("&cn", campaign.getUtmCampaign());
            tracker.set("&cc", campaign.getUtmContent());
            tracker.set("&cm", campaign.getUtmMedium());
            tracker.set("&cs", campaign.getUtmSource());
            tracker.set("&ck", campaign.getUtmTerm());
        }
    }

    /**
     * The flag is stored before the event is queued, so later calls return early even if that
     * event is never delivered.
     */
    private void trackCampaignInstall() {
        Campaign campaign = Campaign.getInstance(context);
        if (campaign.isInstallTracked()) {
            LogF.info(TAG, "Campaign install event was already tracked");
            return;
        }

        LogF.info(TAG, "Tracking Campaign install event");
        campaign.markInstallTracked(context);

        trackEvent(globalTracker, "Game", "Install", config.getName(), null);
    }


    /**
     * One constant per tracker slot. Its fields are filled by setupTracker and are shared
     * process-wide, since each enum constant is a single object.
     */
    private enum Trackers implements FTracker {
        APP_TRACKER("APP_TRACKER"),
        GLOBAL_TRACKER("GLOBAL_TRACKER"),
        GLOBAL_TRACKER_DEBUG("GLOBAL_TRACKER_DEBUG");

        /**
         * Volatile so that a flag raised by startNewSession on one thread is seen by applyBuilder
         * on an executor thread.
         */
        volatile boolean startNewSession = false;
        String name;
        Tracker tracker;
        String trackingId;
        ArrayList<CustomDimension> customDimensions;

        Trackers(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Tracker getTracker() {
            return tracker;
        }

        @Override
        public void setTracker(Tracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public String getTrackingId() {
            return trackingId;
        }

        @Override
        public void setTrackingId(String trackingId) {
            this.trackingId = trackingId;
        }

        @Override
        public boolean shouldStartNewSession() {
            return startNewSession;
        }

        @Override
        public void setNewSession(boolean newSession) {
            startNewSession = newSession;
        }

        @Override
        public void setCustomDimensions(ArrayList<CustomDimension> customDimensions) {
            this.customDimensions = customDimensions;
        }

        @Override
        public FaBuilder applyCustomDimension(FaBuilder builder) {
            // Each stored dimension goes onto the builder, so index 1 with value "2.7.2" becomes
            // setCustomDimension(1, "2.7.2"). With none set, the builder is returned untouched.
            if (customDimensions != null) {
                for (CustomDimension dimension : customDimensions) {
                    builder.addCustomDimension(dimension.index, dimension.value);
                }
            }
            return builder;
        }
    }

    /**
     * An index and value pair added to every hit of the tracker it is attached to.
     */
    public static class CustomDimension {
        public int index;
        public String value;

        CustomDimension(int index, String value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * Access to one tracker slot, with its Google Analytics Tracker, id, session flag and
     * dimensions, as the send methods use it.
     */
    public interface FTracker {
        FaBuilder applyCustomDimension(FaBuilder builder);

        String getName();

        Tracker getTracker();

        String getTrackingId();

        void setCustomDimensions(ArrayList<CustomDimension> customDimensions);

        void setNewSession(boolean newSession);

        void setTracker(Tracker tracker);

        void setTrackingId(String trackingId);

        boolean shouldStartNewSession();
    }

}
