/*
 * Binds the list and refresh layout of LogisticAddressHistoryActivity from the given root view and
 * clears both fields on unbind. It attaches no listeners.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LogisticAddressHistoryActivity_ViewBinding implements Unbinder {
  private LogisticAddressHistoryActivity target;

  @UiThread
  public LogisticAddressHistoryActivity_ViewBinding(LogisticAddressHistoryActivity target) {
    // Searches from the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticAddressHistoryActivity_ViewBinding(LogisticAddressHistoryActivity target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticAddressHistoryActivity target = this.target;
    // Throws on a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srl = null;
  }
}
