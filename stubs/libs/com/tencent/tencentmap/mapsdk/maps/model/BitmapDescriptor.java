// Stand-in for the Tencent map SDK's BitmapDescriptor: the icon of a marker, as the factory makes it.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
