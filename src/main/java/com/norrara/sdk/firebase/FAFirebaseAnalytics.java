/*
 * Wraps Firebase Analytics for the SDK. The constructor immediately tags the user with affiliate,
 * game, package and SDK version properties, and trackEvent then logs named events with an optional
 * Bundle. Property values come from the AppSettings when it is present; otherwise the affiliate
 * and game id are set to "undefined". Each call fetches the analytics instance from the stored
 * context instead of keeping one.
 */
package com.norrara.sdk.firebase;

import android.content.Context;
import android.os.Bundle;

import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FAFirebaseAnalytics {

    private static final String TAG = AppTag.getCallerTag();

    /**
     * Names of the user properties set in initUserProperties.
     */
    public static String affiliateIdKey = "fa_affiliate_id";
    public static String gameUuidKey    = "fa_game_uuid";
    public static String gamePackageIdKey = "fa_package_id";
    public static String packageNameKey = "package_id";
    public static String sdkVersionKey  = "fa_sdk_version";

    private Context context;
    private InitConfig config;
    private AppSettings settings;

    public FAFirebaseAnalytics(Context context, InitConfig config, AppSettings settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;

        // Runs during construction, so config and context must already be non-null here, while
        // settings may be null.
        initUserProperties();
    }

    /**
     * initiate user properties
     */
    private void initUserProperties() {
        FirebaseAnalytics firebaseAnalytics = getAnalytics();
        if (settings == null) {
            firebaseAnalytics.setUserProperty(affiliateIdKey, "undefined");
            firebaseAnalytics.setUserProperty(gameUuidKey, "undefined");
        } else {
            firebaseAnalytics.setUserProperty(affiliateIdKey, settings.getAid());
            firebaseAnalytics.setUserProperty(gameUuidKey, settings.getUuid());
        }
        firebaseAnalytics.setUserProperty(gamePackageIdKey, config.getName());
        firebaseAnalytics.setUserProperty(sdkVersionKey, "2.7.2");
        firebaseAnalytics.setUserProperty(packageNameKey, context.getPackageName());
    }

    public void trackEvent(final String eventName, Bundle bundle) {

        LogF.info(TAG, String.format("Tracking Firebase Event: %s\n%s", eventName, bundleToString(bundle)));

        getAnalytics().logEvent(eventName, bundle);
    }

    /**
     * Builds a readable dump for logging. A bundle holding only key "level" with value 3 yields
     * "Bundle{ level => 3; }Bundle", an empty bundle gives "Bundle{ }Bundle", and null gives null.
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String string = "Bundle{";
        for (String key : bundle.keySet()) {
            string += " " + key + " => " + bundle.get(key) + ";";
        }
        string += " }Bundle";
        return string;
    }

    private FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(this.context);
    }
}
