/*
 * Binds a CarTypeHolder. A debounced click on the root view calls the holder's onItemClick, and
 * the holder's colorT is read from the row view's resources. unbind only detaches that click
 * listener, so tv and colorT stay set in the holder.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class LogisticCarTypeAdapter$CarTypeHolder_ViewBinding implements Unbinder {
  private LogisticCarTypeAdapter.CarTypeHolder target;

  private View view2131296565;

  @UiThread
  public LogisticCarTypeAdapter$CarTypeHolder_ViewBinding(
      final LogisticCarTypeAdapter.CarTypeHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    target.colorT = ContextCompat.getColor(source.getContext(), R.color.t);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
