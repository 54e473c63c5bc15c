package com.zalvarel.lutil2;

import com.dalnonor.user.AppRunner;
import com.sun.net.httpserver.HttpServer;
import com.zalvarel.lutil2.annotation.NetworkResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class RequestToolTest {

    private static HttpServer echo;
    private static String url;

    /** Answers each request with its method, status 201 and the form body it received. */
    @BeforeClass
    public static void startEcho() throws Exception {
        echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            byte[] in = new byte[4096];
            int n = Math.max(0, exchange.getRequestBody().read(in));
            String query = exchange.getRequestURI().getRawQuery();
            byte[] out = (exchange.getRequestMethod() + " " + (query != null ? query : new String(in, 0, n, StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        echo.start();
        url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/echo";
    }

    @AfterClass
    public static void stopEcho() {
        echo.stop(0);
    }

    static class Owner {
        final List<String> first = new ArrayList<>();
        final List<String> second = new ArrayList<>();
        final RequestTool tool = new RequestTool(this);

        @NetworkResponse(1)
        void onFirst(int status, String body) {
            first.add(status + " " + body);
        }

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
        owner.tool.doPost(url, params, 3);
        AppRunner.idleUntil(() -> !owner.second.isEmpty());
        assertEquals("201 POST name=%E8%B4%A7%E8%BD%A6", owner.second.get(0));
        assertTrue(owner.first.isEmpty());
    }

    @Test
    public void nothingListeningGivesStatusZeroWithTheErrorText() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        final Owner owner = new Owner();
        owner.tool.doGet("http://127.0.0.1:" + closed + "/x", null, 1);
        AppRunner.idleUntil(() -> !owner.first.isEmpty());
        assertTrue(owner.first.get(0), owner.first.get(0).startsWith("0 java.net.ConnectException"));
    }
}
