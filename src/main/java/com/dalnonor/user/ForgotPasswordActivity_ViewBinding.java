/*
 * Wires the forgot-password screen's views to its activity: the constructor looks up six required
 * views by id, stores them in the activity's fields and attaches listeners, and unbind reverses
 * each of those steps. Each of the four text inputs gets its own TextWatcher that forwards the
 * changed text to inputChanged. The two clickable text views call sendVerification and operate.
 * The listener objects and the views they sit on are kept in this object's fields, so unbind can
 * detach exactly the instances it added. The constructor must run on the UI thread after the
 * layout is set, and unbind may be called only once.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and its listener registrations between binding and unbind; a non-null target
 * means the bindings are live.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used there as the guard against unbinding twice.
   */
  private ForgotPasswordActivity target;

  /**
   * Each View field keeps the raw view a listener was attached to, so unbind can still reach it
   * after the activity's own fields are nulled.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etVerificationView;
  private TextWatcher etVerificationTextWatcher;
  private View tvSendVerificationView;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View etPasswordConfirmView;
  private TextWatcher etPasswordConfirmTextWatcher;
  private View tvOperateView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the id is absent; castView then throws
    // if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'inputChanged'");
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged does work: every edit passes the field's full current text to
    // inputChanged, which all four inputs share and which is not told which field changed.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.inputChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // Same pattern as the phone field; each field needs its own watcher instance because
    // removeTextChangedListener matches the exact object that was added.
    view = Utils.findRequiredView(source, R.id.etVerification, "field 'etVerification' and method 'inputChanged'");
    target.etVerification = Utils.castView(view, R.id.etVerification, "field 'etVerification'", EditText.class);
    etVerificationView = view;
    etVerificationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.inputChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerificationTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvSendVerification, "field 'tvSendVerification' and method 'sendVerification'");
    target.tvSendVerification = Utils.castView(view, R.id.tvSendVerification, "field 'tvSendVerification'", TextView.class);
    tvSendVerificationView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has finished
    // handling the previous one, so rapid repeats do not call sendVerification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.sendVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'inputChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.inputChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPasswordConfirm, "field 'etPasswordConfirm' and method 'inputChanged'");
    target.etPasswordConfirm = Utils.castView(view, R.id.etPasswordConfirm, "field 'etPasswordConfirm'", EditText.class);
    etPasswordConfirmView = view;
    etPasswordConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.inputChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordConfirmTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvOperate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // Same debounced handling for tvOperate, which calls operate on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.operate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so a second unbind call hits the
    // null check and throws instead of touching cleared views.
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops holding views after unbinding; any later read
    // of them gets null.
    target.etPhone = null;
    target.etVerification = null;
    target.tvSendVerification = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.tvOperate = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    // Each watcher is removed before being dropped, so the EditText stops calling inputChanged on
    // the activity.
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etVerificationView).removeTextChangedListener(etVerificationTextWatcher);
    etVerificationTextWatcher = null;
    etVerificationView = null;
    // Clearing click listeners likewise cuts each view's reference back to the activity.
    tvSendVerificationView.setOnClickListener(null);
    tvSendVerificationView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ((TextView) etPasswordConfirmView).removeTextChangedListener(etPasswordConfirmTextWatcher);
    etPasswordConfirmTextWatcher = null;
    etPasswordConfirmView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
