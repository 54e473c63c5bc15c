// Stand-in for the Tencent map engine's map controller (class f): keeps centre, scale and rotation and runs animations.
package com.tencent.map.lib;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.impl.bu;
import com.tencent.tencentmap.mapsdk.maps.impl.bv;
import com.tencent.tencentmap.mapsdk.maps.impl.bw;

public class f {
    private GeoPoint center = new GeoPoint(0, 0);
    private double scale = 1.0;
    private float rotateAngle = 0;
    private String serverUrl;

    public f() {
    }

    /** The rotate angle in degrees. */
    public float o() {
        return rotateAngle;
    }

    /** The map centre. */
    public GeoPoint f() {
        return center;
    }

    /** The map scale. */
    public double i() {
        return scale;
    }

    public void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * Runs an animation: its callback hears a() at the start, b() once the targets are applied to
     * the map, and c() when it has finished. The targets are reached in one step.
     */
    public void a(bu animation) {
        if (animation == null) {
            return;
        }
        bw callback = animation.callback;
        if (callback != null) {
            callback.a();
        }
        apply(animation);
        if (callback != null) {
            callback.b();
            callback.c();
        }
    }

    private void apply(bu animation) {
        if (animation instanceof bv) {
            for (bu child : ((bv) animation).animations) {
                apply(child);
            }
            return;
        }
        double[] values = animation.values;
        switch (animation.type) {
            case bu.ROTATE:
                rotateAngle = (float) values[0];
                break;
            case bu.SCALE:
                scale = values[0];
                break;
            case bu.CENTER:
                center = new GeoPoint((int) values[0], (int) values[1]);
                break;
            default:
                break;
        }
    }
}
