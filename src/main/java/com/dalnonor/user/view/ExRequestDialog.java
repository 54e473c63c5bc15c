/*
 * A bottom sheet where the user toggles four extra services and types a free-text request whose
 * length is counted live. Each toggle flips a boolean and mirrors it in the check icon of its row;
 * each row is wrapped in a holder built on the first show(). setDate pushes saved values into both
 * the fields and the views, so it needs those holders. On confirm, the listener decides whether
 * the dialog closes, and callers read the choices through the getters.
 */
package com.dalnonor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalnonor.user.R;

public class ExRequestDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etOtherRequest)
    EditText etOtherRequest;
    @BindView(R.id.tvTextCount)
    TextView tvTextCount;

    @BindView(R.id.viewExRequest0)
    View viewExRequest0;
    @BindView(R.id.viewExRequest1)
    View viewExRequest1;
    @BindView(R.id.viewExRequest2)
    View viewExRequest2;
    @BindView(R.id.viewExRequest3)
    View viewExRequest3;

    /**
     * All four holders are created together in show(), so a null carFollowHolder means none exist
     * yet.
     */
    private ExRequestHolder carFollowHolder;
    private ExRequestHolder carryHolder;
    private ExRequestHolder installHolder;
    private ExRequestHolder receiptHolder;

    // 以下初始值
    private boolean willFollow = false;
    private boolean willCarry = false;
    private boolean willInstall = false;
    private boolean requireReceipt = false;
    /**
     * Stays null until text is typed or setDate supplies it.
     */
    private String exRequest;

    private ExRequestConfirmListener exRequestConfirmListener;

    public ExRequestDialog(Context context) {
        // The BottomDialog style is applied here; the private constructor below anchors the window
        // to the bottom.
        this(context, R.style.BottomDialog);
    }

    private ExRequestDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_ex_request);
        ButterKnife.bind(this);

        // Without a window the constructor stops here, skipping the title and counter setup as
        // well as the layout changes.
        if (getWindow() == null) {
            return;
        }
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        // Stretches the dialog across the full screen width in pixels.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);

        tvTitle.setText(R.string.extra);
        // The counter starts at 0 to match the empty input field.
        tvTextCount.setText(getContext().getResources().getString(R.string.fmt_text_count, 0));
    }

    @Override
    public void show() {
        super.show();

        // The null check makes the row setup run only on the first show(); later shows keep the
        // existing holders and their check state.
        if (carFollowHolder == null) {
            carFollowHolder = new ExRequestHolder(viewExRequest0);
            carryHolder = new ExRequestHolder(viewExRequest1);
            installHolder = new ExRequestHolder(viewExRequest2);
            receiptHolder = new ExRequestHolder(viewExRequest3);

            carFollowHolder.imgIcon.setImageResource(R.mipmap.ic_follow);
            carryHolder.imgIcon.setImageResource(R.mipmap.ic_carry);
            installHolder.imgIcon.setImageResource(R.mipmap.ic_install);
            receiptHolder.imgIcon.setImageResource(R.mipmap.ic_receipt);

            carFollowHolder.tvTitle.setText(R.string.follow);
            carryHolder.tvTitle.setText(R.string.carry);
            installHolder.tvTitle.setText(R.string.install);
            receiptHolder.tvTitle.setText(R.string.receipt);

            carFollowHolder.tvDetail.setText(R.string.free);
            carryHolder.tvDetail.setText(R.string.discuss);
            installHolder.tvDetail.setText(R.string.discuss);
            receiptHolder.tvDetail.setText(R.string.discuss);
        }
    }

    @OnClick(R.id.tvCancel)
    protected void exit() {
        dismiss();
    }

    @OnClick(R.id.tvConfirm)
    protected void confirm() {
        // With no listener, confirming behaves like cancel and simply closes.
        if (exRequestConfirmListener == null) {
            dismiss();
            return;
        }
        // listener返回true，情况暂未处理
        if (exRequestConfirmListener.onExRequestConfirm()) {
            // A true result keeps the dialog open.
            return;
        }
        dismiss();
    }

    @OnClick(R.id.viewExRequest0)
    protected void toggleFollow() {
        // Each toggle flips its flag and then shows the check icon when the flag is true, hiding
        // it when false; INVISIBLE keeps the row's layout stable.
        willFollow = !willFollow;
        carFollowHolder.imgCheck.setVisibility(willFollow ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.viewExRequest1)
    protected void toggleCarry() {
        willCarry = !willCarry;
        carryHolder.imgCheck.setVisibility(willCarry ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.viewExRequest2)
    protected void toggleInstall() {
        willInstall = !willInstall;
        installHolder.imgCheck.setVisibility(willInstall ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.viewExRequest3)
    protected void toggleReceipt() {
        requireReceipt = !requireReceipt;
        receiptHolder.imgCheck.setVisibility(requireReceipt ? View.VISIBLE : View.INVISIBLE);
    }

    @OnTextChanged(R.id.etOtherRequest)
    protected void inputOtherRequest(CharSequence text) {
        // Runs on every edit, so exRequest always equals the field's current text, and the counter
        // shows its length, e.g. "abc" shows 3.
        exRequest = text.toString();
        tvTextCount.setText(getContext().getResources().getString(R.string.fmt_text_count,
                exRequest.length()));
    }

    public boolean willFollow() {
        return willFollow;
    }

    public boolean willCarry() {
        return willCarry;
    }

    public boolean willInstall() {
        return willInstall;
    }

    public boolean isRequireReceipt() {
        return requireReceipt;
    }

    public String getExRequest() {
        return exRequest;
    }

    public void setExRequestConfirmListener(ExRequestConfirmListener exRequestConfirmListener) {
        this.exRequestConfirmListener = exRequestConfirmListener;
    }

    /**
     * Uses the holders, so call it after the first show(). setText fires the text watcher, which
     * runs inputOtherRequest; that overwrites exRequest with the field's text and refreshes the
     * counter.
     */
    public void setDate(boolean willFollow, boolean willCarry,
                        boolean willInstall, boolean requireReceipt, String exRequest) {
        this.willFollow = willFollow;
        this.willCarry = willCarry;
        this.willInstall = willInstall;
        this.requireReceipt = requireReceipt;
        this.exRequest = exRequest;

        carFollowHolder.imgCheck.setVisibility(willFollow ? View.VISIBLE : View.INVISIBLE);
        carryHolder.imgCheck.setVisibility(willCarry ? View.VISIBLE : View.INVISIBLE);
        installHolder.imgCheck.setVisibility(willInstall ? View.VISIBLE : View.INVISIBLE);
        receiptHolder.imgCheck.setVisibility(requireReceipt ? View.VISIBLE : View.INVISIBLE);
        etOtherRequest.setText(exRequest);
    }

    public interface ExRequestConfirmListener {

        /**
         * Return true to keep the dialog open, false to let it close.
         */
        boolean onExRequestConfirm();
    }

    /**
     * Looks up children by the same ids inside each row, so every row layout must carry imgCheck,
     * imgIcon, tvTitle and tvDetail.
     */
    private class ExRequestHolder {
        ImageView imgCheck;
        ImageView imgIcon;
        TextView tvTitle;
        TextView tvDetail;

        ExRequestHolder(View rootView) {
            imgCheck = rootView.findViewById(R.id.imgCheck);
            imgIcon = rootView.findViewById(R.id.imgIcon);
            tvTitle = rootView.findViewById(R.id.tvTitle);
            tvDetail = rootView.findViewById(R.id.tvDetail);
        }
    }
}
