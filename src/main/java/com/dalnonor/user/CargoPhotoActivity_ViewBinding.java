/*
 * Binds CargoPhotoActivity's rvContent RecyclerView from the given root view, by default the
 * window's decor view, and unbind clears the field again; a second unbind throws
 * IllegalStateException.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CargoPhotoActivity_ViewBinding implements Unbinder {
    private CargoPhotoActivity target;

    @UiThread
    public CargoPhotoActivity_ViewBinding(CargoPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CargoPhotoActivity_ViewBinding(CargoPhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if rvContent is missing from the layout or is not a
        // RecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CargoPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvContent = null;
    }
}
