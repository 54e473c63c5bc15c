/*
 * Tests of the order list tabs and order search, plus order, the helper other test classes use to
 * put an order into a given state. order posts a new order as the signed-in user, then drives the
 * shared FreightServer through the driver's steps up to the wanted state. The list tests reach
 * each tab's RecyclerView through tab and rows and wait on child counts, since lists fill only
 * after the server answers. A deleted order stays on the server with ifShow set to 2.
 */
package com.dalnonor.user;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnonor.server.FreightServer;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.adapter.OrderPagerAdapter;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.fragment.OrderListFragment;
import com.dalnonor.user.net.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "h1200dp")
public class OrdersTest {

    /**
     * Places an order as OrderConfirmActivity does, then moves it to the state as driver 1 would, through
     * the user's own cancel (3) or rating (11). pics are the cargo photos and, from state 9, the fee proofs.
     */
    static int order(User user, int state, String start, String end, String... pics) throws Exception {
        OrderInfo o = new OrderInfo();
        o.useByDate = "2030-01-02 10:30:00";
        o.startAddress = start;
        o.startLat = 22.54;
        o.startLon = 114.05;
        o.endAddress = end;
        o.endLat = 22.6;
        o.endLon = 114.1;
        o.expenseTypeId = 101;
        // The 12 km and the carry and demand values come back on the detail screen as the mileage
        // line and the extra-needs line.
        o.sumKM = 12;
        o.carry = 1;
        o.demand = "轻拿轻放";
        Gson gson = new Gson();
        // The photo URLs go as a JSON array under orderPics and the order as JSON under order;
        // with no pics the array is [].
        String json = AppRunner.post(Route.ADD_ORDER + user.token, "orderPics", gson.toJson(pics), "order", gson.toJson(o));
        // The reply's data field holds the id of the new order.
        int id = gson.fromJson(json, JsonObject.class).get("data").getAsInt();
        FreightServer s = SharedServer.get();
        // State 2 is only a quote. Every state from 4 up takes the accept path instead, and each
        // higher state adds one later step, so state 7 runs accept, arrive, load and reach in that
        // order.
        if (state == 2) s.quoteOrder(id, 1);
        if (state >= 4) s.acceptOrder(id, 1);
        if (state >= 5) s.arriveAtLoading(id);
        if (state >= 6) s.loadOrder(id);
        if (state >= 7) s.reachDestination(id);
        if (state >= 8) s.deliverOrder(id);
        // The fee arguments 40, 10, 15 and 5 are set here, and the same pics are attached as the
        // fee proofs.
        if (state >= 9) s.setFees(id, 40, 10, 15, 5, pics);
        if (state >= 10) s.markPaid(id);
        // States 3 and 11 are the user's own steps: a cancel of the fresh order, or a rating after
        // payment at state 10. Both post the order id and grade 5.
        if (state == 3 || state == 11) {
            AppRunner.post((state == 3 ? Route.CANCEL_ORDER : Route.EVALUATE) + user.token, "orderId", "" + id, "grade", "5");
        }
        return id;
    }

    private static OrderListFragment tab(MainActivity main, int i) {
        // Pager positions run 0 all, 1 not done, 2 done, 3 canceled, matching the (i + 1) % 4
        // mapping in the tab test.
        return (OrderListFragment) ((OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(i);
    }

    private static RecyclerView rows(MainActivity main, int tab) {
        View view = tab(main, tab).getView();
        // Null until the tab fragment has created its view, which is why the waits check for null
        // before counting.
        return view == null ? null : view.findViewById(R.id.rvContent);
    }

    /** The order list with the tab filters: all / not done (<= 10, not 3) / done (>= 11) / canceled (3); re-order, delete, refresh. */
    @Test
    public void ordersTabFiltersDeletesAndReorders() throws Exception {
        User user = AppRunner.signIn();
        int waiting = order(user, 1, "福田区 会展中心", "南山区 科技园");
        order(user, 3, "罗湖区 东门", "宝安区 机场");
        int toRate = order(user, 10, "龙华区 北站", "福田区 华强北");
        order(user, 11, "南山区 蛇口", "龙岗区 大运");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.viewOrder));
        // With states 1, 3, 10 and 11: not done holds 1 and 10 (2 rows), done holds 11, canceled
        // holds 3, and all holds 4.
        int[] tabs = {R.id.tvNotDone, R.id.tvDone, R.id.tvCanceled, R.id.tvAll}, counts = {2, 1, 1, 4};
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(tabs[i]));
            // Tab button i shows page (i + 1) % 4, so All, clicked last, is page 0.
            int tab = (i + 1) % 4, count = counts[i];
            AppRunner.idleUntil(() -> rows(main, tab) != null && rows(main, tab).getChildCount() == count);
        }
        // newest first: the rated order, then the one to rate, which can be ordered again or deleted
        View row = rows(main, 0).getChildAt(1);
        assertEquals("待评价", ((TextView) row.findViewById(R.id.tvOrderStatus)).getText().toString());
        // Row 3 is the oldest order, the one at state 1, and its delete icon is GONE.
        assertEquals(View.GONE, rows(main, 0).getChildAt(3).findViewById(R.id.imgDelete).getVisibility());
        click(row.findViewById(R.id.tvReOrder));
        AppRunner.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Re-order passes the whole OrderInfo, whose orderId is that of the order being rated.
        assertEquals(toRate, ((OrderInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("orderInfo")).orderId);
        click(row.findViewById(R.id.imgDelete));
        // After the delete the list holds states 11, 3 and 1, and the server has marked the
        // deleted order with ifShow 2.
        AppRunner.idleUntil(() -> rows(main, 0).getChildCount() == 3 && SharedServer.get().order(toRate).ifShow == 2);
        // pulling to refresh brings in an order placed meanwhile; a row opens its detail
        order(user, 1, "福田区 市民中心", "南山区 海岸城");
        // Calls the tab's refresh handler directly, as a pull gesture would.
        tab(main, 0).onRefresh();
        AppRunner.idleUntil(() -> rows(main, 0).getChildCount() == 4);
        // The new order lands on top, which pushes the waiting order back to row 3.
        click(rows(main, 0).getChildAt(3));
        assertEquals(waiting, shadowOf(main).getNextStartedActivity().getIntExtra("orderId", 0));
    }

    /** Search matches start or end address, deletes from the results, keeps the searched words until cleared. */
    @Test
    public void searchFiltersKeepsHistoryAndDeletes() throws Exception {
        User user = AppRunner.signIn();
        order(user, 1, "福田区 会展中心", "南山区 科技园");
        int done = order(user, 11, "罗湖区 东门", "福田区 华强北");
        order(user, 1, "宝安区 机场", "龙岗区 大运");
        ActivityController<OrderSearchActivity> c = Robolectric.buildActivity(OrderSearchActivity.class).setup();
        RecyclerView results = c.get().findViewById(R.id.rvContent);
        EditText keyword = c.get().findViewById(R.id.etSearch);
        // The first word matches the first order's start and the second order's end (2 rows); each
        // of the other words matches one address.
        String[] words = {"福田", "龙岗", "东门"};
        for (int i = 0; i < 3; i++) {
            keyword.setText(words[i]);
            int count = i == 0 ? 2 : 1;
            AppRunner.idleUntil(() -> results.getChildCount() == count);
        }
        // The last word matched only the done order, so its delete leaves the results empty.
        click(results.getChildAt(0).findViewById(R.id.imgDelete));
        AppRunner.idleUntil(() -> results.getChildCount() == 0 && SharedServer.get().order(done).ifShow == 2);
        // The first search screen is fully closed before new instances are built to read the kept
        // history.
        c.pause().stop().destroy();

        // The first pass expects one history entry and clears it; the second pass expects none.
        for (int kept = 1; kept >= 0; kept--) {
            OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
            RecyclerView history = search.findViewById(R.id.rvHistory);
            assertEquals(kept, history.getAdapter().getItemCount());
            if (kept == 1) {
                AppRunner.idleUntil(() -> history.getChildCount() == 1);
                click(history.getChildAt(0));
                // Tapping a history row puts its words back into the search box.
                assertEquals("东门", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
                click(search.findViewById(R.id.tvDelete));
                // Tapping tvDelete still leaves the history section visible; the imgDelete tap
                // that follows is what empties it.
                assertEquals(View.VISIBLE, search.findViewById(R.id.lnSearchHistory).getVisibility());
                click(search.findViewById(R.id.imgDelete));
            }
        }
    }
}
