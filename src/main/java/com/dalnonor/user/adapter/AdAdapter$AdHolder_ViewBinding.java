/*
 * Connects an AdAdapter.AdHolder to the views of one inflated row. The constructor looks up five
 * views by id and stores them in the holder's fields, and it sends taps on the row's root view to
 * the holder's onItemClick. unbind clears those fields and the root listener, and it may run only
 * once per binding object.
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

public class AdAdapter$AdHolder_ViewBinding implements Unbinder {
  private AdAdapter.AdHolder target;

  private View rootView;

  @UiThread
  public AdAdapter$AdHolder_ViewBinding(final AdAdapter.AdHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout, with the quoted text naming the
    // field in the message, so a layout lacking any of these ids fails when the holder is created.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.viewRedDot = Utils.findRequiredView(source, R.id.viewRedDot, "field 'viewRedDot'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.viewRedDot = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
