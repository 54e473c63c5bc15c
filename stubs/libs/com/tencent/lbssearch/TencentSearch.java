// Stand-in for the Tencent LBS search web service: keyword search and reverse geocoding over Places, computed here.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

public class TencentSearch {
    /** How far around a point reverse geocoding looks for places, in metres. */
    private static final double NEARBY_M = 2000;
    private static final int MAX_POIS = 10;

    public TencentSearch(Context context) {
    }

    /** Places of the region's city whose address and title hold every part of the keyword, at most page_size. */
    public void search(SearchParam param, final HttpResponseListener listener) {
        final String keyword = param.getKeyword();
        if (keyword == null || keyword.trim().isEmpty()) {
            fail(listener, "keyword is empty");
            return;
        }
        String city = param.getRegion() == null ? null : param.getRegion().getCity();
        SearchResultObject result = new SearchResultObject();
        result.data = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (result.data.size() >= param.getPageSize())
                break;
            if (city != null && !Places.inCity(p, city))
                continue;
            if (!matches(p.address + " " + p.title, keyword))
                continue;
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.title = p.title;
            d.address = p.address;
            d.location = new Location((float) p.lat, (float) p.lng);
            result.data.add(d);
        }
        succeed(listener, result);
    }

    /**
     * True when the keyword splits, at spaces and then into longest pieces found, into parts the
     * text all holds: "福田区 图书馆" and "福田区图书馆" both match "...福田区... 深圳图书馆".
     */
    private static boolean matches(String text, String keyword) {
        for (String rest : keyword.trim().split("\\s+")) {
            while (!rest.isEmpty()) {
                int n = rest.length();
                while (n > 1 && !text.contains(rest.substring(0, n)))
                    n--;
                if (!text.contains(rest.substring(0, n)))
                    return false;
                rest = rest.substring(n);
            }
        }
        return true;
    }

    /** The places nearest the location, nearest first, when get_poi is set. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        Location location = param.getLocation();
        if (location == null) {
            fail(listener, "location is empty");
            return;
        }
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result = new Geo2AddressResultObject.ReverseAddressResult();
        if (param.isGetPoi()) {
            List<Geo2AddressResultObject.ReverseAddressResult.Poi> pois = new ArrayList<>();
            for (Places.Place p : Places.nearest(location.lat, location.lng, NEARBY_M, MAX_POIS)) {
                Geo2AddressResultObject.ReverseAddressResult.Poi poi =
                        new Geo2AddressResultObject.ReverseAddressResult.Poi();
                poi.title = p.title;
                poi.address = p.address;
                poi.location = new Location((float) p.lat, (float) p.lng);
                pois.add(poi);
            }
            result.result.pois = pois;
        }
        succeed(listener, result);
    }

    private static void succeed(final HttpResponseListener listener, final BaseObject result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(0, result);
            }
        });
    }

    private static void fail(final HttpResponseListener listener, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(400, message, new IllegalArgumentException(message));
            }
        });
    }
}
