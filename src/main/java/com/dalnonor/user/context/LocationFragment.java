package com.dalnonor.user.context;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * 需要持续定位的片段：视图创建后自行开始定位（带周边 POI），只在视图存在时把结果交给
 * onLocationChanged，片段销毁时停止定位。
 */
public abstract class LocationFragment extends Fragment implements TencentLocationListener {
    private static final int REQUEST_LOCATION_PERMISSION = 0x10d;
    private TencentLocationManager locationManager;

    /**
     * 转发定位结果；视图不存在时（onCreateView 之前或 onDestroyView 之后）丢弃
     */
    private final TencentLocationListener listener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (getView() != null) {
                LocationFragment.this.onLocationChanged(location, error, reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            LocationFragment.this.onStatusUpdate(name, status, desc);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 每次视图重建都重新定位，新视图能收到第一个定位结果
        if (LocationActivity.hasLocationPermission(getContext())) {
            startLocating();
        } else {
            requestPermissions(LocationActivity.LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION && LocationActivity.hasLocationPermission(getContext())) {
            startLocating();
        }
    }

    /**
     * 开始新一轮定位；正在定位时先停止再重新开始
     */
    public void startLocating() {
        stopLocating();
        locationManager.requestLocationUpdates(LocationActivity.poiRequest(), listener);
    }

    public void stopLocating() {
        locationManager.removeUpdates(listener);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onDestroy() {
        stopLocating();
        super.onDestroy();
    }
}
