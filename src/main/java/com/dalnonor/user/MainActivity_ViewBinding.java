/*
 * Finds MainActivity's four tab icons, four tab labels and the order badge in a view tree, hooks
 * four tab areas to selectPageBy, and loads two colors into the activity. The constructor must run
 * after the activity's layout is in place, because each lookup requires its view to exist. unbind
 * reverses the work: it clears the activity's fields and detaches the click listeners. It may run
 * only once per binding.
 */
package com.dalnonor.user;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private MainActivity target;

  /**
   * The four tab areas are kept only so unbind can remove their click listeners; the activity gets
   * no field for them.
   */
  private View viewIndex;
  private View viewNear;
  private View viewOrder;
  private View viewMe;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's current window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imgIndex = Utils.findRequiredViewAsType(source, R.id.imgIndex, "field 'imgIndex'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.imgNear = Utils.findRequiredViewAsType(source, R.id.imgNear, "field 'imgNear'", ImageView.class);
    target.tvNear = Utils.findRequiredViewAsType(source, R.id.tvNear, "field 'tvNear'", TextView.class);
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.imgOrder, "field 'imgOrder'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.imgMe = Utils.findRequiredViewAsType(source, R.id.imgMe, "field 'imgMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tvMe, "field 'tvMe'", TextView.class);
    target.tvOrderDot = Utils.findRequiredViewAsType(source, R.id.tvOrderDot, "field 'tvOrderDot'", TextView.class);
    // The text passed here names the method in the error ButterKnife raises when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.viewIndex, "method 'selectPageBy'");
    viewIndex = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap on a
    // tab reaches selectPageBy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same method with the clicked view, so selectPageBy must tell the
        // tabs apart from that view.
        target.selectPageBy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewNear, "method 'selectPageBy'");
    viewNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPageBy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewOrder, "method 'selectPageBy'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPageBy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMe, "method 'selectPageBy'");
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPageBy(p0);
      }
    });


    // The colors are resolved through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    target.defTextColor = ContextCompat.getColor(context, R.color.h);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of silently clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIndex = null;
    target.tvIndex = null;
    target.imgNear = null;
    target.tvNear = null;
    target.imgOrder = null;
    target.tvOrder = null;
    target.imgMe = null;
    target.tvMe = null;
    target.tvOrderDot = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that points at the activity.
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewNear.setOnClickListener(null);
    viewNear = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
  }
}
