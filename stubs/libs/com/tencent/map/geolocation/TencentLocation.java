// Stand-in for the Tencent location SDK's TencentLocation: one position fix with its city and nearby places.
package com.tencent.map.geolocation;

import java.util.List;

public interface TencentLocation {
    /** The error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getCity();

    List<TencentPoi> getPoiList();
}
