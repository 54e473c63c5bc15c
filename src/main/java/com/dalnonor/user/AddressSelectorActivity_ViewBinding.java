/*
 * Wires AddressSelectorActivity's annotated fields and handlers to the views under a root view. It
 * looks up each required view by id, casts it into the matching activity field and attaches
 * listeners. These listeners forward text changes to searchKeyword and clicks to cancel,
 * selectPage and selectCity. unbind undoes all of this: it clears the activity fields, detaches
 * every listener it attached and drops its own view references. A second call to unbind throws,
 * because target is already null.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressSelectorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there to detect a repeated call.
     */
    private AddressSelectorActivity target;

    /**
     * Each view that gets a listener is kept so unbind can detach exactly that listener later.
     */
    private View viewSearch;

    /**
     * Kept so unbind can remove this same watcher instance from the search box.
     */
    private TextWatcher viewSearchTextWatcher;

    private View viewCancel;

    private View viewCurrentLocation;

    private View viewHistoryLocation;

    private View viewCommonLocation;

    private View viewCity;

    /**
     * Uses the activity window's decor view as the root for all lookups.
     */
    @UiThread
    public AddressSelectorActivity_ViewBinding(AddressSelectorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSelectorActivity_ViewBinding(final AddressSelectorActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method in the error raised when the view
        // cannot be found.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'searchKeyword'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        viewSearch = view;
        // Only onTextChanged forwards; the other two callbacks are empty, so searchKeyword runs
        // once per edit with the box's whole text.
        viewSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.searchKeyword(charSequence);
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(viewSearchTextWatcher);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one is handled, so finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.viewTab = Utils.findRequiredView(source, R.id.viewTab, "field 'viewTab'");
        // The three tab views have no activity field; they are bound only for selectPage, which
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.viewCurrentLocation, "method 'selectPage'");
        viewCurrentLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPage(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewHistoryLocation, "method 'selectPage'");
        viewHistoryLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPage(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewCommonLocation, "method 'selectPage'");
        viewCommonLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectPage(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnCity, "method 'selectCity'");
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectCity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared first, so a second unbind finds null and throws.
        AddressSelectorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, and any code that touches them must not
        // run after unbind.
        target.tvCity = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.rvContent = null;
        target.srl = null;
        target.viewTab = null;

        ((TextView) viewSearch).removeTextChangedListener(viewSearchTextWatcher);
        viewSearchTextWatcher = null;
        viewSearch = null;
        // Each click listener is detached before its reference is dropped, because once nulled the
        // view could no longer be reached to detach it.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewCurrentLocation.setOnClickListener(null);
        viewCurrentLocation = null;
        viewHistoryLocation.setOnClickListener(null);
        viewHistoryLocation = null;
        viewCommonLocation.setOnClickListener(null);
        viewCommonLocation = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
    }
}
