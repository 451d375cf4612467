/*
 * Wraps a Play BillingClient so each request connects on demand and the connection is torn down
 * after two idle minutes. A request goes to the shared executor. There the connection is started
 * on the UI thread of the current activity, and the pool thread blocks on a latch until setup
 * finishes or the service disconnects. It then runs the request and re-arms the disconnect timer.
 * The client and timer are shared by the pool, UI and timer threads, with the lock guarding the
 * timer swap and teardown. Purchase updates arrive from FAPurchasesUpdatedListener and are fanned
 * out to the listeners registered here.
 */
package com.norrara.sdk.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *   This class does:
 *   - Initialization and disconnection
 *   - Simple query of data
 *
 *   Interface to ensure, we connected
 */
public class FABillingClient implements PurchasesUpdatedListener{
    private static final String TAG = AppTag.getCallerTag();
    private Context context;
    private LifeCycleManager lifeCycleManager;
    /**
     * Set as the listener on every BillingClient built here; its updates flow back into
     * onPurchasesUpdated.
     */
    private FAPurchasesUpdatedListener purchasesUpdatedListener;
    private BillingClient billingClient;

    // dirty stuff for binding / unbind
    private final Object lock = new Object();
    /**
     * Pending teardown timer; null until the first request completes.
     */
    private Timer disconnectTimer;

    // listeners propagate the response codes
    private ArrayList<PurchasesUpdatedListener> listeners = new ArrayList<>();

    public FABillingClient(final Context context, final LifeCycleManager lifeCycleManager, FAPurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.lifeCycleManager = lifeCycleManager;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        // Subscribing here closes the chain from BillingClient to FAPurchasesUpdatedListener, then
        // to this object, then to its own listeners.
        purchasesUpdatedListener.addListener(this);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
        // Listeners are called in the order they were added, on whichever thread delivers the
        // update.
        for(PurchasesUpdatedListener listener: listeners) {
            listener.onPurchasesUpdated(responseCode, list);
        }
    }

    public void addListener(PurchasesUpdatedListener listener) {
        listeners.add(listener);
    }

    // QUERY SKU DETAILS
    public ListenableFuture<?> querySkuDetails(final String skuType, final List<String> skus, final SkuDetailsResponseListener listener, BillingRequest request) {
        // The returned future completes once the query has been issued and the teardown re-armed,
        // not when its result arrives.
        return executeWhenConnected(request, new OnBillingSuccessfullyConnected() {
            @Override
            public void onConnected() {
                billingClient.querySkuDetailsAsync(skuType, skus, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(final SkuDetails.SkuDetailsResult result) {
                        // The result is handed to the shared executor, so the caller's listener
                        // runs there rather than inside the BillingClient callback.
                        ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
                            @Override
                            public void run() {
                                // dangerous. if the disconnectTimerTask runs, it will stop the ready billing client!
                                listener.onSkuDetailsResponse(result);
                            }
                        });

                    }
                });
            }
        });
    }

    private ListenableFuture<?> executeWhenConnected(final BillingRequest request, final OnBillingSuccessfullyConnected callback) {
        return ListenableFuturePool.getSharedExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Blocks a pool thread until one of the two state callbacks counts the latch down.
                // On interruption the wait is abandoned and the request still proceeds.
                CountDownLatch latch = connectWithLatch(request);
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    LogF.info(TAG, "SHOULD NOT HAPPEN");
                }
                // Reached after either state callback, so a disconnect report also leads here.
                callback.onConnected();
                // every time this is scheduled, this will cancel and re-issue
                scheduleDisconnect();
            }
        });
    }

    private CountDownLatch connectWithLatch(final BillingRequest request) {
        // With a count of one, whichever state callback fires first releases the waiting thread; a
        // later countDown has no further effect.
        final CountDownLatch latch = new CountDownLatch(1);
        startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                request.onBillingSetupFinished(billingResponseCode);
                latch.countDown();
            }

            @Override
            public void onBillingServiceDisconnected() {
                request.onBillingServiceDisconnected();
                latch.countDown();
            }
        });

        return latch;
    }

    private void startConnection(final BillingClientStateListener callback) {
        // remove pending disconnectTimerTasks
        LogF.info(TAG, "startConnection");
        // A pending teardown is cancelled before reconnecting so it cannot end the connection this
        // request is about to use. A null client means no connection exists yet or the teardown
        // already ran.
        synchronized (lock) {
            if (billingClient != null && disconnectTimer != null) {
                //empty basket
                disconnectTimer.cancel();
                disconnectTimer.purge();
            }
        }

        LogF.info(TAG, "Initializing builder+connection on runOnUiThread (bug?)");
        // start the client
        lifeCycleManager.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // use the cached billingClient if there is one
                if (billingClient == null) {
                    LogF.info(TAG, "create new billingClient");
                    billingClient = new BillingClient.Builder(context).setListener(purchasesUpdatedListener).build();
                    LogF.info(TAG, "WTF");
                }
                LogF.info(TAG, "starting first connection");
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(int responseCode) {
                        LogF.info(TAG, "onBillingSetupFinished");
                        callback.onBillingSetupFinished(responseCode);
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        LogF.info(TAG, "onBillingServiceDisconnected");
                        callback.onBillingServiceDisconnected();
                    }
                });
            }
        });
    }

    private void scheduleDisconnect() {
        // remove pending disconnectTimerTasks
        synchronized (lock) {
            if (billingClient != null && disconnectTimer != null) {
                //empty basket
                disconnectTimer.cancel();
                disconnectTimer.purge();
            }
            // A cancelled Timer cannot schedule again, so each call makes a new one. For example,
            // queries finishing at 0s and 60s push the teardown to 180s. Replaced under lock, so two
            // queries finishing together leave one timer.
            disconnectTimer = new Timer();
            // leaves 2 minutes for real work to complete
            disconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Holding the lock keeps teardown from interleaving with the cancellation in
                    // startConnection or with another timer swap. Clearing the client makes the
                    // next request build a new one.
                    synchronized (lock) {
                        billingClient.endConnection();
                        billingClient = null;
                        // Ends the timer's thread, which has no further task.
                        disconnectTimer.cancel();
                    }
                }
            }, TimeUnit.MINUTES.toMillis(2));
        }
    }

    /**
     * Callback run by executeWhenConnected on the pool thread once the connection attempt has
     * reported back.
     */
    interface OnBillingSuccessfullyConnected {
        void onConnected();
    }

}
