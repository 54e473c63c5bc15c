/*
 * Wires OrderFragment's four tab labels, their four underline views and the ViewPager, then reads
 * three colours into the fragment. Each tab tap goes through a debouncing listener to the
 * fragment's onClick. A page selection calls selectPageAt with the new page index. unbind reverses
 * all of this: it nulls the fragment's view fields, detaches the tab listeners and removes the
 * page listener, and it may run only once per binding.
 */
package com.dalnonor.user.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

/**
 * Binds OrderFragment's tabs, underlines, pager and colours. Tab taps go to onClick and page
 * changes to selectPageAt.
 */
public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the binding as cleared.
     */
    private OrderFragment target;

    /**
     * These view references are kept only so unbind can detach their listeners; the pager and its
     * listener are kept for the same reason.
     */
    private View viewAllTab;
    private View viewNotDoneTab;
    private View viewDoneTab;
    private View viewCanceledTab;
    private View viewPager;
    private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        viewAllTab = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on a tab reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotDone, "field 'tvNotDone' and method 'onClick'");
        target.tvNotDone = Utils.castView(view, R.id.tvNotDone, "field 'tvNotDone'", TextView.class);
        viewNotDoneTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onClick'");
        target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
        viewDoneTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCanceled, "field 'tvCanceled' and method 'onClick'");
        target.tvCanceled = Utils.castView(view, R.id.tvCanceled, "field 'tvCanceled'", TextView.class);
        viewCanceledTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The underline views are only stored, with no listeners, so unbind nulls them but has
        // nothing to detach.
        target.viewAll = Utils.findRequiredView(source, R.id.viewAll, "field 'viewAll'");
        target.viewNotDone = Utils.findRequiredView(source, R.id.viewNotDone, "field 'viewNotDone'");
        target.viewDone = Utils.findRequiredView(source, R.id.viewDone, "field 'viewDone'");
        target.viewCanceled = Utils.findRequiredView(source, R.id.viewCanceled, "field 'viewCanceled'");
        view = Utils.findRequiredView(source, R.id.pager, "field 'pager' and method 'selectPageAt'");
        target.pager = Utils.castView(view, R.id.pager, "field 'pager'", ViewPager.class);
        viewPager = view;
        // Only onPageSelected is bound; the other two callbacks do nothing.
        viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p0) {
                target.selectPageAt(p0);
            }

            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
            }

            @Override
            public void onPageScrollStateChanged(int p0) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);

        // The colours are resolved once at bind time, so the fragment holds plain int values and
        // does not read resources again.
        Context context = source.getContext();
        target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
        target.red = ContextCompat.getColor(context, R.color.r);
        target.hint = ContextCompat.getColor(context, R.color.h);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws here rather than running into the listener fields it already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled first so that it no longer refers to views of a
        // destroyed layout.
        target.tvAll = null;
        target.tvNotDone = null;
        target.tvDone = null;
        target.tvCanceled = null;
        target.viewAll = null;
        target.viewNotDone = null;
        target.viewDone = null;
        target.viewCanceled = null;
        target.pager = null;

        // Removing the listeners drops the anonymous classes that refer to the fragment, so the
        // views no longer keep it reachable. The page listener is removed through the same
        // instance that was added.
        viewAllTab.setOnClickListener(null);
        viewAllTab = null;
        viewNotDoneTab.setOnClickListener(null);
        viewNotDoneTab = null;
        viewDoneTab.setOnClickListener(null);
        viewDoneTab = null;
        viewCanceledTab.setOnClickListener(null);
        viewCanceledTab = null;
        ((ViewPager) viewPager).removeOnPageChangeListener(viewPagerOnPageChangeListener);
        viewPagerOnPageChangeListener = null;
        viewPager = null;
    }
}
