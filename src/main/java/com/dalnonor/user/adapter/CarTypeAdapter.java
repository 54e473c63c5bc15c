/*
 * Shows vehicle types as single-choice tags and reports each choice to the
 * OnCarTypeSelectedListener given at construction. Position 0 is chosen by default. A tap stores
 * the new position, redraws all rows and then calls the listener. onBindViewHolder paints the
 * chosen row in the accent colour with white text and the other rows with a bordered style.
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
import com.dalnonor.user.entity.CarType;

import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.CarTypeHolder> {

    private List<CarType> carTypes;
    private int selection = 0;
    private OnCarTypeSelectedListener onCarTypeSelectedListener;

    public CarTypeAdapter(List<CarType> carTypes, OnCarTypeSelectedListener onCarTypeSelectedListener) {
        this.carTypes = carTypes;
        this.onCarTypeSelectedListener = onCarTypeSelectedListener;
    }

    @Override
    public CarTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarTypeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(CarTypeHolder holder, int position) {
        CarType type = carTypes.get(position);
        // A type whose expenseTypeId is 0 shows the unknown label. Other types show two lines,
        // with the type name above the volume.
        if (type.expenseTypeId == 0) {
            holder.tv.setText(R.string.unknown);
        } else {
            holder.tv.setText(type.typeName + '\n' + type.volume);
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
        return carTypes.size();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Only the stored index changes. Rows already on screen keep their old highlight until the
     * adapter is notified or they are bound again.
     */
    public void setSelection(int selection) {
        this.selection = selection;
    }

    class CarTypeHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.t)
        int colorT;
        TextView tv;

        CarTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv = (TextView) itemView;
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            selection = getLayoutPosition();
            notifyDataSetChanged();
            // The listener is told after the refresh has been requested. It must be non-null,
            // since it is called without a check.
            onCarTypeSelectedListener.onCarTypeSelected(selection);
        }
    }

    public interface OnCarTypeSelectedListener {

        void onCarTypeSelected(int position);
    }
}
