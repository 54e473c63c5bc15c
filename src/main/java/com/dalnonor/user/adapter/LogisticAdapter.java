/*
 * Feeds a RecyclerView with a user's logistic orders, headed by one summary row. getItemViewType
 * marks position 0 as the header, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the header from the current user and supplyCount, and fills every other
 * row from logistics at its position minus one. Row clicks open the new-order or detail screen, or
 * pass the row's list index to the OnDeleteListener given at construction. The list is stored as
 * passed, not copied.
 */
package com.dalnonor.user.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnonor.user.LogisticDetailActivity;
import com.dalnonor.user.LogisticsListActivity;
import com.dalnonor.user.NewLogisticActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Logistic;

import java.util.List;

public class LogisticAdapter extends RecyclerView.Adapter {

    /**
     * View type for position 0 only. All other rows get the default type from
     * super.getItemViewType, which is 0.
     */
    private static final int ITEM_T_HEADER = 1;

    class LogisticHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvOrderCount)
        TextView tvOrderCount;

        LogisticHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Starts the new-order screen from the list activity that was passed to the adapter's
         * constructor, reached through the outer instance.
         */
        @OnClick(R.id.tvAddOrder)
        protected void addOrder() {
            activity.startActivity(new Intent(activity, NewLogisticActivity.class));
        }
    }

    class LogisticHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStart)
        TextView tvStart;
        @BindView(R.id.tvEnd)
        TextView tvEnd;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvCarType)
        TextView tvCarType;
        @BindView(R.id.tvCargoType)
        TextView tvCargoType;
        @BindView(R.id.tvFreight)
        TextView tvFreight;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindColor(R.color.colorAccent)
        int colorAccent;
        @BindColor(R.color.g)
        int colorG;
        @BindString(R.string.needed_car_type_)
        String neededCarType;
        @BindString(R.string.cargo_type_)
        String cargoType;
        @BindString(R.string.freight_)
        String freight;

        LogisticHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        protected void onItemClick(View view) {
            // The minus one skips the header row.
            view.getContext().startActivity(new Intent(view.getContext(), LogisticDetailActivity
                .class).putExtra("logistic", logistics.get(getLayoutPosition() - 1)));
        }

        @OnClick({R.id.tvDelete})
        protected void delete() {
            // Reports the list index, not the adapter position, so the row at position 3 is
            // reported as 2.
            onDeleteListener.onDeleteClick(getLayoutPosition() - 1);
        }
    }

    public interface OnDeleteListener {
        void onDeleteClick(int position);
    }

    private List<Logistic> logistics;
    private LogisticsListActivity activity;
    /**
     * Shown in the header. A new value appears only when position 0 is bound again, because the
     * setter does not refresh anything.
     */
    private int supplyCount;
    private OnDeleteListener onDeleteListener;

    public LogisticAdapter(List<Logistic> logistics, LogisticsListActivity activity, OnDeleteListener onDeleteListener) {
        this.logistics = logistics;
        this.activity = activity;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_T_HEADER) {
            return new LogisticHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .header_logistic, parent, false));
        }
        return new LogisticHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
            .item_logistic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LogisticHeaderHolder) {
            LogisticHeaderHolder headerHolder = (LogisticHeaderHolder) holder;
            // The current user is read again on every header bind, and Glide loads the avatar
            // image into imgAvatar.
            Glide.with(headerHolder.imgAvatar.getContext()).load(MyApplication.getCurrentUser().headImage).into(headerHolder.imgAvatar);
            headerHolder.tvPhone.setText(MyApplication.getCurrentUser().phone);
            headerHolder.tvOrderCount.setText(String.format("%d", supplyCount));
        } else if (holder instanceof LogisticHolder) {
            LogisticHolder logisticHolder = (LogisticHolder) holder;
            // Position 0 belongs to the header, so position 1 reads logistics index 0, and the
            // last position reads the last element.
            Logistic logistic = logistics.get(position - 1);
            // States above 1 show delete and use colorG for the state text. Any other state hides
            // delete with INVISIBLE, which keeps its space in the layout, and uses colorAccent.
            // Both branches set both properties because a recycled holder keeps the previous row's
            // values.
            if (logistic.supplyState > 1) {
                logisticHolder.tvDelete.setVisibility(View.VISIBLE);
                logisticHolder.tvState.setTextColor(logisticHolder.colorG);
            } else {
                logisticHolder.tvDelete.setVisibility(View.INVISIBLE);
                logisticHolder.tvState.setTextColor(logisticHolder.colorAccent);
            }
            logisticHolder.tvStart.setText(String.format("%s%s", logistic.startCity, logistic
                .startCounty));
            logisticHolder.tvEnd.setText(String.format("%s%s", logistic.endCity, logistic.endCounty));
            logisticHolder.tvState.setText(logistic.getState(logisticHolder.tvState.getContext()));
            logisticHolder.tvCarType.setText(String.format("%s%s", logisticHolder.neededCarType, logistic
                .getNeedCar(logisticHolder.tvCarType.getContext())));
            logisticHolder.tvCargoType.setText(String.format("%s%s", logisticHolder.cargoType, logistic
                .getCargoType(logisticHolder.tvCargoType.getContext())));
            // A freight of exactly 0 shows the discuss2 text instead of a price. Any other value
            // is shown after the freight label.
            if (logistic.freight == 0.0f) {
                logisticHolder.tvFreight.setText(R.string.discuss2);
            } else {
                logisticHolder.tvFreight.setText(String.format("%s%s",
                    logisticHolder.freight, logistic.getFreight(logisticHolder.tvFreight.getContext())));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the header, so an empty list still yields a
        // single header row.
        return logistics.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_T_HEADER;
        }
        return super.getItemViewType(position);
    }

    public void setSupplyCount(int supplyCount) {
        this.supplyCount = supplyCount;
    }
}
