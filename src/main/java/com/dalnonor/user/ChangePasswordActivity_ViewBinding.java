/*
 * Binds ChangePasswordActivity's three password fields and its six icons. The three delete icons
 * get debounced click listeners that call clearPassword with the clicked view. The three
 * visibility icons get touch listeners that pass every event to showPassword and return its
 * result. Each icon is kept in a field so unbind can remove the matching kind of listener, and
 * unbind throws if called twice.
 */
package com.dalnonor.user;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View view2131296443;
    private View view2131296441;
    private View view2131296439;
    private View view2131296444;
    private View view2131296442;
    private View view2131296440;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Defaulting to the decor view means the content view must be set before this runs, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lint warning about touch listeners on views that may be clickable is suppressed for the
     * touch listeners registered below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.etPasswordOld, "field 'etPasswordOld'", EditText.class);
        target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.etPasswordNew, "field 'etPasswordNew'", EditText.class);
        target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.etPasswordConfirm, "field 'etPasswordConfirm'", EditText.class);
        // Only the handler needs this view, so no field is assigned; the description names
        // clearPassword in the error thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.imgPasswordOldDelete, "method 'clearPassword'");
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets one method tell the three icons apart by id.
                target.clearPassword(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPasswordNewDelete, "method 'clearPassword'");
        view2131296441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPassword(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPasswordConfirmDelete, "method 'clearPassword'");
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPassword(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPasswordOldVisible, "method 'showPassword'");
        view2131296444 = view;
        // A touch listener is used here rather than a click listener because showPassword needs
        // both the press and the release of each touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.showPassword(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPasswordNewVisible, "method 'showPassword'");
        view2131296442 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.showPassword(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPasswordConfirmVisible, "method 'showPassword'");
        view2131296440 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.showPassword(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etPasswordOld = null;
        target.etPasswordNew = null;
        target.etPasswordConfirm = null;

        // Each view is cleared with the same listener type it was given: click for the delete
        // icons, touch for the visibility icons.
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
        view2131296444.setOnTouchListener(null);
        view2131296444 = null;
        view2131296442.setOnTouchListener(null);
        view2131296442 = null;
        view2131296440.setOnTouchListener(null);
        view2131296440 = null;
    }
}
