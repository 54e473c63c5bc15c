package com.dalnonor.user.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.tencent.lbssearch.object.Location;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路规划: asks the server for a driving route through the points in order. Every plan gets one
 * Result on the thread that built the planner; a failed request or no route gives an empty
 * latLngList and 0 km.
 */
public class RoutePlanner {

    private ResultListener resultListener;
    private RequestTool requestTool = new RequestTool(this);

    public RoutePlanner(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Sent as points = "lat,lng;lat,lng;...". A newer plan cancels a pending one, so only the
     * latest is answered.
     */
    public void plan(List<Location> points) {
        requestTool.doPost(Route.ROUTE_PLANNING, new DefaultParam("points", join(points)),
                Route.id.ROUTE_PLANNING);
    }

    /**
     * The points in their order as "lat,lng;lat,lng;...", as the route planning and the static map take them.
     */
    static String join(List<Location> points) {
        StringBuilder builder = new StringBuilder();
        for (Location point : points) {
            if (builder.length() != 0) {
                builder.append(';');
            }
            builder.append(point.lat).append(',').append(point.lng);
        }
        return builder.toString();
    }

    @NetworkResponse(Route.id.ROUTE_PLANNING)
    protected void routePlanned(int statusCode, String result) {
        Result planned = new Result();
        if (statusCode == 200) {
            ObjectResponse<Result> response = new Gson().fromJson(result,
                    new TypeToken<ObjectResponse<Result>>() {
                    }.getType());
            if (response.success && response.data != null && response.data.latLngList != null) {
                planned = response.data;
            }
        }
        resultListener.onRoutePlanned(planned);
    }

    public interface ResultListener {
        void onRoutePlanned(Result result);
    }

    public static class Result {
        /** 路线上的点, empty when there is no route */
        public List<LatLng> latLngList = new ArrayList<>();
        /** 路线长度(公里) */
        public float km;
    }
}
