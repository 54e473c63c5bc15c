/*
 * Builds instant orders in InstanceActivity against the server replacement and checks the screens
 * it opens: route map, order confirm, fare details, coupons, cargo photos. Child screens are
 * usually answered with a hand-made result through answer, which clicks a view and feeds RESULT_OK
 * data to the Intent it started. Where the child's own behaviour matters, the child is built from
 * that Intent instead. ready() produces a quoted order (start from the device location, two
 * contacts, end at 深圳北站) that several tests start from. The way-point rows are reached by child
 * index after an idle, and the fare is awaited by polling tvMoney, because quotes arrive
 * asynchronously.
 */
package com.dalnonor.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnonor.server.FreightServer;
import com.dalnonor.server.Model;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.entity.Coupon;
import com.dalnonor.user.entity.OrderInfo;
import com.google.gson.Gson;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.zalvarel.lutil2.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Building an instant order, cargo photos, fare details and placing the order, and
 * the rules they rest on: way points, the checks before "next", fare and coupon display, use time.
 */
@RunWith(AppRunner.class)
public class InstantOrderTest {

    /** The screen as CarTypeActivity opens it for car type 101, with the location granted or not. */
    static InstanceActivity instance(boolean located) {
        // Location is granted before the screen is built, so that it can fill the start from the
        // device location. Without it the start stays empty, as wayPointRules needs.
        if (located) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // These extras match the ones CarTypeActivity sends. At overMillagePrice 3, the 9.0元
        // over-mileage charge in fareDetails is three units of this price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstanceActivity.class)
                .putExtra("lat", 0d).putExtra("lng", 0d)
                .putExtra("typeId", 101).putExtra("typeName", "小面包车").putExtra("overMillagePrice", 3f);
        return Robolectric.buildActivity(InstanceActivity.class, intent).setup().get();
    }

    /**
     * The position is a child index among laid-out rows, so it only reaches rows that are on
     * screen.
     */
    static View row(Activity activity, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.rvWayPoint)).getChildAt(position).findViewById(id);
    }

    /**
     * Also used by AddressPickTest through a static import.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks the view and answers the screen it starts with data, as that screen returns it. */
    static void answer(Activity activity, View view, Intent data) {
        click(view);
        // Takes the first Intent started by the click and answers it without building that screen.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    static void pickAddress(Activity activity, int position, String title, double lat, double lng) {
        // The same extras AddressSelectorActivity returns: addressTitle, address, lat and lng.
        answer(activity, row(activity, position, R.id.tvStartAddress), new Intent()
                .putExtra("addressTitle", title).putExtra("address", "深圳").putExtra("lat", lat).putExtra("lng", lng));
    }

    static void pickContact(Activity activity, int position, String name, String phone) {
        answer(activity, row(activity, position, R.id.tvSender), new Intent().putExtra("name", name).putExtra("phone", phone));
    }

    static void located(InstanceActivity activity) throws Exception {
        // The place found near the device location, the same one pickNearby sees.
        AppRunner.idleUntil(() -> text(row(activity, 0, R.id.tvStartAddress)).equals("深圳市民中心"));
    }

    /** Start from the device location, contacts, then the end 深圳北站 last, so one quote follows the last change. */
    static InstanceActivity ready() throws Exception {
        AppRunner.signIn();
        InstanceActivity activity = instance(true);
        located(activity);
        pickContact(activity, 0, "张三", "13900000001");
        pickContact(activity, 1, "李四", "13900000002");
        pickAddress(activity, 1, "深圳北站", 22.6097, 114.029);
        // The end is picked last, so the single quote that is awaited here reflects the complete
        // order.
        AppRunner.idleUntil(() -> text(activity.findViewById(R.id.tvMoney)).endsWith("元"));
        return activity;
    }

    /** Start from the device location, contacts, an end picked, the km and fare quoted, the route, next; a new end waits. */
    @Test
    public void buildOrder() throws Exception {
        InstanceActivity activity = ready();
        // The route of the ready order is 8.0 km, and the fare is 39.0元, made of 30.0 start plus
        // 9.0 over-mileage as fareDetails shows.
        assertEquals("8.0公里", text(activity.findViewById(R.id.tvKm)));
        assertEquals("39.0元", text(activity.findViewById(R.id.tvMoney)));
        click(activity.findViewById(R.id.lnRoute));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, map.getIntExtra("viewType", 0));
        MapActivity mapScreen = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        TencentMap tencentMap = ((SupportMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
        // The route is drawn asynchronously as one polyline on the map.
        AppRunner.idleUntil(() -> tencentMap.getPolylines().size() == 1);
        click(activity.findViewById(R.id.tvNext));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(".OrderConfirmActivity", next.getComponent().getShortClassName());
        assertTrue(next.getStringExtra("wayPoints").contains("深圳北站"));

        // a new end: "next" waits for the new route's fare
        pickAddress(activity, 1, "深圳站", 22.5318, 114.1177);
        // Uses performClick rather than click, so that the looper does not run and the new quote
        // has not arrived yet.
        activity.findViewById(R.id.tvNext).performClick();
        assertEquals("正在计算运费，请稍候", ShadowToast.getTextOfLatestToast());
        // null means no screen was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    static int rows(Activity activity) {
        // Counts adapter items, including rows that are off screen, unlike row().
        return ((RecyclerView) activity.findViewById(R.id.rvWayPoint)).getAdapter().getItemCount();
    }

    /** The checks before "next" in their order, the cap of six points, deletes, and the points of a re-order. */
    @Test
    public void wayPointRules() throws Exception {
        AppRunner.signIn();
        InstanceActivity activity = instance(false);
        // Each "next" shows the first failing check. The order is start, end, a contact, then
        // every point's address.
        click(activity.findViewById(R.id.tvNext));
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
        pickAddress(activity, 0, "深圳市民中心", 22.5434, 114.0596);
        click(activity.findViewById(R.id.tvNext));
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
        // Two default rows plus four added make six, the cap, and the add button is hidden at the
        // cap.
        for (int i = 0; i < 4; i++) {
            click(activity.findViewById(R.id.lnAddWayPoint));
        }
        assertEquals(6, rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.lnAddWayPoint).getVisibility());
        pickAddress(activity, 5, "深圳北站", 22.6097, 114.029);
        click(activity.findViewById(R.id.tvNext));
        assertEquals("请为每个途经点填写联系人", ShadowToast.getTextOfLatestToast());
        // With only the start's contact filled in, the contact check passes, and the next failure
        // is the empty addresses of the middle points.
        pickContact(activity, 0, "张三", "13900000001");
        click(activity.findViewById(R.id.tvNext));
        assertEquals("请为每个途经点选择地址", ShadowToast.getTextOfLatestToast());

        // An empty middle point is deleted at once and the add button shows again below the cap.
        click(row(activity, 1, R.id.imgDelete));
        assertEquals(5, rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnAddWayPoint).getVisibility());
        pickAddress(activity, 1, "深圳站", 22.5318, 114.1177);
        // A point with an address asks for confirmation first. The positive button deletes it.
        click(row(activity, 1, R.id.imgDelete));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(4, rows(activity));

        // An earlier order with start, one middle point (the "one" fields) and end, where only the
        // start has a contact.
        OrderInfo order = new Gson().fromJson("{startAddress:'深圳市民中心',startLat:22.5434,startLon:114.0596,"
                + "startName:'张三',startPhone:'13900000001',oneAddress:'深圳站',oneLat:22.5318,oneLon:114.1177,"
                + "endAddress:'深圳北站',endLat:22.6097,endLon:114.029}", OrderInfo.class);
        InstanceActivity again = Robolectric.buildActivity(InstanceActivity.class,
                new Intent(activity, InstanceActivity.class).putExtra("typeId", 101).putExtra("orderInfo", order)).setup().get();
        // A re-order rebuilds a row for each point. The middle row shows the placeholder because
        // it has no contact.
        assertEquals(3, rows(again));
        assertEquals("张三 13900000001", text(row(again, 0, R.id.tvSender)));
        assertEquals("请填写联系人", text(row(again, 1, R.id.tvSender)));
        // The quote for this three-point route.
        AppRunner.idleUntil(() -> text(again.findViewById(R.id.tvMoney)).equals("81.1元"));
    }

    /** Back haul before and after the km is known; a chosen coupon kept on a new quote, dropped on a new address. */
    @Test
    public void fareAndCoupon() throws Exception {
        AppRunner.signIn();
        InstanceActivity activity = instance(true);
        located(activity);
        // Back haul tapped before any distance is known gives this toast. The 58.5 that follows
        // shows the tap still took effect.
        click(activity.findViewById(R.id.viewBackHaul));
        assertEquals("正在计算距离，请稍候", ShadowToast.getTextOfLatestToast());
        pickAddress(activity, 1, "深圳北站", 22.6097, 114.029);
        TextView money = activity.findViewById(R.id.tvMoney);
        // 58.5 is 1.5 times the 39.0 fare without back haul.
        AppRunner.idleUntil(() -> text(money).equals("58.5元"));

        Coupon coupon = new Coupon();
        coupon.couponMoney = 10;
        answer(activity, activity.findViewById(R.id.lnFeesDetail), new Intent().putExtra("coupon", coupon));
        // The 10 off is applied at once, with no requote: 58.5 − 10 = 48.5.
        assertEquals("48.5元", text(money));
        click(activity.findViewById(R.id.viewBackHaul));
        // Advances the looper clock by 200 ms before polling for the requote that follows turning
        // back haul off.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The coupon survives the requote: 39.0 − 10 = 29.0, and the price before discount shows
        // beside it.
        AppRunner.idleUntil(() -> text(money).equals("29.0元"));
        assertEquals("39.0元", text(activity.findViewById(R.id.tvMoneyOld)));
        assertEquals("已使用优惠券", text(activity.findViewById(R.id.tvCoupon)));

        pickAddress(activity, 1, "深圳站", 22.5318, 114.1177);
        // A new address drops the coupon, tells the user, and hides the old price.
        assertEquals("地址已更改，请重新选择优惠券", ShadowToast.getTextOfLatestToast());
        AppRunner.idleUntil(() -> text(activity.findViewById(R.id.tvCoupon)).equals("有可用优惠券"));
        assertEquals(View.GONE, activity.findViewById(R.id.viewMoneyOld).getVisibility());
    }

    /** Drags a wheel of the dialog up by the given number of items. */
    static void turn(Dialog dialog, int id, int items) {
        // The drag is items × 2 × 18 sp upward from y = 400, and a negative count drags down. At a
        // scaled density of 1, items 3 gives y = 400 − 108 = 292.
        View wheel = dialog.findViewById(id);
        float y = 400 - items * 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        // Advancing the clock by 300 ms lets the wheel settle on its item before the confirm.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The first day of the use-time wheel means now; the next starts at the time it shows. */
    @Test
    public void useTimeNow() throws Exception {
        AppRunner.signIn();
        InstanceActivity activity = instance(true);
        click(activity.findViewById(R.id.lnUsingTime));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Three days on, the time shown ends in 00:00.
        turn(dialog, R.id.pickerDay, 3);
        click(dialog.findViewById(R.id.tvConfirm));
        assertTrue(text(activity.findViewById(R.id.tvUsingTime)).endsWith(" 00:00"));
        click(activity.findViewById(R.id.lnUsingTime));
        // The dialog is reopened by the click and turned through the same reference, so the screen
        // reuses one Dialog. Back on the first day, the use time reads as now.
        turn(dialog, R.id.pickerDay, -3);
        click(dialog.findViewById(R.id.tvConfirm));
        assertEquals("现在用车", text(activity.findViewById(R.id.tvUsingTime)));

        // at 23:45 day 1 starts at hour 0 and lists every minute, so its first entry is 00:00
        TimeZone zone = TimeZone.getDefault();
        long day = TimeUnit.DAYS.toMillis(1);
        // This is the offset that makes the local time of day 23:45. currentTimeMillis % day is
        // the UTC time of day. For example, at 10:00 UTC the offset is +13 h 45 min.
        long offset = (TimeUnit.MINUTES.toMillis(23 * 60 + 45) - System.currentTimeMillis() % day + day) % day;
        // Offsets above half a day are taken a day earlier, so the zone stays within ±12 h. For
        // example, +13 h 45 min becomes −10 h 15 min.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "23:45"));
        try {
            InstanceActivity late = instance(false);
            click(late.findViewById(R.id.lnUsingTime));
            Dialog lateDialog = ShadowDialog.getLatestDialog();
            // At 23:45 the next day's first hour entry is 00:00.
            turn(lateDialog, R.id.pickerDay, 1);
            click(lateDialog.findViewById(R.id.tvConfirm));
            assertTrue(text(late.findViewById(R.id.tvUsingTime)).endsWith(" 00:00"));
        } finally {
            // Restores the zone so later tests run in the usual one.
            TimeZone.setDefault(zone);
        }
    }

    /** The breakdown and map of the quote; a coupon picked in CouponActivity lowers the fare. */
    @Test
    public void fareDetails() throws Exception {
        InstanceActivity activity = ready();
        click(activity.findViewById(R.id.lnFeesDetail));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        FreightActivity freight = Robolectric.buildActivity(FreightActivity.class, detail).setup().get();
        // The breakdown of the 39.0 quote: 30.0 start plus 9.0 over-mileage.
        assertEquals("30.0元", text(freight.findViewById(R.id.tvStartPrice)));
        assertEquals("9.0元", text(freight.findViewById(R.id.tvOverMillagePrice)));
        assertEquals("39.0元", text(freight.findViewById(R.id.tvTotalFees)));
        // The map picture loads asynchronously.
        AppRunner.idleUntil(() -> ((ImageView) freight.findViewById(R.id.imgMap)).getDrawable() != null);

        click(freight.findViewById(R.id.flCoupon));
        Intent select = shadowOf(freight).getNextStartedActivity();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, select).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rvContent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        click(list.getChildAt(0));
        // The coupon's result goes to FreightActivity, and FreightActivity's own result then goes
        // back to the order screen.
        shadowOf(freight).receiveResult(select, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-10.0元", text(freight.findViewById(R.id.tvDiscount)));
        assertEquals("29.0元", text(freight.findViewById(R.id.tvTotalFees)));
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, shadowOf(freight).getResultIntent());
        assertEquals("29.0元", text(activity.findViewById(R.id.tvMoney)));
    }

    /** Time, extras and a photo chosen; the photo uploaded, the order placed, history saved, screens closed; then 467. */
    @Test
    public void placeOrder() throws Exception {
        InstanceActivity activity = ready();
        File photo = File.createTempFile("cargo", ".jpg");
        // The photo bytes are not an image. The test compares them byte for byte with the uploaded
        // file further down.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        answer(activity, activity.findViewById(R.id.lnCargoPhoto), new Intent().putExtra("filePathArray", new String[]{photo.getPath()}));
        assertEquals("1张", text(activity.findViewById(R.id.tvPhotoCount)));
        click(activity.findViewById(R.id.lnUsingTime));
        Dialog time = ShadowDialog.getLatestDialog();
        // Day 2 and hour 8 give a use time ending in 08:00.
        turn(time, R.id.pickerDay, 2);
        turn(time, R.id.pickerHour, 8);
        click(time.findViewById(R.id.tvConfirm));
        assertTrue(text(activity.findViewById(R.id.tvUsingTime)).endsWith(" 08:00"));
        click(activity.findViewById(R.id.lnExRequest));
        Dialog extras = ShadowDialog.getLatestDialog();
        // Choosing extras 0 and 3 and typing other text gives two chosen labels joined by 、, with
        // the typed text on the next line.
        click(extras.findViewById(R.id.viewExRequest0));
        click(extras.findViewById(R.id.viewExRequest3));
        ((TextView) extras.findViewById(R.id.etOtherRequest)).setText("轻拿轻放");
        click(extras.findViewById(R.id.tvConfirm));
        assertEquals("跟车、开发票\n轻拿轻放", text(activity.findViewById(R.id.tvRequest)));
        click(activity.findViewById(R.id.tvNext));
        Intent next = shadowOf(activity).getNextStartedActivity();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        assertEquals("39.0元", text(confirm.findViewById(R.id.tvFreight)));

        // Placing the order uploads the photo first. The test waits until a screen is started.
        click(confirm.findViewById(R.id.tvOperate));
        AppRunner.idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(".OrderDetailActivity", detail.getComponent().getShortClassName());
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing() && confirm.isFinishing());
        // Placing the order saves the end address and the contacts into the history lists in
        // Preference.
        assertTrue(Preference.getString("addresses").contains("深圳北站"));
        assertTrue(Preference.getString("contacts").contains("13900000002"));
        int orderId = detail.getIntExtra("orderId", 0);
        FreightServer server = SharedServer.get();
        Model.Order order = server.order(orderId);
        assertEquals("13900000002", order.endConsigneePhone);
        // The server stores the chosen use time and orderType 2. Extras 0 and 3 become
        // followingCars and receipt, and the typed text becomes demand.
        assertTrue(order.orderType == 2 && order.useByDate.contains(" 08:00:"));
        assertTrue(order.followingCars == 1 && order.receipt == 1 && order.demand.equals("轻拿轻放"));
        String url = order.orderPic.get(0);
        // The stored file name is the part of the photo URL after its last slash.
        assertArrayEquals(new byte[]{1, 2, 3}, server.file(url.substring(url.lastIndexOf('/') + 1)));

        // Moves the order through the server states to delivered with zero fees, which leaves it
        // unpaid.
        server.acceptOrder(orderId, 1);
        server.arriveAtLoading(orderId);
        server.loadOrder(orderId);
        server.reachDestination(orderId);
        server.deliverOrder(orderId);
        server.setFees(orderId, 0, 0, 0, 0);
        // A new confirm screen from the same Intent is refused while that order is unpaid, and its
        // button keeps its label.
        OrderConfirmActivity again = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        click(again.findViewById(R.id.tvOperate));
        AppRunner.idleUntil(() -> "您有未支付的订单，请先完成支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("确认下单", text(again.findViewById(R.id.tvOperate)));
        // the button takes no second tap while the order is posted
        View confirmAgain = again.findViewById(R.id.tvOperate);
        // performClick without idling shows the button disabled while the request is out. It is
        // enabled again once the answer has run.
        confirmAgain.performClick();
        assertFalse(confirmAgain.isEnabled());
        AppRunner.idleUntil(confirmAgain::isEnabled);
    }

    /** Four photos from the gallery, compressed, one deleted; leaving asks; confirm returns the rest. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cargoPhotos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CargoPhotoActivity.class)
                .putExtra("filePathArray", new String[0]);
        CargoPhotoActivity activity = Robolectric.buildActivity(CargoPhotoActivity.class, intent).setup().get();
        RecyclerView photos = activity.findViewById(R.id.rvContent);
        File picture = new File(activity.getCacheDir(), "picture.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 1300×1700 picture, wider than the photos the screen returns.
            Bitmap.createBitmap(1300, 1700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each empty slot opens a dialog. Its gallery entry is answered with the picture's
            // file URI.
            click(photos.getChildAt(i).findViewById(R.id.imgPhoto));
            answer(activity, ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery), new Intent().setData(Uri.fromFile(picture)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, photos.getChildCount());
        assertEquals(View.VISIBLE, photos.getChildAt(3).findViewById(R.id.imgDelete).getVisibility());
        click(photos.getChildAt(0).findViewById(R.id.imgDelete));
        // After the delete the adapter still has four items, one more than the three photos that
        // are returned.
        assertEquals(4, photos.getAdapter().getItemCount());

        // Back with changes asks before leaving and does not finish.
        activity.onBackPressed();
        assertEquals("放弃修改？", text(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView()));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.tvRight));
        String[] paths = shadowOf(activity).getResultIntent().getStringArrayExtra("filePathArray");
        assertEquals(3, paths.length);
        // A width below 1300 shows the returned file is a scaled-down copy.
        assertTrue(BitmapFactory.decodeFile(paths[2]).getWidth() < 1300);
    }
}
