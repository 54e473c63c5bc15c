/*
 * Binds an OrderDetailAdapter.DetailHolder. It finds the key and value TextViews in the row, and
 * reads two colours and the string that OrderDetailAdapter compares keys against. unbind clears
 * only the two view fields; the colours and string stay on the holder. A second unbind throws
 * IllegalStateException.
 */
package com.dalnonor.user.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class OrderDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.DetailHolder target;

  @UiThread
  public OrderDetailAdapter$DetailHolder_ViewBinding(OrderDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    // Both lookups fail with the quoted description if the row layout lacks the id or the view is
    // not a TextView.
    target.tvK = Utils.findRequiredViewAsType(source, R.id.tvK, "field 'tvK'", TextView.class);
    target.tvV = Utils.findRequiredViewAsType(source, R.id.tvV, "field 'tvV'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorT = ContextCompat.getColor(context, R.color.t);
    target.colorR1 = ContextCompat.getColor(context, R.color.r1);
    target.exRequest = res.getString(R.string.ex_request_);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvK = null;
    target.tvV = null;
  }
}
