/*
 * Wires an OrderAdapter.OrderHolder to its row layout. The constructor finds each required child
 * view in source and stores it in the holder's fields. It attaches debounced click listeners that
 * forward to the holder's onItemClick, delete and reOrder. It also loads the status-string array,
 * four colours and two strings from resources. unbind clears the view fields and detaches the
 * three listeners it kept, and can succeed only once.
 */
package com.dalnonor.user.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class OrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private OrderAdapter.OrderHolder target;

  /**
   * Root row view, kept only so unbind can remove its click listener.
   */
  private View view2131296565;

  private View view2131296426;

  private View view2131296717;

  @UiThread
  public OrderAdapter$OrderHolder_ViewBinding(final OrderAdapter.OrderHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the layout lacks the id or
    // the view is not a TextView.
    target.tvUsingAt = Utils.findRequiredViewAsType(source, R.id.tvUsingAt, "field 'tvUsingAt'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvMileageAndFees = Utils.findRequiredViewAsType(source, R.id.tvMileageAndFees, "field 'tvMileageAndFees'", TextView.class);
    // Root is fetched once as a plain View so the same reference serves both the typed field and
    // the listener registration below.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    view2131296565 = view;
    // The debouncing listener ignores further clicks until the one in progress has been handled,
    // so a quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'delete'");
    // imgDelete is declared as a plain View in the holder, so it is stored without a cast.
    target.imgDelete = view;
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReOrder, "field 'tvReOrder' and method 'reOrder'");
    target.tvReOrder = Utils.castView(view, R.id.tvReOrder, "field 'tvReOrder'", TextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reOrder(p0);
      }
    });

    // Resource values are read through the row view's own Context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.orderStates = res.getStringArray(R.array.order_states);
    target.colorG = ContextCompat.getColor(context, R.color.g);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.colorR = ContextCompat.getColor(context, R.color.r);
    target.colorY = ContextCompat.getColor(context, R.color.y);
    target.fmtDistanceAndFees = res.getString(R.string.fmt_distance_and_fees);
    target.fetchingOrderInfo = res.getString(R.string.fetching_order_info);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderHolder target = this.target;
    // A second unbind throws here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsingAt = null;
    target.tvOrderStatus = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvMileageAndFees = null;
    target.root = null;
    target.imgDelete = null;
    target.tvOrderType = null;
    target.tvReOrder = null;

    // Detaching the listeners drops the rows' references to the holder held by the anonymous
    // classes.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
