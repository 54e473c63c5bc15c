/*
 * Connects LogisticDetailActivity's fields to views in its layout and routes taps on the deal and
 * cancel views to onViewClicked. unbind reverses every one of these steps. The one-argument
 * constructor searches the window's decor view, so the layout must already be set when it runs.
 * Every lookup is required and type-checked, so a missing id or a view of the wrong class fails
 * during binding instead of surfacing later as a null field.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogisticDetailActivity_ViewBinding implements Unbinder {
  private LogisticDetailActivity target;

  /**
   * The two clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View tvDealView;
  private View tvCancelView;

  @UiThread
  public LogisticDetailActivity_ViewBinding(LogisticDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticDetailActivity_ViewBinding(final LogisticDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCargoType = Utils.findRequiredViewAsType(source, R.id.tvCargoType, "field 'tvCargoType'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // One lookup serves both the field and the click listener. The description names both, so a
    // failure message shows which binding needed this id.
    view = Utils.findRequiredView(source, R.id.tvDeal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tvDeal, "field 'tvDeal'", TextView.class);
    tvDealView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled
    // on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticDetailActivity target = this.target;
    // A second unbind is treated as an error rather than ignored. Clearing target first marks this
    // binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.tvCarType = null;
    target.tvCargoType = null;
    target.tvFreight = null;
    target.tvRemark = null;
    target.tvDeal = null;
    target.tvCancel = null;
    target.tvDesc = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these inner classes.
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
