/*
 * Finds the three wheel views by id in the inflated layout and assigns them to the fragment's
 * package-visible fields, then clears those fields when unbind is called.
 */
package com.dalnonor.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalnonor.user.R;

public class DateTimePickerFragment_ViewBinding implements Unbinder {
    private DateTimePickerFragment target;

    @UiThread
    public DateTimePickerFragment_ViewBinding(DateTimePickerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not a WheelPicker,
        // so a layout change fails at bind time, not later.
        target.pickerDay = Utils.findRequiredViewAsType(source, R.id.pickerDay, "field 'pickerDay'", WheelPicker.class);
        target.pickerHour = Utils.findRequiredViewAsType(source, R.id.pickerHour, "field 'pickerHour'", WheelPicker.class);
        target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.pickerMinute, "field 'pickerMinute'", WheelPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DateTimePickerFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerDay = null;
        target.pickerHour = null;
        target.pickerMinute = null;
    }
}
