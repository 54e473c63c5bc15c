/*
 * Drives RequestTool against a local HttpServer started once for the class: the root context
 * echoes the method and the query or form body with status 201, and /slow waits 400 ms before
 * echoing the query with 200 while counting its hits. Owner classes carry @NetworkResponse methods
 * keyed by request code. The tests check that a reply reaches the method of its code, that
 * parameters are filled by their types, that a newer request with the same code supersedes an
 * older one, and that destroying an owner, directly or through an Activity's lifecycle, drops only
 * its pending replies.
 */
package com.zalvarel.lutil2;

import android.app.Activity;
import android.os.Looper;

import com.dalnonor.user.AppRunner;
import com.sun.net.httpserver.HttpServer;
import com.zalvarel.lutil2.annotation.NetworkResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class RequestToolTest {

    /**
     * Shared by every test; started in startEcho and stopped in stopEcho.
     */
    private static HttpServer echo;
    private static String url;
    private static String slow;
    /**
     * Incremented on server threads, so tests note its value and wait for it to rise, proving a
     * request reached /slow before it is replaced or cancelled.
     */
    private static final AtomicInteger slowHits = new AtomicInteger();

    /** Answers each request with its method, status 201 and the form body it received. */
    @BeforeClass
    public static void startEcho() throws Exception {
        // Port 0 lets the system choose a free port; the URLs are built from the bound address
        // afterwards.
        echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            byte[] in = new byte[4096];
            // read returns -1 on an empty body, so max turns that into 0; only what one read
            // returns, at most 4096 bytes, is echoed.
            int n = Math.max(0, exchange.getRequestBody().read(in));
            String query = exchange.getRequestURI().getRawQuery();
            // A query wins over the body, e.g. a POST of name=货车 echoes "POST
            // name=%E8%B4%A7%E8%BD%A6".
            byte[] out = (exchange.getRequestMethod() + " " + (query != null ? query : new String(in, 0, n, StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8);
            // 201 lets the tests tell an echoed status from a default 200.
            exchange.sendResponseHeaders(201, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        // answers after a pause, so a request can be replaced or cancelled while it waits
        echo.createContext("/slow", exchange -> {
            slowHits.incrementAndGet();
            try {
                Thread.sleep(400);
            } catch (InterruptedException ignored) {
            }
            // The raw query, e.g. n=newer, lets a test see which of two requests answered.
            byte[] out = exchange.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        // Without its own executor the server handles exchanges one by one on its dispatcher
        // thread, so three waiting /slow calls would be served in sequence.
        echo.setExecutor(Executors.newCachedThreadPool());
        echo.start();
        // No /echo context exists, so these requests fall to the "/" context.
        url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/echo";
        slow = "http://127.0.0.1:" + echo.getAddress().getPort() + "/slow";
    }

    @AfterClass
    public static void stopEcho() {
        echo.stop(0);
    }

    static class Owner {
        final List<String> first = new ArrayList<>();
        final List<String> second = new ArrayList<>();
        /**
         * Built with this as owner, so replies go to the annotated methods below.
         */
        final RequestTool tool = new RequestTool(this);

        @NetworkResponse(1)
        void onFirst(int status, String body) {
            first.add(status + " " + body);
        }

        /**
         * One method can take the replies of several codes.
         */
        @NetworkResponse({2, 3})
        void onSecond(int status, String body) {
            second.add(status + " " + body);
        }
    }

    @Test
    public void replyReachesTheMethodOfItsCode() throws Exception {
        final Owner owner = new Owner();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "货车");
        // Code 3 is listed on onSecond, so first must stay empty.
        owner.tool.doPost(url, params, 3);
        AppRunner.idleUntil(() -> !owner.second.isEmpty());
        assertEquals("201 POST name=%E8%B4%A7%E8%BD%A6", owner.second.get(0));
        assertTrue(owner.first.isEmpty());
    }

    @Test
    public void nothingListeningGivesStatusZeroWithTheErrorText() throws Exception {
        int closed;
        // Binding port 0 and closing it leaves a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        final Owner owner = new Owner();
        owner.tool.doGet("http://127.0.0.1:" + closed + "/x", null, 1);
        AppRunner.idleUntil(() -> !owner.first.isEmpty());
        // The reply text doubles as the assertion message, so a failure shows what arrived.
        assertTrue(owner.first.get(0), owner.first.get(0).startsWith("0 java.net.ConnectException"));
    }
    private static HashMap<String, Object> param(String key, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    @Test
    public void aNewerRequestOfACodeCancelsTheOlder() throws Exception {
        final Owner owner = new Owner();
        int hits = slowHits.get();
        owner.tool.doGet(slow, param("n", "older"), 1);
        // Waiting for the server hit makes the replacement happen during the 400 ms wait, not
        // before the first request is sent.
        AppRunner.idleUntil(() -> slowHits.get() == hits + 1);
        owner.tool.doGet(slow, param("n", "newer"), 1);
        AppRunner.idleUntil(() -> !owner.first.isEmpty());
        // 600 ms exceeds the 400 ms pause, so an uncancelled older reply would have arrived and
        // been run by the idle call below.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[200 n=newer]", owner.first.toString());
    }

    /**
     * Five parameters of different types, to see which ones a reply fills.
     */
    static class FileOwner {
        final List<Object[]> replies = new ArrayList<>();
        final RequestTool tool = new RequestTool(this);

        @NetworkResponse(5)
        void onReply(File file, int status, String body, Exception error, Object other) {
            replies.add(new Object[]{file, status, body, error, other});
        }
    }

    @Test
    public void parametersAreFilledByTheirTypes() throws Exception {
        final FileOwner owner = new FileOwner();
        owner.tool.doPut(url, param("a", 1), 5);
        AppRunner.idleUntil(() -> !owner.replies.isEmpty());
        Object[] reply = owner.replies.get(0);
        File file = (File) reply[0];
        // The reply is also saved in the cache folder under a 32-character lowercase hex name,
        // holding the same text as the body.
        assertEquals(FileUtil.getCacheDir(), file.getParentFile());
        assertTrue(file.getName().matches("[0-9a-f]{32}"));
        assertEquals("PUT a=1", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(201, reply[1]);
        assertEquals("PUT a=1", reply[2]);
        // On success the Exception and the Object parameters both get null.
        assertNull(reply[3]);
        assertNull(reply[4]);
        // GET params refuse files
        try {
            RequestTool.hashMapToGetParams(param("f", file));
            fail();
        } catch (IllegalStateException expected) {
        }
        // A query starts with '?', a space becomes '+', and other characters become UTF-8 percent
        // escapes.
        assertEquals("?q=%E8%B4%A7+%E8%BD%A6", RequestTool.hashMapToGetParams(param("q", "货 车")));
    }

    /**
     * Public and static so Robolectric can create it.
     */
    public static class RequestingActivity extends Activity {
        final List<String> replies = new ArrayList<>();
        final RequestTool tool = new RequestTool(this);

        @NetworkResponse(1)
        void onReply(int status, String body) {
            replies.add(status + " " + body);
        }
    }

    @Test
    public void destroyingAnOwnerCancelsItsCallsOnly() throws Exception {
        final Owner destroyed = new Owner();
        final Owner kept = new Owner();
        // setup() takes the activity through create, start and resume.
        ActivityController<RequestingActivity> controller = Robolectric.buildActivity(RequestingActivity.class).setup();
        RequestingActivity activity = controller.get();
        int hits = slowHits.get();
        destroyed.tool.doGet(slow, param("n", "1"), 1);
        activity.tool.doGet(slow, param("n", "2"), 1);
        kept.tool.doGet(slow, param("n", "3"), 1);
        // All three requests are in the server's pause before any cancelling.
        AppRunner.idleUntil(() -> slowHits.get() == hits + 3);
        RequestManager.destroyRequester(destroyed);
        controller.pause().stop().destroy();
        AppRunner.idleUntil(() -> !kept.first.isEmpty());
        // The others answer near the same moment as kept, so this wait plus the idle lets any
        // stray reply land before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(destroyed.first.isEmpty());
        assertTrue(activity.replies.isEmpty());
        // the owner's tool still works afterwards
        destroyed.tool.doGet(url, null, 1);
        AppRunner.idleUntil(() -> !destroyed.first.isEmpty());
    }
}
