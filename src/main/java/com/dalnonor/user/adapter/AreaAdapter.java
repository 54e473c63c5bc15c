/*
 * Shows areas by their short name and reports taps through AreaSelectorListener. The list starts
 * empty and is replaced as a whole by setAreaList, which also redraws every row. A row whose area
 * id matches any entry in the optional selections list is drawn in the accent colour. With no
 * selections, every row uses the plain text colour.
 */
package com.dalnonor.user.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> {

    private List<Area> areaList = new ArrayList<>();
    private AreaSelectorListener areaSelectorListener;
    @Nullable
    private List<Area> selections;

    public AreaAdapter(AreaSelectorListener areaSelectorListener, @Nullable List<Area> selections) {
        this.areaSelectorListener = areaSelectorListener;
        this.selections = selections;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        Area area;
        area = areaList.get(position);
        holder.tv.setText(area.shortName);
        // The plain colour is applied first on every bind because holders are reused. Without this
        // step, a row that once showed a selected area would keep the accent colour.
        holder.tv.setTextColor(ContextCompat.getColor(holder.tv.getContext(), R.color.t));
        if (selections == null)
            return;
        for (Area selection : selections) {
            if (selection.id == area.id) {
                holder.tv.setTextColor(ContextCompat.getColor(holder.tv.getContext(), R.color.colorAccent));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    class AreaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv;

        AreaHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
            tv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The area is looked up in the current list at the row's layout position when the tap
            // happens, so after setAreaList a tap reports the entry from the new list.
            areaSelectorListener.selectedArea(areaList.get(getLayoutPosition()));
        }
    }

    public interface AreaSelectorListener {
        void selectedArea(Area area);
    }
}
