/*
 * Binds OrderConfirmActivity's text views, recycler view and color from a root view, and routes
 * taps on tvOperate to operate() through a debouncing click listener. unbind clears the view
 * fields and the listener, and can run only once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  private View tvOperateView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // With no root view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvUsingTime = Utils.findRequiredViewAsType(source, R.id.tvUsingTime, "field 'tvUsingTime'", TextView.class);
    target.rvWayPoint = Utils.findRequiredViewAsType(source, R.id.rvWayPoint, "field 'rvWayPoint'", RecyclerView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // The debouncing listener drops quick repeat clicks, so one tap triggers operate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.colorT = ContextCompat.getColor(source.getContext(), R.color.t);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarType = null;
    target.tvUsingTime = null;
    target.rvWayPoint = null;
    target.tvFreight = null;
    target.tvOperate = null;

    // Removing the listener stops the view from holding a reference to the activity.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
