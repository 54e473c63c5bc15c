/*
 * Connects StandardActivity's list field and its consumer button to the inflated layout, and later
 * disconnects them. The view that gets the click listener is also kept here so that unbind can
 * remove the listener. unbind may run only once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StandardActivity_ViewBinding implements Unbinder {
  private StandardActivity target;

  private View consumerView;

  @UiThread
  public StandardActivity_ViewBinding(StandardActivity target) {
    // Binds against the window's decor view, so the ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardActivity_ViewBinding(final StandardActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // The consumer row is only given a listener that calls call(); the activity gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.lnConsumer, "method 'call'");
    consumerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardActivity target = this.target;
    // A second call throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // Removing the listener keeps the row from holding a reference to the activity after
    // unbinding.
    consumerView.setOnClickListener(null);
    consumerView = null;
  }
}
