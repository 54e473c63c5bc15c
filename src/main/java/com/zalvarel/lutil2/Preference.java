/*
 * Static access to a private SharedPreferences file named after the package plus _pref. init must
 * run first, because every method uses the preferences field it sets. put picks a typed setter for
 * Integer, Boolean, Float, Long and String, and stores any other value as Base64 of its Gson JSON,
 * which getObject and getList decode back. The put and remove methods return the single instance
 * so calls can chain.
 */
package com.zalvarel.lutil2;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.gson.Gson;
import com.zalvarel.lutil2.entity.ListObject;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("unused")
public class Preference {
    private static SharedPreferences preferences;
    private static Preference instance;

    private Preference() {
    }

    static void init(Context context) {
        if (instance == null) {
            instance = new Preference();
        }
        // Reassigned on every init call, while the instance is created only once.
        preferences = context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
    }

    public static Preference put(String key, Object value) {
        if (value instanceof Integer) {
            preferences.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            preferences.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            preferences.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof String) {
            preferences.edit().putString(key, (String) value).apply();
        } else {
            // Any other type, Double included, lands here. For example, put(k, 2.5) stores the
            // Base64 of the JSON text 2.5, so it must be read with getObject, not getFloat.
            Gson gson = new Gson();
            String json = gson.toJson(value);
            // getBytes uses the default charset, the same one the readers decode with.
            String encoded = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
            preferences.edit().putString(key, encoded).apply();
        }
        return instance;
    }

    public static int getInt(String key) {
        // Missing keys read as 0 here, and as null from getString.
        return preferences.getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    @Nullable
    public static Object getObject(String key, Type type) {
        String encoded = preferences.getString(key, null);
        if (TextUtil.isEmpty(encoded)) {
            return null;
        }
        String json = new String(Base64.decode(encoded, Base64.DEFAULT));
        // Text that TextUtil.isJson rejects yields null without calling Gson.
        if (TextUtil.isJson(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        }
        return null;
    }

    @Nullable
    public static List getList(String key, ListObject listType) {
        String encoded = preferences.getString(key, null);
        if (TextUtil.isEmpty(encoded)) {
            return null;
        }
        String json = new String(Base64.decode(encoded, Base64.DEFAULT));
        if (TextUtil.isJson(json)) {
            Gson gson = new Gson();
            // listType.type() gives Gson the generic list type it needs to build typed elements.
            return gson.fromJson(json, listType.type());
        }
        return null;
    }

    public static Preference remove(String key) {
        preferences.edit().remove(key).apply();
        return instance;
    }

    public static Preference removeAll() {
        // clear removes every key in this file, not only the ones written through put.
        preferences.edit().clear().apply();
        return instance;
    }
}
