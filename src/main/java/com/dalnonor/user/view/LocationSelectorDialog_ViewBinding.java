/*
 * Attaches debouncing click listeners to the history and search views of a LocationSelectorDialog
 * and removes them again on unbind. The one-argument constructor binds against the dialog's window
 * decor view, so the dialog's content must already be set. The dialog receives no view fields,
 * only the two callbacks.
 */
package com.dalnonor.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

/**
 * Both buttons route to onViewClicked, which tells them apart by view id.
 */
public class LocationSelectorDialog_ViewBinding implements Unbinder {
    private LocationSelectorDialog target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View tvHistory;
    private View tvSearch;

    @UiThread
    public LocationSelectorDialog_ViewBinding(LocationSelectorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationSelectorDialog_ViewBinding(final LocationSelectorDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tvHistory view; the text names the bound method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tvHistory, "method 'onViewClicked'");
        tvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        tvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationSelectorDialog target = this.target;
        // A second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the views' references to the dialog.
        tvHistory.setOnClickListener(null);
        tvHistory = null;
        tvSearch.setOnClickListener(null);
        tvSearch = null;
    }
}
