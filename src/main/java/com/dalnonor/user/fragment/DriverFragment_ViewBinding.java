/*
 * Binds the driver card's views to the fragment's fields and routes the call icon's clicks to
 * call, and unbind undoes both.
 */
package com.dalnonor.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DriverFragment_ViewBinding implements Unbinder {
    private DriverFragment target;

    private View imgCall;

    @UiThread
    public DriverFragment_ViewBinding(final DriverFragment target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.rbRate = Utils.findRequiredViewAsType(source, R.id.rbRate, "field 'rbRate'", MaterialRatingBar.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
        target.tvCarPallet = Utils.findRequiredViewAsType(source, R.id.tvCarPallet, "field 'tvCarPallet'", TextView.class);
        // The call icon is looked up only to attach a listener, so it is kept here rather than in
        // the fragment.
        imgCall = Utils.findRequiredView(source, R.id.imgCall, "method 'call'");
        // The debouncing listener drops a click that arrives before the previous click has been
        // re-enabled on the next main-thread pass, so a fast double tap dials once.
        imgCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverFragment target = this.target;
        // A second unbind throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.rbRate = null;
        target.tvRate = null;
        target.tvCarPallet = null;

        // Detaching the listener drops the listener's reference to the fragment through the kept
        // root view.
        imgCall.setOnClickListener(null);
        imgCall = null;
    }
}
