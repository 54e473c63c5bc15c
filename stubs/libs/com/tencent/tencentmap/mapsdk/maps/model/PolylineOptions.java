// Stand-in for the Tencent map SDK's PolylineOptions: a line for TencentMap.addPolyline.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class PolylineOptions {

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions add(LatLng point) {
        return this;
    }
}
