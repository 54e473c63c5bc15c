/*
 * Driver position keyed by driver id; getPosition turns lat and lon into a map LatLng.
 */
package com.dalnonor.user.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * 车辆定位信息实体
 */
public class DriverLocation {
    /**
     * 司机id
     */
    public int driverId;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lon;
    /**
     * Built on the first getPosition call and cached; later changes to lat or lon are not
     * reflected.
     */
    private LatLng latLng;

    public LatLng getPosition() {
        if (latLng == null)
            latLng = new LatLng(lat, lon);
        return latLng;
    }

}
