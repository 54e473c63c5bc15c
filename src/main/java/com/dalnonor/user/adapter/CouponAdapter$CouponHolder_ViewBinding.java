/*
 * Links a CouponAdapter.CouponHolder to its coupon row. The constructor looks up the money, name,
 * date, limit and root views, sends root clicks to onItemClick, and reads the two format strings
 * from resources into the holder. Unbind nulls the view fields and detaches the root listener but
 * leaves the format strings in place. A second unbind throws IllegalStateException.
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

import com.dalnonor.user.R;

public class CouponAdapter$CouponHolder_ViewBinding implements Unbinder {
  private CouponAdapter.CouponHolder target;

  private View view2131296565;

  @UiThread
  public CouponAdapter$CouponHolder_ViewBinding(final CouponAdapter.CouponHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
    target.root = view;
    view2131296565 = view;
    // Debounced so that rapid repeated taps on the row do not call onItemClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });

    // Resources come from the row view's context, so the formats follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fmtLimit = res.getString(R.string.fmt_limit);
    target.fmtCouponDate = res.getString(R.string.fmt_coupon_date);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.CouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvLimit = null;
    target.root = null;

    // The listener is detached before the reference is dropped, so the root view no longer calls
    // into the released holder.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
