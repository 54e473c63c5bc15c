/*
 * Shows car types as a single-choice list of tags. Each bind sets the row's label and gives it the
 * selected or the plain style by comparing its position with selection. Clicking a row stores that
 * row as selection and redraws every row, so only the clicked row ends up highlighted. Callers
 * read the choice through getSelection, as an index into typeList.
 */
package com.dalnonor.user.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.LogisticCarType;

import java.util.List;

public class LogisticCarTypeAdapter extends RecyclerView.Adapter<LogisticCarTypeAdapter.CarTypeHolder> {

    class CarTypeHolder extends RecyclerView.ViewHolder {

        TextView tv;
        @BindColor(R.color.t)
        int colorT;

        CarTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The inflated item view is itself the TextView, so tv is set by a cast here rather
            // than by a view binding.
            tv = (TextView) view;
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            selection = getLayoutPosition();
            notifyDataSetChanged();
        }
    }

    private List<LogisticCarType> typeList;

    /**
     * Starts at 0, so the first type is highlighted before any click.
     */
    private int selection = 0;

    public LogisticCarTypeAdapter(List<LogisticCarType> typeList) {
        this.typeList = typeList;
    }

    @Override
    public CarTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_type,
            parent, false));
    }

    @Override
    public void onBindViewHolder(CarTypeHolder holder, int position) {
        LogisticCarType type = typeList.get(position);
        // A carTypeId of 0 shows the undefined string instead of its typeName.
        if (type.carTypeId == 0) {
            holder.tv.setText(R.string.undefined);
        } else {
            holder.tv.setText(type.typeName);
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
        return typeList.size();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Only stores the index. The rows show the new choice after the adapter is next refreshed.
     */
    public void setSelection(int selection) {
        this.selection = selection;
    }
}
