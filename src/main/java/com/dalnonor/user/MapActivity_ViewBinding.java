/*
 * Loads MapActivity's resource fields from a context: one string array, one color, five pixel
 * sizes and two drawables. It binds no views or listeners, so unbind has nothing to release.
 */
package com.dalnonor.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

public class MapActivity_ViewBinding implements Unbinder {
  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The activity itself serves as the context for resolving resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    // This form takes only the view's context from the view, and the view itself is never
    // searched.
    this(target, source.getContext());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, Context context) {
    Resources res = context.getResources();
    target.orderStates = res.getStringArray(R.array.order_states);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    // getDimensionPixelSize gives a whole pixel count for the current screen density.
    target.dotSize = res.getDimensionPixelSize(R.dimen.my_location_dot_size);
    target.pinW = res.getDimensionPixelSize(R.dimen.pin_w);
    target.pinH = res.getDimensionPixelSize(R.dimen.pin_h);
    target.wayPointStroke = res.getDimensionPixelSize(R.dimen.way_point_stroke);
    target.wayPointH = res.getDimensionPixelSize(R.dimen.way_point_h);
    target.icMyLocation = ContextCompat.getDrawable(context, R.drawable.ic_my_location);
    target.icPin = ContextCompat.getDrawable(context, R.drawable.ic_pin);
  }

  /**
   * It is empty because only resource values were copied, with no views or listeners to detach.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
