/*
 * A two-button dialog that reports whether the user picked the history option or the search
 * option. It closes after either tap. The listener is given at construction and can be replaced
 * later.
 */
package com.dalnonor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;

public class LocationSelectorDialog extends Dialog {

    private ButtonClickListener buttonClickListener;

    public LocationSelectorDialog(@NonNull Context context, ButtonClickListener buttonClickListener) {
        super(context);
        this.buttonClickListener = buttonClickListener;
        setContentView(R.layout.dialog_location_selector);
        // The dialog has no bound view fields; binding only wires the two buttons to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvHistory, R.id.tvSearch})
    public void onViewClicked(View view) {
        // The clicked view's id picks the callback; the listener must be non-null, since neither
        // branch checks it.
        switch (view.getId()) {
            case R.id.tvHistory:
                buttonClickListener.onHistoryClick();
                break;
            case R.id.tvSearch:
                buttonClickListener.onSearchClick();
                break;
        }
        // The dialog closes after either button, once the callback has returned.
        dismiss();
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface ButtonClickListener {

        void onHistoryClick();

        void onSearchClick();
    }
}
