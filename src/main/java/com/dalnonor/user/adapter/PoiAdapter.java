/*
 * Shows a list of location POIs as name-and-address rows, reusing the item_poi layout with its
 * delete label hidden and swiping turned off. A tap on a row's root view reaches
 * PoiHolder.onItemClick through the binding. onItemClick passes this adapter and the row position
 * to the PoiClickListener, the same listener type that SearchResultAdapter calls.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.tencent.map.geolocation.TencentPoi;
import com.dalnonor.user.R;
import com.dalnonor.user.impl.PoiClickListener;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiHolder> {

    /**
     * The constructor stores the caller's list reference, and getItemCount and onBindViewHolder
     * read that list on every call.
     */
    private List<TencentPoi> tencentPoiList;
    private PoiClickListener poiClickListener;

    public PoiAdapter(List<TencentPoi> tencentPoiList, PoiClickListener poiClickListener) {
        this.tencentPoiList = tencentPoiList;
        this.poiClickListener = poiClickListener;
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        // position stays within 0 to size-1 of the list as it stood when the adapter was last
        // notified of a change.
        holder.tvName.setText(tencentPoiList.get(position).getName());
        holder.tvAddress.setText(tencentPoiList.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return tencentPoiList.size();
    }

    class PoiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDelete) TextView tvDelete;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.tvAddress) TextView tvAddress;
        @BindView(R.id.root) View root;
        @BindView(R.id.sl) SwipeLayout sl;

        PoiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The shared row layout carries a delete label and a swipe container, so this list
            // hides the label and locks swiping to leave a plain tap target.
            tvDelete.setVisibility(View.GONE);
            root.setClickable(true);
            sl.setSwipeEnabled(false);
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            // getLayoutPosition is the row's place in the current layout, which can differ from
            // the adapter position while updates are pending.
            poiClickListener.onPoiClick(PoiAdapter.this, getLayoutPosition());
        }
    }

}
