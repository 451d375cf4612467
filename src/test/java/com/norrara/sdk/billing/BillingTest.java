package com.norrara.sdk.billing;

import static com.norrara.sdk.TestLog.await;
import static com.norrara.sdk.TestLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.dagger.components.BillingComponent;
import com.norrara.sdk.dagger.providers.LifeCycleManagerProvider;
import com.norrara.sdk.dagger.providers.LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory;
import com.norrara.sdk.dagger.providers.billing.BillingManagerProvider;
import com.norrara.sdk.dagger.providers.billing.BillingManagerProvider_ProvidesBillingManagerFactory;
import com.norrara.sdk.dagger.providers.billing.FABillingClientProvider;
import com.norrara.sdk.dagger.providers.billing.FABillingClientProvider_ProvidesFABillingClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void theManagerConnectsOnTheCurrentActivitysUiThreadThenQueriesItsSkus() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is made with the first activity, yet the activity set up after it becomes
        // current, so it follows activity lifecycles.
        LifeCycleManager lifeCycleManager = LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory
                .create(new LifeCycleManagerProvider(), () -> game).get();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(next, lifeCycleManager.getCurrentActivity());

        // The builder lambda returns a component whose single method provides the FABillingClient.
        BillingComponent.Builder builder = () -> () -> FABillingClientProvider_ProvidesFABillingClientFactory
                .create(new FABillingClientProvider(), () -> game, () -> lifeCycleManager).get();
        BillingManagerProvider_ProvidesBillingManagerFactory.create(new BillingManagerProvider(),
                () -> lifeCycleManager, () -> builder).get();

        // Before the main looper runs, setup has not finished, because the connection is posted to
        // the UI thread.
        Thread.sleep(200);
        assertTrue(messages("BillingManager", "onBillingSetupFinished").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !messages("BillingManager", "onSkuDetailsResponse").isEmpty());
        // The connection started on the main looper's thread.
        assertEquals(List.of("startConnection on " + Looper.getMainLooper().getThread().getName()),
                messages("BillingClient", "startConnection"));
        assertEquals(List.of("onBillingSetupFinished: 0"), messages("BillingManager", "onBillingSetupFinished"));
        // The subscription query names both SKUs in one call.
        assertEquals(List.of("querySkuDetailsAsync subs [norrara.subscription.test, blahblahblah]"),
                messages("BillingClient", "querySkuDetailsAsync"));
        assertEquals(List.of("onSkuDetailsResponse: 0"), messages("BillingManager", "onSkuDetailsResponse"));
    }

    @Test
    public void purchaseUpdatesReachEveryListenerInOrder() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        LifeCycleManager lifeCycleManager = new LifeCycleManager(game);
        FAPurchasesUpdatedListener fromStore = new FAPurchasesUpdatedListener();
        FABillingClient client = new FABillingClient(game, lifeCycleManager, fromStore);
        final List<String> heard = new ArrayList<>();
        // One listener is added before BillingManager is built and one after, so the recorded
        // order shows that updates go to listeners in the order they were added.
        client.addListener((code, purchases) -> heard.add("first " + code + " " + purchases.size()));
        new BillingManager(lifeCycleManager, client);
        client.addListener((code, purchases) -> heard.add("last " + code));

        // Only a test reports a purchase: the billing stand-in answers unpaid.
        fromStore.onPurchasesUpdated(7, List.of(new Purchase("{\"productId\":\"norrara.subscription.test\"}")));

        assertEquals(List.of("first 7 1", "last 7"), heard);
        // Skips the first BillingManager line and takes the next three: code 7 is logged as
        // ITEM_ALREADY_OWNED, followed by the purchase's JSON.
        assertEquals(List.of("onPurchasesUpdated:7", "ITEM_ALREADY_OWNED Failure to purchase since item is already owned",
                "purchase: {\"productId\":\"norrara.subscription.test\"}"), messages("BillingManager", "").subList(1, 4));
    }

    @Test
    public void responseCodesMapToTheirNamesAndUnknownCodesToUnknown() {
        assertEquals(FABillingResponses.ok, FABillingResponses.Response.findResponseById(0));
        assertEquals(FABillingResponses.featureNotSupported, FABillingResponses.Response.findResponseById(-2));
        assertEquals("ITEM_NOT_OWNED", FABillingResponses.Response.findResponseById(8).getName());
        // Any id without a mapping, positive or negative, gives the unknown response.
        assertEquals(FABillingResponses.unknown, FABillingResponses.Response.findResponseById(42));
        assertEquals(FABillingResponses.unknown, FABillingResponses.Response.findResponseById(-1000));
    }
}
