/*
 * Connects a SearchHistoryAdapter.HistoryHolder's root view to its itemClick method through a
 * debouncing click listener. No holder fields are set here. unbind only detaches that listener.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class SearchHistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.HistoryHolder target;

  private View rootView;

  @UiThread
  public SearchHistoryAdapter$HistoryHolder_ViewBinding(final SearchHistoryAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'itemClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a repeat call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
