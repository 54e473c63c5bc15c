/*
 * Posts status-bar notifications on one of two channels: one with sound for order messages, and a
 * silent low-importance one for the rest. It can also play the default notification sound on its
 * own. Each notification gets a fresh id, so a new one never replaces an earlier one.
 */
package com.dalnonor.user.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dalnonor.user.R;

/**
 * 通知栏消息。订单消息带提示音，其余消息静默。
 */
public class NotificationUtil {
    private static final String CHANNEL_SOUND = "order";
    private static final String CHANNEL_SILENT = "message";
    /**
     * Counter behind the ids. It starts at 0, so the first notification gets id 1, and it starts
     * over when the process restarts.
     */
    private static int notificationId;

    /**
     * @param tapIntent 点击通知时打开的界面，为 null 时点击无动作
     * @param withSound 是否播放提示音（订单消息）
     */
    public static void makeNotification(Context context, @Nullable Intent tapIntent, String title,
                                        String text, boolean withSound) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = withSound ? CHANNEL_SOUND : CHANNEL_SILENT;
        // On Android 8.0 and later the channel is created on every call. Creating a channel that
        // already exists keeps its existing settings, so the importance chosen here takes effect
        // only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 起提示音由通知渠道决定
            manager.createNotificationChannel(withSound
                    ? new NotificationChannel(CHANNEL_SOUND, context.getString(R.string.order_state_changed),
                    NotificationManager.IMPORTANCE_DEFAULT)
                    : new NotificationChannel(CHANNEL_SILENT, context.getString(R.string.sys_msg),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // The same id also serves as the PendingIntent request code. Each notification therefore
        // keeps its own tap intent, and FLAG_UPDATE_CURRENT cannot overwrite another
        // notification's extras.
        int id = ++notificationId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (withSound) {
            // Below 8.0 the sound comes from this default rather than from a channel.
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        if (tapIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, tapIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    /**
     * 只播放通知提示音，不显示通知
     */
    public static void playNotificationSound(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
