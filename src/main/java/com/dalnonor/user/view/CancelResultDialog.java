/*
 * Shows a list of cancellation results taken from the logistic_states string array, minus its
 * first two entries. When the user confirms, it passes the chosen text to the listener given at
 * construction and closes. The constructor binds the views, builds the trimmed list and hands it
 * to the adapter. The adapter's selection index is read back against that same array.
 */
package com.dalnonor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarel.lutil2.ToastUtil;
import com.dalnonor.user.R;
import com.dalnonor.user.adapter.CancelResultAdapter;

public class CancelResultDialog extends Dialog {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.tvOperate)
    TextView tvOperate;

    @BindArray(R.array.logistic_states)
    String[] rawCancelResults;

    private CancelResultAdapter adapter;
    private String[] cancelResults;

    private ResultSelectListener resultSelectListener;

    public CancelResultDialog(Context context, ResultSelectListener resultSelectListener) {
        super(context);
        this.resultSelectListener = resultSelectListener;

        setContentView(R.layout.dialog_cancel_result);
        // Binding must follow setContentView, because it looks the views up in the dialog's
        // content; it also fills rawCancelResults, which the loop below reads.
        ButterKnife.bind(this);

        // skip the first two states; keep the text after the first '.'
        cancelResults = new String[rawCancelResults.length - 2];
        // The array needs at least two entries, or the size above goes negative. Each entry is
        // split at its first '.' only, so "3.Lost.Late" yields "Lost.Late". An entry with no '.'
        // leaves a null slot in cancelResults.
        for (int i = 2; i < rawCancelResults.length; i++) {
            String[] split = rawCancelResults[i].split("\\.", 2);
            if (split.length == 2) {
                cancelResults[i - 2] = split[1];
            }
        }
        adapter = new CancelResultAdapter(cancelResults);
        rvContent.setAdapter(adapter);
    }

    @OnClick(R.id.tvOperate)
    public void operate() {
        // The adapter reports -1 when no row is selected; otherwise the index points into
        // cancelResults, the array the adapter was built from.
        int selection = adapter.getSelection();
        if (selection == -1) {
            ToastUtil.show(R.string.not_select_cancel_result);
            return;
        }
        resultSelectListener.onResultSelected(cancelResults[selection]);
        dismiss();
    }

    @OnClick(R.id.imgClose)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ResultSelectListener {

        void onResultSelected(String result);
    }
}
