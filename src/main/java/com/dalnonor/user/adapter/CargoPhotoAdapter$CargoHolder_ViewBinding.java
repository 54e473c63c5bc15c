/*
 * Wires a CargoPhotoAdapter.CargoHolder to its item layout. The constructor looks up the photo and
 * delete views in the source view, stores them in the holder's fields and routes their clicks to
 * itemClick and delete. Both views are also kept in fields here so that unbind can detach their
 * listeners. After unbind the holder's view fields are null, and unbind may run only once.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class CargoPhotoAdapter$CargoHolder_ViewBinding implements Unbinder {
  private CargoPhotoAdapter.CargoHolder target;

  private View view2131296445;

  private View view2131296426;

  /**
   * Both views are required: a missing id makes findRequiredView throw, and the quoted description
   * names the field and method involved.
   */
  @UiThread
  public CargoPhotoAdapter$CargoHolder_ViewBinding(final CargoPhotoAdapter.CargoHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'itemClick'");
    target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view2131296445 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // call itemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'delete'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CargoPhotoAdapter.CargoHolder target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDelete = null;

    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
