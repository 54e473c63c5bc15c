// Stand-in for the Tencent map SDK's automatic navigation animation parameters: centre, rotation, scale, time.
package com.tencent.tencentmap.mapsdk.maps.navigation;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavAutoAnimParam {
    public LatLng center;
    /** Degrees. */
    public float rotateAngle;
    /** The map scale; 0 when unset. */
    public double scale;
    /** When this state was read, in milliseconds since 1970. */
    public long endTime;
}
