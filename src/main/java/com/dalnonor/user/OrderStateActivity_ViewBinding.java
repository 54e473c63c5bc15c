/*
 * Binds three fields of the order state screen to views found under a source view, and unbind
 * nulls them again. No listeners are set, so unbind has nothing else to detach.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderStateActivity_ViewBinding implements Unbinder {
  private OrderStateActivity target;

  @UiThread
  public OrderStateActivity_ViewBinding(OrderStateActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStateActivity_ViewBinding(OrderStateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srl = null;
    target.root = null;
  }
}
