/*
 * Renders coupons in a RecyclerView, with each item_coupon row showing the amount, description,
 * validity range and minimum-spend limit. The date and limit text come from format strings bound
 * into each holder. An optional click listener set through setCouponClickListener receives the
 * tapped row's layout position. Binding marks a row clickable only while a listener is present.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.Coupon;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
    private List<Coupon> coupons;
    private CouponClickListener couponClickListener;

    public CouponAdapter(List<Coupon> couponList) {
        this.coupons = couponList;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        // Evaluated on every bind, so rows bound after setCouponClickListener pick up the new
        // state. Rows already on screen keep their old flag until they are rebound.
        if (couponClickListener == null) {
            holder.root.setClickable(false);
        } else {
            holder.root.setClickable(true);
        }
        // %.0f prints the amount with no decimals, rounding it; for example, 19.6 displays as 20.
        holder.tvMoney.setText(String.format("%.0f", coupon.couponMoney));
        holder.tvName.setText(coupon.couponExplain);
        // fmtCouponDate receives the start date first and the end date second.
        holder.tvDate.setText(String.format(holder.fmtCouponDate, coupon.startDate, coupon.endDate));
        // A limit of exactly zero means no minimum spend, so the no_limit text replaces the
        // formatted amount.
        if (coupon.limitMoney == 0) {
            holder.tvLimit.setText(R.string.no_limit);
        } else {
            holder.tvLimit.setText(String.format(holder.fmtLimit, coupon.limitMoney));
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public void setCouponClickListener(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    class CouponHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.tvLimit)
        TextView tvLimit;

        @BindString(R.string.fmt_limit)
        String fmtLimit;

        @BindView(R.id.root)
        View root;

        @BindString(R.string.fmt_coupon_date)
        String fmtCouponDate;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            // Relies on root being non-clickable while no listener is set, since the listener is
            // used here without a null check.
            couponClickListener.onCouponClick(getLayoutPosition());
        }
    }

    public interface CouponClickListener {
        void onCouponClick(int position);
    }
}
