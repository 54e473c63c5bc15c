/*
 * Shows a full-width bottom sheet where the user picks one of two payment types and confirms the
 * choice. Clicking a row makes its check image visible and hides the other, so the check images
 * themselves hold the current choice and no separate field does. The confirm button dismisses the
 * sheet and then reports the visible choice to the listener set through
 * setOnSelectionConfirmListener.
 */
package com.dalnonor.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;

public class PayTypeDialog extends Dialog {
    /**
     * These two strings are the only values passed to OnSelectionConfirmListener, so callers
     * compare what they receive against them.
     */
    public static final String PAY_TYPE_ALIPAY = "alipay";
    public static final String PAY_TYPE_WECHAT = "wx";
    @BindView(R.id.imgAlipay)
    ImageView imgAlipay;
    @BindView(R.id.imgWechat)
    ImageView imgWechat;
    private OnSelectionConfirmListener onSelectionConfirmListener;
    private Activity act;

    public PayTypeDialog(Activity ctx) {
        this(ctx, R.style.BottomDialog);
        act = ctx;
    }

    private PayTypeDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pay_type);
        // Binding must come after setContentView because it looks up imgAlipay, imgWechat and the
        // clickable rows in the layout just inflated; reversed, it would find no views.
        ButterKnife.bind(this);
        if (getWindow() == null)
            return;
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the window to the screen's full pixel width, so the sheet spans edge to edge at the
        // bottom.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.viewAlipay)
    public void onViewAlipayClicked() {
        imgAlipay.setVisibility(View.VISIBLE);
        imgWechat.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.viewWechat)
    public void onViewWechatClicked() {
        imgAlipay.setVisibility(View.INVISIBLE);
        imgWechat.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvOperate)
    public void onTvOperateClicked() {
        // The sheet closes even when no listener has been set.
        dismiss();
        if (onSelectionConfirmListener == null)
            return;
        // The Alipay image is checked first; when neither image is VISIBLE the listener is not
        // called, so confirming without a selection only closes the sheet.
        if (imgAlipay.getVisibility() == View.VISIBLE)
            onSelectionConfirmListener.onSelectionConfirm(PAY_TYPE_ALIPAY);
        else if (imgWechat.getVisibility() == View.VISIBLE)
            onSelectionConfirmListener.onSelectionConfirm(PAY_TYPE_WECHAT);
    }

    /**
     * The close icon is bound to this override, so tapping it does the same as calling dismiss()
     * from code.
     */
    @OnClick(R.id.imgClose)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSelectionConfirmListener(OnSelectionConfirmListener onSelectionConfirmListener) {
        this.onSelectionConfirmListener = onSelectionConfirmListener;
    }

    public interface OnSelectionConfirmListener {
        /**
         * on selection confirmed.
         *
         * @param payType pay type. might be {@link #PAY_TYPE_WECHAT} or {@link #PAY_TYPE_ALIPAY}.
         */
        void onSelectionConfirm(String payType);
    }
}
