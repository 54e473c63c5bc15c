/*
 * Wires AreaSelectorActivity's views and click handlers through ButterKnife. The constructor looks
 * up the area list, the current-area text and the upper-level text, and sends clicks on the
 * upper-level and operate views to the activity's upperLevel and operate methods. The two clicked
 * views are kept in fields so unbind can detach their listeners again, and unbind may run only
 * once per binding.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AreaSelectorActivity_ViewBinding implements Unbinder {
    private AreaSelectorActivity target;

    private View view2131296701;
    private View view2131296741;

    @UiThread
    public AreaSelectorActivity_ViewBinding(AreaSelectorActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the layout
        // must already be set by then.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaSelectorActivity_ViewBinding(final AreaSelectorActivity target, View source) {
        this.target = target;

        View view;
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rvArea, "field 'rvArea'", RecyclerView.class);
        target.tvCurrentArea = Utils.findRequiredViewAsType(source, R.id.tvCurrentArea, "field 'tvCurrentArea'", TextView.class);
        // One lookup serves both the tvUpperLevel field and its click handler; findRequiredView
        // throws if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tvUpperLevel, "field 'tvUpperLevel' and method 'upperLevel'");
        target.tvUpperLevel = Utils.castView(view, R.id.tvUpperLevel, "field 'tvUpperLevel'", TextView.class);
        view2131296741 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upperLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOperate, "method 'operate'");
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaSelectorActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvArea = null;
        target.tvCurrentArea = null;
        target.tvUpperLevel = null;

        // Detaching the listeners ends the anonymous classes' hold on the activity.
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
