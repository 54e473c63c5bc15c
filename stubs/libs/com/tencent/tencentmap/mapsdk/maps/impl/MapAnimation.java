// Stand-in for the Tencent map SDK's point animation base: progress updates and a position listener.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.view.animation.Interpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;

public abstract class MapAnimation {
    /** Hears each interpolated position, in millionths of a degree. */
    public interface UpdateListener {
        void onUpdate(int latE6, int lngE6);
    }

    protected UpdateListener listener;

    /** Moves to progress (0 to 1) along the interpolator. */
    protected abstract void update(float progress, Interpolator interpolator);

    /** Takes new start and end points; the base keeps none of its own and accepts them. */
    public boolean setPoints(GeoPoint start, GeoPoint end) {
        return true;
    }
}
