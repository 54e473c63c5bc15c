// Stand-in for the Tencent map SDK's coordinate converter (class ek): LatLng to and from GeoPoint.
package com.tencent.tencentmap.mapsdk.maps.impl;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class ek {
    /** Degrees to millionths of a degree, rounded; null for null. */
    public static GeoPoint a(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new GeoPoint((int) Math.round(latLng.latitude * 1e6), (int) Math.round(latLng.longitude * 1e6));
    }

    /** Millionths of a degree to degrees; null for null. */
    public static LatLng a(GeoPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
    }
}
