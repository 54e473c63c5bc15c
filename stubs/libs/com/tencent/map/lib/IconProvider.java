// Stand-in for the Tencent map engine's icon provider: icons by name and point descriptions.
package com.tencent.map.lib;

import android.graphics.Bitmap;

import com.tencent.map.lib.basemap.data.GeoPoint;

public interface IconProvider {
    Bitmap loadIcon(String name);

    String describePoint(GeoPoint point);
}
