/*
 * Shows a map with a dot at the device position and treats the map centre as a pickup pin. A good
 * location fix stops the spinner and places or moves the dot. Until the camera moves, each fix
 * also recentres the map and registers the camera listener. Each finished camera move sends two
 * requests for the new centre. One is a reverse geocode whose first POI becomes the pin and fills
 * the address label; the other is a nearby-driver query whose reply replaces the truck markers.
 * Tapping clickToGetACar passes the pin to CarTypeActivity, or opens login when no user is signed
 * in.
 */
package com.dalnonor.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.dalnonor.user.CarTypeActivity;
import com.dalnonor.user.LoginActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.context.LocationFragment;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.DriverLocation;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class NearFragment extends LocationFragment implements TencentMap.OnCameraChangeListener, HttpResponseListener {
    @BindView(R.id.imgLocating) ImageView imgLocating;
    @BindView(R.id.tvCurrentLocation) TextView tvCurrentLocation;
    @BindDrawable(R.drawable.ic_my_location) Drawable icMyLocation;
    @BindDimen(R.dimen.dp10) int dp10;
    @BindDimen(R.dimen.my_location_dot_size) int dotSize;
    private RotateAnimation animation;
    private TencentSearch tencentSearch;
    private RequestTool requestTool = new RequestTool(this);
    private TencentMap tencentMap;
    private MarkerOptions myLocationMark;
    private Marker myLocationMarker;
    /**
     * True until the camera moves for any reason; while true, each good fix recentres the camera
     * on that fix.
     */
    private boolean lookAtMe;
    /**
     * Driver markers now on the map; each successful nearby reply removes them all and adds a
     * fresh set.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * POI under the map centre from the latest reverse geocode; null while the camera moves or
     * when no POI came back, which makes getACar ignore taps.
     */
    private Geo2AddressResultObject.ReverseAddressResult.Poi pinedPoi;
    /**
     * One icon shared by every driver marker, built once per fragment instance.
     */
    private BitmapDescriptor iconDescriptor;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near, container, false);
        ButterKnife.bind(this, view);
        // The search client and spinner outlive the view, so they are built only on the first
        // onCreateView; the pivot sits dp10 pixels from the view's left and top, and one full turn
        // takes 800 ms, repeating until cancelled.
        if (tencentSearch == null) {
            tencentSearch = new TencentSearch(getContext());
            animation = new RotateAnimation(0, 360, dp10, dp10);
            animation.setDuration(800);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
        }
        if (iconDescriptor == null) {
            iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_truck_nearby);
        }
        // reset marker
        myLocationMark = null;
        imgLocating.startAnimation(animation);
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mapFragment);
        tencentMap = supportMapFragment.getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        tencentMap.getUiSettings().setCompassEnabled(false);
        tencentMap.getUiSettings().setTiltGesturesEnabled(false);
        // Fixed starting view at zoom 10, shown until the first good fix moves the camera to zoom
        // 16.
        LatLng latLng = new LatLng(22.541732788085938, 114.05868530273438);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 10);
        tencentMap.moveCamera(cameraUpdate);
        // Re-arms following so the first good fix on this view recentres the camera.
        lookAtMe = true;

        return view;
    }

    @Override @OnClick(R.id.lnRefreshLocation)
    public void startLocating() {
        super.startLocating();
        // The bound view is null before onCreateView binds it and after unbinding, so the spinner
        // is restarted only when it exists.
        if (imgLocating != null)
            imgLocating.startAnimation(animation);
    }

    /**
     * Each fix stops the spinner. The first good fix after the view is created draws the dot
     * marker, because the marker field was reset in onCreateView.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // cancel stops the spinner and reset clears its state, so a later startAnimation runs it
        // again from the start.
        animation.cancel();
        animation.reset();
        // A failed fix carries no position; the dot waits for the next good one.
        if (error != TencentLocation.ERROR_OK) {
            return;
        }
        LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        if (myLocationMark == null) {
            myLocationMark = new MarkerOptions(latLng);
            // The drawable is scaled to fill a dotSize by dotSize bitmap that becomes the marker
            // icon, with the info window disabled.
            Bitmap bitmap = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.setBitmap(bitmap);
            icMyLocation.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icMyLocation.draw(canvas);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            myLocationMark.icon(icon);
            myLocationMark.infoWindowEnable(false);
            myLocationMarker = tencentMap.addMarker(myLocationMark);
        } else {
            // Later fixes only move the existing marker.
            myLocationMarker.setPosition(latLng);
        }
        if (lookAtMe) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            tencentMap.moveCamera(cameraUpdate);
            // Camera-driven lookups begin only after a good fix, because this is the only place in
            // the class that registers the listener.
            tencentMap.setOnCameraChangeListener(this);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera movement ends following and clears the pin until the new centre has been
        // geocoded.
        lookAtMe = false;
        pinedPoi = null;
    }

    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        // Coordinates are narrowed to float for the geocoder but sent as double to the driver
        // query; the replies come back through onSuccess and fetchedNearByDrivers.
        LatLng latLng = cameraPosition.target;
        Geo2AddressParam param = new Geo2AddressParam();
        param.location(new Location((float) latLng.latitude, (float) latLng.longitude));
        param.get_poi(true);
        tencentSearch.geo2address(param, this);
        requestTool.doPost(Route.NEAR_BY,
                new DefaultParam("lon", latLng.longitude).put("lat", latLng.latitude), Route.id.NEAR_BY);
    }

    @Override
    public void onSuccess(int statusCode, BaseObject baseObject) {
        // Only reverse-geocode results are handled; the label shows the POI address followed
        // directly by its title with no separator. A missing or empty POI list leaves the pin null
        // and the label showing its previous text.
        if (baseObject instanceof Geo2AddressResultObject) {
            Geo2AddressResultObject resultObject = (Geo2AddressResultObject) baseObject;
            if (resultObject.result.pois == null || resultObject.result.pois.size() == 0)
                return;
            pinedPoi = resultObject.result.pois.get(0);
            tvCurrentLocation.setText(String.format("%s%s", pinedPoi.address, pinedPoi.title));
        }
    }

    /**
     * A failed geocode leaves pinedPoi null, so getACar ignores taps until a later camera move
     * geocodes successfully.
     */
    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {

    }

    @OnClick(R.id.clickToGetACar)
    protected void getACar() {
        // Without a pin, meaning the camera is moving or no POI was found, the tap does nothing.
        if (pinedPoi == null)
            return;
        if (MyApplication.getCurrentUser() == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // The POI coordinates are widened to double for the extras.
        startActivity(new Intent(getContext(), CarTypeActivity.class)
                .putExtra("lat", (double) pinedPoi.location.lat)
                .putExtra("lng", (double) pinedPoi.location.lng)
                .putExtra("address", pinedPoi.address)
                .putExtra("addressTitle", pinedPoi.title));
    }

    @NetworkResponse(Route.id.NEAR_BY)
    public void fetchedNearByDrivers(int code, String json) {
        // A non-200 code or a false success flag only shows a toast, and the previous driver
        // markers stay on the map.
        if (code != 200) {
            ToastUtil.serverErr(code);
            return;
        }
        ListResponse<DriverLocation> r = new Gson().fromJson(json, new TypeToken<ListResponse<DriverLocation>>(){}.getType());
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }
        // All old markers are removed before the new set is added, so an empty data list clears
        // every driver from the map. The 0.5, 0.5 anchor centres each icon on its driver's
        // position.
        for (Marker marker : markers)
            marker.remove();
        markers.clear();
        for (DriverLocation dl : r.data) {
            MarkerOptions markerOptions = new MarkerOptions(dl.getPosition());
            markerOptions.icon(iconDescriptor);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.infoWindowEnable(false);
            markers.add(tencentMap.addMarker(markerOptions));
        }
    }
}
