// Stand-in for the Tencent map SDK's BitmapDescriptor: the icon of a marker, a resource id or a bitmap.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource, 0 when the icon is a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap, null when the icon is a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
