/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager of the field's
 * context.
 */
package com.dalnonor.user.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 显示或隐藏输入框的软键盘。
 */
public class KeyboardUtil {

    public static void showKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) field.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the system may decline.
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText field) {
        InputMethodManager imm = (InputMethodManager) field.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so the field must be attached to a window for this
        // to have an effect.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }
}
