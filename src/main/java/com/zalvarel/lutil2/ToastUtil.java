package com.zalvarel.lutil2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts from anywhere. Lutil.init must run first, since the context is null until then.
 * Calls from a background thread are posted to the main thread.
 */
public class ToastUtil {
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络后重试";
    private static final String SERVER_ERROR = "服务器错误（%d），请稍后重试";

    private static Context context;
    private static Handler handler = new Handler(Looper.getMainLooper());

    static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static void show(@StringRes int resId) {
        show(context.getString(resId));
    }

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The generic message for a failed request. Status 0 is what RequestTool delivers when no
     * response arrived, so it reads as a network failure; any other code is named in the text.
     */
    public static void serverErr(int statusCode) {
        if (statusCode == 0) {
            show(NETWORK_ERROR);
        } else {
            show(String.format(SERVER_ERROR, statusCode));
        }
    }
}
