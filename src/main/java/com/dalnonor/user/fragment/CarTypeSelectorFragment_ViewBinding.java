/*
 * Links CarTypeSelectorFragment's two lists and description text to the layout and makes the
 * tvConfirm view call confirm(), with unbind clearing them again. A missing or mistyped view makes
 * the constructor fail.
 */
package com.dalnonor.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class CarTypeSelectorFragment_ViewBinding implements Unbinder {
    private CarTypeSelectorFragment target;

    /**
     * tvConfirm has no fragment field, so this reference is what lets unbind remove its listener.
     */
    private View view2131296664;

    @UiThread
    public CarTypeSelectorFragment_ViewBinding(final CarTypeSelectorFragment target, View source) {
        this.target = target;

        View view;
        target.rvLength = Utils.findRequiredViewAsType(source, R.id.rvLength, "field 'rvLength'", RecyclerView.class);
        target.rvCarType = Utils.findRequiredViewAsType(source, R.id.rvCarType, "field 'rvCarType'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'confirm'");
        view2131296664 = view;
        // Debounced so a fast double tap calls confirm() only once.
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
        CarTypeSelectorFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLength = null;
        target.rvCarType = null;
        target.tvDesc = null;

        view2131296664.setOnClickListener(null);
        view2131296664 = null;
    }
}
