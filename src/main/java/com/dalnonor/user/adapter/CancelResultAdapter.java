/*
 * Presents a fixed set of cancellation reasons as single-choice tags and reports which one was
 * chosen. The strings come from the constructor's varargs and are shown in order. A tap restyles
 * the tapped row with the accent colour and primary border and remembers its holder, and
 * getSelection turns that holder back into a position.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;

public class CancelResultAdapter extends RecyclerView.Adapter<CancelResultAdapter.CallResultHolder> {

    private String[] cancelResults;
    /**
     * Holds the holder last tapped, or null before any tap. It is the only row that the next tap
     * restyles to grey.
     */
    private CallResultHolder selectedHolder;

    public CancelResultAdapter(String... cancelResults) {
        this.cancelResults = cancelResults;
    }

    @Override
    public CallResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallResultHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cancel_result, parent, false));
    }

    @Override
    public void onBindViewHolder(CallResultHolder holder, int position) {
        holder.tv.setText(cancelResults[position]);
    }

    @Override
    public int getItemCount() {
        return cancelResults.length;
    }

    /**
     * Returns -1 until a row has been tapped. After that it returns the stored holder's layout
     * position at the time of the call, for example 2 after the third reason was tapped.
     */
    public int getSelection() {
        if (selectedHolder == null)
            return -1;
        return selectedHolder.getLayoutPosition();
    }

    class CallResultHolder extends RecyclerView.ViewHolder {

        TextView tv;
        @BindColor(R.color.colorAccent)
        int colorAccent;
        @BindColor(R.color.g2)
        int colorG2;

        CallResultHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void select() {
            tv.setTextColor(colorAccent);
            tv.setBackgroundResource(R.drawable.shape_tag_primary_border);
            // Only the row stored in selectedHolder is reset to the grey style, unless it is this
            // row tapped again. Other rows keep whatever style they already show.
            if (selectedHolder != null && selectedHolder != this) {
                selectedHolder.tv.setTextColor(colorG2);
                selectedHolder.tv.setBackgroundResource(R.drawable.shape_tag_g_border);
            }
            selectedHolder = this;
        }
    }
}
