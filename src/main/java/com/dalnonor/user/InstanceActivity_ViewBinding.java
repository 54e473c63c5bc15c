/*
 * Wires an InstanceActivity to its layout. The constructor looks up each required view under the
 * source root and stores it in the activity's fields. It also attaches listeners that forward
 * clicks and back-haul switch changes to activity methods. Each view that gets a listener is kept
 * in a private field so unbind can detach that same listener later. Binding must finish before the
 * activity reads these fields, and unbind may run only once; after it, every bound field on the
 * activity is null.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InstanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private InstanceActivity target;

  /**
   * Holds one view per attached listener, only so unbind can clear the listener from the same
   * view. Field-only views such as tvMoney are not kept here.
   */
  private View view2131296470;

  private View view2131296482;

  private View view2131296474;

  private View view2131296491;

  private View view2131296484;

  private View view2131296497;

  private View view2131296621;

  private View view2131296698;

  private View view2131296758;

  @UiThread
  public InstanceActivity_ViewBinding(InstanceActivity target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's
    // content. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstanceActivity_ViewBinding(final InstanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted string only names the binding in that error message.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.rvWayPoint = Utils.findRequiredViewAsType(source, R.id.rvWayPoint, "field 'rvWayPoint'", RecyclerView.class);
    // lnAddWayPoint is both a field and a click target. It is found once as a plain View, cast for
    // the field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.lnAddWayPoint, "field 'lnAddWayPoint' and method 'addWayPoint'");
    target.lnAddWayPoint = Utils.castView(view, R.id.lnAddWayPoint, "field 'lnAddWayPoint'", LinearLayout.class);
    view2131296470 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap calls addWayPoint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWayPoint();
      }
    });
    target.tvUsingTime = Utils.findRequiredViewAsType(source, R.id.tvUsingTime, "field 'tvUsingTime'", TextView.class);
    target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tvRequest, "field 'tvRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnExRequest, "field 'lnExRequest' and method 'exRequest'");
    target.lnExRequest = Utils.castView(view, R.id.lnExRequest, "field 'lnExRequest'", LinearLayout.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exRequest();
      }
    });
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnCargoPhoto, "field 'lnCargoPhoto' and method 'addCargoPhoto'");
    target.lnCargoPhoto = Utils.castView(view, R.id.lnCargoPhoto, "field 'lnCargoPhoto'", LinearLayout.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCargoPhoto();
      }
    });
    // div and viewMoneyOld are bound as plain View, so any view class passes the lookup.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.tvOverMillage = Utils.findRequiredViewAsType(source, R.id.tvOverMillage, "field 'tvOverMillage'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.viewMoneyOld = Utils.findRequiredView(source, R.id.viewMoneyOld, "field 'viewMoneyOld'");
    target.tvMoneyOld = Utils.findRequiredViewAsType(source, R.id.tvMoneyOld, "field 'tvMoneyOld'", TextView.class);
    // The switch reports through a checked-change listener rather than a click. toggledSwitch
    // therefore runs on every state change, including changes made by setChecked from code. The
    // new state is not passed, so the activity must read switchBackHaul itself.
    view = Utils.findRequiredView(source, R.id.switchBackHaul, "field 'switchBackHaul' and method 'toggledSwitch'");
    target.switchBackHaul = Utils.castView(view, R.id.switchBackHaul, "field 'switchBackHaul'", Switch.class);
    view2131296621 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggledSwitch();
      }
    });
    // From here on the views are click-only. No activity field receives them; only the private
    // fields used by unbind do.
    view = Utils.findRequiredView(source, R.id.lnRoute, "method 'inspectRoute'");
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnUsingTime, "method 'selectTime'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnFeesDetail, "method 'inspectFeesDetail'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectFeesDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'next'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBackHaul, "method 'onViewClicked'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstanceActivity target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.tvCarType = null;
    target.rvWayPoint = null;
    target.lnAddWayPoint = null;
    target.tvUsingTime = null;
    target.tvRequest = null;
    target.lnExRequest = null;
    target.tvPhotoCount = null;
    target.lnCargoPhoto = null;
    target.div = null;
    target.tvMoney = null;
    target.tvKm = null;
    target.tvOverMillage = null;
    target.tvCoupon = null;
    target.viewMoneyOld = null;
    target.tvMoneyOld = null;
    target.switchBackHaul = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity through target.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    ((CompoundButton) view2131296621).setOnCheckedChangeListener(null);
    view2131296621 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
