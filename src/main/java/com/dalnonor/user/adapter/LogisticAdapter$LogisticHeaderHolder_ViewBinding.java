/*
 * Wires a LogisticHeaderHolder to the header layout. The constructor finds the avatar, phone and
 * order-count views by id and stores them in the holder. It also gives the add-order view a
 * debounced click listener that calls the holder's addOrder. unbind reverses all of this and may
 * be called only once.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class LogisticAdapter$LogisticHeaderHolder_ViewBinding implements Unbinder {
  private LogisticAdapter.LogisticHeaderHolder target;

  private View view2131296652;

  @UiThread
  public LogisticAdapter$LogisticHeaderHolder_ViewBinding(
      final LogisticAdapter.LogisticHeaderHolder target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    // The add-order view goes into this binding's own field only so that unbind can detach its
    // listener, because the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.tvAddOrder, "method 'addOrder'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticAdapter.LogisticHeaderHolder target = this.target;
    // A second call finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvPhone = null;
    target.tvOrderCount = null;

    view2131296652.setOnClickListener(null);
    view2131296652 = null;
  }
}
