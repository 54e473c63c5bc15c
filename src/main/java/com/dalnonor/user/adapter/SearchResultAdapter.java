/*
 * Shows place search results as name-and-address rows, using the same item_poi layout and
 * PoiClickListener as PoiAdapter but reading the title and address fields of
 * SearchResultObject.SearchResultData. A tap on a row's root view calls onItemClick, which hands
 * this adapter and the row position to the listener. The adapter keeps the caller's list, so later
 * edits to it appear only after the adapter is notified.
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

import com.tencent.lbssearch.object.result.SearchResultObject;
import com.dalnonor.user.R;
import com.dalnonor.user.impl.PoiClickListener;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.PoiHolder> {

    /**
     * Holds search result entries, not POI objects, despite the name it shares with PoiAdapter's
     * list.
     */
    private List<SearchResultObject.SearchResultData> tencentPoiList;
    private PoiClickListener poiClickListener;

    public SearchResultAdapter(List<SearchResultObject.SearchResultData> tencentPoiList, PoiClickListener poiClickListener) {
        this.tencentPoiList = tencentPoiList;
        this.poiClickListener = poiClickListener;
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        holder.tvName.setText(tencentPoiList.get(position).title);
        holder.tvAddress.setText(tencentPoiList.get(position).address);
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

        PoiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The delete label is hidden. Unlike PoiAdapter, no swipe container is bound, so there
            // is nothing to disable.
            tvDelete.setVisibility(View.GONE);
            root.setClickable(true);
        }

        @OnClick(R.id.root)
        protected void onItemClick() {
            // SearchResultAdapter.this is the instance the listener receives, which lets it look
            // up the tapped entry by position in this list.
            poiClickListener.onPoiClick(SearchResultAdapter.this, getLayoutPosition());
        }
    }

}
