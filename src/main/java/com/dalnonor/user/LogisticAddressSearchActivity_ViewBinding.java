/*
 * Connects LogisticAddressSearchActivity to its layout and binds four views. Each text change in
 * etSearch is forwarded to keywordChanged. Clicks on the city row go to selectArea, and clicks on
 * the cancel text go to onBackPressed. The edit text, its watcher and the two click views are kept
 * so unbind can remove exactly the listeners it added.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogisticAddressSearchActivity_ViewBinding implements Unbinder {
  private LogisticAddressSearchActivity target;

  private View view2131296380;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view2131296380TextWatcher;

  private View view2131296476;

  private View view2131296657;

  @UiThread
  public LogisticAddressSearchActivity_ViewBinding(LogisticAddressSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticAddressSearchActivity_ViewBinding(final LogisticAddressSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'keywordChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    view2131296380 = view;
    // Only onTextChanged forwards anything. Its first argument is the whole current text, not just
    // the changed range, so keywordChanged sees the full keyword.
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
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lnCity, "method 'selectArea'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onBackPressed'");
    view2131296657 = view;
    // Clicks on cancel are debounced, so a double tap calls onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticAddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.etSearch = null;
    target.rvContent = null;
    target.srl = null;

    ((TextView) view2131296380).removeTextChangedListener(view2131296380TextWatcher);
    // The watcher reference is dropped only after it was removed from the view, so the edit text
    // keeps no callback into the activity.
    view2131296380TextWatcher = null;
    view2131296380 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
