/*
 * Binds CitySelectorActivity's list and quick-scroll index views, and routes list item clicks to
 * selectCityAt. The one-argument constructor searches the window's decor view. unbind clears the
 * fields and the click listener, and fails if it is called twice.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonor.user.view.quickscroll.QuickScroll;

public class CitySelectorActivity_ViewBinding implements Unbinder {
    private CitySelectorActivity target;

    private View view2131296287;

    @UiThread
    public CitySelectorActivity_ViewBinding(CitySelectorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySelectorActivity_ViewBinding(final CitySelectorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_city_selector_lv, "field 'activityCitySelectorLv' and method 'selectCityAt'");
        // The same view serves as both the field and the click source, so it is found once and
        // then cast.
        target.activityCitySelectorLv = Utils.castView(view, R.id.activity_city_selector_lv, "field 'activityCitySelectorLv'", ListView.class);
        view2131296287 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // p2 is the list position that still counts the header row, which is why
                // selectCityAt subtracts one.
                target.selectCityAt(p2);
            }
        });
        target.activityCitySelectorIndexer = Utils.findRequiredViewAsType(source, R.id.activity_city_selector_indexer, "field 'activityCitySelectorIndexer'", QuickScroll.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityCitySelectorLv = null;
        target.activityCitySelectorIndexer = null;

        ((AdapterView<?>) view2131296287).setOnItemClickListener(null);
        view2131296287 = null;
    }
}
