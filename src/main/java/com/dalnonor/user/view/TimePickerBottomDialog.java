/*
 * Shows a full-width bottom sheet around a DateTimePickerFragment and hands the picked time, in
 * milliseconds, to a TimeConfirmListener. The layout, the binding and the fragment lookup happen
 * in onCreate, which Dialog runs on the first show, so tvTitle and the fragment are set only after
 * show() has been called once. The listener's boolean return decides whether confirming closes the
 * sheet.
 */
package com.dalnonor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;
import com.dalnonor.user.fragment.DateTimePickerFragment;

public class TimePickerBottomDialog extends Dialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private FragmentManager fragmentManager;
    private DateTimePickerFragment dateTimePickerFragment;
    private TimeConfirmListener timeConfirmListener;

    public TimePickerBottomDialog(Context context, FragmentManager fragmentManager) {
        super(context, R.style.BottomDialog);
        // Kept so onCreate can look up the picker fragment; it must be the manager that holds the
        // fragment with id dialog_bottom_timePickerFragment.
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() == null)
            return;
        setContentView(R.layout.dialog_bottom_time_picker);
        ButterKnife.bind(this);
        if (getWindow() == null)
            return;
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        // The fragment is looked up by id through the given manager; this dialog does not create
        // it.
        dateTimePickerFragment = (DateTimePickerFragment) fragmentManager.findFragmentById(R.id.dialog_bottom_timePickerFragment);
    }

    @Override
    public void show() {
        super.show();
        // super.show() above runs onCreate on the first call. The null check covers the case where
        // onCreate returned before binding.
        if (tvTitle != null)
            tvTitle.setText(R.string.car_using_time);
    }

    public void setTimeConfirmListener(TimeConfirmListener timeConfirmListener) {
        this.timeConfirmListener = timeConfirmListener;
    }

    /**
     * Delegates to the fragment, so it can be called only after the first show() has run onCreate.
     */
    public boolean isCurrent() {
        return dateTimePickerFragment.isCurrent();
    }

    @OnClick({2131296657})
    public void exit() {
        dismiss();
    }

    @OnClick({2131296664})
    public void confirm() {
        // With no listener the sheet just closes. With a listener, it closes only when
        // onTimePicked returns false, so a listener that returns true keeps the sheet open.
        if (timeConfirmListener == null)
            dismiss();
        else if (!timeConfirmListener.onTimePicked(dateTimePickerFragment.getSelectedTimeInMillis()))
            dismiss();
    }


    public interface TimeConfirmListener {
        /**
         * Return true to keep the sheet open after handling the time, or false to let confirm()
         * close it.
         */
        boolean onTimePicked(long selectedTimeInMillis);
    }
}
