/*
 * Binds RegisterActivity's fields to views under a root view and wires four click targets:
 * send-code, agreement image, agreement text and submit. Each clickable view is kept in a field so
 * unbind can detach its listener. unbind also nulls the seven view fields on the activity and
 * throws if called again.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Send-code view, kept so unbind can clear its listener.
   */
  private View view2131296726;

  /**
   * Agreement image view, kept so unbind can clear its listener.
   */
  private View view2131296446;

  /**
   * Agreement text view, which has a click handler but no field on the activity.
   */
  private View view2131296715;

  /**
   * Submit view, which likewise has only a click handler.
   */
  private View view2131296701;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view, so it works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendVerification, "field 'tvSendVerification' and method 'getVerification'");
    target.tvSendVerification = Utils.castView(view, R.id.tvSendVerification, "field 'tvSendVerification'", TextView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.etPasswordConfirm, "field 'etPasswordConfirm'", EditText.class);
    // The field imgCheck is bound to the id imgProtocol; the field name and the id differ.
    view = Utils.findRequiredView(source, R.id.imgProtocol, "field 'imgCheck' and method 'changeProtocolCheckState'");
    target.imgCheck = Utils.castView(view, R.id.imgProtocol, "field 'imgCheck'", ImageView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProtocolCheckState();
      }
    });
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.etRecommend, "field 'etRecommend'", EditText.class);
    // tvProtocol and tvOperate are looked up only to attach click handlers, not assigned to
    // fields.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'inspectProtocol'");
    view2131296715 = view;
    // DebouncingOnClickListener drops rapid repeat taps on every wired view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperate, "method 'doRegister'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerification = null;
    target.tvSendVerification = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.imgCheck = null;
    target.etRecommend = null;

    // Listeners capture target, so they are cleared before the fields are nulled, leaving no view
    // referencing the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
