/*
 * Binds a StandardAdapter.StandardHolder to its row. The constructor looks up four text views, the
 * expandable detail layout and a divider by id, and routes clicks on the root view to toggleItem
 * through a debouncing listener. It also loads three format strings from the resources of the
 * row's context into the holder. unbind nulls the view fields and detaches the listener but leaves
 * the format strings in place.
 */
package com.dalnonor.user.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.dalnonor.user.R;

public class StandardAdapter$StandardHolder_ViewBinding implements Unbinder {
  private StandardAdapter.StandardHolder target;

  private View rootView;

  @UiThread
  public StandardAdapter$StandardHolder_ViewBinding(final StandardAdapter.StandardHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tvStartingPrice, "field 'tvStartingPrice'", TextView.class);
    target.tvOverMileagePrice = Utils.findRequiredViewAsType(source, R.id.tvOverMileagePrice, "field 'tvOverMileagePrice'", TextView.class);
    target.tvFees0 = Utils.findRequiredViewAsType(source, R.id.tvFees0, "field 'tvFees0'", TextView.class);
    target.exDetail = Utils.findRequiredViewAsType(source, R.id.exDetail, "field 'exDetail'", ExpandableLinearLayout.class);
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    // Root is not stored on the holder; only its click is bound, and rootView keeps the reference
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.root, "method 'toggleItem'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleItem();
      }
    });
    // The strings come from the row's own Context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fmtFees0 = res.getString(R.string.fmt_fees0);
    target.fmtStartPrice = res.getString(R.string.fmt_start_price);
    target.fmtOverMileagePrice = res.getString(R.string.fmt_over_mileage_price);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardAdapter.StandardHolder target = this.target;
    // Throws on a repeat call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvStartingPrice = null;
    target.tvOverMileagePrice = null;
    target.tvFees0 = null;
    target.exDetail = null;
    target.div = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
