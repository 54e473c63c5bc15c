/*
 * Lists car types as expandable rows. Each row shows the type name, a starting price, an
 * over-mileage price and a fee text inside a detail section that starts collapsed and opens or
 * shuts when the row is tapped. The prices are formatted with string resources bound into each
 * holder, and only the last row hides its divider.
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

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.dalnonor.user.R;
import com.dalnonor.user.entity.CarType;

import java.util.List;

public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.StandardHolder> {

    private List<CarType> carTypes;

    public StandardAdapter(List<CarType> carTypes) {
        this.carTypes = carTypes;
    }

    @Override
    public StandardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StandardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standard, parent, false));
    }

    @Override
    public void onBindViewHolder(StandardHolder holder, int position) {
        CarType carType = carTypes.get(position);
        holder.tvType.setText(carType.typeName);
        // fmtStartPrice receives the starting fee first and the starting distance second;
        // String.format throws if the format asks for more arguments than it is given.
        holder.tvStartingPrice.setText(String.format(holder.fmtStartPrice, carType.startingFee, carType.startingKm));
        holder.tvOverMileagePrice.setText(String.format(holder.fmtOverMileagePrice, carType.exceedKmUnitPrice));
        // fmtFees0 receives six arguments in this order: type name, free waiting time, overtime
        // unit price, then overtime unit time three times. String.format ignores any arguments
        // beyond the format's placeholders.
        holder.tvFees0.setText(String.format(holder.fmtFees0,
                carType.typeName,
                carType.freeWaitingTime,
                carType.overtimeUnitPrice,
                carType.overtimeUnitTime,
                carType.overtimeUnitTime,
                carType.overtimeUnitTime));
        // Example: with four car types, only position 3 hides its divider. Both branches set
        // visibility, so a recycled holder does not carry over a divider state from an earlier
        // position.
        if (position == carTypes.size() - 1) {
            holder.div.setVisibility(View.GONE);
        } else {
            holder.div.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    class StandardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvType) TextView tvType;
        @BindView(R.id.tvStartingPrice) TextView tvStartingPrice;
        @BindView(R.id.tvOverMileagePrice) TextView tvOverMileagePrice;
        @BindView(R.id.tvFees0) TextView tvFees0;
        @BindView(R.id.exDetail) ExpandableLinearLayout exDetail;
        @BindView(R.id.div) View div;

        @BindString(R.string.fmt_fees0) String fmtFees0;
        @BindString(R.string.fmt_start_price) String fmtStartPrice;
        @BindString(R.string.fmt_over_mileage_price) String fmtOverMileagePrice;

        StandardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // collapse is deferred with post so it runs after the constructor returns, and the
            // zero duration with no interpolator closes a new row without animation.
            exDetail.post(new Runnable() {
                @Override
                public void run() {
                    exDetail.collapse(0, null);
                }
            });
        }

        @OnClick(R.id.root)
        protected void toggleItem() {
            // toggle switches the detail section between expanded and collapsed, using the
            // layout's own default animation.
            exDetail.toggle();
        }
    }

}
