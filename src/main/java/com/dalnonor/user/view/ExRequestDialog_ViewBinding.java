/*
 * Connects an ExRequestDialog to its views. Each wired view is found under the dialog's root view
 * and stored in the dialog's field. Click listeners go on the four request rows and the cancel and
 * confirm buttons, and a text watcher goes on the input field. The listener-bearing views and the
 * watcher are also kept here, so unbind() can remove exactly what was added and clear the dialog's
 * fields.
 */
package com.dalnonor.user.view;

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

import com.dalnonor.user.R;

public class ExRequestDialog_ViewBinding implements Unbinder {
    private ExRequestDialog target;

    private View view2131296765;
    private View view2131296370;
    private TextWatcher view2131296370TextWatcher;
    private View view2131296766;
    private View view2131296767;
    private View view2131296768;
    private View view2131296657;
    private View view2131296664;

    @UiThread
    public ExRequestDialog_ViewBinding(ExRequestDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set; the dialog calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExRequestDialog_ViewBinding(final ExRequestDialog target, View source) {
        this.target = target;

        View view;
        // The Required lookups fail with an error naming the field or method if the id is absent.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etOtherRequest, "field 'etOtherRequest' and method 'inputOtherRequest'");
        target.etOtherRequest = Utils.castView(view, R.id.etOtherRequest, "field 'etOtherRequest'", EditText.class);
        view2131296370 = view;
        // Only onTextChanged is forwarded. The watcher instance is kept because removing it later
        // needs the same object.
        view2131296370TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.inputOtherRequest(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131296370TextWatcher);
        // The counter is only a field; it has no listener, so it is not stored here.
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tvTextCount, "field 'tvTextCount'", TextView.class);
        // Each request row is both stored in the dialog and given a debounced click listener
        // calling its toggle method. The rows feed the toggle methods, which rely on the holders
        // that show() creates.
        view = Utils.findRequiredView(source, R.id.viewExRequest0, "field 'viewExRequest0' and method 'toggleFollow'");
        target.viewExRequest0 = view;
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewExRequest1, "field 'viewExRequest1' and method 'toggleCarry'");
        target.viewExRequest1 = view;
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleCarry();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewExRequest2, "field 'viewExRequest2' and method 'toggleInstall'");
        target.viewExRequest2 = view;
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleInstall();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewExRequest3, "field 'viewExRequest3' and method 'toggleReceipt'");
        target.viewExRequest3 = view;
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleReceipt();
            }
        });
        // Cancel and confirm are not dialog fields; only their listeners are bound, so these
        // stored views exist just for unbind().
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'exit'");
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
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
    }

    @Override
    @CallSuper
    public void unbind() {
        ExRequestDialog target = this.target;
        // Nulling target first makes a repeated unbind() throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields leaves the dialog with no references into its layout.
        target.tvTitle = null;
        target.etOtherRequest = null;
        target.tvTextCount = null;
        target.viewExRequest0 = null;
        target.viewExRequest1 = null;
        target.viewExRequest2 = null;
        target.viewExRequest3 = null;

        ((TextView) view2131296370).removeTextChangedListener(view2131296370TextWatcher);
        // The watcher was removed just above through the saved instance; only after that are both
        // references dropped.
        view2131296370TextWatcher = null;
        view2131296370 = null;
        // Each click listener is detached before its view reference is cleared.
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
    }
}
