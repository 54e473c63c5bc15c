/*
 * Shows a map in one of two modes, chosen by the "viewType" extra. In route mode it reads a JSON
 * list of locations, marks the start, the pass points and the end, and asks RoutePlanner for a
 * path that onRoutePlanned draws once. In driver mode it shows the driver panel and asks the
 * server for a position, by order id when an order was passed and by driver id otherwise. The
 * reply places a truck marker or moves the existing one, and the refresh button sends the same
 * request again. The first good location fix adds a my-location dot; in route mode it also refits
 * the camera and requests a plan again, and the addedPath flag keeps that second request from
 * drawing a second line.
 */
package com.dalnonor.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.tencent.lbssearch.object.Location;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.dalnonor.user.context.LocationActivity;
import com.dalnonor.user.entity.DriverLocation;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.fragment.DriverFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.RoutePlanner;

import java.util.ArrayList;
import java.util.List;

import static java.net.HttpURLConnection.HTTP_OK;

public class MapActivity extends LocationActivity implements
    AppBarFragment.RightButtonListener,
    RoutePlanner.ResultListener {

  /**
   * Values of the "viewType" extra; any other value, including the default 0, leaves only the
   * starting camera position.
   */
  public static final int VIEW_TYPE_ROUTE = 1;
  public static final int VIEW_TYPE_DRIVER = 2;

  private TencentMap tencentMap;
  /**
   * driverId 0 stands for "no driver", and onCreate closes the activity when it ends up 0 in
   * driver mode.
   */
  private int viewType, driverId;
  private OrderInfo orderInfo;
  private Marker driverMarker;

  @BindDimen(R.dimen.my_location_dot_size) int dotSize;
  @BindDrawable(R.drawable.ic_my_location) Drawable icMyLocation;
  @BindDrawable(R.drawable.ic_pin) Drawable icPin;
  @BindDimen(R.dimen.pin_w) int pinW;
  @BindDimen(R.dimen.pin_h) int pinH;
  @BindDimen(R.dimen.way_point_stroke) int wayPointStroke;
  @BindDimen(R.dimen.way_point_h) int wayPointH;
  @BindArray(R.array.order_states) String[] orderStates;
  @BindColor(R.color.colorAccent) int colorAccent;
  /**
   * Null until the first good location fix; after that it is reused instead of creating a new
   * marker.
   */
  private MarkerOptions myLocationMark;

  /**
   * The planner reports back through this activity's onRoutePlanned.
   */
  private RoutePlanner routePlanner = new RoutePlanner(this);
  /**
   * Filled only in route mode; onLocationChanged reads it to refit the camera and plan the route.
   */
  private List<Location> locations = new ArrayList<>();

  private RequestTool requestTool = new RequestTool(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_map);
    // Binding must come before any use of the bound dimensions, drawables and color below.
    ButterKnife.bind(this);

    AppBarFragment appbar = (AppBarFragment) getSupportFragmentManager()
        .findFragmentById(R.id.appbar);
    DriverFragment driverFragment = (DriverFragment) getSupportFragmentManager()
        .findFragmentById(R.id.driverFragment);

    // Hidden by default and shown again only in driver mode.
    driverFragment.setVisibility(View.GONE);

    viewType = getIntent().getIntExtra("viewType", 0);

    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
        .findFragmentById(R.id.mapFragment);

    tencentMap = mapFragment.getMap();
    tencentMap.getUiSettings().setZoomControlsEnabled(false);

    // Starting camera at a fixed point at zoom 10, used until one of the modes below moves it.
    tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
        new LatLng(22.541732788085938, 114.05868530273438), 10));

    switch (viewType) {
      case VIEW_TYPE_ROUTE:
        final String js = getIntent().getStringExtra("locations");
        // When the extra is not valid JSON, a toast appears and onCreate returns, leaving the
        // activity open on the default map with no markers.
        if (!TextUtil.isJson(js)) {
          ToastUtil.show(R.string.no_locations);
          return;
        }
        // The anonymous TypeToken keeps the generic List<Location> type, so Gson builds Location
        // objects and not maps.
        List<Location> ls = new Gson().fromJson(js, new TypeToken<List<Location>>() {
        }.getType());
        locations.clear();
        locations.addAll(ls);

        // Bounds cover every waypoint, and the camera is fitted to them with 300 pixels of
        // padding.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Location l : locations) {
          builder.include(new LatLng(l.lat, l.lng));
        }
        // A plan is also requested on the first location fix; once a result arrives, addedPath
        // makes later calls return at once.
        plantRouteWithLocations(locations);
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 300);
        tencentMap.moveCamera(update);
        showWayPointsInMap();
        break;

      case VIEW_TYPE_DRIVER:
        // An order passed in takes precedence: its driverId is used and the "driverId" extra is
        // ignored.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");

        if (orderInfo == null) {
          driverId = getIntent().getIntExtra("driverId", 0);
        } else {
          driverId = orderInfo.driverId;
        }

        // For example, with no "orderInfo" and no "driverId" extra, driverId stays 0 and the
        // activity finishes before any request is made.
        if (driverId == 0) {
          finish();
          return;
        }

        // The refresh button calls onRightButtonClick, which repeats the request chosen here.
        appbar.setRightButton(R.string.refresh, 0, this);
        driverFragment.setVisibility(View.VISIBLE);
        driverFragment.showDriver(driverId);

        if (orderInfo == null) {
          getDriverLocation(driverId);
        } else {
          getOrderLocation(orderInfo.orderId);
        }
        break;
    }
  }

  @Override
  public void onRightButtonClick() {
    if (orderInfo == null) {
      getDriverLocation(driverId);
    } else {
      getOrderLocation(orderInfo.orderId);
    }
  }

  /**
   * The request runs asynchronously, and its reply comes to gotDriverLocation through the
   * GET_DRIVER_LOCATION request id.
   */
  private void getDriverLocation(int driverId) {
    DefaultParam p = new DefaultParam("driverId", driverId);
    requestTool.doPost(Route.GET_DRIVER_LOCATION, p,
        Route.id.GET_DRIVER_LOCATION);
  }

  @NetworkResponse(Route.id.GET_DRIVER_LOCATION)
  public void gotDriverLocation(int code, String response) {
    // A non-200 status shows a server error, and any marker stays where it was.
    if (code != HTTP_OK) {
      ToastUtil.serverErr(code);
      return;
    }

    ObjectResponse<DriverLocation> rsp = new Gson().fromJson(response,
        new TypeToken<ObjectResponse<DriverLocation>>() {
        }.getType());

    // A reply the server marks as failed shows its error text and changes nothing on the map.
    if (!rsp.success) {
      ToastUtil.show(rsp.error);
      return;
    }

    // The first successful reply creates the truck marker, and later replies move it, so repeated
    // refreshes never stack markers.
    if (driverMarker == null) {
      BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
          .fromResource(R.mipmap.ic_truck_nearby);
      MarkerOptions markerOptions = new MarkerOptions(rsp.data.getPosition());
      markerOptions.icon(bitmapDescriptor);
      // The anchor is set at the centre, so the truck icon is centred on the reported position,
      // not resting on it.
      markerOptions.anchor(0.5f, 0.5f);
      markerOptions.infoWindowEnable(false);
      driverMarker = tencentMap.addMarker(markerOptions);
    } else {
      driverMarker.setPosition(rsp.data.getPosition());
    }

    // The bounds hold a single point, so the camera centres on the driver.
    LatLngBounds.Builder builder = LatLngBounds.builder();
    builder.include(rsp.data.getPosition());
    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 300);
    tencentMap.moveCamera(update);
    ToastUtil.show(R.string.driver_location_updated);
  }

  // The order location reply is handled by gotDriverLocation as well
  private void getOrderLocation(int orderId) {
    // The request differs from getDriverLocation only in its route and in sending orderId.
    DefaultParam p = new DefaultParam("orderId", orderId);
    requestTool.doPost(Route.GET_ORDER_LOCATION, p,
        Route.id.GET_DRIVER_LOCATION);
  }

  @Override
  public void onLocationChanged(final TencentLocation location, int error, String reason) {
    // A failed fix carries no position; locating goes on until the first good fix, the only one
    // used, because locating stops there.
    if (error != TencentLocation.ERROR_OK) {
      return;
    }
    stopLocating();
    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    if (myLocationMark == null) {
      myLocationMark = new MarkerOptions(latLng);
      // The location drawable is drawn into a square bitmap of dotSize pixels, with its bounds set
      // to the whole bitmap so it fills the square, because the marker icon is made from a bitmap.
      Bitmap bitmap = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.setBitmap(bitmap);
      icMyLocation.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
      icMyLocation.draw(canvas);
      BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
      myLocationMark.icon(bitmapDescriptor);
      myLocationMark.infoWindowEnable(false);
      tencentMap.addMarker(myLocationMark);
    } else {
      myLocationMark.position(latLng);
    }

    // Only route mode refits the camera, so that it shows the user's position together with every
    // waypoint.
    if (viewType == VIEW_TYPE_ROUTE) {
      LatLngBounds.Builder builder = LatLngBounds.builder();
      builder.include(latLng);
      for (Location l : locations) {
        builder.include(new LatLng(l.lat, l.lng));
      }
      plantRouteWithLocations(locations);
      final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 300);
      // The camera animation is posted to the UI thread whichever thread delivered the fix; it
      // lasts 800 ms and has no completion callback.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          tencentMap.animateCamera(update, 800, null);
        }
      });
    }
  }

  public void plantRouteWithLocations(List<Location> locations) {
    // Once a result has arrived, no further plan is requested.
    if (addedPath) {
      return;
    }
    this.routePlanner.plan(locations);
  }

  /**
   * Shared by plantRouteWithLocations and onRoutePlanned, and set by the first result even when
   * that result is empty.
   */
  private boolean addedPath = false;

  @Override
  public void onRoutePlanned(RoutePlanner.Result result) {
    if (addedPath) {
      return;
    }
    // The flag is set before the empty check, so a failed plan is not retried: an empty first
    // result shows the toast, and later results are ignored.
    addedPath = true;
    if (result.latLngList.size() == 0) {
      ToastUtil.show(R.string.no_routes);
      return;
    }
    PolylineOptions polylineOptions = new PolylineOptions();
    // The line width is twice the stroke dimension; a 4 px stroke, for example, gives an 8 px
    // line.
    polylineOptions.width(wayPointStroke * 2);
    polylineOptions.color(colorAccent);
    for (LatLng latLng : result.latLngList) {
      polylineOptions.add(new LatLng(latLng.latitude, latLng.longitude));
    }
    tencentMap.addPolyline(polylineOptions);
    Log.i("MapAct", "onSuccess: tencentMap.addPolyline(polylineOptions);");
  }

  private void showWayPointsInMap() {
    // With fewer than two locations there is no start and end, so no markers are drawn and a toast
    // is shown.
    if (locations.size() < 2) {
      ToastUtil.show(R.string.no_locations);
      return;
    }
    for (int i = 0; i < locations.size(); i++) {
      Location l = locations.get(i);
      MarkerOptions markerOptions = new MarkerOptions(new LatLng(l.lat, l.lng));
      // Index 0 gets the start icon, the last index the end icon, and the rest the pass icon; with
      // exactly two locations there are no pass markers.
      if (i == 0) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_start));
      } else if (i == locations.size() - 1) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_end));
      } else {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_pass));
      }
      markerOptions.infoWindowEnable(false);
      tencentMap.addMarker(markerOptions);
    }
  }
}
