/*
 * Connects FreightActivity's annotated fields and click handlers to its layout. The constructor
 * looks each id up in the given root, assigns the typed views to the activity, and attaches click
 * listeners to flCoupon and tvOperate. Only those two views are kept here, because unbind needs
 * them to remove the listeners after the activity's fields are cleared. unbind may be called at
 * most once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreightActivity_ViewBinding implements Unbinder {
  private FreightActivity target;

  /**
   * Kept apart from target.flCoupon so the listener can still be removed once the activity field
   * is nulled.
   */
  private View flCouponView;
  /**
   * tvOperate has no activity field, so this is the only reference used to detach its listener.
   */
  private View tvOperateView;

  @UiThread
  public FreightActivity_ViewBinding(FreightActivity target) {
    // Uses the decor view as root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightActivity_ViewBinding(final FreightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain every bound view.
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tvStartPrice, "field 'tvStartPrice'", TextView.class);
    target.tvOverMillagePrice = Utils.findRequiredViewAsType(source, R.id.tvOverMillagePrice, "field 'tvOverMillagePrice'", TextView.class);
    target.tvWayPointFees = Utils.findRequiredViewAsType(source, R.id.tvWayPointFees, "field 'tvWayPointFees'", TextView.class);
    target.tvTotalFees = Utils.findRequiredViewAsType(source, R.id.tvTotalFees, "field 'tvTotalFees'", TextView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.imgMap, "field 'imgMap'", ImageView.class);
    target.flWayPoint = Utils.findRequiredView(source, R.id.flWayPoint, "field 'flWayPoint'");
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    // flCoupon is both stored on the activity and given the selectCoupon click handler.
    view = Utils.findRequiredView(source, R.id.flCoupon, "field 'flCoupon' and method 'selectCoupon'");
    target.flCoupon = view;
    flCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.selectCoupon();
      }
    });
    target.viewTotalFeesOld = Utils.findRequiredView(source, R.id.viewTotalFeesOld, "field 'viewTotalFeesOld'");
    target.tvTotalFeesOld = Utils.findRequiredViewAsType(source, R.id.tvTotalFeesOld, "field 'tvTotalFeesOld'", TextView.class);
    target.tvBackHaul = Utils.findRequiredViewAsType(source, R.id.tvBackHaul, "field 'tvBackHaul'", TextView.class);
    target.flBackHaul = Utils.findRequiredViewAsType(source, R.id.flBackHaul, "field 'flBackHaul'", FrameLayout.class);
    // Tapping tvOperate runs the activity's back handling, which finishes the screen through the
    // normal back path.
    view = Utils.findRequiredView(source, R.id.tvOperate, "method 'onBackPressed'");
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartPrice = null;
    target.tvOverMillagePrice = null;
    target.tvWayPointFees = null;
    target.tvTotalFees = null;
    target.imgMap = null;
    target.flWayPoint = null;
    target.tvDiscount = null;
    target.flCoupon = null;
    target.viewTotalFeesOld = null;
    target.tvTotalFeesOld = null;
    target.tvBackHaul = null;
    target.flBackHaul = null;

    // Removing the click listeners drops these views' references to the activity.
    flCouponView.setOnClickListener(null);
    flCouponView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
