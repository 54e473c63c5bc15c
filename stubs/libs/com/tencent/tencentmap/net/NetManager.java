// Stand-in for the Tencent map SDK's network manager: plain HTTP GET requests.
package com.tencent.tencentmap.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetManager {
    private static final NetManager INSTANCE = new NetManager();
    private Context context;

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** GETs url with the agent as User-Agent; an HTTP status of 400 or above throws IOException. */
    public NetResponse doGet(String url, String agent) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            if (agent != null) {
                connection.setRequestProperty("User-Agent", agent);
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new NetResponse(out.toByteArray());
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
