/*
 * Wires a PoiAdapter.PoiHolder to its inflated row. The constructor looks up five child views by
 * id, stores them in the holder's fields and routes clicks on the root view to the holder's
 * onItemClick through a debouncing listener. unbind undoes this by nulling those fields and
 * removing the listener, and it can succeed only once per binding.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.dalnonor.user.R;

public class PoiAdapter$PoiHolder_ViewBinding implements Unbinder {
  private PoiAdapter.PoiHolder target;

  /**
   * Kept apart from target.root so unbind can still detach the click listener after the holder's
   * fields have been nulled.
   */
  private View rootView;

  @UiThread
  public PoiAdapter$PoiHolder_ViewBinding(final PoiAdapter.PoiHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or if the view has a different type,
    // so the row layout must contain all five ids.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
    target.root = view;
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiAdapter.PoiHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.tvName = null;
    target.tvAddress = null;
    target.root = null;
    target.sl = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
