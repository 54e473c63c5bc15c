/*
 * Checks fir.im for a newer build. check sends a GET for the app's latest release through
 * RequestTool under request code UPDATE_FOUND. RequestTool later calls updateFound, which carries
 * that code in @NetworkResponse, on the thread that built this object. The listener hears only of
 * releases whose version exceeds this package's versionCode.
 */
package com.zalvarel.firimupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.zalvarel.firimupdate.entity.Update;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.annotation.NetworkResponse;

public class FirimUpdate {

    private RequestTool requestTool;
    private Context context;
    private OnUpdateListener onUpdateListener;
    private static final int UPDATE_FOUND = 123321;

    public FirimUpdate(Context context, OnUpdateListener onUpdateListener) {
        this.context = context;
        this.onUpdateListener = onUpdateListener;
        // Must run on a Looper thread after Lutil.init, since RequestTool builds a Handler here
        // and uses the client that init creates.
        requestTool = new RequestTool(this);
    }

    public static PackageInfo getPackageInfo(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new NullPointerException(context.getPackageName() + "not found");
        }
    }

    /**
     * 查找更新
     *
     * @param appId    在你fir的应用上可以找到该Id
     * @param apiToken 你的个人ApiToken，一个token即可访问任意App
     */
    public void check(@NonNull String appId, @NonNull String apiToken) {
        // The server base comes from the firim.server system property when set. appId and apiToken
        // are joined in without URL encoding.
        String url = System.getProperty("firim.server", "https://api.fir.im") + "/apps/latest/" + appId + "?api_token=" + apiToken;
        requestTool.doGet(url, null, UPDATE_FOUND);
    }

    @NetworkResponse(UPDATE_FOUND)
    protected void updateFound(int statusCode, String result) {
        if (statusCode != 200) {
            return;
        }
        Update update = new Gson().fromJson(result, Update.class);
        PackageInfo packageInfo = getPackageInfo(context);
        // The comparison is strict: with versionCode 11, version 12 notifies and version 11 does
        // not. A non-200 status returns above without notifying.
        if (update.version > packageInfo.versionCode) {
            onUpdateListener.onUpdateFound(update);
        }
    }

    public interface OnUpdateListener {
        /**
         * 发现新版本
         *
         * @param update 新版本的描述
         */
        void onUpdateFound(Update update);
    }
}
