/*
 * Binds CommonActivity's list, refresh layout and add button, and sends clicks on the add button
 * to add(). The button view is kept in a field so unbind can remove its click listener. unbind
 * throws if the bindings were already cleared.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonActivity_ViewBinding implements Unbinder {
    private CommonActivity target;

    private View view2131296651;

    @UiThread
    public CommonActivity_ViewBinding(CommonActivity target) {
        // The one-argument form searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonActivity_ViewBinding(final CommonActivity target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'add'");
        // The button is looked up once and serves as both the tvAdd field and the click source.
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        view2131296651 = view;
        // The debouncing listener ignores a repeat click that comes before the first click is
        // handled, so a quick double tap calls add() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.srl = null;
        target.tvAdd = null;

        view2131296651.setOnClickListener(null);
        view2131296651 = null;
    }
}
