package com.dalnonor.user.context;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 需要定位的界面：创建后自行开始定位（带周边 POI），子类在 onLocationChanged 中接收结果，
 * 界面销毁时停止定位。
 */
public abstract class LocationActivity extends AppCompatActivity implements TencentLocationListener {
    private static final int REQUEST_LOCATION_PERMISSION = 0x10c;
    private static final long LOCATION_INTERVAL = 3000;
    static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private TencentLocationManager locationManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 子类的 onCreate 已准备好界面，此时再开始定位
        if (hasLocationPermission(this)) {
            startLocating();
        } else {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION && hasLocationPermission(this)) {
            startLocating();
        }
    }

    static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 带周边 POI 的连续定位请求
     */
    static TencentLocationRequest poiRequest() {
        return TencentLocationRequest.create()
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI)
                .setInterval(LOCATION_INTERVAL);
    }

    /**
     * 开始新一轮定位；正在定位时先停止再重新开始
     */
    public void startLocating() {
        stopLocating();
        locationManager.requestLocationUpdates(poiRequest(), this);
    }

    public void stopLocating() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    protected void onDestroy() {
        stopLocating();
        super.onDestroy();
    }
}
