/*
 * Binds the order detail screen's view fields to views found under a source view and routes six
 * clickable views to the activity's handlers through debouncing click listeners. Each clickable
 * view is also kept in a private field, so that unbind can remove its listener after the
 * activity's own fields have been nulled. Construction also loads the order_states string array
 * into the activity. unbind may run only once; a second call throws.
 */
package com.dalnonor.user;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of these private fields keeps a view that received a click listener, so unbind can detach
   * it without going through the activity.
   */
  private View view2131296701;

  private View view2131296487;

  private View view2131296429;

  private View view2131296430;

  private View view2131296431;

  private View view2131296394;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in the error message.
    target.rvWayPoints = Utils.findRequiredViewAsType(source, R.id.rvWayPoints, "field 'rvWayPoints'", RecyclerView.class);
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rvOrderDetail, "field 'rvOrderDetail'", RecyclerView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.imgMap, "field 'imgMap'", ImageView.class);
    target.rvCargo = Utils.findRequiredViewAsType(source, R.id.rvCargo, "field 'rvCargo'", RecyclerView.class);
    target.exCargo = Utils.findRequiredViewAsType(source, R.id.exCargo, "field 'exCargo'", ExpandableRelativeLayout.class);
    // One lookup serves both the field and the click handler: the view is found once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    view2131296701 = view;
    // The debouncing listener filters rapid repeat clicks before calling operate().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.tvUsingAt = Utils.findRequiredViewAsType(source, R.id.tvUsingAt, "field 'tvUsingAt'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // imgArrow is kept as a plain View, so no type cast is done.
    target.imgArrow = Utils.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'");
    view = Utils.findRequiredView(source, R.id.lnOrderState, "field 'lnOrderState' and method 'inspectOrderState'");
    target.lnOrderState = view;
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectOrderState();
      }
    });
    target.divFeesProof = Utils.findRequiredView(source, R.id.divFeesProof, "field 'divFeesProof'");
    target.viewFeesProof = Utils.findRequiredViewAsType(source, R.id.viewFeesProof, "field 'viewFeesProof'", TextView.class);
    target.lnFeesProof = Utils.findRequiredViewAsType(source, R.id.lnFeesProof, "field 'lnFeesProof'", LinearLayout.class);
    // All three fee proof images share onFeesProofClicked, and the clicked view p0 is passed so
    // the handler can tell which image was tapped.
    view = Utils.findRequiredView(source, R.id.imgFeesProof0, "field 'imgFeesProof0' and method 'onFeesProofClicked'");
    target.imgFeesProof0 = Utils.castView(view, R.id.imgFeesProof0, "field 'imgFeesProof0'", ImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeesProofClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFeesProof1, "field 'imgFeesProof1' and method 'onFeesProofClicked'");
    target.imgFeesProof1 = Utils.castView(view, R.id.imgFeesProof1, "field 'imgFeesProof1'", ImageView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeesProofClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFeesProof2, "field 'imgFeesProof2' and method 'onFeesProofClicked'");
    target.imgFeesProof2 = Utils.castView(view, R.id.imgFeesProof2, "field 'imgFeesProof2'", ImageView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeesProofClicked(p0);
      }
    });
    // flCargo is bound only for its click; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.flCargo, "method 'toggleCargo'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCargo();
      }
    });
    Context context = source.getContext();
    // Reads the array through the source view's context, so it comes from that context's
    // resources.
    target.orderStates = context.getResources().getStringArray(R.array.order_states);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the guard above.
    this.target = null;

    target.rvWayPoints = null;
    target.rvOrderDetail = null;
    target.imgMap = null;
    target.rvCargo = null;
    target.exCargo = null;
    target.tvOperate = null;
    target.tvUsingAt = null;
    target.tvOrderStatus = null;
    target.tvOrderId = null;
    target.imgArrow = null;
    target.lnOrderState = null;
    target.divFeesProof = null;
    target.viewFeesProof = null;
    target.lnFeesProof = null;
    target.imgFeesProof0 = null;
    target.imgFeesProof1 = null;
    target.imgFeesProof2 = null;

    // Listeners are removed through the stored references, because the activity fields were nulled
    // above and flCargo never had one.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
