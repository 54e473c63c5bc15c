/*
 * Builds a delivery order from a list of way points, where the first row is the start, the last is
 * the end and any rows between are stops, each with an address and a contact. Address and contact
 * pickers return through onActivityResult, keyed by request-code offsets. After edits,
 * autoCalculate sends the located points to RoutePlanner. onRoutePlanned then stores the distance
 * and posts a fee request, and gotExpectFee turns the reply into expectFeesResponse and the price
 * text. expectFeesResponse is shared state that is cleared whenever the route or fee inputs
 * change; the fee-detail and next actions re-trigger calculation instead of proceeding while it is
 * null. Photos, extra requests, back-haul, coupon and use time are gathered along the way and
 * handed to the confirm screen by next().
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.tencent.lbssearch.object.Location;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.dalnonor.user.adapter.WayPointAdapter;
import com.dalnonor.user.context.ExpectFeesResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.OrderAffinityLocationActivity;
import com.dalnonor.user.entity.Address;
import com.dalnonor.user.entity.Contact;
import com.dalnonor.user.entity.Coupon;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.entity.WayPoint;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.RoutePlanner;
import com.dalnonor.user.view.ExRequestDialog;
import com.dalnonor.user.view.TimePickerBottomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives every callback it implements: row clicks from the way point adapter, the picked time,
 * the extra-request confirmation and the planned route.
 */
public class InstanceActivity extends OrderAffinityLocationActivity
    implements WayPointAdapter.WayPointClickListener, TimePickerBottomDialog.TimeConfirmListener, ExRequestDialog.ExRequestConfirmListener,
    RoutePlanner.ResultListener {
  /**
   * Counts start and end too, so once the list holds 6 rows the add row is hidden and at most four
   * middle stops remain.
   */
  private static final int MAX_WAY_POINT_COUNT = 6;
  /**
   * Fixed request codes stay below 100 so they never fall into the address range (100 and up) or
   * contact range (200 and up) that onActivityResult decodes.
   */
  private static final int ACTION_ADD_CARGO_PHOTO = 8;
  private static final int ACTION_SELECT_COUPON = 9;

  @BindView(R.id.tvCarType)
  TextView tvCarType;
  @BindView(R.id.tvOverMillage)
  TextView tvOverMillage;
  @BindView(R.id.rvWayPoint)
  RecyclerView rvWayPoint;
  @BindView(R.id.div)
  View div;
  @BindView(R.id.lnAddWayPoint)
  LinearLayout lnAddWayPoint;
  @BindView(R.id.tvCoupon)
  TextView tvCoupon;
  @BindView(R.id.viewMoneyOld)
  View viewMoneyOld;
  @BindView(R.id.tvMoneyOld)
  TextView tvMoneyOld;
  @BindView(R.id.lnExRequest)
  LinearLayout lnExRequest;
  @BindView(R.id.lnCargoPhoto)
  LinearLayout lnCargoPhoto;
  @BindView(R.id.tvPhotoCount)
  TextView tvPhotoCount;
  @BindView(R.id.switchBackHaul)
  Switch switchBackHaul;
  @BindView(R.id.tvRequest)
  TextView tvRequest;
  @BindView(R.id.tvKm)
  TextView tvKm;
  @BindView(R.id.tvMoney)
  TextView tvMoney;
  @BindView(R.id.tvUsingTime)
  TextView tvUsingTime;

  /**
   * Order matters: index 0 is the start and the last index is the end, and the adapter is built on
   * this list, so each edit here is followed by notifyDataSetChanged.
   */
  private List<WayPoint> wayPoints = new ArrayList<>();
  private WayPointAdapter wayPointAdapter = new WayPointAdapter(wayPoints, this);
  private List<String> photoPathList = new ArrayList<>();
  private RoutePlanner routePlanner = new RoutePlanner(this);
  private RequestTool requestTool = new RequestTool(this);
  /**
   * Stays 0 until the first route result arrives; toggledSwitch treats 0 as "distance not known
   * yet".
   */
  private float lastCalculatedDistanceKm;
  /**
   * Main-looper handler used only to delay the back-haul fee request.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Nullable
  private Coupon coupon;
  /**
   * 0 means no time has been picked; next() then falls back to the current time.
   */
  private long selectedTime;
  private TimePickerBottomDialog timePickerBottomDialog;
  /**
   * Null while no fee for the current route is known, either before the first reply or after the
   * route or back-haul changed.
   */
  private ExpectFeesResponse expectFeesResponse;
  private ExRequestDialog exRequestDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_instance);
    ButterKnife.bind(this);
    tvCarType.setText(getIntent().getStringExtra("typeName"));
    // Falls back to 0 when the caller did not pass an over-mileage price.
    tvOverMillage.setText(getString(R.string.fmt_over_millage, getIntent().getFloatExtra("overMillagePrice", 0f)));
    rvWayPoint.setAdapter(wayPointAdapter);

    // Two entry paths: a fresh order seeded from loose extras, or an order rebuilt from an
    // existing OrderInfo.
    OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
    if (orderInfo == null) {
      Address address = new Address();
      address.addressTitle = getIntent().getStringExtra("addressTitle");
      address.address = getIntent().getStringExtra("address");
      address.lat = getIntent().getDoubleExtra("lat", 0);
      address.lon = getIntent().getDoubleExtra("lng", 0);

      WayPoint wayPoint = new WayPoint();
      // The passed location fills the start only when title, address and both coordinates are all
      // present; otherwise the start row stays empty so onLocationChanged can fill it later.
      if (!TextUtil.isEmpty(address.address)
          && !TextUtil.isEmpty(address.addressTitle)
          && address.lat != 0
          && address.lon != 0) {
        wayPoint.address = address;
      }
      // A fresh order always opens with exactly two rows, start and end, so the add row needs no
      // hiding here.
      wayPoints.add(wayPoint);
      wayPoints.add(new WayPoint());
    } else {
      initWayPointsByOrderInfo(orderInfo);
      // A rebuilt order may already have six rows, so the add row is checked only on this path.
      hideAddRowWhenFull();
    }
    wayPointAdapter.notifyDataSetChanged();
  }

  /**
   * Copies the six fixed slots in order (start, one to four, end), skipping any slot whose address
   * title is empty. Only the title and coordinates are kept, and the detail line is set to "". A
   * contact is attached only when that slot has a phone, so rows without one will later block
   * next() until a contact is picked.
   */
  private void initWayPointsByOrderInfo(OrderInfo orderInfo) {
    if (!TextUtil.isEmpty(orderInfo.startAddress)) {
      WayPoint wayPoint = new WayPoint();
      wayPoint.address = new Address();
      wayPoint.address.addressTitle = orderInfo.startAddress;
      wayPoint.address.address = "";
      wayPoint.address.lat = orderInfo.startLat;
      wayPoint.address.lon = orderInfo.startLon;
      if (!TextUtil.isEmpty(orderInfo.startPhone)) {
        wayPoint.contact = new Contact();
        wayPoint.contact.name = orderInfo.startName;
        wayPoint.contact.phone = orderInfo.startPhone;
      }
      wayPoints.add(wayPoint);
    }
    if (!TextUtil.isEmpty(orderInfo.oneAddress)) {
      WayPoint wayPoint = new WayPoint();
      wayPoint.address = new Address();
      wayPoint.address.addressTitle = orderInfo.oneAddress;
      wayPoint.address.address = "";
      wayPoint.address.lat = orderInfo.oneLat;
      wayPoint.address.lon = orderInfo.oneLon;
      if (!TextUtil.isEmpty(orderInfo.oneConsigneePhone)) {
        wayPoint.contact = new Contact();
        wayPoint.contact.name = orderInfo.oneConsigneeName;
        wayPoint.contact.phone = orderInfo.oneConsigneePhone;
      }
      wayPoints.add(wayPoint);
    }
    if (!TextUtil.isEmpty(orderInfo.twoAddress)) {
      WayPoint wayPoint = new WayPoint();
      wayPoint.address = new Address();
      wayPoint.address.addressTitle = orderInfo.twoAddress;
      wayPoint.address.address = "";
      wayPoint.address.lat = orderInfo.twoLat;
      wayPoint.address.lon = orderInfo.twoLon;
      if (!TextUtil.isEmpty(orderInfo.twoConsigneePhone)) {
        wayPoint.contact = new Contact();
        wayPoint.contact.name = orderInfo.twoConsigneeName;
        wayPoint.contact.phone = orderInfo.twoConsigneePhone;
      }
      wayPoints.add(wayPoint);
    }
    if (!TextUtil.isEmpty(orderInfo.threeAddress)) {
      WayPoint wayPoint = new WayPoint();
      wayPoint.address = new Address();
      wayPoint.address.addressTitle = orderInfo.threeAddress;
      wayPoint.address.address = "";
      wayPoint.address.lat = orderInfo.threeLat;
      wayPoint.address.lon = orderInfo.threeLon;
      if (!TextUtil.isEmpty(orderInfo.threeConsigneePhone)) {
        wayPoint.contact = new Contact();
        wayPoint.contact.name = orderInfo.threeConsigneeName;
        wayPoint.contact.phone = orderInfo.threeConsigneePhone;
      }
      wayPoints.add(wayPoint);
    }
    if (!TextUtil.isEmpty(orderInfo.fourAddress)) {
      WayPoint wayPoint = new WayPoint();
      wayPoint.address = new Address();
      wayPoint.address.addressTitle = orderInfo.fourAddress;
      wayPoint.address.address = "";
      wayPoint.address.lat = orderInfo.fourLat;
      wayPoint.address.lon = orderInfo.fourLon;
      if (!TextUtil.isEmpty(orderInfo.fourConsigneePhone)) {
        wayPoint.contact = new Contact();
        wayPoint.contact.name = orderInfo.fourConsigneeName;
        wayPoint.contact.phone = orderInfo.fourConsigneePhone;
      }
      wayPoints.add(wayPoint);
    }
    if (!TextUtil.isEmpty(orderInfo.endAddress)) {
      WayPoint wayPoint = new WayPoint();
      wayPoint.address = new Address();
      wayPoint.address.addressTitle = orderInfo.endAddress;
      wayPoint.address.address = "";
      wayPoint.address.lat = orderInfo.endLat;
      wayPoint.address.lon = orderInfo.endLon;
      if (!TextUtil.isEmpty(orderInfo.endConsigneePhone)) {
        wayPoint.contact = new Contact();
        wayPoint.contact.name = orderInfo.endConsigneeName;
        wayPoint.contact.phone = orderInfo.endConsigneePhone;
      }
      wayPoints.add(wayPoint);
    }
    // Route planning needs at least two rows; autoCalculate also checks this against rows that
    // have addresses.
    if (wayPoints.size() > 1) {
      autoCalculate();
    }
  }

  @OnClick(R.id.lnAddWayPoint)
  protected void addWayPoint() {
    // Inserts just before the last row so the end stays last, e.g. [start, end] becomes [start,
    // new, end].
    wayPoints.add(wayPoints.size() - 1, new WayPoint());
    wayPointAdapter.notifyDataSetChanged();
    hideAddRowWhenFull();
  }

  private void hideAddRowWhenFull() {
    if (wayPoints.size() >= MAX_WAY_POINT_COUNT) {
      lnAddWayPoint.setVisibility(View.GONE);
      div.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAddressClick(int position) {
    Intent intent = new Intent(this, AddressSelectorActivity.class);
    // Encodes the row index in the request code: row 2 opens with 102, and onActivityResult
    // subtracts 100 to find it again.
    startActivityForResult(intent, position + 100);
  }

  @Override
  public void onContactClick(int position) {
    Intent intent = new Intent(this, ContactSelectorActivity.class);
    // Same scheme with an offset of 200, e.g. row 3 returns as 203.
    startActivityForResult(intent, position + 200);
  }

  @Override
  public void onDeleteClick(int position) {
    // Only rows holding an address or contact ask for confirmation; blank rows are removed at
    // once.
    if (wayPoints.get(position).address != null || wayPoints.get(position).contact != null) {
      new MaterialDialog.Builder(this)
          .title(R.string.confirm_delete)
          .content(R.string.confirm_delete_way_point)
          .positiveText(R.string.confirm)
          .negativeText(R.string.cancel)
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              deleteWayPointAt(position);
            }
          }).show();
      return;
    }
    deleteWayPointAt(position);
  }

  private void deleteWayPointAt(int position) {
    wayPoints.remove(position);
    // The route is changing, so the old fare must not reach next() or the fee detail.
    expectFeesResponse = null;
    wayPointAdapter.notifyDataSetChanged();

    // Deleting always brings the count below the cap, so the add row and divider come back.
    if (wayPoints.size() < MAX_WAY_POINT_COUNT) {
      lnAddWayPoint.setVisibility(View.VISIBLE);
      div.setVisibility(View.VISIBLE);
    }

    autoCalculate();
  }

  @Override
  public void onRoutePlanned(RoutePlanner.Result result) {
    // With no route found, the previous distance and fare remain on screen, though a changed
    // route has cleared the fare that next() uses.
    if (result.latLngList.size() == 0) {
      ToastUtil.show(R.string.no_routes);
      return;
    }
    // Kept so the back-haul switch can re-request the fee without planning the route again.
    lastCalculatedDistanceKm = result.km;
    tvKm.setText(getString(R.string.fmt_km_, lastCalculatedDistanceKm));
    getExpectFeeByDistanceKm(lastCalculatedDistanceKm);
  }

  /**
   * Clears the fee first, so that until gotExpectFee succeeds next() keeps waiting. The user token
   * is appended to the URL, and the reply is routed to gotExpectFee by Route.id.EXPECT_FEES.
   * sumWay is the number of middle rows, e.g. 4 rows send 2, and backHaul is sent as 1 or 0.
   */
  private void getExpectFeeByDistanceKm(float lastCalculatedDistanceKm) {
    expectFeesResponse = null;
    requestTool.doPost(
        Route.EXPECT_FEES + MyApplication.getCurrentUser().token,
        new DefaultParam("expenseTypeId", getIntent().getIntExtra("typeId", 0))
            .put("sumKM", lastCalculatedDistanceKm)
            .put("sumWay", wayPoints.size() - 2)
            .put("backHaul", switchBackHaul.isChecked() ? 1 : 0),
        Route.id.EXPECT_FEES);
  }

  @NetworkResponse(Route.id.EXPECT_FEES)
  public void gotExpectFee(int code, String json) {
    // On an HTTP failure expectFeesResponse stays null, since getExpectFeeByDistanceKm already
    // cleared it.
    if (code != 200) {
      ToastUtil.serverErr(code);
      return;
    }
    Gson gson = new Gson();
    ObjectResponse<ExpectFeesResponse> response = gson.fromJson(json, new TypeToken<ObjectResponse<ExpectFeesResponse>>() {
    }.getType());
    if (!response.success) {
      ToastUtil.show(response.error);
      return;
    }
    expectFeesResponse = response.data;
    // INVISIBLE rather than GONE keeps the coupon text's space in the layout when no cash coupon
    // applies.
    if (response.data.cashCoupon.size() == 0) {
      tvCoupon.setVisibility(View.INVISIBLE);
    } else {
      tvCoupon.setVisibility(View.VISIBLE);
    }

    // With a coupon the shown price is freight minus coupon value, e.g. 50 minus 10 shows 40, and
    // the old price of 50 is shown beside it.
    if (this.coupon != null) {
      tvMoney.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight - coupon.couponMoney));
      tvCoupon.setText(R.string.used_coupon);
      viewMoneyOld.setVisibility(View.VISIBLE);
      tvMoneyOld.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight));
    } else {
      tvMoney.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight));
      tvCoupon.setText(R.string.coupon_valid);
      viewMoneyOld.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tvRequest)
  protected void exRequest() {
    // Created once and reused, so choices made in the dialog remain when it is opened again and
    // when next() reads them.
    if (exRequestDialog == null) {
      exRequestDialog = new ExRequestDialog(this);
      exRequestDialog.setExRequestConfirmListener(this);
    }
    exRequestDialog.show();
  }

  @Override
  public boolean onExRequestConfirm() {
    // Joins the chosen options with "、" between them, e.g. follow and install give
    // "follow、install". Any free-text request goes on a new line below.
    StringBuilder s = new StringBuilder();
    if (exRequestDialog.willFollow()) {
      s.append(getString(R.string.follow));
    }
    if (exRequestDialog.willCarry()) {
      if (s.length() != 0) {
        s.append("、");
      }
      s.append(getString(R.string.carry));
    }
    if (exRequestDialog.willInstall()) {
      if (s.length() != 0) {
        s.append("、");
      }
      s.append(getString(R.string.install));
    }
    if (exRequestDialog.isRequireReceipt()) {
      if (s.length() != 0) {
        s.append("、");
      }
      s.append(getString(R.string.receipt));
    }
    if (!TextUtil.isEmpty(exRequestDialog.getExRequest())) {
      s.append("\n").append(exRequestDialog.getExRequest());
    }
    tvRequest.setText(s.toString());
    return false;
  }

  @OnClick(R.id.lnCargoPhoto)
  protected void addCargoPhoto() {
    // Sends the current paths as an array; the returned array replaces the whole list in
    // onActivityResult.
    String[] filePathArray = new String[photoPathList.size()];
    for (int i = 0; i < photoPathList.size(); i++) {
      filePathArray[i] = photoPathList.get(i);
    }
    Intent intent = new Intent(this, CargoPhotoActivity.class).putExtra("filePathArray", filePathArray);
    startActivityForResult(intent, ACTION_ADD_CARGO_PHOTO);
  }

  @OnClick(R.id.viewBackHaul)
  public void onViewClicked() {
    // Toggling the switch from code also fires toggledSwitch through the checked-change binding.
    switchBackHaul.toggle();
  }

  // 延迟200ms，开关状态未再改变时才重新计算运费
  @OnCheckedChanged(R.id.switchBackHaul)
  protected void toggledSwitch() {
    // With no distance yet there is nothing to price, so the switch changes without a fee request.
    if (lastCalculatedDistanceKm == 0) {
      ToastUtil.show(R.string.calculating_distance);
      return;
    }
    // Captures the state at this toggle; the delayed check below sends a request only if the
    // switch still shows it after 200 ms, e.g. on then off quickly sends one request for off.
    final boolean selection = switchBackHaul.isChecked();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (selection != switchBackHaul.isChecked()) {
          return;
        }
        getExpectFeeByDistanceKm(lastCalculatedDistanceKm);
      }
    }, 200);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers change nothing and skip recalculation.
    if (resultCode != RESULT_OK) {
      return;
    }

    // Decodes the request code: below 100 is a fixed action, 100 to 199 is an address for row code
    // minus 100, and 200 and above is a contact for row code minus 200.
    if (requestCode < 100) {
      switch (requestCode) {
        case ACTION_ADD_CARGO_PHOTO:
          String[] filePathArray = data.getStringArrayExtra("filePathArray");
          photoPathList.clear();
          Collections.addAll(photoPathList, filePathArray);
          tvPhotoCount.setText(getString(R.string.fmt_photo_count, photoPathList.size()));
          break;
        case ACTION_SELECT_COUPON:
          coupon = (Coupon) data.getSerializableExtra("coupon");
          // Recomputes the shown price right away from the current fare; gotExpectFee applies the
          // same discount on later fee replies.
          if (coupon != null) {
            tvMoney.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight - coupon.couponMoney));
          }
          break;
      }
    } else if (requestCode < 200) {
      Address address = new Address();
      address.addressTitle = data.getStringExtra("addressTitle");
      address.address = data.getStringExtra("address");
      address.lat = data.getDoubleExtra("lat", 0);
      address.lon = data.getDoubleExtra("lng", 0);
      wayPoints.get(requestCode - 100).address = address;
      // The old route's fare no longer holds; next() and inspectFeesDetail wait for the new one.
      expectFeesResponse = null;
      // A coupon picked against the old fare is dropped and the user is told.
      if (coupon != null) {
        ToastUtil.show(R.string.removed_selected_coupon);
        coupon = null;
      }
    } else {
      Contact contact = new Contact();
      contact.name = data.getStringExtra("name");
      contact.phone = data.getStringExtra("phone");
      wayPoints.get(requestCode - 200).contact = contact;
    }
    wayPointAdapter.notifyDataSetChanged();
    // Runs after every accepted result, including photos, coupons and contacts, so each one
    // replans the route and fetches the fee again.
    autoCalculate();
  }

  /**
   * Collects coordinates only from rows that have an address, cast to float for Location. With
   * fewer than two such points it does nothing, and otherwise the result comes back through
   * onRoutePlanned.
   */
  private void autoCalculate() {
    List<Location> locations = new ArrayList<>();
    for (WayPoint wayPoint : wayPoints) {
      if (wayPoint.address == null) {
        continue;
      }
      locations.add(new Location(((float) wayPoint.address.lat), ((float) wayPoint.address.lon)));
    }
    if (locations.size() < 2) {
      return;
    }
    routePlanner.plan(locations);
  }

  @OnClick(R.id.tvUsingTime)
  protected void selectTime() {
    // Created lazily and kept, since next() asks it whether "now" was chosen.
    if (timePickerBottomDialog == null) {
      timePickerBottomDialog = new TimePickerBottomDialog(this, getSupportFragmentManager());
      timePickerBottomDialog.setTimeConfirmListener(this);
    }
    timePickerBottomDialog.show();
  }

  @Override
  public boolean onTimePicked(long timestamp) {
    // Stored even when "now" is chosen; next() ignores it in that case.
    selectedTime = timestamp;
    if (timePickerBottomDialog.isCurrent()) {
      tvUsingTime.setText(R.string.get_a_car_now);
    } else {
      tvUsingTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", timestamp));
    }
    return false;
  }

  @OnClick(R.id.tvKm)
  protected void inspectRoute() {
    // The JSON is used only as a check that at least two addresses exist; the map gets the
    // coordinates built below.
    String wayPointsJson = wayPointsToString();
    if (wayPointsJson == null) {
      ToastUtil.show(R.string.way_point_too_less);
      return;
    }
    List<Location> locations = new ArrayList<>();
    for (WayPoint wayPoint : wayPoints) {
      if (wayPoint.address == null) {
        continue;
      }
      locations.add(new Location(((float) wayPoint.address.lat), ((float) wayPoint.address.lon)));
    }
    Intent intent = new Intent(this, MapActivity.class)
        .putExtra("viewType", MapActivity.VIEW_TYPE_ROUTE)
        .putExtra("locations", new Gson().toJson(locations));
    startActivity(intent);
  }

  /**
   * Returns null when fewer than two rows have addresses. Otherwise it returns a JSON array of the
   * addresses only, without contacts.
   */
  @Nullable
  private String wayPointsToString() {
    List<Address> addresses = new ArrayList<>();
    for (WayPoint wayPoint : wayPoints) {
      if (wayPoint.address != null) {
        addresses.add(wayPoint.address);
      }
    }
    if (addresses.size() < 2) {
      return null;
    }
    return new Gson().toJson(addresses);
  }

  @OnClick(R.id.tvMoney)
  protected void inspectFeesDetail() {
    // Requires a filled start and end. If no fee is known it starts a new calculation instead of
    // opening the screen.
    if (wayPoints.size() < 2) {
      return;
    }
    if (wayPoints.get(0).address == null) {
      ToastUtil.show(R.string.start_empty);
      return;
    }
    if (wayPoints.get(wayPoints.size() - 1).address == null) {
      ToastUtil.show(R.string.end_empty);
      return;
    }
    if (expectFeesResponse == null) {
      autoCalculate();
      ToastUtil.show(R.string.calculating_freight);
      return;
    }
    String wayPointsJson = wayPointsToString();
    if (wayPointsJson == null) {
      ToastUtil.show(R.string.way_point_too_less);
      return;
    }
    Intent intent = new Intent(this, FreightActivity.class)
        .putExtra("expectFeesResponse", expectFeesResponse)
        .putExtra("wayPoints", wayPointsToString())
        .putExtra("coupon", coupon)
        .putExtra("validCouponJson", new Gson().toJson(expectFeesResponse.cashCoupon));
    // Opened with ACTION_SELECT_COUPON, so a coupon chosen there returns through onActivityResult.
    startActivityForResult(intent, ACTION_SELECT_COUPON);
  }

  @OnClick(R.id.tvNext)
  protected void next() {
    // Checks run in this order: start, end, at least two addresses, every row having both address
    // and contact, and finally a known fee. The first failure shows its own message.
    if (wayPoints.size() < 2) {
      return;
    }
    if (wayPoints.get(0).address == null) {
      ToastUtil.show(R.string.start_empty);
      return;
    }
    if (wayPoints.get(wayPoints.size() - 1).address == null) {
      ToastUtil.show(R.string.end_empty);
      return;
    }
    String wayPointsJson = wayPointsToString();
    if (wayPointsJson == null) {
      ToastUtil.show(R.string.way_point_too_less);
      return;
    }

    for (WayPoint wayPoint : wayPoints) {
      if (wayPoint.address == null) {
        ToastUtil.show(R.string.no_address_in_way_point);
        return;
      }
      if (wayPoint.contact == null) {
        ToastUtil.show(R.string.no_contact_in_way_point);
        return;
      }
    }

    if (expectFeesResponse == null) {
      autoCalculate();
      ToastUtil.show(R.string.calculating_freight);
      return;
    }

    long usingTime = System.currentTimeMillis();
    // The picked time is used only if the picker was opened, "now" was not chosen and a time was
    // actually set.
    if (timePickerBottomDialog != null && !timePickerBottomDialog.isCurrent() && selectedTime != 0) {
      usingTime = selectedTime;
    }

    Intent intent = new Intent(this, OrderConfirmActivity.class)
        .putExtra("freight", expectFeesResponse.expectFareDto)
        .putExtra("coupon", coupon)
        .putExtra("typeName", getIntent().getStringExtra("typeName"))
        .putExtra("typeId", getIntent().getIntExtra("typeId", 0))
        .putExtra("usingTime", usingTime)
        .putExtra("photoPathList", new Gson().toJson(photoPathList))
        .putExtra("wayPoints", new Gson().toJson(wayPoints))
        .putExtra("willFollow", exRequestDialog != null && exRequestDialog.willFollow())
        .putExtra("willCarry", exRequestDialog != null && exRequestDialog.willCarry())
        .putExtra("willInstall", exRequestDialog != null && exRequestDialog.willInstall())
        .putExtra("requireReceipt", exRequestDialog != null && exRequestDialog.isRequireReceipt())
        .putExtra("exRequest", exRequestDialog == null ? "" : exRequestDialog.getExRequest())
        .putExtra("backHaul", switchBackHaul.isChecked() ? 1 : 0);
    startActivity(intent);
  }

  @Override
  public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
    // Uses the first POI as the most likely place, and only while the start row is still empty, so
    // a start chosen by the user is never overwritten.
    if (tencentLocation.getPoiList().size() == 0) {
      return;
    }
    if (wayPoints.get(0) == null || wayPoints.get(0).address != null) {
      return;
    }
    TencentPoi mostLikely = tencentLocation.getPoiList().get(0);
    Address address = new Address();
    address.addressTitle = mostLikely.getName();
    address.address = mostLikely.getAddress();
    address.lat = mostLikely.getLatitude();
    address.lon = mostLikely.getLongitude();
    // Same completeness check as in onCreate; an incomplete POI leaves the start empty.
    if (!TextUtil.isEmpty(address.address) && !TextUtil.isEmpty(address.addressTitle) && address.lat != 0 && address.lon != 0) {
      wayPoints.get(0).address = address;
    }
    wayPointAdapter.notifyDataSetChanged();
  }
}
