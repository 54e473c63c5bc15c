/*
 * Connects a ContactAdapter.ContactHolder to its contact row. The constructor finds the name and
 * phone TextViews and the root view, stores them in the holder, and routes root clicks to
 * itemClick and tvDelete clicks to delete. The delete view has no holder field, so it is kept only
 * here for unbind to clear its listener. Calling unbind twice throws IllegalStateException.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class ContactAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactHolder target;

  private View view2131296565;

  private View view2131296672;

  @UiThread
  public ContactAdapter$ContactHolder_ViewBinding(final ContactAdapter.ContactHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'itemClick'");
    target.root = view;
    view2131296565 = view;
    // Setting a click listener makes root clickable even when the holder has no select listener,
    // in which case itemClick does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'delete'");
    view2131296672 = view;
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
    ContactAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.root = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released holder.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
