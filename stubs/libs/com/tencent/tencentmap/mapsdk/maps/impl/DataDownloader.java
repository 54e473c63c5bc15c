// Stand-in for the Tencent map SDK's data downloader: fetches map data over HTTP.
package com.tencent.tencentmap.mapsdk.maps.impl;

import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

public class DataDownloader {
    private static final DataDownloader INSTANCE = new DataDownloader();

    public static DataDownloader getInstance() {
        return INSTANCE;
    }

    /** The bytes at url (a path is taken on the map data host); throws when the request fails. */
    public byte[] download(String url) throws Exception {
        NetResponse response = NetManager.getInstance().doGet(UrlConfig.resolveUrl(url), "androidsdk");
        return response != null ? response.data : null;
    }
}
