// Stand-in for the Alipay security SDK's preferences helper (class e of com.alipay.b.a.a.d): SharedPreferences.
package com.alipay.b.a.a.d;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class e {
    /** The string stored under key in the private preferences prefName, or defValue. */
    public static String a(Context context, String prefName, String key, String defValue) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** Stores every entry of values in the private preferences prefName. */
    public static void a(Context context, String prefName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
