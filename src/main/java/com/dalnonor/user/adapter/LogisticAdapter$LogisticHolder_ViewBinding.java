/*
 * Wires a LogisticHolder to one logistic row. The constructor finds the route, state, vehicle,
 * cargo, freight and delete views. It links debounced clicks on the delete view and on the row
 * root to the holder's delete and onItemClick. It also copies two colors and three label strings
 * from resources into the holder. unbind clears the view fields and both listeners, but the copied
 * resource values stay in the holder.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class LogisticAdapter$LogisticHolder_ViewBinding implements Unbinder {
  private LogisticAdapter.LogisticHolder target;

  private View view2131296672;

  private View view2131296565;

  @UiThread
  public LogisticAdapter$LogisticHolder_ViewBinding(final LogisticAdapter.LogisticHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCargoType = Utils.findRequiredViewAsType(source, R.id.tvCargoType, "field 'tvCargoType'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    // One lookup serves two purposes: the delete view is stored in the holder field and also
    // receives the click handler. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onItemClick can take its Context from it.
        target.onItemClick(p0);
      }
    });
    // Colors and strings are read once per holder, from the row view's own Context, and are not
    // refreshed on later binds.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.colorG = ContextCompat.getColor(context, R.color.g);
    target.neededCarType = res.getString(R.string.needed_car_type_);
    target.cargoType = res.getString(R.string.cargo_type_);
    target.freight = res.getString(R.string.freight_);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticAdapter.LogisticHolder target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.tvState = null;
    target.tvCarType = null;
    target.tvCargoType = null;
    target.tvFreight = null;
    target.tvDelete = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
