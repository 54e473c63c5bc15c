// Stand-in for the YunBa push SDK's YunBaManager: keeps the alias and topics; deliver() plays the push server.
package io.yunba.android.manager;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class YunBaManager {
    private static final String MESSAGE_RECEIVED_ACTION = "io.yunba.android.MESSAGE_RECEIVED_ACTION";

    private static boolean started;
    private static String alias;
    private static final Set<String> topics = new LinkedHashSet<>();

    private YunBaManager() {
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static void setAlias(Context context, String alias, IMqttActionListener listener) {
        synchronized (YunBaManager.class) {
            YunBaManager.alias = alias;
        }
        if (listener != null)
            listener.onSuccess();
    }

    public static void subscribe(Context context, String topic, IMqttActionListener listener) {
        synchronized (YunBaManager.class) {
            topics.add(topic);
        }
        if (listener != null)
            listener.onSuccess();
    }

    public static void unsubscribe(Context context, String topic, IMqttActionListener listener) {
        synchronized (YunBaManager.class) {
            topics.remove(topic);
        }
        if (listener != null)
            listener.onSuccess();
    }

    /** Sends a message as the push server would: the app's MESSAGE_RECEIVED_ACTION broadcast. */
    public static void deliver(Context context, String topic, String message) {
        Intent intent = new Intent(MESSAGE_RECEIVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("topic", topic);
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized List<String> getTopics() {
        return new ArrayList<>(topics);
    }
}
