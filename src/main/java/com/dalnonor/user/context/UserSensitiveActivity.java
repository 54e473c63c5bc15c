/*
 * Base activity that closes or re-prompts login when a logout broadcast arrives. onCreate
 * registers a receiver for ACTION_LOGOUT and onDestroy unregisters it, so the receiver stays live
 * while the activity is paused or stopped. The isVisible flag, set in onResume and cleared in
 * onPause, decides what onLogout does. In the foreground it shows a non-cancelable re-login
 * dialog; otherwise the activity just finishes. Subclasses can override willShowLogoutDialog to
 * always finish instead.
 */
package com.dalnonor.user.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnonor.user.LoginActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.service.MessageBox;

public class UserSensitiveActivity extends AppCompatActivity {
    /**
     * Must match both the IntentFilter and the check in onReceive; a sender using any other action
     * string is ignored.
     */
    static final String ACTION_LOGOUT = "com.dalnonor.driver.ACTION_LOGOUT";
    /**
     * Signature permission declared in the manifest: only apps signed like this one may send the
     * logout broadcast, and only they receive it.
     */
    static final String PERMISSION_LOGOUT = "com.dalnonor.user.permission.LOGOUT";
    /**
     * The same instance must be passed to unregisterReceiver in onDestroy, so it is kept in a
     * field.
     */
    private UserBroadcastReceiver receiver;
    /**
     * True only between onResume and onPause; onLogout reads it to choose between showing the
     * dialog and finishing.
     */
    private boolean isVisible;
    /**
     * Built on the first visible logout and reused, so later broadcasts call show() on the same
     * dialog instead of building another.
     */
    MaterialDialog materialDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {// 接收需要强制登录的广播
            receiver = new UserBroadcastReceiver();
            // Registered here rather than in onResume, so a logout broadcast still reaches a
            // paused activity; that case is handled by the isVisible check.
            registerReceiver(receiver, new IntentFilter(ACTION_LOGOUT), PERMISSION_LOGOUT, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // getClass() yields the runtime subclass, so MessageBox sees which concrete screen is in
        // front.
        MessageBox.currentActivity = getClass();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        unregisterReceiver(receiver);
    }

    /**
     * 用户收到了需要强制登录通知
     */
    public void onLogout() {
        if (!willShowLogoutDialog()) {
            finish();
            return;
        }
        // A background activity finishes silently, so only the screen the user is looking at asks
        // about logging in again.
        if (isVisible) {
            if (materialDialog == null)
                materialDialog = new MaterialDialog.
                        Builder(this).
                        title(R.string.login_expired).
                        content(R.string.login_expired_content).
                        positiveText(R.string.re_login).
                        negativeText(R.string.exit).
                        cancelable(false).
                        onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // LoginActivity is started before this screen finishes, so this
                                // screen is removed from the back stack.
                                startActivity(new Intent(UserSensitiveActivity.this, LoginActivity.class));
                                finish();
                            }
                        }).
                        onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }).build();
            materialDialog.show();
        } else
            finish();
    }

    /**
     * 当收到需要登录的时候是否显示登录的对话框
     */
    public boolean willShowLogoutDialog() {
        // Default is true; an override returning false makes every logout broadcast finish the
        // activity with no prompt.
        return true;
    }

    private class UserBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the IntentFilter's action check, so only ACTION_LOGOUT reaches onLogout.
            if (!ACTION_LOGOUT.equals(intent.getAction()))
                return;
            onLogout();
        }
    }
}
