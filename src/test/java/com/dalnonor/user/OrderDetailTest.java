/*
 * Robolectric tests of the order detail screen and the screens it leads to. Each test signs in,
 * creates an order in a chosen state on the shared test server through OrdersTest.order, and opens
 * OrderDetailActivity with that id. It then waits in open until the status text is filled.
 * Assertions read view texts through text, which counts a hidden view as empty, and take the next
 * started activity from the Robolectric shadow. A test that moves the driver on the server puts
 * the driver back in a finally block.
 */
package com.dalnonor.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnonor.server.Model;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.Route;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp high screen lets the RecyclerViews lay out more rows at once, and several tests wait on
 * getChildCount, which only counts laid-out rows.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1200dp")
public class OrderDetailTest {

    /**
     * Builds the activity, runs it through setup, then spins the main looper until the status text
     * view shows text. That way the order has been fetched and bound before callers read the rest
     * of the screen.
     */
    private static OrderDetailActivity open(int orderId) throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        AppRunner.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tvOrderStatus).length() > 0);
        return detail;
    }

    /** the text of a shown view, "" for a hidden one */
    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Casts to TextView, so id must name a TextView or a subclass of it. A view that is GONE
        // or INVISIBLE yields "", so an absent action reads as an empty column in the state table.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /**
     * Pops the next started activity, so a second call returns "" unless another start happened in
     * between.
     */
    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // For a component in the app package the short class name starts with a dot, which
        // substring(1) drops; for example ".MapActivity" becomes "MapActivity".
        return next == null ? "" : next.getComponent().getShortClassName().substring(1);
    }

    /** Per state 1-11, its text | the bottom action | the app bar action | what the bottom action opens. */
    @Test
    public void eachStateHasItsTextAndActions() throws Exception {
        // Indexed by state - 1. For example, state 4 shows its status, a bottom action opening
        // MapActivity and a cancel action in the app bar, while state 8 shows only its status and
        // leaves three empty columns.
        String[] table = {"等待司机报价||取消订单|", "司机已报价||取消订单|", "已取消|重新下单||CarTypeActivity",
                "已选司机|查看司机位置|取消订单|MapActivity", "司机已到装货地|查看司机位置|取消订单|MapActivity",
                "运输中|查看司机位置||MapActivity", "已到目的地|查看司机位置||MapActivity", "已卸货|||",
                "待支付|去支付||PayActivity", "待评价|评价司机|再来一单|EvaluateActivity", "已完成|再来一单||CarTypeActivity"};
        User user = AppRunner.signIn();
        // no order can be placed while one waits for payment, so state 9 comes last
        for (int s : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 9}) {
            OrderDetailActivity detail = open(OrdersTest.order(user, s, "福田区 会展中心", "南山区 科技园"));
            View root = detail.getWindow().getDecorView();
            // Texts are read before any click, so the row records the screen as first opened.
            String shown = text(root, R.id.tvOrderStatus) + "|" + text(root, R.id.tvOperate) + "|" + text(root, R.id.tvRight);
            // Only a visible bottom action is clicked. Otherwise nothing starts and opened gives
            // the empty last column, as for states 1, 2 and 8.
            if (root.findViewById(R.id.tvOperate).isShown()) {
                click(root.findViewById(R.id.tvOperate));
            }
            // For example, s = 3 compares against table[2], the canceled entry whose bottom action
            // opens CarTypeActivity.
            assertEquals(table[s - 1], shown + "|" + opened(detail));
        }
    }

    /** Way points, map image, fee lines, cargo photos (folding) and fee proofs shown full size. */
    @Test
    public void detailShowsTheOrderAndItsPhotos() throws Exception {
        String photo = Route.ROOT + "/placeholder/driver1.png", proof = Route.ROOT + "/placeholder/driver2.png";
        // State 9 makes the same two URLs both the cargo photos and the fee proofs, so each photo
        // list has two entries.
        int id = OrdersTest.order(AppRunner.signIn(), 9, "福田区 会展中心", "南山区 科技园", photo, proof);
        OrderDetailActivity detail = open(id);
        RecyclerView ways = detail.findViewById(R.id.rvWayPoints), fees = detail.findViewById(R.id.rvOrderDetail);
        RecyclerView cargo = detail.findViewById(R.id.rvCargo);
        ImageView map = detail.findViewById(R.id.imgMap);
        // Waits for two way point rows, two cargo photo rows and a loaded map image, since each
        // fills in after its own load.
        AppRunner.idleUntil(() -> ways.getChildCount() == 2 && cargo.getChildCount() == 2 && map.getDrawable() != null);
        List<String> lines = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = fees.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Each position is bound into a fresh holder of view type 0 instead of being read from
            // laid-out children, so rows below the screen edge are counted too.
            RecyclerView.ViewHolder row = rows.createViewHolder(fees, 0);
            rows.bindViewHolder(row, i);
            lines.add(text(row.itemView, R.id.tvK) + text(row.itemView, R.id.tvV));
        }
        // The freight is traced here: 12 km with 7 km over the base gives 7 × 3.0 = 21.0
        // over-mileage, plus a 30.0 start price gives 51.0. The total adds loading 20.0, highway
        // 15.0, parking 5.0 and other charges, shown to one decimal where the pay screen shows
        // two.
        assertEquals("[额外需求：需要搬运，轻拿轻放, 里程：12.0公里, 起步价：30.0元, 超里程单价：3.0元, 超出里程：7.0公里, "
                + "超里程费：21.0元, 运费：51.0元, 装货等候40分钟：20.0元, 高速费：15.0元, 停车费：5.0元, 其他费用：2.5元, "
                + "合计：93.6元]", lines.toString());
        // The cargo photo list folds; this tap on its frame comes before the second photo is
        // tapped.
        click(detail.findViewById(R.id.flCargo));
        click(cargo.getChildAt(1).findViewById(R.id.imgPhoto));
        Intent photos = shadowOf(detail).getNextStartedActivity();
        // The photo viewer gets the whole URL array and an index, and the indexed entry must be
        // the second URL.
        assertEquals(proof, photos.getStringArrayExtra("imageUrlArray")[photos.getIntExtra("index", 0)]);
        assertEquals("费用凭证：", text(detail.getWindow().getDecorView(), R.id.viewFeesProof));
        click(detail.findViewById(R.id.imgFeesProof1));
        photos = shadowOf(detail).getNextStartedActivity();
        // The second fee proof view opens PhotoActivity at index 1 of the two proof URLs.
        assertEquals(".PhotoActivity 1 2", photos.getComponent().getShortClassName() + " "
                + photos.getIntExtra("index", 0) + " " + photos.getStringArrayExtra("imageUrlArray").length);
    }

    /** Cancel with a reason; the screen closes. */
    @Test
    public void cancelWithReason() throws Exception {
        int id = OrdersTest.order(AppRunner.signIn(), 4, "福田区 会展中心", "南山区 科技园");
        OrderDetailActivity detail = open(id);
        // For state 4 the cancel action sits in the app bar, as the state table shows.
        click(detail.findViewById(R.id.tvRight));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("计划有变");
        // The positive button sends the text typed into the dialog as the cancel reason.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        AppRunner.idleUntil(detail::isFinishing);
        Model.Order o = SharedServer.get().order(id);
        // The cancel moves the order from state 4 to state 3 and stores the typed reason as its
        // remark.
        assertEquals("3 计划有变", o.orderState + " " + o.remark);
    }

    /** The driver's place on the map, asked by driver (state 4) or by order (state 6), refreshed on demand. */
    @Test
    public void driverLocationOnTheMap() throws Exception {
        User user = AppRunner.signIn();
        Model.Driver driver = SharedServer.get().drivers().get(0);
        // The starting latitude is kept so that the marker check, the move and the restore all use
        // the same value.
        double lat = driver.lat;
        for (int s : new int[]{4, 6}) {
            OrderDetailActivity detail = open(OrdersTest.order(user, s, "福田区 会展中心", "南山区 科技园"));
            click(detail.findViewById(R.id.tvOperate));
            // The intent from the bottom action is started by hand, since Robolectric only records
            // it.
            MapActivity screen = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            TencentMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
            TextView name = screen.findViewById(R.id.tvName);
            // Waits until the driver card shows the driver's name and the first marker sits at the
            // server's latitude.
            AppRunner.idleUntil(() -> "李师傅".equals(name.getText().toString()) && map.getMarkers().size() > 0
                    && map.getMarkers().get(0).getPosition().latitude == lat);
            try {
                // Moves driver 1 north by 0.001. The marker reaches lat + 0.001 only after the app
                // bar refresh is tapped.
                SharedServer.get().moveDriver(1, lat + 0.001, driver.lon);
                click(screen.findViewById(R.id.tvRight));
                AppRunner.idleUntil(() -> map.getMarkers().get(0).getPosition().latitude == lat + 0.001);
            } finally {
                // Restores the position so that the next loop pass and later tests find the driver
                // at lat again.
                SharedServer.get().moveDriver(1, lat, driver.lon);
            }
        }
    }

    /** The timeline, the driver card and its call, and a complaint (nothing sent while empty). */
    @Test
    public void progressAndComplaint() throws Exception {
        int id = OrdersTest.order(AppRunner.signIn(), 6, "福田区 会展中心", "南山区 科技园");
        OrderDetailActivity detail = open(id);
        // Tapping the state row opens the order timeline screen.
        click(detail.findViewById(R.id.lnOrderState));
        OrderStateActivity progress = Robolectric.buildActivity(OrderStateActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView steps = progress.findViewById(R.id.rvContent);
        TextView name = progress.findViewById(R.id.tvName);
        // At state 6 the timeline has five entries, and the driver card name arrives with its own
        // fetch.
        AppRunner.idleUntil(() -> steps.getChildCount() == 5 && name.getText().length() > 0);
        assertEquals("司机开始", text(steps.getChildAt(0), R.id.tvName));
        click(progress.findViewById(R.id.imgCall));
        // The call button starts an intent whose data is a tel: URI built from the driver's phone
        // number.
        assertEquals("tel:13900000001", shadowOf(progress).getNextStartedActivity().getDataString());
        click(progress.findViewById(R.id.tvRight));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(progress).getNextStartedActivity()).setup().get();
        // The complaint count before submitting gives the index where the new complaint will land.
        int before = SharedServer.get().complaints().size();
        for (int tag : new int[]{R.id.tvCommit, R.id.flReason0, R.id.flReason2, R.id.flReason0, R.id.flReason1}) {
            click(report.findViewById(tag));
        }
        ((EditText) report.findViewById(R.id.etContent)).setText("绕路");
        assertEquals(before, SharedServer.get().complaints().size());
        click(report.findViewById(R.id.tvCommit));
        AppRunner.idleUntil(report::isFinishing);
        Model.Complaint c = SharedServer.get().complaints().get(before);
        // The complaint carries the order id, driver 1, the two chosen reasons joined by a comma,
        // and the typed content.
        assertEquals(id + "/1 服务态度差,乱收费 绕路", c.orderId + "/" + c.driverId + " " + c.complainType + " " + c.complainContent);
    }
}
