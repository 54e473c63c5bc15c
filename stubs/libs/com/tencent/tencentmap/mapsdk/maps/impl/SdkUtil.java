// Stand-in for the Tencent map SDK's helpers: tile URL parameters, the icon cache and resource bitmaps.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.net.URLEncoder;

public class SdkUtil {
    /** Icons loaded by loadBitmap, under their resource id as text. */
    public static final LruCache<String, Bitmap> iconCache = new LruCache<String, Bitmap>(64);

    /** Query parameters appended to a tile URL, e.g. "&appname=MainActivity&pkg=a.b&ver=1.0". */
    public static String getUrlParams(String appName) {
        return "&appname=" + encode(appName) + "&pkg=" + encode(SdkConfig.packageName) + "&ver=" + encode(SdkConfig.versionName);
    }

    /** Decodes the bitmap resource resId and caches it; null when there is none. */
    public static Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null) {
            iconCache.put(Integer.toString(resId), bitmap);
        }
        return bitmap;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
