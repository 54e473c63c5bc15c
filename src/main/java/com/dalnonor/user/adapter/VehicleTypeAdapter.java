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
import com.dalnonor.user.entity.VehicleType;

import java.util.List;

/**
 * Single-choice list of vehicle type names that starts with index 0 chosen. Every tap is also
 * reported to the listener.
 */
public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.VehicleTypeHolder> {

    private List<VehicleType> vehicleTypes;
    private int selection = 0;
    private OnVehicleSelectedListener onVehicleSelectedListener;

    public VehicleTypeAdapter(List<VehicleType> vehicleTypes, OnVehicleSelectedListener onVehicleSelectedListener) {
        this.vehicleTypes = vehicleTypes;
        this.onVehicleSelectedListener = onVehicleSelectedListener;
    }

    @Override
    public VehicleTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleTypeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(VehicleTypeHolder holder, int position) {
        holder.tv.setText(vehicleTypes.get(position).name);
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
        return vehicleTypes.size();
    }

    class VehicleTypeHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.t)
        int colorT;
        TextView tv;

        VehicleTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv = (TextView) itemView;
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            selection = getLayoutPosition();
            notifyDataSetChanged();
            onVehicleSelectedListener.onVehicleSelected(selection);
        }
    }

    public interface OnVehicleSelectedListener {

        void onVehicleSelected(int position);
    }
}
