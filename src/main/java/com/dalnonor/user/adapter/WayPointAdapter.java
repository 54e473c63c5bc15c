package com.dalnonor.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.WayPoint;

import java.util.List;

/**
 * Editable route: the first row is the start, the last is the end, and rows in between are way
 * points. Taps on a row's address, contact or delete button are reported with the row's position,
 * which indexes the list directly; the listener changes the list and redraws.
 */
public class WayPointAdapter extends RecyclerView.Adapter<WayPointAdapter.WayPointHolder> {

    private List<WayPoint> wayPoints;
    private WayPointClickListener wayPointClickListener;

    public WayPointAdapter(List<WayPoint> wayPoints, WayPointClickListener wayPointClickListener) {
        this.wayPoints = wayPoints;
        this.wayPointClickListener = wayPointClickListener;
    }

    @Override
    public WayPointHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WayPointHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_way_point, parent, false));
    }

    @Override
    public void onBindViewHolder(WayPointHolder holder, int position) {
        WayPoint wayPoint = wayPoints.get(position);
        // Same roles as SimpleWayPointAdapter. Only way points can be deleted, so start and end
        // always remain; INVISIBLE keeps the rows aligned.
        if (position == 0) {
            holder.imgStart.setVisibility(View.VISIBLE);
            holder.imgWayPoint.setVisibility(View.GONE);
            holder.imgEnd.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.INVISIBLE);
            if (wayPoint.address == null) {
                holder.tvStartAddress.setText(R.string.start_empty);
            }
            holder.div.setVisibility(View.INVISIBLE);
        } else if (position == wayPoints.size() - 1) {
            holder.imgStart.setVisibility(View.GONE);
            holder.imgWayPoint.setVisibility(View.GONE);
            holder.imgEnd.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.INVISIBLE);
            if (wayPoint.address == null) {
                holder.tvStartAddress.setText(R.string.end_empty);
            }
            holder.div.setVisibility(View.VISIBLE);
        } else {
            holder.imgStart.setVisibility(View.GONE);
            holder.imgWayPoint.setVisibility(View.VISIBLE);
            holder.imgEnd.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            if (wayPoint.address == null) {
                holder.tvStartAddress.setText(R.string.address_empty);
            }
            holder.div.setVisibility(View.VISIBLE);
        }
        if (wayPoint.address != null) {
            holder.tvStartAddress.setText(wayPoint.address.addressTitle);
        }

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
        @BindView(R.id.imgDelete) ImageView imgDelete;

        WayPointHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tvStartAddress)
        protected void addressClick() {
            wayPointClickListener.onAddressClick(getLayoutPosition());
        }

        @OnClick(R.id.tvSender)
        protected void contactClick() {
            wayPointClickListener.onContactClick(getLayoutPosition());
        }

        @OnClick(R.id.imgDelete)
        protected void deleteClick() {
            wayPointClickListener.onDeleteClick(getLayoutPosition());
        }
    }

    public interface WayPointClickListener {
        void onAddressClick(int position);

        void onContactClick(int position);

        void onDeleteClick(int position);
    }
}
