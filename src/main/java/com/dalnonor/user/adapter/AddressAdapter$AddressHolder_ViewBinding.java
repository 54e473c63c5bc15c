/*
 * Connects an AddressAdapter.AddressHolder to one item_poi row. It fills the holder's two text
 * fields, its root view and its swipe layout, sends taps on the root to itemClick and sends taps
 * on the delete view to delete. The binding keeps its own references to both clicked views so that
 * unbind can remove their listeners. unbind throws if it is called a second time.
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

public class AddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressHolder target;

  private View rootView;

  private View deleteView;

  @UiThread
  public AddressAdapter$AddressHolder_ViewBinding(final AddressAdapter.AddressHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'itemClick'");
    target.root = rootView;
    // Clicks pass through a debouncing listener, which drops further taps that arrive before the
    // previous one has been handled, so a rapid double tap reports one position.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.itemClick();
      }
    });
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SwipeLayout.class);
    deleteView = Utils.findRequiredView(source, R.id.tvDelete, "method 'delete'");
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.AddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.root = null;
    target.sl = null;

    rootView.setOnClickListener(null);
    rootView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
