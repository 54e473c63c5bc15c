/*
 * Opens the system dialer with a number filled in, either the built-in hotline or one the caller
 * gives, and leaves the user to place the call.
 */
package com.dalnonor.user.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 客服：打开拨号界面拨打客服热线或指定号码（ACTION_DIAL，无需拨号权限）。
 */
public class Consumer {
    /**
     * 客服热线。代码与资源中都没有给出号码，这里是占位号码，上线前需换成真实热线。
     */
    private static final String HOTLINE = "4000000000";

    public static void call(Activity activity) {
        call(activity, HOTLINE);
    }

    /**
     * The number follows the tel: scheme unchanged.
     */
    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
