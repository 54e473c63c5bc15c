// Stand-in for the YunBa push SDK's YunBaManager: start, alias and topic calls do nothing; deliver() plays the push server.
package io.yunba.android.manager;

import android.content.Context;
import android.content.Intent;

public final class YunBaManager {
    private static final String MESSAGE_RECEIVED_ACTION = "io.yunba.android.MESSAGE_RECEIVED_ACTION";

    private YunBaManager() {
    }

    public static void start(Context context) {
    }

    public static void setAlias(Context context, String alias, IMqttActionListener listener) {
    }

    public static void subscribe(Context context, String topic, IMqttActionListener listener) {
    }

    public static void unsubscribe(Context context, String topic, IMqttActionListener listener) {
    }

    /** Sends a message as the push server would: the app's MESSAGE_RECEIVED_ACTION broadcast. */
    public static void deliver(Context context, String topic, String message) {
        Intent intent = new Intent(MESSAGE_RECEIVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("topic", topic);
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
