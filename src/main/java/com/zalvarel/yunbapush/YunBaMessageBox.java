/*
 * Receiver base for YunBa push messages. init must run first, since it stores the application
 * context that setAlias, addTopic and removeTopic pass to YunBaManager. Each message broadcast
 * goes first to the subclass's messageReceived; only when that returns false are the registered
 * listeners told. The listener list and context are static, so all receiver instances share them.
 */
package com.zalvarel.yunbapush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.yunba.android.manager.YunBaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * you should create a BroadcastReceiver extends it
 */
public abstract class YunBaMessageBox extends BroadcastReceiver {
    /**
     * A plain list: adding one listener twice makes it hear each message twice, and remove drops
     * one occurrence.
     */
    private static List<MessageListener> messageListeners = new ArrayList<>();
    private static Context context;

    public interface MessageListener {
        void onMessageReceived(String message);
    }

    public static void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public static void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public static void init(Context context) {
        // Keeps the application context so the static field outlives any passed activity.
        YunBaMessageBox.context = context.getApplicationContext();
        YunBaManager.start(context);
    }

    public static void setAlias(String alias) {
        YunBaManager.setAlias(context, alias, null);
    }

    public static void addTopic(String topic) {
        YunBaManager.subscribe(context, topic, null);
    }

    public static void removeTopic(String topic) {
        YunBaManager.unsubscribe(context, topic, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("io.yunba.android.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            // Null when the intent has no "message" extra.
            String message = intent.getStringExtra("message");
            if (messageReceived(message))
                return;
            // A copy, so a listener may unregister itself while being told.
            for (MessageListener listener : new ArrayList<>(messageListeners))
                listener.onMessageReceived(message);
        }
    }

    protected abstract boolean messageReceived(String message);

    /**
     * Returns the context saved by init, or null if init has not run.
     */
    protected Context getContext() {
        return context;
    }
}
