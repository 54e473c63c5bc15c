/*
 * Binds an OrderStateAdapter.OrderStateHolder by finding the mask view, the dot view, and the name
 * and time TextViews in the row. The mask and dot stay plain Views with no cast, while the two
 * text fields are checked as TextView. unbind clears all four fields once; a second call throws
 * IllegalStateException.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class OrderStateAdapter$OrderStateHolder_ViewBinding implements Unbinder {
  private OrderStateAdapter.OrderStateHolder target;

  @UiThread
  public OrderStateAdapter$OrderStateHolder_ViewBinding(OrderStateAdapter.OrderStateHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails with the quoted description when the row layout lacks the id.
    target.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewDot = Utils.findRequiredView(source, R.id.viewDot, "field 'viewDot'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateAdapter.OrderStateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMask = null;
    target.viewDot = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
