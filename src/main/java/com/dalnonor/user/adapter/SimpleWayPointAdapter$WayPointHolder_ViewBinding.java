/*
 * Fills a SimpleWayPointAdapter.WayPointHolder's six view fields from its inflated row: three
 * marker images, a divider and two text labels. No click handling is attached. unbind nulls the
 * same six fields and throws if it is called again after the first time.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class SimpleWayPointAdapter$WayPointHolder_ViewBinding implements Unbinder {
  private SimpleWayPointAdapter.WayPointHolder target;

  @UiThread
  public SimpleWayPointAdapter$WayPointHolder_ViewBinding(SimpleWayPointAdapter.WayPointHolder target,
      View source) {
    this.target = target;

    target.imgStart = Utils.findRequiredViewAsType(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
    target.imgWayPoint = Utils.findRequiredViewAsType(source, R.id.imgWayPoint, "field 'imgWayPoint'", ImageView.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.imgEnd, "field 'imgEnd'", ImageView.class);
    // div is looked up as a plain View, so a view of any type with that id is accepted.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tvStartAddress, "field 'tvStartAddress'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWayPointAdapter.WayPointHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStart = null;
    target.imgWayPoint = null;
    target.imgEnd = null;
    target.div = null;
    target.tvStartAddress = null;
    target.tvSender = null;
  }
}
