package com.tencent.tencentmap.mapsdk.maps.navigation;

import com.tencent.map.lib.f;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NavAutoMapActionExecutorTest {

    private int ends;

    private static NavAutoAnimParam param(double lat, double lng, float rotate, double scale) {
        NavAutoAnimParam p = new NavAutoAnimParam();
        p.center = new LatLng(lat, lng);
        p.rotateAngle = rotate;
        p.scale = scale;
        return p;
    }

    /** The map is moved, turned and scaled to the param, and the listener hears the end. */
    @Test
    public void executorMovesTheMapToTheParam() {
        f map = new f();
        NavAutoMapActionExecutor executor = new NavAutoMapActionExecutor(map, null);
        executor.executeAction(param(22.543096, 114.057865, 90, 2), () -> ends++);
        assertEquals(1, ends);
        NavAutoAnimParam now = executor.getContextParam();
        assertEquals(new LatLng(22.543096, 114.057865), now.center);
        assertEquals(90f, now.rotateAngle, 0);
        assertEquals(2.0, now.scale, 0);
    }

    @Test
    public void executorAnimatesOnlyWhatDiffersAndIsAllowed() {
        f map = new f();
        NavAutoMapActionExecutor executor = new NavAutoMapActionExecutor(map, new NavAutoActionAdapter() {
            public boolean isRotateAnimateEnable() { return false; }
            public boolean isScaleAnimateEnable() { return true; }
        });
        // nothing to run still ends: no param, no centre, no controller, or nothing differs
        executor.executeAction(null, () -> ends++);
        executor.executeAction(new NavAutoAnimParam(), () -> ends++);
        new NavAutoMapActionExecutor(null, null).executeAction(param(1, 1, 0, 1), () -> ends++);
        executor.executeAction(param(0, 0, 0, 1), () -> ends++);
        assertEquals(4, ends);
        // rotation is not allowed here, and a scale of 0 or below is not animated
        executor.executeAction(param(1, 2, 45, -1), () -> ends++);
        NavAutoAnimParam now = executor.getContextParam();
        assertEquals(new LatLng(1, 2), now.center);
        assertEquals(0f, now.rotateAngle, 0);
        assertEquals(1.0, now.scale, 0);
        // checkParam fills an unset scale from the map
        NavAutoAnimParam unset = param(1, 2, 0, 0);
        executor.checkParam(unset);
        assertEquals(1.0, unset.scale, 0);
        NavAutoAnimParam none = new NavAutoMapActionExecutor(null, null).getContextParam();
        assertEquals(null, none.center);
    }

    @Test
    public void evaluatorInterpolatesLatitudeAndLongitude() {
        LatLng at = new LatLngEvaluator().evaluate(0.25f, new LatLng(0, 0), new LatLng(4, -8));
        assertEquals(new LatLng(1, -2), at);
    }
}
