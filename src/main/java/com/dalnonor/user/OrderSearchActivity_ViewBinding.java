/*
 * Binds the search screen's fields and wires etSearch to a TextWatcher that passes every text
 * change to keywordChanged. The two delete controls are wired to clearSearchHistory and
 * clearInput. unbind removes the watcher and the click listeners through stored references and may
 * run only once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  /**
   * The search field and its watcher are kept together, because removing a watcher needs the same
   * instance that was added.
   */
  private View view2131296380;

  private TextWatcher view2131296380TextWatcher;

  private View view2131296426;

  private View view2131296672;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'keywordChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    view2131296380 = view;
    // Only onTextChanged forwards anything; p0 is the field's full new text, not just the changed
    // part.
    view2131296380TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.keywordChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296380TextWatcher);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.lnSearchHistory = Utils.findRequiredViewAsType(source, R.id.lnSearchHistory, "field 'lnSearchHistory'", LinearLayout.class);
    // imgDelete and tvDelete are bound only for clicks and have no fields on the activity.
    view = Utils.findRequiredView(source, R.id.imgDelete, "method 'clearSearchHistory'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'clearInput'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A second unbind throws; nulling target below arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvContent = null;
    target.rvHistory = null;
    target.lnSearchHistory = null;

    ((TextView) view2131296380).removeTextChangedListener(view2131296380TextWatcher);
    // The watcher is removed before its reference is dropped; otherwise it would stay attached to
    // the field.
    view2131296380TextWatcher = null;
    view2131296380 = null;

    // Detaching the click listeners stops them calling into the unbound activity.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
