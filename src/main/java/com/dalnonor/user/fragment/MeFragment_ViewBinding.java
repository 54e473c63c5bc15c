/*
 * Connects MeFragment to its inflated layout: it assigns seven view fields and attaches debounced
 * click listeners to eight views, each calling the matching fragment method. The avatar and the
 * edit icon serve as both a field and a click target, while the commit icon and the coupon,
 * address, contact, share and settings rows only get handlers. Each clickable view is kept in a
 * private field so unbind can remove its listener. unbind works once, clearing the fragment's
 * fields first and the listeners after.
 */
package com.dalnonor.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View avatarView;

  private View editNameView;

  private View commitNameView;

  private View couponView;

  private View addressView;

  private View contactView;

  private View shareView;

  private View settingsView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once as a plain View, then castView checks that it is a
    // CircleImageView, so the same view is both the field and the click target.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'changeAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.lnStatic = Utils.findRequiredViewAsType(source, R.id.lnStatic, "field 'lnStatic'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.lnEditing = Utils.findRequiredViewAsType(source, R.id.lnEditing, "field 'lnEditing'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The edit icon is stored as a plain View with no cast, because the fragment only needs it as
    // a View.
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'editName'");
    target.imgEdit = view;
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });
    // From here on the views get only a handler and no fragment field; the private copy is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.imgCommit, "method 'commitName'");
    commitNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnCoupon, "method 'gotoCoupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnAddress, "method 'gotoAddress'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnContact, "method 'gotoContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnShare, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSettings, "method 'gotoSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target is nulled before anything else, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fragment fields are cleared first, and then all eight listeners are removed, so
    // none of these views call into the fragment any more.
    target.imgAvatar = null;
    target.tvNickName = null;
    target.lnStatic = null;
    target.etName = null;
    target.lnEditing = null;
    target.tvPhone = null;
    target.imgEdit = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    commitNameView.setOnClickListener(null);
    commitNameView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
