/*
 * Exercises the settings providers end to end by wiring their Dagger factories by hand. They run
 * against the test database tree and a local HTTP server. The server answers the geo lookup with
 * the current value of country and the attribution call with attributionStatus and
 * attributionBody, which each test sets before building a provider. The overridden ApiClient sends
 * attribution requests to that server and records their URLs. Firebase is memoized per test
 * instance, while the TempCache provider makes a new cache over the shared CacheUtil on each call,
 * so freshness rests on the last_saved_millis timestamps, which several tests backdate to fake an
 * aged entry.
 */
package com.norrara.sdk.dagger.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norrara.sdk.TestLog.await;

import android.app.Application;

import com.android.volley.Response;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.norrara.sdk.TestDatabase;
import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.dagger.providers.app.AppSettingsProvider;
import com.norrara.sdk.dagger.providers.app.AppSettingsProvider_ProvidesAppSettingsAsyncFactory;
import com.norrara.sdk.dagger.providers.app.AppSettingsProvider_ProvidesAppSettingsFactory;
import com.norrara.sdk.dagger.providers.app.AttributionProvider;
import com.norrara.sdk.dagger.providers.app.AttributionProvider_ProvidesAttributionManagerAsyncFactory;
import com.norrara.sdk.dagger.providers.app.AttributionProvider_ProvidesAttributionManagerFactory;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.listeners.LSGSettingsSingleEventListener;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.CacheUtil;
import com.norrara.sdk.utils.DeviceInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CacheUtil cacheUtil = new CacheUtil(app);
    // As BaseProvider makes it.
    private final Provider<TempCache> tempCache = () -> new TempCache(30, TimeUnit.MINUTES, cacheUtil);
    /**
     * DoubleCheck memoizes the factory, so every provider built within one test shares a single
     * Firebase instance.
     */
    private final Provider<Firebase> firebase =
            DoubleCheck.provider(FirebaseProvider_ProvidesFirebaseFactory.create(new FirebaseProvider()));

    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread reads these while the test thread changes them
     * between calls.
     */
    private volatile String country = "DE";
    private volatile int attributionStatus = 200;
    private volatile String attributionBody = "";
    /**
     * A concurrent list, since URLs are appended by whatever thread sends the request and read
     * afterwards by the test.
     */
    private final List<String> attributionUrls = new CopyOnWriteArrayList<>();
    private DatabaseReference tree;

    /** Hands the attribution request, whose https host is out of reach here, a local answer. */
    private final ApiClient apiClient = new ApiClient(app) {
        @Override
        public BlockingRequest requestString(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            // Only URLs containing attribution-api are rerouted, to the local /attribution path;
            // the geo endpoint already points at the local server. The URL is recorded before
            // rerouting so tests can check its form and count requests. base is read at call time,
            // after setUp has set it.
            if (url.contains("attribution-api")) {
                attributionUrls.add(url);
                url = base + "/attribution";
            }
            return super.requestString(url, listener, errorListener);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/geo", exchange -> {
            byte[] body = country.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/attribution", exchange -> {
            byte[] body = attributionBody.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so an empty attributionBody gives
            // an empty 200 or 500 answer; 0 would mean a chunked body instead.
            exchange.sendResponseHeaders(attributionStatus, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        tree = TestDatabase.load();
        // Points the geo endpoint at the local server, so GeoApi and LSGSettings see this URL (one
        // test asserts it).
        tree.child("lsg_settings/geoip/endpoint").setValue(base + "/geo");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * A plain, unmemoized provider: each get() builds a fresh AttributionManager, so the only
     * state carried between calls is what it writes to cacheUtil.
     */
    private Provider<Optional<AttributionManager>> attribution(InitConfig config) {
        return AttributionProvider_ProvidesAttributionManagerFactory.create(
                new AttributionProvider(), () -> config, () -> app, () -> apiClient, () -> cacheUtil);
    }

    /**
     * Wires attribution, app settings and the cached async wrapper as the component would, then
     * unwraps provider, future (10-second limit) and Optional; Guava's Optional.get throws
     * IllegalStateException if no settings came.
     */
    private AppSettings appSettings(InitConfig config) throws Exception {
        AttributionProvider attributionProvider = new AttributionProvider();
        Provider<ListenableFuture<Optional<AttributionManager>>> attributionAsync = DoubleCheck.provider(
                AttributionProvider_ProvidesAttributionManagerAsyncFactory.create(attributionProvider,
                        DoubleCheck.provider(attribution(config))));
        AppSettingsProvider module = new AppSettingsProvider();
        Provider<Optional<AppSettings>> settings = DoubleCheck.provider(
                AppSettingsProvider_ProvidesAppSettingsFactory.create(module, () -> config, firebase, attributionAsync));
        return AppSettingsProvider_ProvidesAppSettingsAsyncFactory.create(module, () -> config, tempCache, settings)
                .get().get(10, TimeUnit.SECONDS).get();
    }

    /**
     * Each call builds new providers over the shared Firebase and cacheUtil, so a second call goes
     * through the cache or the database again instead of reusing a memoized future.
     */
    private Provider<ListenableFuture<LSGSettings>> lsgSettings() {
        LSGSettingsProvider module = new LSGSettingsProvider();
        return DoubleCheck.provider(LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory.create(module, tempCache,
                DoubleCheck.provider(LSGSettingsProvider_ProvidesLSGSettingsFactory.create(module, firebase))));
    }

    /**
     * The plain GeoApi factory reads the endpoint from a fresh LSGSettings future, and both layers
     * send requests through the rerouting apiClient.
     */
    private Provider<ListenableFuture<GeoApi>> geoApi() {
        GeoApiProvider module = new GeoApiProvider();
        return DoubleCheck.provider(GeoApiProvider_ProvidesGeoApiAsyncFactory.create(module, tempCache,
                DoubleCheck.provider(GeoApiProvider_ProvidesGeoApiFactory.create(module, lsgSettings(), () -> apiClient)),
                () -> apiClient));
    }

    @Test
    public void appSettingsAreTheDefaultsOverlaidByTheAppNodeWithTheAttributionIdAsAid() throws Exception {
        // With attribution answering A-77, the Puzzle node overlays the defaults: its uuid and
        // tracking id win, and A-77 becomes aid and ends the ad unit.
        attributionBody = "A-77";
        AppSettings settings = appSettings(new InitConfig("Puzzle", false, null, null));

        assertEquals("uuid-puzzle", settings.getUuid());
        assertEquals("UA-PUZZLE", settings.getTrackingId());
        assertEquals(60, (int) settings.getMinSBetween());
        assertEquals("A-77", settings.getAid());
        assertEquals("/1/Interstitial//A-77", settings.getAdUnit());
        assertTrue(settings.getModulesAdsEnabled());
        assertTrue(settings.getModulesAuthEnabled());
        // The attribution URL carries two numbers joined by x and then the package id with
        // .android; only the first recorded URL is checked.
        assertTrue(attributionUrls.get(0).matches("https://attribution-api\\.norrara\\.com/read/\\d+x\\d+/Puzzle\\.android"));

        // A separate CacheUtil finds the settings under the class name plus .Puzzle, so loading
        // them also persisted them.
        assertEquals("uuid-puzzle", new CacheUtil(app).get(AppSettings.class.getName() + ".Puzzle", AppSettings.class).getUuid());
    }

    @Test
    public void appWithoutItsOwnNodeKeepsTheDefaultsAndTheirAid() throws Exception {
        // A 500 from attribution leaves no attribution id, so the app without a node of its own
        // has no uuid and takes its aid from the defaults.
        attributionStatus = 500;
        AppSettings settings = appSettings(new InitConfig("Unknown", true, null, null));

        assertNull(settings.getUuid());
        assertEquals("A-DEFAULT", settings.getAid());
        assertFalse(settings.getModulesAuthEnabled());
    }

    @Test
    public void defaultsWithoutAnAdUnitOrAGapFallBackToTheBuiltInOnesWithTheAppsAid() throws Exception {
        // Replacing defaults/ad_settings with a map holding only show_initial removes the ad unit
        // and the gap, so the built-in unit followed by //A-77 and a 90-second gap apply.
        tree.child("defaults/ad_settings").setValue(Map.of("show_initial", true));
        attributionBody = "A-77";
        AppSettings settings = appSettings(new InitConfig("Puzzle", false, null, null));

        assertEquals("/37336410/InAppInterstitial//A-77", settings.getAdUnit());
        assertEquals(90, (int) settings.getMinSBetween());
        assertTrue(settings.getShowInitial());
    }

    @Test
    public void expiredCachedSettingsAreKeptWhenNoFreshOnesCome() throws Exception {
        String key = AppSettings.class.getName() + ".Puzzle";
        cacheUtil.put(key, new AppSettings().setUuid("uuid-cached"));
        // Backdates the entry by 31 minutes, one past the TempCache lifetime, while the loader
        // finds nothing; the stale value must come back instead of an absent result.
        cacheUtil.put("last_saved_millis" + key, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        Optional<AppSettings> settings = Util.loadOptionalAsync(key, tempCache.get(),
                () -> Optional.<AppSettings>absent(), AppSettings.class, value -> { }).get(10, TimeUnit.SECONDS);
        assertEquals("uuid-cached", settings.get().getUuid());
    }

    @Test
    public void attributionIsCachedAsNoneForAnEmptyAnswerAndRetriedAfterAnError() throws Exception {
        InitConfig config = new InitConfig("Puzzle", false, null, null);
        // First call: a 500 gives no id and caches nothing, so a later call asks the server again.
        attributionStatus = 500;
        assertNull(attribution(config).get().get().getAttributionId());
        assertNull(cacheUtil.get("attributionId", String.class));

        // Second call: a 200 with an empty body gives no id and caches NONE.
        attributionStatus = 200;
        assertNull(attribution(config).get().get().getAttributionId());
        assertEquals("NONE", cacheUtil.get("attributionId", String.class));

        // Third call: the server would now answer A-9, but the cached NONE is used without a
        // request, so the id stays null and only two URLs were recorded.
        attributionBody = "A-9";
        assertNull(attribution(config).get().get().getAttributionId());
        assertEquals(2, attributionUrls.size());
    }

    @Test
    public void analyticsSettingsLsgSettingsAndRulesAreReadFromTheDatabase() throws Exception {
        // Each async factory wraps its plain factory unmemoized; every value comes from the test
        // tree except the endpoint written in setUp.
        AnalyticsSettingsProvider analyticsModule = new AnalyticsSettingsProvider();
        AnalyticsSettings analytics = AnalyticsSettingsProvider_ProvidesAnalyticsSettingsAsyncFactory.create(
                analyticsModule, tempCache,
                AnalyticsSettingsProvider_ProvidesAnalyticsSettingsFactory.create(analyticsModule, firebase))
                .get().get(10, TimeUnit.SECONDS).get();
        assertEquals("UA-GLOBAL", analytics.getGlobalTracker());
        assertEquals(50, analytics.getGlobalTrackerSampling());
        assertEquals("UA-DEBUG", analytics.getGlobalTrackerDebug());
        assertEquals(100, analytics.getGlobalTrackerDebugSampling());

        LSGSettings lsgSettings = lsgSettings().get().get(10, TimeUnit.SECONDS);
        assertEquals(base + "/geo", lsgSettings.getEndpoint().get());
        assertEquals(0, (int) lsgSettings.getRandomAllRules().get());
        assertTrue(lsgSettings.getWaterfallEnabled());
        assertEquals(2, (int) lsgSettings.getWaterfallNumberAds());
        assertTrue(lsgSettings.isReady());

        LSGRulesProvider rulesModule = new LSGRulesProvider();
        LSGRules rules = LSGRulesProvider_ProvidesLSGRulesAsyncFactory.create(rulesModule,
                LSGRulesProvider_ProvidesLSGRulesFactory.create(rulesModule, firebase)).get().get(10, TimeUnit.SECONDS);
        // Rule weights come back as a map of doubles, 3.0 included.
        assertEquals(Map.of("r10", 0.1, "r20", 0.2, "r30", 3.0), rules.getRules());
    }

    @Test
    public void lsgSettingsCompleteWithoutSamplingAndWhenTheDatabaseDoesNotAnswerOrRefuses() throws Exception {
        // Removing the whole sampling node leaves the settings ready but with random_all_rules
        // absent rather than zero.
        tree.child("lsg_settings/sampling").setValue(null);
        LSGSettings settings = lsgSettings().get().get(10, TimeUnit.SECONDS);
        assertTrue(settings.isReady());
        assertFalse(settings.getRandomAllRules().isPresent());

        // Backdates the cached LSGSettings so the next call must fetch from the database instead
        // of serving the first result.
        cacheUtil.put("last_saved_millis" + LSGSettings.class.getName(),
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        final CountDownLatch offline = new CountDownLatch(1);
        // This listener blocks inside onDataChange until the latch opens; the test relies on the
        // database's later answers waiting behind it, so the next fetch completes with no data.
        tree.child("apps").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                    offline.await();
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The future still completes within the limit, but with settings not yet ready; once the
        // latch opens, the same object turns ready when the held answer arrives.
        LSGSettings unanswered = lsgSettings().get().get(10, TimeUnit.SECONDS);
        assertFalse(unanswered.isReady());
        offline.countDown();
        await(unanswered::isReady);
        assertTrue(lsgSettings().get().get(10, TimeUnit.SECONDS).getWaterfallEnabled());

        // A cancelled read, even with a null error, must release its waiters, so awaitWithTimeout
        // returns true well within one second.
        LSGSettingsSingleEventListener refused = new LSGSettingsSingleEventListener(value -> { });
        refused.onCancelled(null);
        assertTrue(refused.awaitWithTimeout(1, TimeUnit.SECONDS));
    }

    @Test
    public void cachedSettingsAreServedForThirtyMinutesThenFetchedAgain() throws Exception {
        // The first call fetches 0 from the tree and caches it with a fresh timestamp, so the
        // change to 40 is not seen by the next call.
        assertEquals(0, (int) lsgSettings().get().get(10, TimeUnit.SECONDS).getRandomAllRules().get());
        tree.child("lsg_settings/sampling/random_all_rules").setValue(40);

        LSGSettings cached = lsgSettings().get().get(10, TimeUnit.SECONDS);
        assertEquals(0, (int) cached.getRandomAllRules().get());
        assertTrue(cached.isLoadedFromCache());

        // A timestamp exactly 30 minutes old, and slightly older by the time it is checked,
        // already counts as expired, so the next call fetches 40.
        cacheUtil.put("last_saved_millis" + LSGSettings.class.getName(),
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30));
        assertEquals(40, (int) lsgSettings().get().get(10, TimeUnit.SECONDS).getRandomAllRules().get());
    }

    @Test
    public void lsgFollowsTheCountryFromTheGeoEndpointAndLiveChanges() throws Exception {
        // The same memoized GeoApi serves both LSG and the assertions, so refetching the country
        // through it is what LSG reacts to.
        Provider<ListenableFuture<GeoApi>> geoApi = geoApi();
        LSGProvider module = new LSGProvider();
        LSG lsg = LSGProvider_ProvidesLSGAsyncFactory.create(module, LSGProvider_ProvidesLSGFactory.create(module,
                firebase, geoApi, () -> new DeviceInfo(app))).get().get(10, TimeUnit.SECONDS);

        assertEquals("DE", geoApi.get().get().getCountryCode());
        assertTrue(lsg.isLoaded());
        // With DE from the local geo endpoint, the rules are read from the DE branch of lsg_v1, in
        // the order the test asserts.
        assertEquals(List.of("p30", "p10", "p20"), lsg.getRules().get());

        // A write to the DE list while LSG is subscribed must reach it live; await polls until the
        // rules change.
        tree.child("lsg_v1/DE/phone").setValue(List.of("p99"));
        await(() -> lsg.getRules().get().equals(List.of("p99")));

        // After switching the server to FR and refetching, LSG moves to the FR rules. A later
        // change under DE must then be ignored, which the 200 ms pause and final check show.
        country = "FR";
        geoApi.get().get().fetchCountryCode(base + "/geo").get(10, TimeUnit.SECONDS);
        await(() -> lsg.getRules().get().equals(List.of("f1")));
        tree.child("lsg_v1/DE/phone").setValue(List.of("p1"));
        Thread.sleep(200);
        assertEquals(List.of("f1"), lsg.getRules().get());
    }

    @Test
    public void geoApiKeepsTheDefaultCountryWithoutAnEndpoint() throws Exception {
        // Without the geoip node there is no endpoint, so the country stays at its default ZZ.
        tree.child("lsg_settings/geoip").setValue(null);
        assertEquals("ZZ", geoApi().get().get(10, TimeUnit.SECONDS).getCountryCode());
    }
}
