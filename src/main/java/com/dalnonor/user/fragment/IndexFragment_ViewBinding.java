/*
 * Binds the banner view and attaches click handlers that call gotoInstance, gotoLogistic and call
 * on the fragment, and unbind detaches them and clears the fields.
 */
package com.dalnonor.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalnonor.user.R;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    private View viewInstance;
    private View viewLogistic;
    private View lnPhone;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        // These three views exist only to carry click listeners, so the binding holds them in
        // order to remove the listeners in unbind.
        viewInstance = Utils.findRequiredView(source, R.id.viewInstance, "method 'gotoInstance'");
        // Debouncing drops a repeat click that comes before the next main-thread pass, so a double
        // tap starts one activity.
        viewInstance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoInstance();
            }
        });
        viewLogistic = Utils.findRequiredView(source, R.id.viewLogistic, "method 'gotoLogistic'");
        viewLogistic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLogistic();
            }
        });
        lnPhone = Utils.findRequiredView(source, R.id.lnPhone, "method 'call'");
        lnPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // A second unbind throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;

        // Removing each listener drops the listener's hold on the fragment.
        viewInstance.setOnClickListener(null);
        viewInstance = null;
        viewLogistic.setOnClickListener(null);
        viewLogistic = null;
        lnPhone.setOnClickListener(null);
        lnPhone = null;
    }
}
