package com.norrara.sdk.dagger.providers;

import dagger.Lazy;

import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.listeners.AnalyticsSettingsSingleEventListener;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DatabaseReference;

import java.util.concurrent.TimeUnit;

public class AnalyticsSettingsProvider
{
    private static final String TAG = AppTag.getCallerTag();

    private AnalyticsSettings analyticsSettings;

    /**
     * Blocks until the analytics settings have been fetched.
     * When settings are already known, it waits at most five seconds.
     *
     * @param firebase Firebase Provider
     * @return Blocking Firebase Call
     */
    Optional<AnalyticsSettings> fetchSettings(Firebase firebase)
    {
        // Fetch Settings from Firebase
        DatabaseReference analyticsRef = firebase.getDatabase().getReference(String.format("%s/%s", Firebase.ROOT_KEY, Firebase.ANALYTICS_SETTINGS_KEY));

        // Start from the previously known settings, if any
        AnalyticsSettings settings = new AnalyticsSettings(analyticsSettings);
        // When no settings were loaded before, the fetch waits without a time limit; otherwise it
        // waits at most five seconds and keeps the prior values on timeout.
        boolean analyticsSettingsEmpty = (analyticsSettings == null);

        // Blocks until Settings were fetched
        AnalyticsSettingsSingleEventListener settingsListener = new AnalyticsSettingsSingleEventListener(settings);

        // The listener is registered before waiting so the single value event can release the
        // await below.
        analyticsRef.addListenerForSingleValueEvent(settingsListener);

        try
        {
            if(analyticsSettingsEmpty)
                settingsListener.await();
            else
            {
                final boolean waitResult = settingsListener.awaitWithTimeout(5L, TimeUnit.SECONDS);
                if (!waitResult)
                    LogF.warn(TAG, "Didn't wait for AnalyticsSettingsListener, stick to empty/default AppSettings ("+(settings.getGlobalTracker() == null ? "empty)" : "not empty)"));
            }
        }
        catch(InterruptedException exception)
        {
            // An interrupt with no prior settings yields absent; with prior settings the copy made
            // from them is returned. Either way the interrupt flag is restored.
            Thread.currentThread().interrupt();
            if(analyticsSettingsEmpty)
                return Optional.absent();
        }

        return Optional.of(settings);
    }

    //---------------------------------------------
    // Provides-Methods used by the Dagger factories
    //---------------------------------------------

    ListenableFuture<Optional<AnalyticsSettings>> provideSettingsAsync(TempCache cache, Lazy<Optional<AnalyticsSettings>> firebaseProvider)
    {
        LogF.info(TAG, "Provides AnalyticsManager");
        // The class name serves as the cache key; the Lazy defers the blocking Firebase fetch
        // until it is needed.
        return Util.loadOptionalAsync(AnalyticsSettings.class.getName(), cache, firebaseProvider, AnalyticsSettings.class, new Util.DefaultValueSetter<AnalyticsSettings>() {
            @Override
            public void set(final AnalyticsSettings value) {
                // Each value loaded asynchronously becomes the base that the next fetchSettings
                // call copies from.
                analyticsSettings = value;
            }
        });
    }
}
