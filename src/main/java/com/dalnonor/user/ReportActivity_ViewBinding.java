/*
 * Connects ReportActivity's annotated fields and click handlers to its inflated layout, and later
 * disconnects them. The constructor looks up each required view and stores it into the activity's
 * field. It attaches debouncing click listeners that call the activity's handlers, and it resolves
 * the bound color. It also keeps its own reference to every view that received a listener so
 * unbind can detach them. unbind may run only once, and it clears both the activity's fields and
 * those listeners.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ReportActivity target;

  /**
   * These references are kept only so unbind can remove the listeners from the same views it
   * attached them to.
   */
  private View flReason0View;

  private View flReason1View;

  private View flReason2View;

  private View flReason3View;

  private View commitView;

  private View customerPhoneView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvReason0 = Utils.findRequiredViewAsType(source, R.id.tvReason0, "field 'tvReason0'", TextView.class);
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that failure's message.
    view = Utils.findRequiredView(source, R.id.flReason0, "field 'flReason0' and method 'selectOrDeselectAt'");
    target.flReason0 = Utils.castView(view, R.id.flReason0, "field 'flReason0'", FrameLayout.class);
    flReason0View = view;
    // All four reason tags route to the same handler and pass the clicked view, which is what lets
    // selectOrDeselectAt tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrDeselectAt(p0);
      }
    });
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tvReason1, "field 'tvReason1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flReason1, "field 'flReason1' and method 'selectOrDeselectAt'");
    target.flReason1 = Utils.castView(view, R.id.flReason1, "field 'flReason1'", FrameLayout.class);
    flReason1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrDeselectAt(p0);
      }
    });
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tvReason2, "field 'tvReason2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flReason2, "field 'flReason2' and method 'selectOrDeselectAt'");
    target.flReason2 = Utils.castView(view, R.id.flReason2, "field 'flReason2'", FrameLayout.class);
    flReason2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrDeselectAt(p0);
      }
    });
    target.tvReason3 = Utils.findRequiredViewAsType(source, R.id.tvReason3, "field 'tvReason3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flReason3, "field 'flReason3' and method 'selectOrDeselectAt'");
    target.flReason3 = Utils.castView(view, R.id.flReason3, "field 'flReason3'", FrameLayout.class);
    flReason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrDeselectAt(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The commit and phone buttons are only given listeners; no activity field receives these
    // views.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerPhone, "method 'customerPhone'");
    customerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerPhone();
      }
    });
    // Reads the color from the source view's context at bind time, so colorT is fixed for the life
    // of this binding.
    target.colorT = ContextCompat.getColor(source.getContext(), R.color.t);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second call fails immediately instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call is rejected even if one
    // of the steps below throws.
    this.target = null;

    target.tvReason0 = null;
    target.flReason0 = null;
    target.tvReason1 = null;
    target.flReason1 = null;
    target.tvReason2 = null;
    target.flReason2 = null;
    target.tvReason3 = null;
    target.flReason3 = null;
    target.etContent = null;

    // Each listener holds the activity, so it is removed from its view to keep the view from
    // holding the activity after unbinding.
    flReason0View.setOnClickListener(null);
    flReason0View = null;
    flReason1View.setOnClickListener(null);
    flReason1View = null;
    flReason2View.setOnClickListener(null);
    flReason2View = null;
    flReason3View.setOnClickListener(null);
    flReason3View = null;
    commitView.setOnClickListener(null);
    commitView = null;
    customerPhoneView.setOnClickListener(null);
    customerPhoneView = null;
  }
}
