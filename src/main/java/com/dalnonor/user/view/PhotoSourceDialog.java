/*
 * Shows a full-width bottom sheet with two choices, camera or gallery, and passes the chosen one
 * to EasyImage together with the Activity given to the constructor. Each handler dismisses the
 * sheet first and then starts the picker. The dialog itself never receives the picked image.
 */
package com.dalnonor.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;

import pl.aprilapps.easyphotopicker.EasyImage;

public class PhotoSourceDialog extends Dialog {
    private Activity act;

    public PhotoSourceDialog(Activity ctx) {
        this(ctx, R.style.BottomDialog);
        // act is set after the chained constructor returns. Clicks can only arrive once the dialog
        // is shown, so both handlers see it set.
        act = ctx;
    }

    private PhotoSourceDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_photo_source);
        ButterKnife.bind(this);
        if (getWindow() == null)
            return;
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tvPhoto})
    protected void takePhoto() {
        dismiss();
        EasyImage.openCamera(act, 0);
    }

    @OnClick({R.id.tvGallery})
    protected void chooseFromGallery() {
        dismiss();
        EasyImage.openGallery(act, 0);
    }
}
