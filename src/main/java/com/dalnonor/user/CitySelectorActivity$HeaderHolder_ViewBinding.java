/*
 * Wires the city selector's list header to its holder. The constructor looks up the current-city
 * label and the popular-cities row, then attaches a text listener to the search field that
 * forwards each change to filterBy. The search view and its listener are kept in fields so that
 * unbind can later detach exactly that listener.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CitySelectorActivity$HeaderHolder_ViewBinding implements Unbinder {
    private CitySelectorActivity.HeaderHolder target;

    private View view2131296407;
    private TextWatcher view2131296407TextWatcher;

    @UiThread
    public CitySelectorActivity$HeaderHolder_ViewBinding(final CitySelectorActivity.HeaderHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so the header
        // layout must contain all three ids.
        target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvCurrentCity'", TextView.class);
        target.headerCityLnPopCity = Utils.findRequiredViewAsType(source, R.id.header_city_lnPopCity, "field 'headerCityLnPopCity'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.head_city_etSearch, "method 'filterBy'");
        view2131296407 = view;
        view2131296407TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only this callback forwards anything, and it passes the whole new text; the
                // other two callbacks do nothing.
                target.filterBy(p0);
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296407TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectorActivity.HeaderHolder target = this.target;
        // A second call to unbind fails here instead of clearing the fields and removing the
        // listener twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentCity = null;
        target.headerCityLnPopCity = null;

        ((TextView) view2131296407).removeTextChangedListener(view2131296407TextWatcher);
        view2131296407TextWatcher = null;
        view2131296407 = null;
    }
}
