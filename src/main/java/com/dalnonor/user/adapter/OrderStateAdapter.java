/*
 * Lists order steps in a RecyclerView, one item_order_state row per OrderState, showing each
 * step's name and time. Only the first row shows its dot and mask views.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.OrderState;

import java.util.List;

public class OrderStateAdapter extends RecyclerView.Adapter<OrderStateAdapter.OrderStateHolder> {
    /**
     * Held by reference and read directly on each bind and count.
     */
    private List<OrderState> orderStates;

    public OrderStateAdapter(List<OrderState> orderStates) {
        this.orderStates = orderStates;
    }

    @Override
    public OrderStateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderStateHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_state, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderStateHolder holder, int position) {
        OrderState state = orderStates.get(position);
        // Both branches set visibility because a recycled holder may carry the other state;
        // position 0 shows them, position 3 hides them.
        if (position == 0) {
            holder.viewDot.setVisibility(View.VISIBLE);
            holder.viewMask.setVisibility(View.VISIBLE);
        } else {
            holder.viewDot.setVisibility(View.INVISIBLE);
            holder.viewMask.setVisibility(View.INVISIBLE);
        }
        holder.tvName.setText(state.step);
        holder.tvTime.setText(state.time);
    }

    @Override
    public int getItemCount() {
        return orderStates.size();
    }

    class OrderStateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewMask)
        View viewMask;
        @BindView(R.id.viewDot)
        View viewDot;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        OrderStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
