/*
 * Builds request parameter maps that start with the shared version and the current user's clientId
 * when either is set, then take further pairs through a chainable put.
 */
package com.dalnonor.user.net;

import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.context.MyApplication;

import java.util.HashMap;

public class DefaultParam extends HashMap<String, Object> {
    /**
     * Static, so one setVersion call affects every map built afterwards.
     */
    private static String version;

    public static void setVersion(String version) {
        DefaultParam.version = version;
    }

    public DefaultParam() {
        if (!TextUtil.isEmpty(version)) {
            super.put("version", version);
        }
        if (MyApplication.getCurrentUser() != null) {
            super.put("clientId", MyApplication.getCurrentUser().clientId);
        }
    }

    public DefaultParam(String key, Object value) {
        this();
        super.put(key, value);
    }

    @Override
    public DefaultParam put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
