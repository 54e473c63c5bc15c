// Stand-in for the Tencent location SDK's TencentPoi: a place near a position fix.
package com.tencent.map.geolocation;

public interface TencentPoi {
    String getName();

    String getAddress();

    double getLatitude();

    double getLongitude();
}
