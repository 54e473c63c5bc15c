/*
 * Builds an indeterminate ProgressDialog that is not yet shown. The one flag sets both back-button
 * and outside-touch cancelling, so a dialog that is not cancelable can only be closed by the
 * caller.
 */
package com.dalnonor.user.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 生成进度对话框（尚未显示），调用方自行设置文字并 show/dismiss。
 */
public class ProgressDialogMaker {

    public static ProgressDialog make(Context context, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        return progressDialog;
    }
}
