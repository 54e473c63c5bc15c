/*
 * Sets up the utility library and push messaging when the process starts, passes the app's version
 * name to DefaultParam, and keeps the logged-in user in a static field backed by Preference.
 * onCreate restores that user from storage and registers the push alias again from its clientId.
 * setCurrentUser then writes each change through to storage and the alias, and on logout also
 * sends a broadcast that needs a permission. instance is assigned in onCreate, and
 * setCurrentUser(null) uses it to send that broadcast.
 */
package com.dalnonor.user.context;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import com.zalvarel.lutil2.Lutil;
import com.zalvarel.lutil2.Preference;
import com.zalvarel.yunbapush.YunBaMessageBox;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.DefaultParam;

/**
 * 应用入口：初始化工具库与推送，并保存当前登录用户（重启后恢复）。
 */
public class MyApplication extends Application {
    private static final String KEY_CURRENT_USER = "currentUser";
    private static MyApplication instance;
    private static User currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Lutil.init(this);
        YunBaMessageBox.init(this);
        try {
            // The versionName from the package manager goes to DefaultParam. If the package lookup
            // fails, the error is only printed and no version is set here.
            DefaultParam.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 恢复上次登录的用户
        currentUser = (User) Preference.getObject(KEY_CURRENT_USER, User.class);
        if (currentUser != null) {
            YunBaMessageBox.setAlias(String.valueOf(currentUser.clientId));
        }
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    @Nullable
    public static User getCurrentUser() {
        return currentUser;
    }

    /**
     * 登录或更新用户时传入用户；传入 null 表示退出登录，并通知所有 UserSensitiveActivity
     */
    public static void setCurrentUser(@Nullable User user) {
        currentUser = user;
        if (user == null) {
            Preference.remove(KEY_CURRENT_USER);
            // 退出后不再接收该用户的推送
            YunBaMessageBox.setAlias("");
            // Only receivers that hold PERMISSION_LOGOUT get the ACTION_LOGOUT broadcast.
            instance.sendBroadcast(new Intent(UserSensitiveActivity.ACTION_LOGOUT),
                    UserSensitiveActivity.PERMISSION_LOGOUT);
        } else {
            Preference.put(KEY_CURRENT_USER, user);
            // 推送按用户 id 送达
            YunBaMessageBox.setAlias(String.valueOf(user.clientId));
        }
    }
}
