/*
 * Connects a CancelResultAdapter.CallResultHolder to its row. Taps on the root view call select,
 * and the accent and g2 colours are resolved from the row's context into the holder's int fields.
 * Only the root view needs releasing in unbind, because the colour fields are plain values and are
 * left as they are.
 */
package com.dalnonor.user.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class CancelResultAdapter$CallResultHolder_ViewBinding implements Unbinder {
  private CancelResultAdapter.CallResultHolder target;

  private View rootView;

  @UiThread
  public CancelResultAdapter$CallResultHolder_ViewBinding(
      final CancelResultAdapter.CallResultHolder target, View source) {
    this.target = target;

    rootView = Utils.findRequiredView(source, R.id.root, "method 'select'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.select();
      }
    });
    // The colours are read here, when the holder is created, so select can apply them on each tap
    // without a resource lookup.
    Context context = source.getContext();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.colorG2 = ContextCompat.getColor(context, R.color.g2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelResultAdapter.CallResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
