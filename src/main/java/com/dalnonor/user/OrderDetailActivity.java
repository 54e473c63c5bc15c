/*
 * Shows the detail of one order, whose id comes from the launching intent's "orderId" extra.
 * onCreate rejects a missing id and wires the adapters; onResume calls fetchOrderInfo, whose POST
 * response reaches fetchedOrderInfo through the shared Route.id value and is stored in orderInfo
 * before initViews renders it. initViews fills the stop list, fee rows, cargo photos and fee-proof
 * thumbnails, and picks the app bar's right button and the tvOperate action from
 * orderInfo.orderState. Clicks dispatch on that same state or on the right button's string id.
 * Cancelling goes through an input dialog to cancelOrder and then orderCanceled. Push messages
 * about this order's fare or state trigger a fresh fetch.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.zalvarel.yunbapush.YunBaMessageBox;
import com.tencent.lbssearch.object.Location;
import com.dalnonor.user.adapter.CargoAdapter;
import com.dalnonor.user.adapter.OrderDetailAdapter;
import com.dalnonor.user.adapter.SimpleWayPointAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Address;
import com.dalnonor.user.entity.BaseMessage;
import com.dalnonor.user.entity.Contact;
import com.dalnonor.user.entity.FeesProof;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.entity.WayPoint;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.service.MessageBox;
import com.dalnonor.user.util.MapImageLoader;
import com.dalnonor.user.util.ProgressDialogMaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderDetailActivity extends AppCompatActivity implements AppBarFragment.RightButtonListener, YunBaMessageBox.MessageListener {
    /**
     * Set in onCreate and onResume from the launching intent. It holds the id of the order whose
     * detail was shown last, and 0 until one has been created with a nonzero id.
     */
    private static int currentOrderId = 0;

    /**
     * Static, so other code can read it without an activity reference; nothing in this class
     * resets it when the activity ends, so it keeps the last order's id.
     */
    public static int getCurrentOrderId() {
        return currentOrderId;
    }

    @BindView(R.id.lnOrderState)
    View lnOrderState;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.rvWayPoints)
    RecyclerView rvWayPoints;
    @BindView(R.id.tvUsingAt)
    TextView tvUsingAt;
    @BindView(R.id.rvOrderDetail)
    RecyclerView rvOrderDetail;
    @BindView(R.id.rvCargo)
    RecyclerView rvCargo;
    @BindView(R.id.exCargo)
    ExpandableRelativeLayout exCargo;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    /**
     * Indexed by orderState - 1 in initViews, so state 1 shows element 0; the array needs an entry
     * for every state the server can send.
     */
    @BindArray(R.array.order_states)
    String[] orderStates;
    @BindView(R.id.imgArrow)
    View imgArrow;
    @BindView(R.id.imgMap)
    ImageView imgMap;
    @BindView(R.id.tvOperate)
    TextView tvOperate;

    @BindView(R.id.lnFeesProof)
    LinearLayout lnFeesProof;
    @BindView(R.id.divFeesProof)
    View divFeesProof;
    @BindView(R.id.imgFeesProof0)
    ImageView imgFeesProof0;
    @BindView(R.id.imgFeesProof1)
    ImageView imgFeesProof1;
    @BindView(R.id.imgFeesProof2)
    ImageView imgFeesProof2;
    @BindView(R.id.viewFeesProof)
    TextView viewFeesProof;

    private RequestTool tool = new RequestTool(this);
    private AppBarFragment appbar;
    private ProgressDialog progressDialog;

    /**
     * Null until a fetch succeeds with data; every click handler and the message listener return
     * early while it is null.
     */
    @Nullable
    private OrderInfo orderInfo;
    /**
     * The lists and the map below are refilled in place by initViews, never reassigned, and the
     * adapter built from each is then notified.
     */
    private List<Location> locations = new ArrayList<>();
    private List<WayPoint> wayPoints = new ArrayList<>();
    private SimpleWayPointAdapter wayPointAdapter = new SimpleWayPointAdapter(wayPoints);
    private List<String> uris = new ArrayList<>();
    private CargoAdapter cargoAdapter = new CargoAdapter(uris);
    /**
     * Insertion order sets the order of the fee rows on screen; putting an existing key again
     * replaces its value but keeps its first position.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    private OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(map);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields the default 0, which is treated as an invalid order.
        currentOrderId = getIntent().getIntExtra("orderId", 0);
        if (currentOrderId == 0) {
            ToastUtil.show(R.string.order_err);
            // Returns before setContentView, so no views are bound and no listener is registered
            // for this instance.
            finish();
            return;
        }
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        progressDialog = ProgressDialogMaker.make(this, false);
        appbar = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar);
        rvWayPoints.setAdapter(wayPointAdapter);
        rvOrderDetail.setAdapter(orderDetailAdapter);
        rvCargo.setAdapter(cargoAdapter);
        // Paired with removeMessageListener in onDestroy.
        MessageBox.addMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MessageBox only sounds for this order while this screen is in front.
        MessageBox.currentActivity = getClass();
        // Read again on each resume so the shared static points back at this order after another
        // detail screen has changed it.
        currentOrderId = getIntent().getIntExtra("orderId", 0);
        // Once a loaded order is in state 3, resuming keeps the shown data without a network call;
        // before the first load, or in any other state, the order is fetched again.
        if (orderInfo != null && orderInfo.orderState == 3) {
            return;
        }
        fetchOrderInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageBox.currentActivity = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes so the dialog is not left attached to a finished
        // window.
        progressDialog.dismiss();
        super.onDestroy();
        MessageBox.removeMessageListener(this);
    }

    @OnClick(R.id.flCargo)
    public void toggleCargo() {
        exCargo.toggle();
    }

    /**
     * Uses the intent's id rather than orderInfo, so it works for the first load too; the user's
     * token is appended to the route path and the reply goes to fetchedOrderInfo.
     */
    private void fetchOrderInfo() {
        progressDialog.setMessage(getString(R.string.fetching_order_info));
        progressDialog.show();
        tool.doPost(Route.FETCH_ORDER_INFO + MyApplication.getCurrentUser().token,
                new DefaultParam("orderId", getIntent().getIntExtra("orderId", 0)),
                Route.id.FETCH_ORDER_INFO);
    }

    @NetworkResponse(Route.id.FETCH_ORDER_INFO)
    public void fetchedOrderInfo(int status, String json) {
        // Dismissed first so every exit path below clears the spinner shown by fetchOrderInfo.
        progressDialog.dismiss();
        // On any failure orderInfo keeps its previous value, so the screen keeps showing the last
        // good data.
        if (status != 200) {
            ToastUtil.serverErr(status);
            return;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument OrderInfo that erasure would
        // drop, so Gson builds data as an OrderInfo.
        ObjectResponse<OrderInfo> response = gson.fromJson(json, new TypeToken<ObjectResponse<OrderInfo>>() {
        }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }
        // If data is null, initViews returns at once and nothing on screen changes.
        this.orderInfo = response.data;
        initViews();
    }

    private void initViews() {
        if (orderInfo == null) return;
        // The pattern yields text such as 2020.01.05 09:30, inserted into the format string.
        tvUsingAt.setText(getString(R.string.fmt_using_time, DateFormat.format("yyyy.MM.dd HH:mm", orderInfo.useByTimestamp())));
        tvOrderStatus.setText(orderStates[orderInfo.orderState - 1]);
        // Cleared together so both lists stay index-aligned: each kept stop adds exactly one entry
        // to each.
        locations.clear();
        wayPoints.clear();
        // A stop is kept only when both latitude and longitude are nonzero. Stops are added in the
        // order start, one, two, three, four, end, and skipped ones leave no gap, so start, two
        // and end give three entries.
        if (orderInfo.startLat != 0 && orderInfo.startLon != 0) {
            locations.add(new Location((float) orderInfo.startLat, (float) orderInfo.startLon));
            // Only the start stop takes the sender's name and phone; the other stops use the
            // consignee fields.
            WayPoint wayPoint = new WayPoint();
            wayPoint.address = new Address();
            wayPoint.address.addressTitle = orderInfo.startAddress;
            wayPoint.contact = new Contact();
            wayPoint.contact.name = orderInfo.startName;
            wayPoint.contact.phone = orderInfo.startPhone;
            wayPoints.add(wayPoint);
        }
        if (orderInfo.oneLat != 0 && orderInfo.oneLon != 0) {
            locations.add(new Location((float) orderInfo.oneLat, (float) orderInfo.oneLon));
            WayPoint wayPoint = new WayPoint();
            wayPoint.address = new Address();
            wayPoint.address.addressTitle = orderInfo.oneAddress;
            wayPoint.contact = new Contact();
            wayPoint.contact.name = orderInfo.oneConsigneeName;
            wayPoint.contact.phone = orderInfo.oneConsigneePhone;
            wayPoints.add(wayPoint);
        }
        if (orderInfo.twoLat != 0 && orderInfo.twoLon != 0) {
            locations.add(new Location((float) orderInfo.twoLat, (float) orderInfo.twoLon));
            WayPoint wayPoint = new WayPoint();
            wayPoint.address = new Address();
            wayPoint.address.addressTitle = orderInfo.twoAddress;
            wayPoint.contact = new Contact();
            wayPoint.contact.name = orderInfo.twoConsigneeName;
            wayPoint.contact.phone = orderInfo.twoConsigneePhone;
            wayPoints.add(wayPoint);
        }
        if (orderInfo.threeLat != 0 && orderInfo.threeLon != 0) {
            locations.add(new Location((float) orderInfo.threeLat, (float) orderInfo.threeLon));
            WayPoint wayPoint = new WayPoint();
            wayPoint.address = new Address();
            wayPoint.address.addressTitle = orderInfo.threeAddress;
            wayPoint.contact = new Contact();
            wayPoint.contact.name = orderInfo.threeConsigneeName;
            wayPoint.contact.phone = orderInfo.threeConsigneePhone;
            wayPoints.add(wayPoint);
        }
        if (orderInfo.fourLat != 0 && orderInfo.fourLon != 0) {
            locations.add(new Location((float) orderInfo.fourLat, (float) orderInfo.fourLon));
            WayPoint wayPoint = new WayPoint();
            wayPoint.address = new Address();
            wayPoint.address.addressTitle = orderInfo.fourAddress;
            wayPoint.contact = new Contact();
            wayPoint.contact.name = orderInfo.fourConsigneeName;
            wayPoint.contact.phone = orderInfo.fourConsigneePhone;
            wayPoints.add(wayPoint);
        }
        if (orderInfo.endLat != 0 && orderInfo.endLon != 0) {
            locations.add(new Location((float) orderInfo.endLat, (float) orderInfo.endLon));
            WayPoint wayPoint = new WayPoint();
            wayPoint.address = new Address();
            wayPoint.address.addressTitle = orderInfo.endAddress;
            wayPoint.contact = new Contact();
            wayPoint.contact.name = orderInfo.endConsigneeName;
            wayPoint.contact.phone = orderInfo.endConsigneePhone;
            wayPoints.add(wayPoint);
        }
        wayPointAdapter.notifyDataSetChanged();
        // The map image is drawn once per activity instance; later fetches refresh the stop list
        // but leave the first image as it was.
        if (!loadedMap) {
            loadedMap = true;
            MapImageLoader.with(imgMap).load(locations);
        }
        map.clear();
        // The empty key gives this row no label; because keys are unique, there can be only one
        // such row.
        if (orderInfo.backHaul == 1) map.put("", getString(R.string.need_back_haul));
        // Joins the chosen services with "、", adds free-text demand after "，", then prefixes the
        // need string. Follow and install with demand x give need+follow+"、"+install+"，"+x; demand
        // alone gives need+"，"+x.
        StringBuilder builder = new StringBuilder();
        if (orderInfo.followingCars == 1) builder.append(getString(R.string.follow));
        if (orderInfo.carry == 1) {
            if (builder.length() != 0) builder.append("、");
            builder.append(getString(R.string.carry));
        }
        if (orderInfo.install == 1) {
            if (builder.length() != 0) builder.append("、");
            builder.append(getString(R.string.install));
        }
        if (orderInfo.receipt == 1) {
            if (builder.length() != 0) builder.append("、");
            builder.append(getString(R.string.receipt));
        }
        if (!TextUtil.isEmpty(orderInfo.demand)) {
            builder.append("，");
            builder.append(orderInfo.demand);
        }
        if (builder.length() != 0) builder.insert(0, getString(R.string.need));
        // After the insert above the length is nonzero whenever the first check passed, so the row
        // is added exactly when any service or demand exists.
        if (builder.length() != 0) map.put(getString(R.string.ex_request_), builder.toString());
        // Mileage and starting fare always show; each row below appears only when its amount is
        // nonzero.
        map.put(getString(R.string.mileage_), getString(R.string.fmt_mileage, orderInfo.sumKM));
        map.put(getString(R.string.start_price_), getString(R.string.fmt_yuan1, orderInfo.startingFare));
        if (orderInfo.exceedKmUnitPrice != 0) map.put(getString(R.string.over_mileage_price_), getString(R.string.fmt_yuan1, orderInfo.exceedKmUnitPrice));
        if (orderInfo.exceedKm != 0) map.put(getString(R.string.over_mileage_km_), getString(R.string.fmt_mileage, orderInfo.exceedKm));
        if (orderInfo.exceedKmFee != 0) map.put(getString(R.string.over_mileage_fees_), getString(R.string.fmt_yuan1, orderInfo.exceedKmFee));
        if (orderInfo.wayFee != 0) map.put(getString(R.string.way_point_fees_), getString(R.string.fmt_yuan1, orderInfo.wayFee));
        if (orderInfo.backHaulCost != 0) map.put(getString(R.string.back_haul_), getString(R.string.fmt_yuan1, orderInfo.backHaulCost));
        if (orderInfo.expectFreight != 0) map.put(getString(R.string.freight_), getString(R.string.fmt_yuan1, orderInfo.expectFreight));
        // The label takes the wait minutes as a format argument, so the key itself carries the
        // number of minutes.
        if (orderInfo.waitFee != 0) map.put(getString(R.string.fmt_upload_, orderInfo.waitMin), getString(R.string.fmt_yuan1, orderInfo.waitFee));
        if (orderInfo.unloadWaitFee != 0) map.put(getString(R.string.fmt_download_, orderInfo.unloadMin), getString(R.string.fmt_yuan1, orderInfo.unloadWaitFee));
        if (orderInfo.tollFee != 0) map.put(getString(R.string.highway_), getString(R.string.fmt_yuan1, orderInfo.tollFee));
        if (orderInfo.pontage != 0) map.put(getString(R.string.tolls_), getString(R.string.fmt_yuan1, orderInfo.pontage));
        if (orderInfo.serviceFee != 0) map.put(getString(R.string.other_fees2_), getString(R.string.fmt_yuan1, orderInfo.serviceFee));
        // The coupon amount uses a negative-yuan format because it reduces the total.
        if (orderInfo.couponMoney != 0) map.put(getString(R.string.brokerage_), getString(R.string.fmt_negative_yuan, orderInfo.couponMoney));
        if (orderInfo.needPay != 0) map.put(getString(R.string.total_fees_), getString(R.string.fmt_yuan1, orderInfo.needPay));
        orderDetailAdapter.notifyDataSetChanged();
        uris.clear();
        // A null or empty picture list leaves uris empty, so the cargo list shows nothing.
        if (orderInfo.orderPic != null && orderInfo.orderPic.size() != 0) {
            uris.addAll(orderInfo.orderPic);
        }
        cargoAdapter.notifyDataSetChanged();
        tvOrderId.setText(String.format("%d", orderInfo.orderId));
        // States above 8 show the fee-proof section. It starts as "none" with all three thumbnails
        // INVISIBLE, which keeps their layout space, then shows one thumbnail per voucher up to
        // three; with two vouchers, thumbnails 0 and 1 show and 2 stays hidden.
        if (orderInfo.orderState > 8) {
            divFeesProof.setVisibility(View.VISIBLE);
            viewFeesProof.setVisibility(View.VISIBLE);
            viewFeesProof.setText(R.string.fees_proof_none);
            lnFeesProof.setVisibility(View.GONE);
            imgFeesProof0.setVisibility(View.INVISIBLE);
            imgFeesProof1.setVisibility(View.INVISIBLE);
            imgFeesProof2.setVisibility(View.INVISIBLE);
            if (orderInfo.getVoucherCount() > 0) {
                viewFeesProof.setText(R.string.fees_proof_);
                lnFeesProof.setVisibility(View.VISIBLE);
                imgFeesProof0.setVisibility(View.VISIBLE);
                Glide.with(this).load(orderInfo.getVouchers().get(0).voucherPic).into(imgFeesProof0);
                if (orderInfo.getVoucherCount() > 1) {
                    imgFeesProof1.setVisibility(View.VISIBLE);
                    Glide.with(this).load(orderInfo.getVouchers().get(1).voucherPic).into(imgFeesProof1);
                    if (orderInfo.getVoucherCount() > 2) {
                        imgFeesProof2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(orderInfo.getVouchers().get(2).voucherPic).into(imgFeesProof2);
                    } else {
                        imgFeesProof2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    imgFeesProof1.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            divFeesProof.setVisibility(View.GONE);
            lnFeesProof.setVisibility(View.GONE);
            viewFeesProof.setVisibility(View.GONE);
        }
        // Defaults are reset before the switch so a refetch after a state change does not keep the
        // previous state's buttons; 0 clears the right button.
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(R.string.inspect_driver_location);
        appbar.setRightButton(0, 0, this);
        // States 1 and 2 offer cancel and hide tvOperate; 4 and 5 offer cancel and keep driver
        // location; 6 and 7 keep the defaults; 8 hides tvOperate; 9 is pay; 10 adds re-order in
        // the app bar and rating below; 11 re-orders below. Values outside 1 to 11 keep the
        // defaults.
        switch (orderInfo.orderState) {
            case 1:
                appbar.setRightButton(R.string.cancel_order, 0, this);
                tvOperate.setVisibility(View.GONE);
                break;
            case 2:
                appbar.setRightButton(R.string.cancel_order, 0, this);
                tvOperate.setVisibility(View.GONE);
                break;
            case 3:
                lnOrderState.setClickable(false);
                tvOperate.setText(R.string.re_order);
                break;
            case 4:
                appbar.setRightButton(R.string.cancel_order, 0, this);
                break;
            case 5:
                appbar.setRightButton(R.string.cancel_order, 0, this);
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                tvOperate.setVisibility(View.GONE);
                break;
            case 9:
                tvOperate.setText(R.string.pay);
                break;
            case 10:
                appbar.setRightButton(R.string.re_order2, 0, this);
                tvOperate.setText(R.string.rate_driver);
                break;
            case 11:
                tvOperate.setText(R.string.re_order2);
                break;
        }
    }

    /**
     * Passes every voucher URL, including any beyond the three thumbnails, plus the tapped
     * thumbnail's position as the starting index.
     */
    @OnClick({R.id.imgFeesProof0, R.id.imgFeesProof1, R.id.imgFeesProof2})
    public void onFeesProofClicked(View v) {
        if (orderInfo == null) return;
        Intent intent = new Intent(this, PhotoActivity.class);
        String[] imageUrlArray = new String[orderInfo.getVoucherCount()];
        for (int i = 0; i < orderInfo.getVoucherCount(); i++) {
            imageUrlArray[i] = orderInfo.getVouchers().get(i).voucherPic;
        }
        intent.putExtra("imageUrlArray", imageUrlArray);
        switch (v.getId()) {
            case R.id.imgFeesProof0:
                intent.putExtra("index", 0);
                break;
            case R.id.imgFeesProof1:
                intent.putExtra("index", 1);
                break;
            case R.id.imgFeesProof2:
                intent.putExtra("index", 2);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onRightButtonClick() {
        if (orderInfo == null) return;
        int buttonStringId = appbar.getRightButtonStringId();
        switch (buttonStringId) {
            case R.string.cancel_order:
                new MaterialDialog.Builder(this)
                        .title(R.string.cancel_order)
                        .content(R.string.cancel_order_content)
                        .widgetColorRes(android.R.color.transparent)
                        .input(R.string.hint_cancel_reason, 0, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // Called with the text from the dialog's input field, which goes
                                // to the server as the cancel remark.
                                cancelOrder(input.toString());
                            }
                        })
                        .positiveText(R.string.confirm_cancel)
                        .negativeText(R.string.back)
                        .show();
                break;
            case R.string.re_order2:
                startActivity(new Intent(this, CarTypeActivity.class).putExtra("orderInfo", orderInfo));
                break;
        }
    }

    /**
     * Opens the state screen with the whole loaded order.
     */
    @OnClick(R.id.flOrderState)
    protected void inspectOrderState() {
        if (orderInfo == null) return;
        startActivity(new Intent(this, OrderStateActivity.class).putExtra("orderInfo", orderInfo));
    }

    /**
     * The branches match the labels initViews sets: 3 and 11 re-order, 9 pays, 10 rates the
     * driver, 6 opens the map with the full order. Other states open the map with only the driver
     * id, and do nothing while no driver is assigned (driverId 0).
     */
    @OnClick(R.id.tvOperate)
    protected void operate() {
        if (orderInfo == null) return;
        switch (orderInfo.orderState) {
            case 6:
                startActivity(new Intent(this, MapActivity.class)
                                .putExtra("viewType", MapActivity.VIEW_TYPE_DRIVER)
                                .putExtra("orderInfo", orderInfo)
                );
                break;
            case 3:
                // 重新下单
                startActivity(new Intent(this, CarTypeActivity.class).putExtra("orderInfo", orderInfo));
                break;
            case 9:
                // 去支付
                startActivity(new Intent(this, PayActivity.class).putExtra("orderId", orderInfo.orderId));
                break;
            case 10:
                // 去评论
                startActivity(new Intent(this, EvaluateActivity.class)
                        .putExtra("orderId", orderInfo.orderId)
                        .putExtra("driverId", orderInfo.driverId));
                break;
            case 11:
                // 再来一单
                startActivity(new Intent(this, CarTypeActivity.class).putExtra("orderInfo", orderInfo));
                break;
            default:
                if (orderInfo.driverId == 0) return;
                startActivity(new Intent(this, MapActivity.class)
                                .putExtra("viewType", MapActivity.VIEW_TYPE_DRIVER)
                                .putExtra("driverId", orderInfo.driverId)
                );
                break;
        }
    }

    /**
     * Set on the first render with data and never reset, which limits the map image to one load
     * per instance.
     */
    private boolean loadedMap = false;

    /**
     * Sends the order id and the entered reason as "remark"; no progress dialog is shown, and the
     * reply arrives at orderCanceled.
     */
    private void cancelOrder(String reason) {
        if (orderInfo == null) return;
        tool.doPost(Route.CANCEL_ORDER + MyApplication.getCurrentUser().token,
                new DefaultParam("orderId", orderInfo.orderId).put("remark", reason),
                Route.id.CANCEL_ORDER);
    }

    /**
     * On success the screen closes; on any failure it stays open with the order still shown.
     */
    @NetworkResponse(Route.id.CANCEL_ORDER)
    public void orderCanceled(int status, String json) {
        if (status != 200) {
            ToastUtil.serverErr(status);
            return;
        }
        Gson gson = new Gson();
        // Parsed without a data type because only success and error are read.
        ObjectResponse response = gson.fromJson(json, new TypeToken<ObjectResponse>() {
        }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }
        ToastUtil.show(R.string.order_canceled);
        finish();
    }

    @Override
    public void onMessageReceived(String message) {
        // Ignores non-JSON messages and any message that arrives before an order is loaded.
        if (!TextUtil.isJson(message)) return;
        if (orderInfo == null || orderInfo.orderId == 0) return;
        Gson gson = new Gson();
        BaseMessage baseMessage = gson.fromJson(message, BaseMessage.class);
        // A fare message for this order triggers a refetch and returns, so a message carrying both
        // parts starts only one fetch; messages for other orders are ignored.
        if (baseMessage.fareMag != null && orderInfo.orderId == baseMessage.fareMag.orderId) {
            fetchOrderInfo();
            return;
        }
        if (baseMessage.orderStateMag != null && orderInfo.orderId == baseMessage.orderStateMag.orderId) {
            fetchOrderInfo();
        }
    }
}
