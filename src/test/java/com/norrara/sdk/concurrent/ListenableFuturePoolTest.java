/*
 * Exercises the ListenableFuturePool helpers and OnlyExecuteLatest with immediate, settable and
 * failed futures. Callbacks may run on other threads, so results go into a thread-safe list and a
 * latch counts completions. Tests wait on the latch, or on their own latch, before reading the
 * list. The checks cover which callback method each future state reaches, whether it runs at once
 * or later, and that a newer callback on the same future replaces an older one.
 */
package com.norrara.sdk.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListenableFuturePoolTest {

    /**
     * Copy-on-write because callbacks append from pool threads while the test thread reads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Volatile because a test replaces the latch while Recorder callbacks on other threads count
     * it down.
     */
    private volatile CountDownLatch done = new CountDownLatch(1);

    /**
     * One recorder serves both callback interfaces; every method logs "name:kind" and counts the
     * latch down.
     */
    private class Recorder<T> implements ListenableFuturePool.SimpleErrorCallback<T>,
            ListenableFuturePool.SimpleErrorFinishedCallback<T> {
        private final String name;

        Recorder(String name) { this.name = name; }

        @Override public void onSuccess(T value) { events.add(name + ":success:" + value); done.countDown(); }
        @Override public void onEmpty() { events.add(name + ":empty"); done.countDown(); }
        @Override public void onNotReady() { events.add(name + ":notReady"); done.countDown(); }
        @Override public void onFailure(Throwable t) { events.add(name + ":failure"); done.countDown(); }
    }

    @Test
    public void transformAppliesTheFunctionAndWaitReportsWhetherTheFutureFinished() throws Exception {
        ListenableFuture<Integer> length = ListenableFuturePool.transform(Futures.immediateFuture("four"),
                new Function<String, Integer>() {
                    @Override
                    public Integer apply(String input) {
                        return input.length();
                    }
                });
        assertEquals(4, (int) length.get(5, TimeUnit.SECONDS));

        SettableFuture<String> pending = SettableFuture.create();
        // A future that has not finished within 50 ms gives false; a failed one counts as finished
        // and gives true.
        assertFalse(ListenableFuturePool.waitForCompletion(pending, 50, TimeUnit.MILLISECONDS));
        pending.setException(new IllegalStateException("failed"));
        assertTrue(ListenableFuturePool.waitForCompletion(pending, 5, TimeUnit.SECONDS));
    }

    @Test
    public void optionalCallbackTurnsAbsentAndFailureIntoEmpty() throws Exception {
        // Three callbacks are expected, and the failed future is reported as empty, so there are
        // two "empty" entries and one success.
        final CountDownLatch three = new CountDownLatch(3);
        ListenableFuturePool.SimpleErrorCallback<String> callback = new ListenableFuturePool.SimpleErrorCallback<String>() {
            @Override public void onSuccess(String value) { events.add("success:" + value); three.countDown(); }
            @Override public void onEmpty() { events.add("empty"); three.countDown(); }
        };
        ListenableFuturePool.addOptionalCallback(Futures.immediateFuture(Optional.of("v")), callback);
        ListenableFuturePool.addOptionalCallback(Futures.immediateFuture(Optional.<String>absent()), callback);
        ListenableFuturePool.addOptionalCallback(Futures.<Optional<String>>immediateFailedFuture(new Exception()), callback);
        assertTrue(three.await(5, TimeUnit.SECONDS));
        assertEquals(1, events.stream().filter(e -> e.equals("success:v")).count());
        assertEquals(2, events.stream().filter(e -> e.equals("empty")).count());
    }

    @Test
    public void finishedCallbacksReportNotReadyForPendingFuturesAndFailureForAbsentValues() throws Exception {
        // These results are asserted without waiting, so getNowWithCallback answers on the calling
        // thread: pending gives notReady, absent gives failure, present gives success.
        // addFinishedCallback on a pending future also reports notReady at once.
        ListenableFuturePool.getNowWithCallback(SettableFuture.<Optional<String>>create(), new Recorder<String>("now"));
        ListenableFuturePool.getNowWithCallback(Futures.immediateFuture(Optional.<String>absent()), new Recorder<String>("now"));
        ListenableFuturePool.getNowWithCallback(Futures.immediateFuture(Optional.of("x")), new Recorder<String>("now"));
        ListenableFuturePool.addFinishedCallback(SettableFuture.<Optional<String>>create(), new Recorder<String>("later"));
        assertEquals(List.of("now:notReady", "now:failure", "now:success:x", "later:notReady"), events);

        events.clear();
        done = new CountDownLatch(1);
        // On a completed future the finished callback arrives asynchronously, so the test waits on
        // the fresh latch.
        ListenableFuturePool.addFinishedCallback(Futures.immediateFuture(Optional.of("y")), new Recorder<String>("later"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("later:success:y"), events);
    }

    @Test
    public void onlyTheLatestCallbackOfAFutureRuns() throws Exception {
        SettableFuture<String> future = SettableFuture.create();
        OnlyExecuteLatest.executeLatest(future, new Recorder<String>("first"));
        // The second registration on the same future displaces the first; the sleep leaves time
        // for a stray first callback to show up.
        OnlyExecuteLatest.executeLatest(future, new Recorder<String>("second"));
        future.set("value");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals(List.of("second:success:value"), events);
    }
}
