/*
 * Connects a CarLengthAdapter.CarTypeHolder to its row. Taps on the root view call onItemClick,
 * and the text colour t and the fmt_length format string are read from the row's context into the
 * holder. The holder uses those values on every bind, and they are set here so they are ready
 * before the first onBindViewHolder. unbind removes the root listener and fails if called again.
 */
package com.dalnonor.user.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class CarLengthAdapter$CarTypeHolder_ViewBinding implements Unbinder {
  private CarLengthAdapter.CarTypeHolder target;

  private View rootView;

  @UiThread
  public CarLengthAdapter$CarTypeHolder_ViewBinding(final CarLengthAdapter.CarTypeHolder target,
      View source) {
    this.target = target;

    // No view fields are set here, because the holder gets its text view by casting the row's root
    // view.
    rootView = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorT = ContextCompat.getColor(context, R.color.t);
    target.fmtLength = res.getString(R.string.fmt_length);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLengthAdapter.CarTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
