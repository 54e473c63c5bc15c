package com.dalnonor.user.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvarel.firimupdate.FirimUpdate;
import com.zalvarel.firimupdate.entity.Update;
import com.dalnonor.user.R;

/**
 * 检查更新: asks fir.im for the latest build through FirimUpdate. Only a newer version shows a
 * dialog, with the version's name and changelog; its confirm button opens the installUrl. An
 * equal or older version, or a failed check, shows nothing.
 */
public class UpdateChecker {
    /** 在fir上的应用id */
    private static final String APP_ID = "dalnonor-user";
    /** fir的ApiToken */
    private static final String API_TOKEN = "dalnonor-user-api-token";

    public static void check(final Activity activity) {
        new FirimUpdate(activity, new FirimUpdate.OnUpdateListener() {
            @Override
            public void onUpdateFound(final Update update) {
                // The reply may arrive after the screen closed; a dialog needs a live window.
                if (activity.isFinishing()) {
                    return;
                }
                new MaterialDialog.Builder(activity)
                        .title(update.name)
                        .content(update.changelog)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.installUrl)));
                            }
                        }).show();
            }
        }).check(APP_ID, API_TOKEN);
    }
}
