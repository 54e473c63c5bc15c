// Stand-in for the Tencent map SDK's icon registry: icons kept under their names.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IconRegistry {
    static final Map<String, Bitmap> icons = new ConcurrentHashMap<String, Bitmap>();

    /** The icon kept under name, or null. */
    public static Bitmap find(String name) {
        return name == null ? null : icons.get(name);
    }
}
