package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

/**
 * Wires R.id.root to onItemClick and resolves the text colour once per holder.
 */
public class VehicleTypeAdapter$VehicleTypeHolder_ViewBinding implements Unbinder {
  private VehicleTypeAdapter.VehicleTypeHolder target;

  private View rootView;

  @UiThread
  public VehicleTypeAdapter$VehicleTypeHolder_ViewBinding(final VehicleTypeAdapter.VehicleTypeHolder target,
      View source) {
    this.target = target;

    rootView = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick();
      }
    });
    target.colorT = ContextCompat.getColor(source.getContext(), R.color.t);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTypeAdapter.VehicleTypeHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
