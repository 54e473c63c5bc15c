// Stand-in for the Tencent map SDK's TencentMap: keeps markers, lines and the camera, and reports camera moves.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Markers, lines and the camera are only kept in fields and lists here, and nothing is drawn,
 * unlike the Tencent map SDK, whose map renders them on its view.
 */
public class TencentMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;
    /** Width and height in pixels of one map tile, the size used while the map has no view. */
    private static final int TILE_SIZE = 256;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.39747), 10);
    private OnCameraChangeListener onCameraChangeListener;
    private View view;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    TencentMap() {
    }

    void setView(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** Moves the camera at once; the listener hears of it on the main thread, as after a frame. */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = resolve(update);
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportCameraChange(moved);
            }
        });
    }

    /** Moves the camera once the duration has passed, then tells the listener and the callback. */
    public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelAnimation();
        pendingCallback = callback;
        // The camera jumps straight to the target once the delay ends and the listener hears a
        // single change, unlike the SDK's map, which moves the camera in steps over the duration.
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                camera = resolve(update);
                reportCameraChange(camera);
                if (callback != null)
                    callback.onFinish();
            }
        };
        handler.postDelayed(pendingAnimation, Math.max(0, durationMs));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /** The markers on the map now, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The lines on the map, in the order they were added. */
    public List<PolylineOptions> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    private void cancelAnimation() {
        if (pendingAnimation == null)
            return;
        handler.removeCallbacks(pendingAnimation);
        CancelableCallback callback = pendingCallback;
        pendingAnimation = null;
        pendingCallback = null;
        if (callback != null)
            callback.onCancel();
    }

    private void reportCameraChange(CameraPosition position) {
        OnCameraChangeListener listener = onCameraChangeListener;
        if (listener == null)
            return;
        listener.onCameraChange(position);
        listener.onCameraChangeFinished(position);
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null)
            return new CameraPosition(update.target, clampZoom(update.zoom));
        LatLngBounds b = update.bounds;
        LatLng centre = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2);
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : TILE_SIZE;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : TILE_SIZE;
        // Padding that leaves no room is left out.
        if (width > 2 * update.padding)
            width -= 2 * update.padding;
        if (height > 2 * update.padding)
            height -= 2 * update.padding;
        // Shares of the whole world's width and (Mercator) height that the bounds span.
        double spanX = (b.northeast.longitude - b.southwest.longitude) / 360;
        double spanY = (mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude)) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (spanX > 0)
            zoom = Math.min(zoom, log2(width / (TILE_SIZE * spanX)));
        if (spanY > 0)
            zoom = Math.min(zoom, log2(height / (TILE_SIZE * spanY)));
        return new CameraPosition(centre, clampZoom((float) zoom));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + phi / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
