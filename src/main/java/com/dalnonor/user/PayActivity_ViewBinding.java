/*
 * Connects PayActivity's annotated view fields to views under a root view, and routes clicks on
 * tvOperate to operate(). The one-argument constructor uses the activity's decor view as root.
 * unbind nulls every field, detaches the click listener and may run only once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Holds the tvOperate view so unbind can remove its listener.
   */
  private View view2131296701;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the layout lacks the id or the view has another type.
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvLoadingFee = Utils.findRequiredViewAsType(source, R.id.tvLoadingFee, "field 'tvLoadingFee'", TextView.class);
    target.tvHighway = Utils.findRequiredViewAsType(source, R.id.tvHighway, "field 'tvHighway'", TextView.class);
    target.tvToll = Utils.findRequiredViewAsType(source, R.id.tvToll, "field 'tvToll'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    view2131296701 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the payment dialog is not opened twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.tvWayPointFees = Utils.findRequiredViewAsType(source, R.id.tvWayPointFees, "field 'tvWayPointFees'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFreight = null;
    target.tvLoadingFee = null;
    target.tvHighway = null;
    target.tvToll = null;
    target.tvOther = null;
    target.tvDiscount = null;
    target.tvTotal = null;
    target.tvOperate = null;
    target.tvWayPointFees = null;

    // The listener captures target, so clearing it stops the view from referencing the activity.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
