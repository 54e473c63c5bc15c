// Stand-in for the Tencent map SDK's bitmap helper: scaling.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.graphics.Bitmap;

public class BitmapUtil {
    /** A copy scaled by factor (at least 1x1); the bitmap itself for a factor of 1 or below 0. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        if (bitmap == null || factor <= 0 || factor == 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
