/*
 * Connects LoginFragment to its inflated layout: it looks up the phone and password fields and
 * five views, gives the four buttons debounced click listeners that call the matching fragment
 * methods, and gives the reveal view a touch listener. Each listener view is also kept in a
 * private field so unbind can take its listener off again. unbind works once and clears both the
 * fragment's fields and every listener.
 */
package com.dalnonor.user.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnRegister;

  private View btnLogin;

  private View btnForgot;

  private View btnConsumer;

  private View view;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup; each result is also stored in a field so unbind can
    // reach it.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'gotoRegister'");
    btnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'doLogin'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgot, "method 'forgotPassword'");
    btnForgot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConsumer, "method 'callService'");
    btnConsumer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callService();
      }
    });
    view = Utils.findRequiredView(source, R.id.view, "method 'showPassword'");
    this.view = view;
    // A plain touch listener, not debounced, so every event of the gesture from down to up or
    // cancel reaches showPassword, whose return value decides whether the gesture continues.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.showPassword(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is nulled first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    btnRegister.setOnClickListener(null);
    btnRegister = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnForgot.setOnClickListener(null);
    btnForgot = null;
    btnConsumer.setOnClickListener(null);
    btnConsumer = null;
    view.setOnTouchListener(null);
    view = null;
  }
}
