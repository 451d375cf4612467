/*
 * Checks the analytics and auth services built through their Dagger factories, reading what they
 * did back from the Robolectric log through TestLog.messages, filtered by tag and text. Analytics
 * must set its user properties from the app settings, or undefined when none came, and log events
 * with their bundle. Auth must sign in anonymously only when no current user exists.
 */
package com.norrara.sdk.firebase;

import static com.norrara.sdk.TestLog.await;
import static com.norrara.sdk.TestLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.auth.FirebaseAuth;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.dagger.providers.FirebaseAuthProvider;
import com.norrara.sdk.dagger.providers.FirebaseAuthProvider_ProvidesFirebaseAuthFactory;
import com.norrara.sdk.dagger.providers.app.FirebaseAnalyticsProvider;
import com.norrara.sdk.dagger.providers.app.FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory;
import com.norrara.sdk.firebase.models.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The settings future is already complete, and the test reads the log right after get returns,
     * with no wait.
     */
    private FAFirebaseAnalytics analytics(Optional<AppSettings> settings) {
        return FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory.create(new FirebaseAnalyticsProvider(),
                () -> context, () -> new InitConfig("Puzzle", false, null, null),
                () -> Futures.immediateFuture(settings)).get();
    }

    @Test
    public void userPropertiesComeFromTheAppSettingsOrReadUndefinedAndEventsCarryTheirBundle() {
        analytics(Optional.of(new AppSettings().setAid("A-5").setUuid("uuid-1")));
        // The expected lines, in order, are the affiliate and game ids from aid and uuid, the
        // package id given to InitConfig, the SDK version and the context's package name.
        assertEquals(List.of("user property fa_affiliate_id=A-5", "user property fa_game_uuid=uuid-1",
                        "user property fa_package_id=Puzzle", "user property fa_sdk_version=2.7.2",
                        "user property package_id=" + context.getPackageName()),
                messages("FirebaseAnalytics", "user property"));

        // Clearing the shadow log lets the second instance's lines be read alone; with absent
        // settings both ids read undefined, and only the first two fa_ lines are checked.
        ShadowLog.clear();
        FAFirebaseAnalytics withoutSettings = analytics(Optional.absent());
        assertEquals(List.of("user property fa_affiliate_id=undefined", "user property fa_game_uuid=undefined"),
                messages("FirebaseAnalytics", "user property fa_").subList(0, 2));

        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        withoutSettings.trackEvent("level_up", bundle);
        assertTrue(messages("FirebaseAnalytics", "event level_up").get(0).contains("level=3"));
        assertEquals("Bundle{ level => 3; }Bundle", FAFirebaseAnalytics.bundleToString(bundle));
    }

    @Test
    public void aUserIsSignedInAnonymouslyOnlyWhenNoneExists() throws Exception {
        // No user exists at the start, so the first get signs in anonymously; sign-in finishes
        // later, so the test waits for the USERID line.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        FirebaseAuthProvider_ProvidesFirebaseAuthFactory.create(new FirebaseAuthProvider()).get();
        await(() -> !messages("FAFirebaseAuth", "USERID: ").isEmpty());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertNotNull(uid);

        // A second get finds the user and only logs it, and the single signed in line shows that
        // sign-in ran once.
        FirebaseAuthProvider_ProvidesFirebaseAuthFactory.create(new FirebaseAuthProvider()).get();
        assertEquals(List.of("FirebaseUser already exists: " + uid), messages("FAFirebaseAuth", "FirebaseUser"));
        assertEquals(1, messages("FirebaseAuth", "signed in").size());
    }
}
