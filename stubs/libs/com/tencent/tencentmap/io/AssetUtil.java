// Stand-in for the Tencent map SDK's asset helper: opens app assets and resources by file name.
package com.tencent.tencentmap.io;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

public class AssetUtil {
    /** The asset of that name, or null when the app has none. */
    public static InputStream openAsset(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The drawable, or else raw, resource named like the file without its extension
     * ("icon.png" opens drawable "icon"), or null when the app has none.
     */
    public static InputStream openResource(Context context, String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        Resources res = context.getResources();
        int id = res.getIdentifier(base, "drawable", context.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(base, "raw", context.getPackageName());
        }
        if (id == 0) {
            return null;
        }
        try {
            return res.openRawResource(id);
        } catch (Exception e) {
            return null;
        }
    }
}
