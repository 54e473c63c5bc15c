/*
 * Exercises CameraAnimation and GeoPointAnimation against a Host map state that runs posted work
 * at once, with time moved forward by idling Robolectric's paused main looper. step() returns
 * false while an animation runs and true once it has ended, and the callbacks are recorded as
 * strings in calls. Each CameraAnimation is built with 1, given a Host and the recording callback,
 * then given targets and a duration before it is stepped.
 */
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.dalnonor.user.AppRunner;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class MapAnimationTest {

    /** A map at zoom 16 (scale 1/16 of the max 20), rotated 350, tilted 10; posts run at once. */
    static class Host implements CameraAnimation.MapState {
        /**
         * Mutable so that a test can start from a level, unrotated map.
         */
        float rotate = 350;
        float tilt = 10;

        public GeoPoint getCenter() { return new GeoPoint(22000000, 114000000); }
        public GeoPoint getCurrentCenter() { return null; }
        public float getZoom() { return 16; }
        public int getMaxZoom() { return 20; }
        public float getRotateAngle() { return rotate; }
        public float getOverlookIndicator() { return tilt; }
        public float getScaleFactor() { return 1 / 16f; }
        /**
         * Running posts inline makes any callback fire inside the step that triggers it, so calls
         * can be checked right after.
         */
        public void post(Runnable r) { r.run(); }
    }

    private final List<String> calls = new ArrayList<>();
    private final TencentMap.CancelableCallback callback = new TencentMap.CancelableCallback() {
        public void onFinish() { calls.add("finish"); }
        public void onCancel() { calls.add("cancel"); }
    };

    private static void after(int ms) {
        // Moves the paused main looper's clock forward by ms, so the next step sees that much time
        // as passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void toEnd(CameraAnimation camera) {
        // The first step starts the animation, and 500 ms later the next step must report the end,
        // so this helper works only for animations lasting at most 500 ms.
        camera.step();
        after(500);
        assertTrue(camera.step());
    }

    private CameraAnimation camera() {
        CameraAnimation camera = new CameraAnimation(1);
        camera.setHost(new Host());
        camera.setCallback(callback);
        return camera;
    }

    /** The camera moves, zooms, turns the short way and tilts in time, then calls back. */
    @Test
    public void cameraStepsToItsTargetsAndCallsBack() {
        CameraAnimation camera = camera();
        camera.setTargetLatLng(23000000, 113000000);
        camera.setZoomLevel(18);
        camera.setBearing(10);
        camera.setTilt(30);
        camera.setDuration(500);
        // The first step leaves the camera at its start latitude.
        assertFalse(camera.step());
        assertEquals(22000000, camera.getCurLat());
        after(250);
        assertFalse(camera.step());
        // At 250 of 500 ms the latitude is halfway from 22000000 to 23000000, giving 22500000, and
        // the longitude is halfway from 114000000 to 113000000, giving 113500000.
        assertEquals(22500000, camera.getCurLat());
        assertEquals(113500000, camera.getCurLng());
        // Bearing goes from 350 to 10 the short way, through 360, so it reads 360 at half time and
        // 370 at the end rather than 10; tilt goes from 10 to 30, reading 20.
        assertEquals(360f, camera.getBearing(), 1e-3);
        assertEquals(20f, camera.getTilt(), 1e-3);
        double half = camera.getScale();
        assertTrue(calls.isEmpty());
        after(250);
        assertTrue(camera.step());
        assertEquals(23000000, camera.getCurLat());
        assertEquals(370f, camera.getBearing(), 1e-3);
        // The scale read at half time times the scale read at the end is 4, the factor for going
        // from zoom 16 to 18 (two doublings).
        assertEquals(4.0, half * camera.getScale(), 1e-6);
        // finish is recorded once, and only by the final step.
        assertEquals("[finish]", calls.toString());
    }

    @Test
    public void cameraTargetRules() {
        // zoom beyond the max is capped: one step to the end gives the whole scale
        CameraAnimation zoom = camera();
        // Zoom 25 is capped at the max of 20: four levels above 16 give 2^4 = 16 in the one step
        // to the end.
        zoom.setZoomLevel(25);
        toEnd(zoom);
        assertEquals(16.0, zoom.getScale(), 1e-4);
        // rotation steps are powers of two; zero rotation and zoom are ignored
        CameraAnimation rotation = camera();
        rotation.setRotation(-1);
        // Rotation -1 ends at 2^-1 = 0.5.
        toEnd(rotation);
        assertEquals(0.5, rotation.getScale(), 1e-6);
        CameraAnimation none = camera();
        none.setRotation(0);
        none.setZoomLevel(0);
        // With both values zero no scaling is set up at all.
        assertFalse(none.isScaling());
        // bearing -90 is 270, reached from 0 the short way; tilt wraps and is capped at 45
        CameraAnimation turn = camera();
        Host level = new Host();
        level.rotate = 0;
        level.tilt = 0;
        turn.setHost(level);
        // From bearing 0, -90 is reached by turning 90 degrees back rather than 270 forward, so it
        // reads -90 at the end.
        turn.setBearing(-90);
        turn.setTilt(-10);
        toEnd(turn);
        assertEquals(-90f, turn.getBearing(), 1e-3);
        assertEquals(45f, turn.getTilt(), 1e-3);
    }

    @Test
    public void cancelCallsBackAndEndsAtTheNextStep() {
        CameraAnimation camera = camera();
        camera.setTargetLatLng(23000000, 113000000);
        camera.step();
        // cancel calls onCancel at once, before any further step.
        camera.cancel();
        assertEquals("[cancel]", calls.toString());
        // The step after cancel ends the animation with the camera placed at the target latitude.
        assertTrue(camera.step());
        assertEquals(23000000, camera.getCurLat());
    }

    @Test
    public void pointAnimationInterpolatesBetweenItsPoints() {
        List<String> updates = new ArrayList<>();
        GeoPointAnimation fixed = new GeoPointAnimation(new GeoPoint(10000000, 20000000));
        fixed.listener = (lat, lng) -> updates.add(lat + "," + lng);
        fixed.update(0.5f, new LinearInterpolator());
        // Nothing is reported before any start point exists.
        assertTrue(updates.isEmpty());
        // an end given at construction stays; a null start keeps the earlier one
        assertTrue(fixed.setPoints(new GeoPoint(0, 0), new GeoPoint(99, 99)));
        // The end given at construction stays in place of 99,99, so half way from 0,0 to
        // 10000000,20000000 reports 5000000,10000000.
        fixed.update(0.5f, new LinearInterpolator());
        fixed.setPoints(null, null);
        // The null start keeps 0,0, so at 1 the point is the fixed end itself.
        fixed.update(1f, new LinearInterpolator());
        GeoPointAnimation free = new GeoPointAnimation(null);
        free.listener = fixed.listener;
        free.setPoints(new GeoPoint(0, 0), new GeoPoint(4, 8));
        // 0.3 of the way from 0,0 to 4,8 is 1.2,2.4, reported as 1,2.
        free.update(0.3f, new LinearInterpolator());
        assertEquals("[5000000,10000000, 10000000,20000000, 1,2]", updates.toString());
    }
}
