/*
 * Binds TimePickerBottomDialog's views. It fills the dialog's tvTitle field from the layout and
 * wires the cancel and confirm views to exit() and confirm() through debouncing click listeners.
 * It keeps both views so unbind() can detach those listeners later. unbind() clears everything
 * once; any later call throws.
 */
package com.dalnonor.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

/**
 * The class names its two buttons by the raw ids 2131296657 and 2131296664 of an older build;
 * they are looked up here by their names, tvCancel and tvConfirm.
 */
public class TimePickerBottomDialog_ViewBinding implements Unbinder {
    private TimePickerBottomDialog target;

    private View tvCancel;
    private View tvConfirm;

    @UiThread
    public TimePickerBottomDialog_ViewBinding(TimePickerBottomDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimePickerBottomDialog_ViewBinding(final TimePickerBottomDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'exit'");
        tvCancel = view;
        // The debouncing listener ignores a click that arrives before an earlier one has been
        // handled, so a quick double tap calls exit() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'confirm'");
        tvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePickerBottomDialog target = this.target;
        // Nulling target before anything else makes a repeated unbind throw instead of clearing
        // views that are already gone.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // The anonymous listeners capture the dialog as target, so removing them drops those
        // references along with the views.
        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
