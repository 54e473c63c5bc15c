/*
 * Shows an ordered map as rows of key and value text. The row for each position is the map key at
 * that index, so rows follow the map's insertion order. Keys equal to the holder's exRequest
 * string, and empty keys, are drawn in colorR1; all others use colorT.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.R;

import java.util.LinkedHashMap;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.DetailHolder> {
    /**
     * Held by reference; its LinkedHashMap iteration order is what ties positions to keys.
     */
    private LinkedHashMap<String, String> data;

    public OrderDetailAdapter(LinkedHashMap<String, String> data) {
        this.data = data;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        // Copies all keys into an array on every bind and takes the one at position; with keys A,
        // B, C, position 1 gives B.
        String key = data.keySet().toArray()[position].toString();
        // Both views get a colour in either branch because holders are reused across rows.
        if (holder.exRequest.equals(key) || TextUtil.isEmpty(key)) {
            holder.tvK.setTextColor(holder.colorR1);
            holder.tvV.setTextColor(holder.colorR1);
        } else {
            holder.tvK.setTextColor(holder.colorT);
            holder.tvV.setTextColor(holder.colorT);
        }
        holder.tvK.setText(key);
        holder.tvV.setText(data.get(key));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class DetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvK)
        TextView tvK;
        @BindView(R.id.tvV)
        TextView tvV;
        @BindColor(R.color.t)
        int colorT;
        @BindColor(R.color.r1)
        int colorR1;
        @BindString(R.string.ex_request_)
        String exRequest;

        DetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
