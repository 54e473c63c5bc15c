/*
 * Connects a CancelResultDialog to its views. It looks up the list and the operate button under
 * the dialog's root view and routes clicks on the operate and close views to operate() and
 * dismiss(). It also loads the raw logistic_states array into the dialog. The two View fields keep
 * the clicked views so unbind() can detach their listeners later.
 */
package com.dalnonor.user.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class CancelResultDialog_ViewBinding implements Unbinder {
    private CancelResultDialog target;

    private View view2131296701;
    private View view2131296424;

    @UiThread
    public CancelResultDialog_ViewBinding(CancelResultDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set; the
        // dialog calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelResultDialog_ViewBinding(final CancelResultDialog target, View source) {
        this.target = target;

        View view;
        // The Required lookups fail with an error naming the field or method if the layout lacks
        // the id.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate' and method 'operate'");
        target.tvOperate = Utils.castView(view, R.id.tvOperate, "field 'tvOperate'", TextView.class);
        view2131296701 = view;
        // The click is debounced, so a second tap in the same moment does not run operate() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
        // The close view is not kept in a dialog field; only its listener matters, and the
        // reference here is held for unbind().
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'dismiss'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Loaded during binding, so the dialog's constructor can trim it straight after
        // ButterKnife.bind returns.
        target.rawCancelResults = res.getStringArray(R.array.logistic_states);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelResultDialog target = this.target;
        // Clearing target first makes a second unbind() throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvOperate = null;

        // Detaching the listeners stops the views from keeping the dialog reachable through the
        // anonymous listeners.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
