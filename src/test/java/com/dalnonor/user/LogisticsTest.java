/*
 * Exercises the freight-supply screens under Robolectric against the SharedServer instance.
 * Supplies are seeded by posting to the same routes the app uses. Each screen is then built by
 * hand from the intent its parent queued, and its result is replayed into the parent. The helpers
 * work as a chain: started pops the queued intent for a screen, the test builds that activity from
 * it, and finishInto hands the child's result back and idles the main looper. Address history
 * lives in the "logisticAddresses" preference as a Gson JSON list, which the tests read back to
 * check its order and that no entry appears twice. Outcomes on the server are checked through
 * SharedServer supplies, not through the UI.
 */
package com.dalnonor.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnonor.server.Model;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.entity.Area;
import com.dalnonor.user.entity.LeveledAddress;
import com.dalnonor.user.entity.LogisticCarLength;
import com.dalnonor.user.entity.LogisticCarType;
import com.dalnonor.user.entity.Logistic;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.Route;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static com.dalnonor.user.AppRunner.click;
import static com.dalnonor.user.AppRunner.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppRunner runs these tests and also supplies signIn, post, click and idleUntil. idleUntil is
 * used wherever a list, a toast or a finish arrives asynchronously.
 */
@RunWith(AppRunner.class)
public class LogisticsTest {

    /** Publishes a supply for the user straight on the server, ended with state unless it is 1. */
    private static int publish(User user, String remark, int state) throws Exception {
        Logistic l = new Logistic();
        l.startCity = "深圳市";
        l.startCounty = "福田区";
        l.endCity = "长沙市";
        l.endCounty = "岳麓区";
        l.carType = "厢式";
        l.remark = remark;
        // The Logistic goes as Gson JSON in the form field "supplyStr", and the user's token is
        // appended to the route itself.
        post(Route.ADD_NEW_LOGISTIC + user.token, "supplyStr", new Gson().toJson(l));
        // The new id is found by remark, so each publish within one test needs a distinct remark.
        // findFirst().get() throws NoSuchElementException if no supply with that remark was
        // created.
        int id = SharedServer.get().supplies().stream().filter(s -> remark.equals(s.remark)).findFirst().get().supplyId;
        // State 1 leaves the supply as it was posted; any other value ends it through
        // END_LOGISTIC. For example, publish(user, "j35 closed", 2) leaves that supply in state 2.
        if (state != 1) {
            post(Route.END_LOGISTIC + user.token, "supplyId", "" + id, "supplyState", "" + state);
        }
        return id;
    }

    /** Hands the child's result back to the parent that started it for a result. */
    private static void finishInto(Activity parent, IntentForResult sent, Activity child) {
        // Makes sure the child really finished, so the result replayed is one it chose to return.
        assertTrue(child.isFinishing());
        // The request code comes from the parent's recorded start, so the parent's
        // onActivityResult can tell which picker answered.
        shadowOf(parent).callOnActivityResult(sent.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets work posted by onActivityResult run before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest start of that screen (starts for a result, as plain ones, are kept in one queue). */
    private static IntentForResult started(Activity from, Class<?> to) {
        // Queued starts are popped until one targets the wanted class, and any others before it
        // are dropped. Each call therefore consumes entries, and asking twice for one screen needs
        // two starts.
        IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && !next.intent.getComponent().getClassName().equals(to.getName()));
        // A null here means the queue ran dry without a match; the class name becomes the failure
        // message.
        assertNotNull(to.getName(), next);
        return next;
    }

    /** The row of the list whose text (or a child's) is the given text, clicked. */
    private static boolean clickText(RecyclerView rv, String text) {
        // Only direct children that are themselves TextViews are compared; other rows are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                // Reports whether the row had a click listener, read before clicking. This makes
                // the call usable as an idleUntil condition that stays false until a bound,
                // clickable row with that text exists.
                boolean handled = row.hasOnClickListeners();
                click(row);
                return handled;
            }
        }
        // Returning false when the text is absent lets idleUntil keep waiting while the adapter is
        // still loading.
        return false;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers first wait or scroll until the holder exists; otherwise this line throws
     * NullPointerException.
     */
    private static <T extends View> T row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** From the home tab, my supplies with the header, refresh, delete a closed one, open one. */
    @Test
    public void listShowsMySuppliesDeletesAClosedOneAndOpensOne() throws Exception {
        User user = AppRunner.signIn();
        // The closed supply is published first, so with newest first it ends up last in the list.
        int closed = publish(user, "j35 closed", 2);
        publish(user, "j35 open", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.viewLogistic));
        Intent intent = started(main, LogisticsListActivity.class).intent;
        LogisticsListActivity list = Robolectric.buildActivity(LogisticsListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvContent);
        // Three items are a header at position 0 plus the two supplies; waiting for the holder at
        // 2 also makes sure the last row is laid out.
        AppRunner.idleUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals(user.phone, ((TextView) row(rv, 0, R.id.tvPhone)).getText().toString());
        // The header counts both seeded supplies.
        assertEquals("2", ((TextView) row(rv, 0, R.id.tvOrderCount)).getText().toString());
        // newest first: the open one has no delete button
        assertEquals(View.INVISIBLE, row(rv, 1, R.id.tvDelete).getVisibility());
        assertEquals("已成交", ((TextView) row(rv, 2, R.id.tvState)).getText().toString());

        // A newer supply is added on the server and the list is refreshed, so the count goes to 4
        // and the closed one moves down to position 3.
        publish(user, "j35 newer", 1);
        list.onRefresh();
        AppRunner.idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        rv.scrollToPosition(3);
        AppRunner.idleUntil(() -> rv.findViewHolderForAdapterPosition(3) != null);
        // The deletion is confirmed on the server by ifShow becoming 2 for that id, while the
        // supply itself stays in the server list.
        click(row(rv, 3, R.id.tvDelete));
        AppRunner.idleUntil(() -> SharedServer.get().supplies().stream().anyMatch(s -> s.supplyId == closed && s.ifShow == 2));
        // The list drops that row, leaving the header and two supplies.
        assertEquals(3, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0);
        AppRunner.idleUntil(() -> rv.findViewHolderForAdapterPosition(1) != null);
        // After the refresh, position 1 holds the newest supply, "j35 newer", which the detail
        // receives as the serializable extra "logistic".
        click(row(rv, 1, R.id.root));
        Intent detail = started(list, LogisticDetailActivity.class).intent;
        assertEquals("j35 newer", ((Logistic) detail.getSerializableExtra("logistic")).remark);
    }

    /** Publish with a searched start, the end from history, a car, a negotiable freight. */
    @Test
    public void publishSearchedStartAndHistoryEnd() throws Exception {
        User user = AppRunner.signIn();
        // Seeds a history of exactly one address so the end can later be picked from it.
        LeveledAddress earlier = new LeveledAddress();
        earlier.addressTitle = "岳麓书院";
        earlier.address = "湖南省长沙市岳麓区";
        earlier.lat = 28.18;
        earlier.lon = 112.94;
        earlier.province = area(430000, "湖南省");
        earlier.city = area(430100, "长沙市");
        earlier.county = area(430104, "岳麓区");
        Preference.put("logisticAddresses", new Gson().toJson(Collections.singletonList(earlier)));
        LogisticsListActivity list = Robolectric.buildActivity(LogisticsListActivity.class).setup().get();
        RecyclerView rvList = list.findViewById(R.id.rvContent);
        // Position 0 is the header row, which holds tvAddOrder.
        AppRunner.idleUntil(() -> rvList.findViewHolderForAdapterPosition(0) != null);
        click(row(rvList, 0, R.id.tvAddOrder));
        NewLogisticActivity form = Robolectric.buildActivity(NewLogisticActivity.class, started(list, NewLogisticActivity.class).intent).setup().get();
        ((EditText) form.findViewById(R.id.etPhone1)).setText("13912345678");

        // start: search after picking 广东省 / 深圳市 / 福田区
        click(form.findViewById(R.id.lnStart));
        // tvSearch in the address dialog chooses the search route rather than history.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSearch));
        IntentForResult toSearch = started(form, LogisticAddressSearchActivity.class);
        LogisticAddressSearchActivity search = Robolectric.buildActivity(LogisticAddressSearchActivity.class, toSearch.intent).setup().get();
        // The search screen starts the area selector itself during setup, so that start is already
        // queued.
        IntentForResult toArea = started(search, AreaSelectorActivity.class);
        AreaSelectorActivity areas = Robolectric.buildActivity(AreaSelectorActivity.class, toArea.intent).setup().get();
        RecyclerView rvArea = areas.findViewById(R.id.rvArea);
        // Each level loads only after the previous click, so each name is waited for in turn.
        for (String name : new String[]{"广东省", "深圳市", "福田区"}) {
            AppRunner.idleUntil(() -> clickText(rvArea, name));
        }
        click(areas.findViewById(R.id.tvOperate));
        // The area result returns to the search screen, which then shows the chosen county in
        // tvCity.
        finishInto(search, toArea, areas);
        assertEquals("福田区", ((TextView) search.findViewById(R.id.tvCity)).getText().toString());
        ((EditText) search.findViewById(R.id.etSearch)).setText("图书馆");
        RecyclerView rvPoi = search.findViewById(R.id.rvContent);
        // POI results arrive asynchronously after the search text is set.
        AppRunner.idleUntil(() -> rvPoi.findViewHolderForAdapterPosition(0) != null);
        click(row(rvPoi, 0, R.id.root));
        finishInto(form, toSearch, search);
        // tvStart shows the POI title and its address joined by a space.
        assertEquals("深圳图书馆 广东省深圳市福田区福中一路2001号", ((TextView) form.findViewById(R.id.tvStart)).getText().toString());

        // end: from the history
        click(form.findViewById(R.id.lnEnd));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvHistory));
        IntentForResult toHistory = started(form, LogisticAddressHistoryActivity.class);
        LogisticAddressHistoryActivity history = Robolectric.buildActivity(LogisticAddressHistoryActivity.class, toHistory.intent).setup().get();
        RecyclerView rvHistory = history.findViewById(R.id.rvContent);
        AppRunner.idleUntil(() -> rvHistory.findViewHolderForAdapterPosition(0) != null);
        click(row(rvHistory, 0, R.id.root));
        finishInto(form, toHistory, history);

        // car: 6.8 m 厢式
        click(form.findViewById(R.id.lnCarType));
        IntentForResult toCar = started(form, LogisticCarTypeSelectorActivity.class);
        LogisticCarTypeSelectorActivity car = Robolectric.buildActivity(LogisticCarTypeSelectorActivity.class, toCar.intent).setup().get();
        // The && makes the type click run only once the length click has returned true, and both
        // must succeed in the same pass.
        AppRunner.idleUntil(() -> clickText(car.findViewById(R.id.rvLength), "6.8米") && clickText(car.findViewById(R.id.rvCarType), "厢式"));
        click(car.findViewById(R.id.tvOperate));
        finishInto(form, toCar, car);
        assertEquals("6.8米/厢式", ((TextView) form.findViewById(R.id.tvCarType)).getText().toString());

        click(form.findViewById(R.id.lnFreight));
        // tvDiscuss marks the freight as negotiable; the server later receives it as 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDiscuss));
        ((EditText) form.findViewById(R.id.etCargoType)).setText("家电");
        ((EditText) form.findViewById(R.id.etCargoWeight)).setText("3.5");
        click(form.findViewById(R.id.tvOperate));
        // Publishing is asynchronous, and the form finishes only on success.
        AppRunner.idleUntil(form::isFinishing);
        assertEquals("货源已发布", ShadowToast.getTextOfLatestToast());

        // The supply is found by clientId, which works because this user has published only one
        // supply here.
        Model.Supply sent = SharedServer.get().supplies().stream().filter(p -> p.clientId == user.clientId).findFirst().get();
        assertEquals("13912345678", sent.onePhone);
        assertEquals("福田区", sent.startCounty);
        assertEquals("岳麓区", sent.endCounty);
        assertEquals(6.8f, sent.carLength, 1e-4);
        assertEquals("厢式", sent.carType);
        assertEquals(0f, sent.freight, 0);
        assertEquals(3.5f, sent.weight, 0);
        List<LeveledAddress> saved = new Gson().fromJson(Preference.getString("logisticAddresses"),
                new TypeToken<List<LeveledAddress>>() {}.getType());
        // The new start is stored first and the earlier entry second. The end, picked from that
        // same entry, is not stored a second time.
        assertEquals(2, saved.size());
        assertEquals("深圳图书馆", saved.get(0).addressTitle);
        assertEquals("岳麓书院", saved.get(1).addressTitle);
    }

    /** From my list, deal one supply (state 2) and cancel another with a reason (its state), tapped twice. */
    @Test
    public void detailDealsOneAndCancelsAnotherWithAReason() throws Exception {
        User user = AppRunner.signIn();
        // "j37 deal" is published later, so newest first puts it at position 1 and the cancelled
        // one at position 2.
        int cancelled = publish(user, "j37 cancel", 1);
        int dealt = publish(user, "j37 deal", 1);
        LogisticsListActivity list = Robolectric.buildActivity(LogisticsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvContent);
        AppRunner.idleUntil(() -> rv.findViewHolderForAdapterPosition(2) != null);

        click(row(rv, 1, R.id.root));
        LogisticDetailActivity detail = Robolectric.buildActivity(LogisticDetailActivity.class, started(list, LogisticDetailActivity.class).intent).setup().get();
        click(detail.findViewById(R.id.tvDeal));
        // The deal is confirmed through the MaterialDialog's positive button.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppRunner.idleUntil(detail::isFinishing);
        assertEquals(2, supply(dealt).supplyState);

        // The list is not refreshed, so row 2 still holds the supply to cancel.
        click(row(rv, 2, R.id.root));
        detail = Robolectric.buildActivity(LogisticDetailActivity.class, started(list, LogisticDetailActivity.class).intent).setup().get();
        click(detail.findViewById(R.id.tvCancel));
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView rvReasons = reasons.findViewById(R.id.rvContent);
        // The first tap happens only once the reasons have loaded into the dialog's list.
        AppRunner.idleUntil(() -> clickText(rvReasons, "已找到其他车辆"));
        // a second tap keeps the reason marked as chosen
        assertTrue(clickText(rvReasons, "已找到其他车辆"));
        // texts walks the children in the same order as getChildAt, so its index is the child's
        // index.
        TextView chosen = (TextView) rvReasons.getChildAt(texts(rvReasons).indexOf("已找到其他车辆"));
        assertEquals(detail.getResources().getColor(R.color.colorAccent), chosen.getCurrentTextColor());
        click(reasons.findViewById(R.id.tvOperate));
        AppRunner.idleUntil(detail::isFinishing);
        // Cancelling with this reason stores state 4; the reason's code becomes the supply state,
        // as getStateCodeByString at the end of the next test also shows.
        assertEquals(4, supply(cancelled).supplyState);
    }

    /** Checks before publishing come in the form's order; an amount must parse to non-zero; a refusal keeps the form. */
    @Test
    public void publishFormChecksItsFieldsInOrderAndKeepsTheFormOnAServerError() throws Exception {
        User user = AppRunner.signIn();
        // Built without an intent, so every field starts empty.
        NewLogisticActivity form = Robolectric.buildActivity(NewLogisticActivity.class).setup().get();
        View publish = form.findViewById(R.id.tvOperate);
        // Each click stops at the first missing field and shows its toast, so the fields are
        // filled in the same order the checks run.
        click(publish);
        assertEquals("请至少填写一个联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etPhone0)).setText("13912345678");
        click(publish);
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
        // Request codes 1, 2 and 3 feed the start, end and car type straight into
        // onActivityResult, without opening any picker.
        shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("address", address("起点", 22.5, 114.0)));
        click(publish);
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());
        shadowOf(form).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("address", address("终点", 28.1, 112.9)));
        click(publish);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        shadowOf(form).callOnActivityResult(3, Activity.RESULT_OK, new Intent()
                .putExtra("logisticCarType", new LogisticCarType("不限")).putExtra("logisticCarLength", new LogisticCarLength()));
        // An empty LogisticCarLength is shown as "不限", the same as the type.
        assertEquals("不限/不限", ((TextView) form.findViewById(R.id.tvCarType)).getText().toString());
        click(publish);
        assertEquals("请选择运费", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.lnFreight));
        Dialog freight = ShadowDialog.getLatestDialog();
        EditText amount = freight.findViewById(R.id.etInput);
        // Empty, non-numeric and zero amounts each leave the freight dialog open.
        for (String text : new String[]{"", "abc", "0.0"}) {
            amount.setText(text);
            click(freight.findViewById(R.id.tvConfirm));
            assertTrue(text, freight.isShowing());
        }
        // "1e3" is accepted as 1000 and shown with two decimals.
        amount.setText("1e3");
        click(freight.findViewById(R.id.tvConfirm));
        assertEquals("1000.00元", ((TextView) form.findViewById(R.id.tvFreight)).getText().toString());

        String token = user.token;
        // With the token replaced on the signed-in user, the post fails with 401. The form stays
        // open and no history is written, so history is saved only after a successful publish.
        user.token = "expired";
        click(publish);
        AppRunner.idleUntil(() -> "服务器错误（401），请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(Preference.getString("logisticAddresses"));
        user.token = token;
        ((EditText) form.findViewById(R.id.etCargoWeight)).setText("12a");
        click(publish);
        AppRunner.idleUntil(form::isFinishing);
        Model.Supply sent = SharedServer.get().supplies().stream().filter(p -> p.clientId == user.clientId).findFirst().get();
        assertEquals(0f, sent.weight, 0);
        // The freight set earlier survives the failed attempt.
        assertEquals(1000f, sent.freight, 0);
        assertEquals("不限", sent.carType);
    }

    /** A province with one city skips that level both ways; going up restores the upper list; chosen counties add up. */
    @Test
    public void areaLevelsDrillDownAndBackUp() throws Exception {
        AreaSelectorActivity areas = Robolectric.buildActivity(AreaSelectorActivity.class).setup().get();
        RecyclerView rv = areas.findViewById(R.id.rvArea);
        TextView current = areas.findViewById(R.id.tvCurrentArea);
        // A province with a single city goes straight to its counties, and the current area shows
        // the city.
        AppRunner.idleUntil(() -> clickText(rv, "北京市"));
        AppRunner.idleUntil(() -> texts(rv).contains("朝阳区"));
        assertEquals("北京市", current.getText().toString());
        // Confirming without a county shows a toast instead of returning.
        click(areas.findViewById(R.id.tvOperate));
        assertEquals("请选择区县", ShadowToast.getTextOfLatestToast());
        // Going up from those counties skips the single city and returns to the national list,
        // where tvUpperLevel is hidden.
        click(areas.findViewById(R.id.tvUpperLevel));
        AppRunner.idleUntil(() -> texts(rv).contains("湖南省"));
        assertEquals("全国", current.getText().toString());
        assertEquals(View.INVISIBLE, areas.findViewById(R.id.tvUpperLevel).getVisibility());

        // No waiting is needed here because the province list is already on screen.
        assertTrue(clickText(rv, "广东省"));
        AppRunner.idleUntil(() -> clickText(rv, "广州市"));
        AppRunner.idleUntil(() -> texts(rv).contains("天河区"));
        click(areas.findViewById(R.id.tvUpperLevel));
        // Going up from 广州市's counties restores 广东省's city list exactly, in the order 深圳市, 广州市.
        AppRunner.idleUntil(() -> texts(rv).equals(Arrays.asList("深圳市", "广州市")));
        assertEquals("广东省", current.getText().toString());
        // counties of one city add up; one already chosen is named instead of added again
        assertTrue(clickText(rv, "深圳市"));
        AppRunner.idleUntil(() -> clickText(rv, "福田区"));
        assertTrue(clickText(rv, "南山区"));
        assertTrue(clickText(rv, "福田区"));
        assertEquals("已选择福田区", ShadowToast.getTextOfLatestToast());
        int accent = areas.getResources().getColor(R.color.colorAccent);
        // Every laid-out row except 罗湖区 carries the accent colour, which shows that both chosen
        // counties stay marked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView row = (TextView) rv.getChildAt(i);
            assertEquals(row.getText().toString(), !row.getText().toString().equals("罗湖区"), row.getCurrentTextColor() == accent);
        }

        // the search screen closes when its first area pick is cancelled
        LogisticAddressSearchActivity search = Robolectric.buildActivity(LogisticAddressSearchActivity.class).setup().get();
        // Request code 0 with RESULT_CANCELED stands for the first area pick being cancelled.
        shadowOf(search).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        assertTrue(search.isFinishing());
    }

    /** History: an unreadable one lists nothing and restarts; a used address moves to the top, once. */
    @Test
    public void addressHistoryPutsTheUsedPairFirstWithoutDuplicates() throws Exception {
        AppRunner.signIn();
        // History that does not parse gives an empty list, and the next save starts it over.
        Preference.put("logisticAddresses", "not json");
        LogisticAddressHistoryActivity history = Robolectric.buildActivity(LogisticAddressHistoryActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rvContent)).getAdapter().getItemCount());
        // 乙地 has the same coordinates as 乙 but a different title. The result, "乙地 丙 甲", shows the
        // newest pair first, 乙 replaced, and 甲 pushed to the end, so matching does not rest on the
        // title alone.
        publishBetween(address("甲", 22.5, 114.0), address("乙", 28.1, 112.9));
        publishBetween(address("乙地", 28.1, 112.9), address("丙", 39.9, 116.4));
        List<LeveledAddress> saved = new Gson().fromJson(Preference.getString("logisticAddresses"),
                new TypeToken<List<LeveledAddress>>() {}.getType());
        StringBuilder titles = new StringBuilder();
        for (LeveledAddress a : saved) {
            titles.append(a.addressTitle).append(' ');
        }
        assertEquals("乙地 丙 甲 ", titles.toString());
    }

    /**
     * Fills the form without any dialogs: start, end and car type go in through request codes 1 to
     * 3, and freight through onFreightConfirmed(0). A signed-in user is needed for the publish to
     * succeed.
     */
    private static void publishBetween(LeveledAddress start, LeveledAddress end) throws Exception {
        NewLogisticActivity form = Robolectric.buildActivity(NewLogisticActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etPhone0)).setText("13912345678");
        shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("address", start));
        shadowOf(form).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("address", end));
        shadowOf(form).callOnActivityResult(3, Activity.RESULT_OK, new Intent()
                .putExtra("logisticCarType", new LogisticCarType("不限")).putExtra("logisticCarLength", new LogisticCarLength()));
        form.onFreightConfirmed(0);
        click(form.findViewById(R.id.tvOperate));
        AppRunner.idleUntil(form::isFinishing);
    }

    /** Only a published supply offers actions; the server's refusal keeps the detail open; a reason is required. */
    @Test
    public void supplyStatesDecideWhatTheDetailOffers() throws Exception {
        User user = AppRunner.signIn();
        // The detail is built from a hand-made Logistic in state 1, not from the list.
        int id = publish(user, "states", 1);
        Logistic logistic = new Logistic();
        logistic.supplyId = id;
        logistic.supplyState = 1;
        logistic.carType = "厢式";
        Intent intent = new Intent().putExtra("logistic", logistic);
        LogisticDetailActivity detail = Robolectric.buildActivity(LogisticDetailActivity.class, intent).setup().get();
        click(detail.findViewById(R.id.tvCancel));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Confirming without a chosen reason shows a toast and keeps the dialog open.
        click(reasons.findViewById(R.id.tvOperate));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        reasons.dismiss();

        // The server state is moved to 5 behind the open detail, so the deal is refused with a
        // toast, and the detail stays open.
        post(Route.END_LOGISTIC + user.token, "supplyId", "" + id, "supplyState", "5");
        click(detail.findViewById(R.id.tvDeal));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppRunner.idleUntil(() -> "货源已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(5, supply(id).supplyState);

        // A detail opened with state 5 hides both actions.
        logistic.supplyState = 5;
        detail = Robolectric.buildActivity(LogisticDetailActivity.class, new Intent().putExtra("logistic", logistic)).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.tvDeal).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvCancel).getVisibility());
        // State 5 is shown as "货源取消"; the unknown state 7 falls back to "状态" followed by the
        // number.
        assertEquals("货源取消", logistic.getState(detail));
        logistic.supplyState = 7;
        assertEquals("状态7", logistic.getState(detail));
        // Reason text maps to its state code, and text with no known code maps to 0.
        assertEquals(6, Logistic.getStateCodeByString("其他原因"));
        assertEquals(0, Logistic.getStateCodeByString("已删除"));
    }

    /**
     * Collects only the laid-out children in child order, not the whole adapter. Every child is
     * cast to TextView, so this is used only on lists of plain text rows.
     */
    private static List<String> texts(RecyclerView rv) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Province, city and county are always 广东省, 深圳市, 福田区 whatever the coordinates, and the address
     * line is empty.
     */
    private static LeveledAddress address(String title, double lat, double lon) {
        LeveledAddress a = new LeveledAddress();
        a.addressTitle = title;
        a.address = "";
        a.lat = lat;
        a.lon = lon;
        a.province = area(440000, "广东省");
        a.city = area(440300, "深圳市");
        a.county = area(440304, "福田区");
        return a;
    }

    /**
     * Reads the server's current copy on each call, and throws if no supply has that id.
     */
    private static Model.Supply supply(int id) {
        return SharedServer.get().supplies().stream().filter(p -> p.supplyId == id).findFirst().get();
    }

    /**
     * Only id and shortName are set; every other field keeps its default.
     */
    private static Area area(int id, String name) {
        Area a = new Area();
        a.id = id;
        a.shortName = name;
        return a;
    }
}
