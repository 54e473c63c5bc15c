/*
 * Attaches EvaluateActivity's rating bar, rate label and comment field from its layout, loads the
 * rates string array, and routes taps on the operate view to onViewClicked. Each lookup fails on a
 * missing view or one of the wrong type; unbind releases the view fields and the click listener,
 * and may run once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View view2131296701;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.rbMyRate = Utils.findRequiredViewAsType(source, R.id.rbMyRate, "field 'rbMyRate'", MaterialRatingBar.class);
    target.tvMyRate = Utils.findRequiredViewAsType(source, R.id.tvMyRate, "field 'tvMyRate'", TextView.class);
    target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.etEvaluation, "field 'etEvaluation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOperate, "method 'onViewClicked'");
    view2131296701 = view;
    // Quick repeat taps are ignored, so one burst of taps sends one evaluation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The array is read from resources at bind time, so onRatingChanged can index it without a
    // context.
    target.rates = source.getContext().getResources().getStringArray(R.array.rates);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // rates is left set; only view references and the listener are released.
    target.rbMyRate = null;
    target.tvMyRate = null;
    target.etEvaluation = null;

    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
