/*
 * Wires a SearchResultAdapter.PoiHolder to its row. Three text views and the root view go into the
 * holder's fields, and clicks on root run onItemClick through a debouncing listener. unbind nulls
 * those four fields, detaches the listener and throws if it is called again.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class SearchResultAdapter$PoiHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.PoiHolder target;

  private View rootView;

  @UiThread
  public SearchResultAdapter$PoiHolder_ViewBinding(final SearchResultAdapter.PoiHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Root is both a holder field and the click source, so it is stored on the holder and also
    // kept in rootView for unbind.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
    target.root = view;
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.PoiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvDelete = null;
    target.tvName = null;
    target.tvAddress = null;
    target.root = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
