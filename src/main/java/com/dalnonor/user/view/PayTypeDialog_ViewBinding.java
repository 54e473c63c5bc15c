/*
 * Connects a PayTypeDialog to the views of its inflated layout. It assigns the two check images to
 * the dialog's fields and gives four views click listeners that forward to the dialog's handlers.
 * The views that received listeners are kept in fields so unbind can detach them later. unbind may
 * run only once, and afterwards the dialog's image fields are null.
 */
package com.dalnonor.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
    private PayTypeDialog target;

    private View viewAlipay;
    private View viewWechat;
    private View tvOperate;
    private View imgClose;

    @UiThread
    public PayTypeDialog_ViewBinding(PayTypeDialog target) {
        // Searches for views under the decor view of the dialog's window, so the content view must
        // already be set and getWindow() must not be null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayTypeDialog_ViewBinding(final PayTypeDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view is not an ImageView.
        target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.imgAlipay, "field 'imgAlipay'", ImageView.class);
        target.imgWechat = Utils.findRequiredViewAsType(source, R.id.imgWechat, "field 'imgWechat'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.viewAlipay, "method 'onViewAlipayClicked'");
        viewAlipay = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run, so a fast double tap on a row fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewAlipayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewWechat, "method 'onViewWechatClicked'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewWechatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOperate, "method 'onTvOperateClicked'");
        tvOperate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvOperateClicked();
            }
        });
        // The close icon calls dismiss(), the same method the confirm handler calls before it
        // notifies the listener.
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'dismiss'");
        imgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayTypeDialog target = this.target;
        // A second call finds target already null and throws instead of clearing the views twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAlipay = null;
        target.imgWechat = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the dialog through their anonymous listeners.
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        tvOperate.setOnClickListener(null);
        tvOperate = null;
        imgClose.setOnClickListener(null);
        imgClose = null;
    }
}
