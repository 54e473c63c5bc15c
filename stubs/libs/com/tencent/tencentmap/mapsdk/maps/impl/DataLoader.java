// Stand-in for the Tencent map SDK's data loader: bytes for a URL.
package com.tencent.tencentmap.mapsdk.maps.impl;

public interface DataLoader {
    /** The bytes at url, or null when they cannot be had. */
    byte[] load(String url);
}
