package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

/**
 * Binds imgPhoto and imgDelete of item_cargo into a CargoHolder and routes photo taps to
 * itemClick. unbind undoes both.
 */
public class CargoAdapter$CargoHolder_ViewBinding implements Unbinder {
  private CargoAdapter.CargoHolder target;

  private View view2131296445;

  @UiThread
  public CargoAdapter$CargoHolder_ViewBinding(final CargoAdapter.CargoHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'itemClick'");
    target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoAdapter.CargoHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDelete = null;

    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
