// Stand-in for the Tencent location SDK's TencentLocationRequest: how detailed and how often fixes come.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    /** Coordinates only, the level until another is set. */
    private static final int REQUEST_LEVEL_GEO = 0;
    /** Coordinates, the city and the places nearby. */
    public static final int REQUEST_LEVEL_POI = 4;

    private int requestLevel = REQUEST_LEVEL_GEO;
    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    int getRequestLevel() {
        return requestLevel;
    }

    long getInterval() {
        return interval;
    }
}
