/*
 * Runs ApiClient against a local HttpServer with three paths: /country answers DE, /hit opens a
 * latch and answers 204 with no body, and /missing answers 404. One test checks that execute on a
 * request returns only after the matching listener ran, the other that get sends its request
 * without the caller waiting.
 */
package com.norrara.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private String base;
    /**
     * Opened by the /hit handler, letting the test see that a get request reached the server.
     */
    private final CountDownLatch hit = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/country", exchange -> {
            byte[] body = "DE".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/hit", exchange -> {
            hit.countDown();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void executeBlocksUntilTheAnswerOrTheErrorArrives() throws Exception {
        ApiClient client = new ApiClient(RuntimeEnvironment.getApplication());
        // One-element arrays let the listener lambdas store results the test reads afterwards.
        final String[] answer = new String[1];
        final VolleyError[] error = new VolleyError[1];
        Response.Listener<String> listener = response -> answer[0] = response;
        Response.ErrorListener errorListener = e -> error[0] = e;

        // execute returns after the listener ran, so the answer is checked with no wait.
        client.requestString(base + "/country", listener, errorListener).execute();
        assertEquals("DE", answer[0]);

        // The 404 goes to the error listener and leaves the earlier answer unchanged.
        client.requestString(base + "/missing", listener, errorListener).execute();
        assertNotNull(error[0]);
        assertEquals("DE", answer[0]);
    }

    @Test
    public void getSendsTheRequestWithoutWaiting() throws Exception {
        // Nothing here waits on get; the latch shows, within five seconds, that the request still
        // arrived.
        new ApiClient(RuntimeEnvironment.getApplication()).get(base + "/hit");
        assertTrue(hit.await(5, TimeUnit.SECONDS));
    }
}
