/*
 * Shows a full-width bottom sheet that shares a registration-page link, built from the signed-in
 * user's phone, to one of five ShareSDK platforms. The constructor binds the launcher icon and the
 * app name, builds the link, and prepares one Platform.ShareParams with the title, the link, the
 * icon and the web-page share type. A click chooses the platform by view id, sets the body text,
 * starts the share and closes the sheet. The dialog is also the share listener and shows a toast
 * on success or failure.
 */
package com.dalnonor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.dalnonor.user.R;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.net.Route;

import java.util.HashMap;

public class ShareDialog extends Dialog implements PlatformActionListener {
    /**
     * Built by each dialog from the phone of the user who is signed in when it opens.
     */
    private String downloadPage;
    /**
     * This bitmap and appName are filled by ButterKnife.bind; the constructor reads them only
     * after that call, so the title and image are not built from null.
     */
    @BindBitmap(R.mipmap.ic_launcher)
    Bitmap icLauncher;
    @BindString(R.string.app_name_s)
    String appName;
    private Platform.ShareParams shareParams;

    public ShareDialog(Context ctx) {
        this(ctx, R.style.BottomDialog);
    }

    private ShareDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        // MyApplication.getCurrentUser() must return a user whenever a dialog is built.
        downloadPage = Route.ROOT + "/Hfive/register.html?userUserId=" + MyApplication.getCurrentUser().phone;

        if (getWindow() == null)
            return;
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        // A single params object is reused for every click. onClick overwrites only its text, so
        // the title, URLs, image and share type stay as set here.
        shareParams = new Platform.ShareParams();
        shareParams.setTitle("来自" + appName + "的分享");
        shareParams.setTitleUrl(downloadPage);
        shareParams.setImageData(icLauncher);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setUrl(downloadPage);
    }

    @OnClick({2131296759})
    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * One handler serves all five platform rows, and the id of the clicked view decides which
     * ShareSDK platform name is used.
     */
    @OnClick(value = {R.id.viewMom, R.id.viewQQ, R.id.viewWeibo, R.id.viewWechat, R.id.viewQzone})
    public void onClick(View v) {
        String platformName = null;
        switch (v.getId()) {
            case R.id.viewWechat:
                platformName = Wechat.NAME;
                break;
            case R.id.viewWeibo:
                platformName = SinaWeibo.NAME;
                break;
            case R.id.viewQQ:
                platformName = QQ.NAME;
                break;
            case R.id.viewQzone:
                platformName = QZone.NAME;
                break;
            case R.id.viewMom:
                platformName = WechatMoments.NAME;
                break;
        }
        // An id not covered by the switch leaves platformName null, so the method returns without
        // sharing or dismissing.
        if (TextUtil.isEmpty(platformName))
            return;
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.setPlatformActionListener(this);

        // Only for SinaWeibo is downloadPage appended to the body after a line break; the other
        // platforms get the link only through setUrl and setTitleUrl.
        if (plat instanceof SinaWeibo)
            shareParams.setText("点这里下载" + appName + "吧!\n" + downloadPage);
        else
            shareParams.setText("点这里下载" + appName + "吧!");
        // The outcome comes back through onComplete, onError or onCancel on this dialog. Those
        // methods only show toasts, so closing the sheet on the next line does not stop them.
        plat.share(shareParams);
        dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Shows the same toast whichever platform or action completed.
        ToastUtil.show(R.string.shared);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtil.show(R.string.share_err);
        // The action code goes into the log message, and the throwable is logged with it.
        Log.w("ShareDialog", "onError: " + action, throwable);
    }

    /**
     * A cancelled share shows no message.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }
}
