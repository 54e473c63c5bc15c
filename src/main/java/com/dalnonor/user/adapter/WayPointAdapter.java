package com.dalnonor.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.WayPoint;

import java.util.List;

/**
 * Editable route: the rows of SimpleWayPointAdapter, plus a delete button on way points. Taps on a
 * row's address, contact or delete button are reported with the row's position, which indexes the
 * list directly; the listener changes the list and redraws.
 */
public class WayPointAdapter extends SimpleWayPointAdapter {

    private WayPointClickListener wayPointClickListener;

    public WayPointAdapter(List<WayPoint> wayPoints, WayPointClickListener wayPointClickListener) {
        super(wayPoints);
        this.wayPointClickListener = wayPointClickListener;
    }

    @Override
    public WayPointHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditableHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_way_point, parent, false));
    }

    @Override
    public void onBindViewHolder(WayPointHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only way points can be deleted, so start and end always remain; INVISIBLE keeps the rows
        // aligned.
        boolean startOrEnd = position == 0 || position == getItemCount() - 1;
        ((EditableHolder) holder).imgDelete.setVisibility(startOrEnd ? View.INVISIBLE : View.VISIBLE);
    }

    class EditableHolder extends WayPointHolder {

        @BindView(R.id.imgDelete) ImageView imgDelete;

        EditableHolder(View view) {
            super(view);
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
