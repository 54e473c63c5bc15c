/*
 * Links AppBarFragment's view fields to the views in a bound layout and routes their clicks to the
 * fragment, then undoes both in unbind. The constructor looks each id up in the source view and
 * fails if a required view is missing or of the wrong type. Each clickable view is also kept in a
 * private field so unbind can detach its listener, after which this binding cannot be used again.
 */
package com.dalnonor.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class AppBarFragment_ViewBinding implements Unbinder {
    private AppBarFragment target;

    /**
     * These hold the clickable views only so unbind can remove their listeners; the fragment
     * fields are cleared separately.
     */
    private View view2131296757;
    private View view2131296776;
    private View view2131296448;
    private View view2131296724;

    @UiThread
    public AppBarFragment_ViewBinding(final AppBarFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // viewBack is looked up once and used both for the field and for the back() click, so the
        // field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack' and method 'back'");
        target.viewBack = Utils.castView(view, R.id.viewBack, "field 'viewBack'", LinearLayout.class);
        view2131296757 = view;
        // The debouncing listener drops a tap arriving right after another, so one quick double
        // tap does not trigger back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // viewMessage, imgRight and tvRight all call onRightButtonClick, so any of them fires the
        // same listener.
        view = Utils.findRequiredView(source, R.id.viewMessage, "field 'viewMessage' and method 'onRightButtonClick'");
        target.viewMessage = Utils.castView(view, R.id.viewMessage, "field 'viewMessage'", LinearLayout.class);
        view2131296776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButtonClick();
            }
        });
        target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onRightButtonClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        view2131296448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onRightButtonClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view2131296724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppBarFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of touching the
        // views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.viewBack = null;
        target.viewMessage = null;
        target.dot = null;
        target.imgRight = null;
        target.tvRight = null;

        // Removing the listeners drops the anonymous listeners' hold on the fragment.
        view2131296757.setOnClickListener(null);
        view2131296757 = null;
        view2131296776.setOnClickListener(null);
        view2131296776 = null;
        view2131296448.setOnClickListener(null);
        view2131296448 = null;
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
    }
}
