// Stand-in for the Tencent map SDK's URL settings: the map data host (system property tencent.map.host) and paths.
package com.tencent.tencentmap.mapsdk.maps.impl;

public class UrlConfig {
    private static final String MAP_PATH_PREFIX = "/mvd_map";

    /** The map data host, without a scheme; "localhost" unless tencent.map.host is set. */
    public static String getHost() {
        return System.getProperty("tencent.map.host", "localhost");
    }

    /** The path prefix of map tiles on the host. */
    public static String getMapPathPrefix() {
        return MAP_PATH_PREFIX;
    }

    /** A full URL as is; a path ("/a/b" or "a/b") becomes a URL on the map data host. */
    public static String resolveUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://" + getHost() + (url.startsWith("/") ? "" : "/") + url;
    }
}
