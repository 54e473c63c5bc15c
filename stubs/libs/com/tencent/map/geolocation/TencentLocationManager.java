// Stand-in for the Tencent location SDK's TencentLocationManager: a device that fixes at a set point and repeats.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.Places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The position comes from the system properties tencent.location.lat / tencent.location.lng, read at
 * each fix (default: the centre of Shenzhen). Fixes arrive on the main thread, the first right after
 * requestLocationUpdates, then one every interval until removeUpdates.
 */
public final class TencentLocationManager {
    private static final String DEFAULT_LAT = "22.543096";
    private static final String DEFAULT_LNG = "114.057865";
    /** How far around the fix places count as nearby, in metres. */
    private static final double NEARBY_M = 2000;
    private static final int MAX_POIS = 10;
    /** How far the nearest known place may be for its city to be the fix's city, in metres. */
    private static final double CITY_M = 100000;

    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null)
            instance = new TencentLocationManager();
        return instance;
    }

    /** Starts fixes for the listener, replacing its earlier request; 0 means started. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Updates u = new Updates(request, listener);
        updates.put(listener, u);
        u.handler.post(u);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates u = updates.remove(listener);
        if (u != null)
            u.handler.removeCallbacks(u);
    }

    private final class Updates implements Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final TencentLocationRequest request;
        final TencentLocationListener listener;

        Updates(TencentLocationRequest request, TencentLocationListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (updates.get(listener) != this)
                return;
            if (request.getInterval() > 0)
                handler.postDelayed(this, request.getInterval());
            listener.onLocationChanged(fix(request), 0, "OK");
        }
    }

    private static TencentLocation fix(TencentLocationRequest request) {
        double lat = Double.parseDouble(System.getProperty("tencent.location.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("tencent.location.lng", DEFAULT_LNG));
        List<Places.Place> closest = Places.nearest(lat, lng, CITY_M, 1);
        String city = closest.isEmpty() ? "" : closest.get(0).city;
        List<TencentPoi> pois = new ArrayList<>();
        if (request.getRequestLevel() == TencentLocationRequest.REQUEST_LEVEL_POI) {
            for (Places.Place p : Places.nearest(lat, lng, NEARBY_M, MAX_POIS))
                pois.add(new Poi(p));
        }
        return new Fix(lat, lng, city, pois);
    }

    private static final class Fix implements TencentLocation {
        private final double lat;
        private final double lng;
        private final String city;
        private final List<TencentPoi> pois;

        Fix(double lat, double lng, String city, List<TencentPoi> pois) {
            this.lat = lat;
            this.lng = lng;
            this.city = city;
            this.pois = pois;
        }

        @Override
        public double getLatitude() {
            return lat;
        }

        @Override
        public double getLongitude() {
            return lng;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public List<TencentPoi> getPoiList() {
            return pois;
        }
    }

    private static final class Poi implements TencentPoi {
        private final Places.Place place;

        Poi(Places.Place place) {
            this.place = place;
        }

        @Override
        public String getName() {
            return place.title;
        }

        @Override
        public String getAddress() {
            return place.address;
        }

        @Override
        public double getLatitude() {
            return place.lat;
        }

        @Override
        public double getLongitude() {
            return place.lng;
        }
    }
}
