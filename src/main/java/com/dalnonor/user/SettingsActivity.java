/*
 * Drives the settings screen. On creation it shows the installed version name and the size of the
 * cache directory. Through one click handler it routes the row taps to an update check, the store
 * listing, an about page, feedback, password change, cache clearing and logout. The about page is
 * fetched from the server, and the reply goes to gotWebPage, which opens it in WebActivity.
 */
package com.dalnonor.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.FileUtil;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.entity.WebPage;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.UpdateChecker;

import java.lang.reflect.Type;

public class SettingsActivity extends UserSensitiveActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvCache)
    TextView tvCache;

    /**
     * Tied to this activity so that a reply tagged Route.id.WEB_PAGE is delivered to gotWebPage.
     */
    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // 显示版本号
        PackageManager pkgManager = getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pkgManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, onCreate stops here, so the cache size label is also left
        // unfilled.
        if (pkgInfo == null) {
            return;
        }
        tvVersion.setText(pkgInfo.versionName);
        // 已缓存
        tvCache.setText(FileUtil.fileSizeToReadable(FileUtil.getFileOrDirSize(FileUtil.getCacheDir
                ())));
    }

    @Override
    public boolean willShowLogoutDialog() {
        return false;
    }

    @OnClick({R.id.lnVersion, R.id.lnRateUs, R.id.lnAboutUs, R.id.lnFeedback, R.id.lnChangePassword, R.id.lnCache, R.id.tvLogout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnVersion:
                // The check runs through UpdateChecker; the toast only tells the user that it has
                // started.
                UpdateChecker.check(this);
                ToastUtil.show(R.string.checking_update);
                break;
            case R.id.lnRateUs:
                // Opens the store listing for this app's own package name.
                // A device without an app store has nothing to open it with.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(R.string.no_market);
                }
                break;
            case R.id.lnAboutUs:
                // Asks for page "1" with no parameters; the reply comes back asynchronously to
                // gotWebPage.
                requestTool.doGet(Route.WEB_PAGE + "1", null,
                        Route.id.WEB_PAGE);
                break;
            case R.id.lnFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.lnChangePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.lnCache:
                // The confirmation text re-measures the cache at the time of the tap, so it states
                // the size that will actually be removed.
                new MaterialDialog.Builder(this).title(R.string.clear_cache)
                        .content(getString(R.string.fmt_cache_will_be_delete, FileUtil
                                .fileSizeToReadable(FileUtil.getFileOrDirSize(FileUtil
                                        .getCacheDir()))))
                        .positiveText(R.string.confirm).negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull
                                    DialogAction which) {
                                // Deletion is reported only when rmRF returns false; the label is
                                // re-measured on both paths, so a partial delete shows whatever is
                                // left.
                                if (!FileUtil.rmRF(FileUtil.getCacheDir())) {
                                    ToastUtil.show(R.string.cannot_delete);
                                }
                                tvCache.setText(FileUtil.fileSizeToReadable(FileUtil
                                        .getFileOrDirSize(FileUtil.getCacheDir())));
                            }
                        }).show();
                break;
            case R.id.tvLogout:
                // Logout here only clears the current user in MyApplication; this method starts
                // and finishes nothing.
                MyApplication.setCurrentUser(null);
                break;
        }
    }

    @NetworkResponse(Route.id.WEB_PAGE)
    public void gotWebPage(int statusCode, String rawBody) {
        // The reply can arrive after the screen has closed; without this check a new activity
        // would be started from a destroyed one.
        if (isDestroyed()) {
            return;
        }
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Type type = new TypeToken<ObjectResponse<WebPage>>() {
        }.getType();
        ObjectResponse<WebPage> r = new Gson().fromJson(rawBody, type);
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }
        // 打开网页
        startActivity(new Intent(this, WebActivity.class).putExtra("title", r.data.title)
                .putExtra("url", Route.ROOT + r.data.content));

    }
}
