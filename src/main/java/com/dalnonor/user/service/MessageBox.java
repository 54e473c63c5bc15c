/*
 * Turns push messages into notifications: plain text becomes a system notice, while JSON is routed
 * by its type field to system, payment, order-state or advertisement handling. Order messages go
 * through makeNotificationBy, which opens the order's detail screen from the notification or, when
 * that same order is already on screen according to the static currentActivity and
 * OrderDetailActivity's current order id, only plays a sound. The return value tells the push base
 * class whether to show its own notification.
 */
package com.dalnonor.user.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.yunbapush.YunBaMessageBox;
import com.dalnonor.user.OrderDetailActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.WebActivity;
import com.dalnonor.user.entity.BaseMessage;
import com.dalnonor.user.entity.OrdersStateMag;
import com.dalnonor.user.util.NotificationUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBox extends YunBaMessageBox {
    /** the activity currently in front, if any */
    public static Type currentActivity;

    /**
     * override it to deal with messages come from yunba
     *
     * @param msg message sent by server
     * @return true if this notification should appear in notification bar, otherwise false
     */
    @Override
    protected boolean messageReceived(String msg) {
        // Non-JSON text is shown as a system notice and true is returned as well.
        if (!TextUtil.isJson(msg)) {
            NotificationUtil.makeNotification(getContext(), null, getContext()
                    .getString(R.string.sys_msg), msg, false);
            return true;
        }
        // Stays 0 when the JSON has no integer type, since getInt throws and the exception is only
        // printed; type 0 then returns true without any notification made here.
        int type = 0;
        try {
            type = new JSONObject(msg).getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type == 0) {
            return true;
        }
        BaseMessage message = new Gson().fromJson(msg, BaseMessage.class);
        switch (type) {
            case 1:
                // System message
                NotificationUtil.makeNotification(getContext(), null, getContext()
                        .getString(R.string.sys_msg), message.noticeMag, false);
                // Returns false because this method has already posted the notice.
                return false;
            case 4:
                // Order need pay
                if (message.fareMag == null) {
                    return false;
                }
                // Forces state 9 and the waiting-for-payment text onto fareMag, but
                // makeNotificationBy reads orderStateMag first, so these only show when
                // orderStateMag is null.
                message.fareMag.ordersState = 9;
                message.fareMag.explain = getContext().getString(R.string.waiting_for_paying);
                makeNotificationBy(message.orderStateMag, message.fareMag);
                break;
            case 6:
                // Order state changed
                if (message.orderStateMag == null) {
                    return false;
                }
                makeNotificationBy(message.orderStateMag, message.fareMag);
                break;
            case 5:
                // New system ad
                if (message.ADMag == null) {
                    return false;
                }
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", message.ADMag.title);
                intent.putExtra("url", message.ADMag.link);
                // NEW_TASK is needed when starting an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NotificationUtil.makeNotification(getContext(), intent, message.ADMag.title,
                        message.ADMag.content, false);
                break;
        }
        // Unknown types and handled order or ad messages all return false.
        return false;
    }

    private void makeNotificationBy(OrdersStateMag orderStateMag, OrdersStateMag fareMag) {
        if (orderStateMag == null && fareMag == null) {
            return;
        }
        // Both carry the order id in orderId; ordersId is the message id.
        int orderId = orderStateMag == null ? fareMag.orderId : orderStateMag.orderId;
        String msg = orderStateMag == null ? fareMag.explain : orderStateMag.explain;
        if (currentActivity != null && currentActivity == OrderDetailActivity.class
                && OrderDetailActivity.getCurrentOrderId() == orderId) {
            // the same order do not need to remind
            NotificationUtil.playNotificationSound(getContext());
        } else {
            NotificationUtil.makeNotification(getContext(), new Intent(getContext(),
                            OrderDetailActivity.class).putExtra("orderId", orderId),
                    getContext().getString(R.string.order_state_changed), msg, true);
        }
    }
}
