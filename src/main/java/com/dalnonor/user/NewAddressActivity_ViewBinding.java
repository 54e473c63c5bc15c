/*
 * Wires NewAddressActivity's view fields and its text handler to the layout. The constructor finds
 * each required view under source, stores it in the activity's field and attaches a TextWatcher
 * whose onTextChanged calls keywordChanged. The search box and watcher are kept so unbind can
 * remove that same watcher after nulling every field, and a second unbind throws.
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
import butterknife.internal.Utils;

public class NewAddressActivity_ViewBinding implements Unbinder {
	private NewAddressActivity target;
	private View etSearchView;
	private TextWatcher etSearchTextWatcher;

	@UiThread
	public NewAddressActivity_ViewBinding(NewAddressActivity target) {
		// Uses the window's decor view as the root in which views are looked up.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'keywordChanged'");
		target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
		// Kept only so unbind can detach the watcher from this view.
		etSearchView = view;
		etSearchTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every edit, so each keystroke leads to a new search request.
				target.keywordChanged(s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(etSearchTextWatcher);
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewAddressActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Clearing target first makes a second unbind fail at the check above.
		this.target = null;

		target.etSearch = null;
		target.rvContent = null;
		target.srl = null;

		((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
		etSearchTextWatcher = null;
		etSearchView = null;
	}
}
