/*
 * Tests of push handling and the message centre. push hands a message to the push library as if
 * the server had sent it and idles the main looper. It returns every notification shown so far in
 * the test, so counts grow across calls within one test. Order messages open OrderDetailActivity
 * with the order id and ad messages open WebActivity with the link. A resumed detail screen for
 * the same order takes that order's messages without a notification.
 */
package com.dalnonor.user;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnonor.server.SharedServer;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.yunba.android.manager.YunBaManager;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and the message centre. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1200dp")
public class PushTest {

    /** Plays the push server, then returns the notifications shown so far as title|text|what a tap opens. */
    private static List<String> push(String message) {
        Application app = RuntimeEnvironment.getApplication();
        // Delivers under "user", the name these messages go out on, to the application context.
        YunBaManager.deliver(app, "user", message);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            // The tap target is the intent saved in the notification's PendingIntent; with none,
            // the third part stays empty.
            Intent tap = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
            // For example, an order message gives ".OrderDetailActivity90007" with no url, while
            // an ad gives ".WebActivity0" followed by its link.
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + "|" + n.extras.getString(Notification.EXTRA_TEXT) + "|"
                    + (tap == null ? "" : tap.getComponent().getShortClassName() + tap.getIntExtra("orderId", 0)
                    + (tap.hasExtra("url") ? tap.getStringExtra("url") : "")));
        }
        return shown;
    }

    /** Each message type becomes its notification, which opens the order or the page. */
    @Test
    public void eachMessageTypeNotifies() throws Exception {
        // detail screens left open by earlier tests still listen, and fetch with the user's token
        AppRunner.signIn();
        // A message that is not JSON still becomes a system message with its text.
        assertTrue(push("明天系统维护").contains("系统消息|明天系统维护|"));
        assertTrue(push("{\"type\":1,\"noticeMag\":\"新功能上线\"}").contains("系统消息|新功能上线|"));
        // The type 4 notification shows a fixed text and ignores the explain field.
        assertTrue(push("{\"type\":4,\"fareMag\":{\"orderId\":90007,\"explain\":\"x\"}}")
                .contains("订单状态更新|等待支付|.OrderDetailActivity90007"));
        assertTrue(push("{\"type\":6,\"orderStateMag\":{\"orderId\":90008,\"explain\":\"司机已出发\"}}")
                .contains("订单状态更新|司机已出发|.OrderDetailActivity90008"));
        assertTrue(push("{\"type\":5,\"ADMag\":{\"title\":\"端午优惠\",\"content\":\"全场九折\",\"link\":\"http://example.com/a\"}}")
                .contains("端午优惠|全场九折|.WebActivity0http://example.com/a"));
        // a type without its part, a bulletin (type 0) and an unknown type show nothing
        push("{\"type\":6}");
        push("{\"type\":0,\"noticeMag\":\"公告\"}");
        // The five earlier pushes added one notification each and the last three added none, so
        // the count is still 5.
        assertEquals(5, push("{\"type\":9,\"noticeMag\":\"?\"}").size());
    }

    /** While an order's detail is open its messages only sound and refresh it; other orders still notify. */
    @Test
    public void openDetailRefreshesWithoutNotice() throws Exception {
        User user = AppRunner.signIn();
        int id = OrdersTest.order(user, 8, "福田区 会展中心", "南山区 科技园");
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup();
        TextView state = c.get().findViewById(R.id.tvOrderStatus);
        AppRunner.idleUntil(() -> "已卸货".equals(state.getText().toString()));
        // Moves the order from state 8 to 9 with zero fees.
        SharedServer.get().setFees(id, 0, 0, 0, 0);
        // The open, resumed detail for this order takes the message without a notification but
        // refreshes to the new state.
        assertEquals(0, push("{\"type\":4,\"fareMag\":{\"orderId\":" + id + "}}").size());
        AppRunner.idleUntil(() -> "待支付".equals(state.getText().toString()));
        SharedServer.get().markPaid(id);
        // A message for a different order id still notifies, and the open detail is not refreshed
        // by it.
        assertEquals(1, push("{\"type\":6,\"orderStateMag\":{\"orderId\":" + (id + 1000) + ",\"explain\":\"x\"}}").size());
        assertEquals("待支付", state.getText().toString());
        c.pause();
        // Once paused, the detail no longer holds back its order's messages: a notification
        // appears and the state still refreshes.
        assertEquals(2, push("{\"type\":6,\"orderStateMag\":{\"orderId\":" + id + ",\"explain\":\"已支付\"}}").size());
        AppRunner.idleUntil(() -> "待评价".equals(state.getText().toString()));

        // another order's detail opened over this one and closed: this order is the one in front again
        int other = OrdersTest.order(user, 8, "福田区 会展中心", "南山区 科技园");
        // The other order's detail is opened and destroyed before this one resumes.
        Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", other)).setup()
                .pause().stop().destroy();
        c.resume();
        // This order's message is again taken without a notice (count stays 2), while the other
        // order's message notifies (count 3).
        assertEquals(2, push("{\"type\":6,\"orderStateMag\":{\"orderId\":" + id + ",\"explain\":\"x\"}}").size());
        assertEquals(3, push("{\"type\":6,\"orderStateMag\":{\"orderId\":" + other + ",\"explain\":\"x\"}}").size());
    }

    private static boolean unread(RecyclerView list, int row) {
        // The red dot's visibility marks a row as unread.
        return list.getChildAt(row).findViewById(R.id.viewRedDot).getVisibility() == View.VISIBLE;
    }

    /** The user's messages, read once opened; a text opens as a message, a link as a web page. */
    @Test
    public void messagesOpenAndTurnRead() throws Exception {
        AppRunner.signIn();
        String page = Route.ROOT + "/page/about.html";
        // An empty link makes a text message; the next message has a page link.
        SharedServer.get().addMessage("运费调整", "起步价下调", "");
        SharedServer.get().addMessage("关于我们", "公司介绍", page);
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.rvContent);
        // Waits for more than two rows, since the server already holds messages besides the two
        // added here.
        AppRunner.idleUntil(() -> list.getChildCount() > 2);
        assertEquals(SharedServer.get().messages().size(), list.getAdapter().getItemCount());
        // Newest first: row 0 is the linked message and row 1 the text one.
        assertTrue(unread(list, 0) && unread(list, 1));
        click(list.getChildAt(0));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(list.getChildAt(1));
        MessageActivity text = Robolectric.buildActivity(MessageActivity.class, shadowOf(c.get()).getNextStartedActivity())
                .setup().get();
        assertEquals("运费调整 起步价下调", ((TextView) text.findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) text.findViewById(R.id.tvContent)).getText());
        // Pausing and resuming reloads the list, which marks the two opened rows read while row 2
        // stays unread.
        c.pause().resume();
        AppRunner.idleUntil(() -> !unread(list, 0) && !unread(list, 1) && unread(list, 2));
    }
}
