/*
 * Shows the available lengths as single-choice tags, with one row marked as chosen. The chosen
 * index starts at 0, so the first length is preselected. A tap stores the tapped position and
 * redraws all rows. onBindViewHolder paints the chosen row with an accent background and white
 * text, and every other row with a bordered style. getSelection returns that index.
 */
package com.dalnonor.user.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.LogisticCarLength;

import java.util.List;

public class CarLengthAdapter extends RecyclerView.Adapter<CarLengthAdapter.CarTypeHolder> {

    private List<LogisticCarLength> lengthList;
    private int selection = 0;

    public CarLengthAdapter(List<LogisticCarLength> lengthList) {
        this.lengthList = lengthList;
    }

    @Override
    public CarTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarTypeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(CarTypeHolder holder, int position) {
        LogisticCarLength length = lengthList.get(position);
        // An entry whose carLengthId is 0 shows the undefined label instead of a formatted length.
        // Other entries fill the fmt_length format with their length value.
        if (length.carLengthId == 0) {
            holder.tv.setText(R.string.undefined);
        } else {
            holder.tv.setText(String.format(holder.fmtLength, length.length));
        }
        if (selection == position) {
            holder.tv.setBackgroundResource(R.color.colorAccent);
            holder.tv.setTextColor(Color.WHITE);
        } else {
            holder.tv.setBackgroundResource(R.drawable.shape_tag_primary_rect_border);
            holder.tv.setTextColor(holder.colorT);
        }
    }

    @Override
    public int getItemCount() {
        return lengthList.size();
    }

    public int getSelection() {
        return selection;
    }

    class CarTypeHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.t)
        int colorT;
        @BindString(R.string.fmt_length)
        String fmtLength;
        TextView tv;

        CarTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv = (TextView) itemView;
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            selection = getLayoutPosition();
            // A full refresh is used because both the previously chosen row and the newly chosen
            // row must be repainted.
            notifyDataSetChanged();
        }
    }
}
