/*
 * Binds the two list views of LogisticCarTypeSelectorActivity and sends debounced clicks on the
 * confirm text to selectCarType. unbind clears both fields and that click listener, and throws if
 * it is called twice.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogisticCarTypeSelectorActivity_ViewBinding implements Unbinder {
  private LogisticCarTypeSelectorActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View view2131296701;

  @UiThread
  public LogisticCarTypeSelectorActivity_ViewBinding(LogisticCarTypeSelectorActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticCarTypeSelectorActivity_ViewBinding(final LogisticCarTypeSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvLength = Utils.findRequiredViewAsType(source, R.id.rvLength, "field 'rvLength'", RecyclerView.class);
    target.rvCarType = Utils.findRequiredViewAsType(source, R.id.rvCarType, "field 'rvCarType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvOperate, "method 'selectCarType'");
    view2131296701 = view;
    // Debouncing stops a rapid double tap from calling selectCarType twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCarType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticCarTypeSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLength = null;
    target.rvCarType = null;

    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
