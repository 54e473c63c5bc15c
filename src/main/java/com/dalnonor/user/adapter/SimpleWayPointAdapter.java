/*
 * Shows a route's way points in order. The first row gets the start marker, the last row the end
 * marker, and every other row the middle marker. onBindViewHolder chooses the case from the
 * position alone, then fills the address title and the contact text, falling back to placeholder
 * strings when either is missing.
 */
package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.WayPoint;

import java.util.List;

public class SimpleWayPointAdapter extends RecyclerView.Adapter<SimpleWayPointAdapter.WayPointHolder> {

    private List<WayPoint> wayPoints;

    public SimpleWayPointAdapter(List<WayPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }

    @Override
    public WayPointHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WayPointHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_way_point_s, parent, false));
    }

    @Override
    public void onBindViewHolder(WayPointHolder holder, int position) {
        WayPoint wayPoint = wayPoints.get(position);
        // Position 0 is tested first, so a one-item list shows only the start marker with a hidden
        // divider, and the end branch needs at least two items.
        if (position == 0) {
            holder.imgStart.setVisibility(View.VISIBLE);
            holder.imgWayPoint.setVisibility(View.GONE);
            holder.imgEnd.setVisibility(View.GONE);
            // Each branch picks its own placeholder, and the address title below replaces it when
            // present, so every path sets the label and a recycled row never keeps old text.
            if (wayPoint.address == null) {
                holder.tvStartAddress.setText(R.string.start_empty);
            }
            // INVISIBLE rather than GONE, so the first row's divider still takes up its space.
            holder.div.setVisibility(View.INVISIBLE);
        } else if (position == wayPoints.size() - 1) {
            holder.imgStart.setVisibility(View.GONE);
            holder.imgWayPoint.setVisibility(View.GONE);
            holder.imgEnd.setVisibility(View.VISIBLE);
            if (wayPoint.address == null) {
                holder.tvStartAddress.setText(R.string.end_empty);
            }
            holder.div.setVisibility(View.VISIBLE);
        } else {
            holder.imgStart.setVisibility(View.GONE);
            holder.imgWayPoint.setVisibility(View.VISIBLE);
            holder.imgEnd.setVisibility(View.GONE);
            if (wayPoint.address == null) {
                holder.tvStartAddress.setText(R.string.address_empty);
            }
            holder.div.setVisibility(View.VISIBLE);
        }
        if (wayPoint.address != null) {
            holder.tvStartAddress.setText(wayPoint.address.addressTitle);
        }

        // A null contact shows contact_empty; otherwise the label reads name and phone joined by a
        // single space.
        if (wayPoint.contact == null) {
            holder.tvSender.setText(R.string.contact_empty);
        } else {
            holder.tvSender.setText(wayPoint.contact.name + " " + wayPoint.contact.phone);
        }
    }

    @Override
    public int getItemCount() {
        return wayPoints.size();
    }

    class WayPointHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgStart) ImageView imgStart;
        @BindView(R.id.imgWayPoint) ImageView imgWayPoint;
        @BindView(R.id.imgEnd) ImageView imgEnd;
        @BindView(R.id.div) View div;
        @BindView(R.id.tvStartAddress) TextView tvStartAddress;
        @BindView(R.id.tvSender) TextView tvSender;

        WayPointHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
