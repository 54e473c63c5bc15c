/*
 * Connects a FreightSelectorDialog to its views and resources. The negotiate option and input
 * field are stored in the dialog's fields. Clicks on the option, the close view and the confirm
 * button go to the matching dialog methods, and focus changes on the field go to input(). Both
 * colours are then resolved from the context. Every view that received a listener is kept so
 * unbind() can detach it.
 */
package com.dalnonor.user.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class FreightSelectorDialog_ViewBinding implements Unbinder {
    private FreightSelectorDialog target;

    private View view2131296676;
    private View view2131296368;
    private View view2131296424;
    private View view2131296664;

    @UiThread
    public FreightSelectorDialog_ViewBinding(FreightSelectorDialog target) {
        // Searches from the window's decor view, so the dialog must have set its content before
        // binding; its constructor does so.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreightSelectorDialog_ViewBinding(final FreightSelectorDialog target, View source) {
        this.target = target;

        View view;
        // The negotiate option is a field and a click target at once, so one lookup serves both; a
        // missing id makes the Required lookup fail with the quoted description.
        view = Utils.findRequiredView(source, R.id.tvDiscuss, "field 'tvDiscuss' and method 'onDiscussClicked'");
        target.tvDiscuss = Utils.castView(view, R.id.tvDiscuss, "field 'tvDiscuss'", TextView.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiscussClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'input'");
        target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", EditText.class);
        view2131296368 = view;
        // Focus changes use a plain listener, not a debounced one, so every gain and loss reaches
        // input().
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.input(p1);
            }
        });
        // The close and confirm views are not dialog fields; they are stored here only so unbind()
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'dismiss'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClicked'");
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });

        // Colours are resolved once at bind time through ContextCompat, so the dialog's int fields
        // hold final colour values, not resource ids.
        Context context = source.getContext();
        target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
        target.colorH = ContextCompat.getColor(context, R.color.h);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreightSelectorDialog target = this.target;
        // Nulling target first makes a second unbind() throw instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiscuss = null;
        target.etInput = null;

        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        // The field's focus listener is cleared with its own setter, since it was never a click
        // listener.
        view2131296368.setOnFocusChangeListener(null);
        view2131296368 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
    }
}
