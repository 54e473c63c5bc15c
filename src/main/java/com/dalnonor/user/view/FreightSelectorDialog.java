/*
 * A dialog for setting a freight amount. The user either picks the negotiate option, which reports
 * 0, or types a number and confirms it. Focus on the input field swaps highlight styles between
 * that option and the field. The listener must be set through setFreightSelectorListener before
 * either button is tapped, as neither path checks it for null.
 */
package com.dalnonor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalnonor.user.R;

public class FreightSelectorDialog extends Dialog {

    @BindView(R.id.tvDiscuss)
    TextView tvDiscuss;
    @BindView(R.id.etInput)
    EditText etInput;

    /**
     * Resolved colours used for the input text: accent when focused, colorH otherwise.
     */
    @BindColor(R.color.colorAccent)
    int colorAccent;
    @BindColor(R.color.h)
    int colorH;

    private FreightSelectorListener freightSelectorListener;

    public FreightSelectorDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_freight_selector);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.imgClose)
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.tvDiscuss)
    public void onDiscussClicked() {
        // 0 stands for the negotiate choice; confirm never reports 0, so a listener can tell the
        // two apart.
        freightSelectorListener.onFreightConfirmed(0);
        dismiss();
    }

    @OnFocusChange(R.id.etInput)
    public void input(boolean hasFocus) {
        // Gaining focus moves the highlight from the negotiate option to the field and colours the
        // text; losing focus reverses both.
        if (hasFocus) {
            tvDiscuss.setBackgroundResource(R.drawable.shape_tag_d_border);
            etInput.setBackgroundResource(R.drawable.btn_primary_border_trans);
            etInput.setTextColor(colorAccent);
        } else {
            tvDiscuss.setBackgroundResource(R.drawable.btn_primary_border_trans);
            etInput.setBackgroundResource(R.drawable.shape_tag_d_border);
            etInput.setTextColor(colorH);
        }
    }

    @OnClick(R.id.tvConfirm)
    public void onConfirmClicked() {
        // An empty field does nothing, so the dialog stays open with no message.
        if (etInput.length() == 0) {
            return;
        }
        String text = etInput.getText().toString();
        float freight = 0;
        try {
            // If parsing fails, freight stays 0. So "abc" and "0.0" are both ignored without feedback,
            // while "1e3" passes as 1000.0.
            freight = Float.parseFloat(text);
        } catch (Exception ignore) {
        }
        if (freight == 0) {
            return;
        }
        // Only a parsed non-zero amount, negative values included, reaches the listener before the
        // dialog closes.
        freightSelectorListener.onFreightConfirmed(freight);
        dismiss();
    }

    public void setFreightSelectorListener(FreightSelectorListener freightSelectorListener) {
        this.freightSelectorListener = freightSelectorListener;
    }

    public interface FreightSelectorListener {

        void onFreightConfirmed(float freight);
    }
}
