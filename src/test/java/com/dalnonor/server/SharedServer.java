package com.dalnonor.server;

/** The one server replacement of a test JVM, on a free local port; the app's settings point at it. */
public final class SharedServer {
    private static FreightServer server;

    public static synchronized FreightServer get() {
        if (server == null) {
            server = FreightServer.start(0);
            String root = "http://127.0.0.1:" + server.port();
            System.setProperty("dalnonor.server", root);
            System.setProperty("firim.server", root);
        }
        return server;
    }
}
