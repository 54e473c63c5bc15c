/*
 * Connects ContactSelectorActivity's annotated fields and click handlers to its layout, and clears
 * them on unbind. The constructor looks up each view under the source view, failing on a missing
 * id. It sets the two EditText fields and the accent colour, and routes taps on the import and
 * confirm views to importContact and confirm. The two clicked views are held so that unbind can
 * detach their listeners.
 */
package com.dalnonor.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactSelectorActivity_ViewBinding implements Unbinder {
  private ContactSelectorActivity target;

  private View view2131296684;
  private View view2131296664;

  @UiThread
  public ContactSelectorActivity_ViewBinding(ContactSelectorActivity target) {
    // With no source given, every lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSelectorActivity_ViewBinding(final ContactSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvImport, "method 'importContact'");
    view2131296684 = view;
    // A DebouncingOnClickListener ignores a tap that arrives right after another, so a quick
    // double tap calls importContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'confirm'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.colorAccent = ContextCompat.getColor(source.getContext(), R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSelectorActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // colorAccent is an int copied at bind time, so it is not reset here.
    target.etName = null;
    target.etPhone = null;

    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
  }
}
