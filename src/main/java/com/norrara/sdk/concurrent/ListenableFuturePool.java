/*
 * Provides one lazily created, process-wide listening executor backed by a cached thread pool, and
 * static helpers that attach listeners or callbacks to Guava futures. Every helper gets its
 * executor from getSharedExecutor, so callback bodies run on pool threads, not on the thread that
 * completed the future. The helpers differ in how they map success, an absent Optional and failure
 * onto the small callback interfaces declared at the end. Two of them, addFinishedCallback and
 * getNowWithCallback, act only on futures that are already done and otherwise report onNotReady at
 * once.
 */
package com.norrara.sdk.concurrent;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

// shared listening executor (backed by a cached thread pool) plus helpers for attaching callbacks to futures
public class ListenableFuturePool {

    private static final String TAG = AppTag.getCallerTag();

    private static ListenableFuturePool instance = null;
    private static ListeningExecutorService executor = null;

    /**
     * Synchronized so that concurrent first callers create only one pool; later calls return the
     * same decorated executor.
     */
    public static synchronized ListeningExecutorService getSharedExecutor() {
        if (instance == null) {
            instance = new ListenableFuturePool();
            instance.initExecutor();
        }
        return instance.getExecutor();
    }

    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> future, Function<? super I, ? extends O> function) {
        // The function runs on a shared pool thread after the input completes; a failure in the
        // input future passes to the returned future.
        return Futures.transform(future, function, getSharedExecutor());
    }

    /**
     * Returns true if the future finished within the timeout, whether it succeeded, failed or was
     * cancelled, and false if time ran out; the result itself is never read.
     */
    public static <V> boolean waitForCompletion(ListenableFuture<V> future, long timeout, TimeUnit unit) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // The listener that releases the latch needs a free pool thread; the cached pool creates
        // one when none is idle.
        future.addListener(new Runnable() {
            public void run() {
                latch.countDown();
            }
        }, getSharedExecutor());
        return latch.await(timeout, unit);
    }

    /**
     * Only a present value reaches the callback; an absent Optional or a failure is only logged
     * under the caller's tag, so the callback may never be called.
     */
    public static <T> void addCallbackWithLogging(
            ListenableFuture<Optional<T>> future,
            final SimpleCallback<T> callback,
            final Class<T> type,
            final String tag) {

        Futures.addCallback(future, new FutureCallback<Optional<T>>() {
            @Override
            public void onSuccess(Optional<T> result) {
                if (result.isPresent()) {
                    callback.onSuccess(result.get());
                } else {
                    LogF.warn(tag, type.getSimpleName() + " did not load");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogF.warnWithThrowable(tag, "Failure while loading " + type.getSimpleName(), t);
            }
        }, getSharedExecutor());
    }

    /**
     * Failure and an absent Optional both become onEmpty, so the callback cannot tell them apart.
     */
    public static <V> void addOptionalCallback(ListenableFuture<Optional<V>> future, final SimpleErrorCallback<V> callback) {

        Futures.addCallback(future, new FutureCallback<Optional<V>>() {
            @Override
            public void onSuccess(Optional<V> result) {
                if (result.isPresent()) {
                    callback.onSuccess(result.get());
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onEmpty();
            }
        }, getSharedExecutor());
    }

    /**
     * A successful null value is passed on unchanged; any failure, including cancellation, is
     * reported as onEmpty.
     */
    public static <V> void addCallback(ListenableFuture<V> future, final SimpleErrorCallback<V> callback) {
        Futures.addCallback(future, new FutureCallback<V>() {
            public void onSuccess(V value) {
                callback.onSuccess(value);
            }

            public void onFailure(Throwable t) {
                callback.onEmpty();
            }
        }, getSharedExecutor());
    }

    public static <V> void addFinishedCallback(ListenableFuture<Optional<V>> future, final SimpleErrorFinishedCallback<V> callback) {
        // Only a future that is already done gets a callback; for an unfinished one onNotReady is
        // called immediately on the calling thread, and nothing is called later when it completes.
        if (future.isDone()) {
            // Even though the future is done, the outcome is delivered on a pool thread, so it may
            // arrive after this method returns.
            Futures.addCallback(future, new FutureCallback<Optional<V>>() {
                @Override
                public void onSuccess(Optional<V> result) {
                    if (result.isPresent()) {
                        callback.onSuccess(result.get());
                    } else {
                        callback.onFailure(new Exception("Result's Optional is empty"));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    callback.onFailure(t);
                }
            }, getSharedExecutor());
        } else {
            callback.onNotReady();
        }
    }

    /**
     * Simple way to get the value (kept inside an optional) of a finished task on the calling thread.
     * If the task has not completed yet, the callback is told that it is not ready instead.
     */
    public static <V> void getNowWithCallback(ListenableFuture<Optional<V>> future, final SimpleErrorFinishedCallback<V> callback) {
        if (future.isDone()) {
            try {
                // get does not block here because isDone was checked first; outcomes are delivered
                // synchronously on the caller's thread.
                Optional<V> result = future.get();
                if (result.isPresent()) {
                    callback.onSuccess(result.get());
                } else {
                    callback.onFailure(new Exception("Result's Optional is empty"));
                }
            } catch (InterruptedException|ExecutionException|CancellationException e) {
                callback.onFailure(e);
            }
        } else {
            callback.onNotReady();
        }
    }

    /**
     * Three exclusive outcomes: not finished yet, a present value, or a failure, where an empty
     * Optional counts as a failure.
     */
    public interface SimpleErrorFinishedCallback<T> {
        void onNotReady();
        void onSuccess(T value);
        void onFailure(Throwable t);
    }

    public interface SimpleErrorCallback<T> {
        void onSuccess(T value);
        void onEmpty();
    }

    public interface SimpleCallback<T> {
        void onSuccess(T value);
    }

    /**
     * Private, so the single instance exists only through getSharedExecutor.
     */
    private ListenableFuturePool() {}

    private void initExecutor() {
        // The decorator makes submit return ListenableFuture, which callers such as TempCache rely
        // on to chain transforms.
        executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    }

    private ListeningExecutorService getExecutor() {
        return executor;
    }
}
