/*
 * Attaches click listeners to ShareDialog's cancel bar and its five share targets, and loads the
 * launcher bitmap and the short app name into the dialog. The cancel bar dismisses the dialog
 * directly. The five targets call the dialog's onClick with the tapped view, which is left to tell
 * them apart by id. unbind detaches all six listeners and may run only once, and it leaves
 * icLauncher and appName set on the dialog.
 */
package com.dalnonor.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

/**
 * The cancel bar, named in the class by the raw id 2131296759 of an older build, is looked up
 * here by its name, viewCancel. The five platform views route to onClick. The bitmap and string
 * are resolved at bind time, before the dialog's constructor reads them.
 */
public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View viewCancel;
    private View viewMom;
    private View viewQQ;
    private View viewWeibo;
    private View viewWechat;
    private View viewQzone;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // Binds against the window's decor view, so the dialog's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // The cancel bar is bound to dismiss rather than to onClick, so tapping it closes the
        // dialog without passing through the share handling.
        view = Utils.findRequiredView(source, R.id.viewCancel, "method 'dismiss'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewMom, "method 'onClick'");
        viewMom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewQQ, "method 'onClick'");
        viewQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewWeibo, "method 'onClick'");
        viewWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewWechat, "method 'onClick'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewQzone, "method 'onClick'");
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Decoded into a full Bitmap on each binding; BitmapFactory returns null if the resource
        // cannot be decoded.
        target.icLauncher = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);
        target.appName = res.getString(R.string.app_name_s);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the listeners are cleared, because the dialog holds no bound view fields that would
        // need to be nulled.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewMom.setOnClickListener(null);
        viewMom = null;
        viewQQ.setOnClickListener(null);
        viewQQ = null;
        viewWeibo.setOnClickListener(null);
        viewWeibo = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
    }
}
