/*
 * Shows cargo photo files in a RecyclerView, one item_cargo row per File in the list. Taps on a
 * photo or on its delete icon are reported to the listener with the row's layout position.
 * onCreateViewHolder inflates rows, onBindViewHolder fills them, and CargoHolder's ButterKnife
 * binding connects the click handlers. The list is held by reference, so changes the caller makes
 * appear only after the adapter is notified.
 */
package com.dalnonor.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnonor.user.R;

import java.io.File;
import java.util.List;

public class CargoPhotoAdapter extends RecyclerView.Adapter<CargoPhotoAdapter.CargoHolder> {
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for inflation and for
     * Glide in later binds.
     */
    private Context context;
    private final List<File> fileList;
    private final CargoPhotoClickListener cargoPhotoClickListener;

    public CargoPhotoAdapter(List<File> fileList, CargoPhotoClickListener cargoPhotoClickListener) {

        this.fileList = fileList;
        this.cargoPhotoClickListener = cargoPhotoClickListener;
    }

    @Override
    public CargoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new CargoHolder(LayoutInflater.from(context).inflate(R.layout.item_cargo, parent, false));
    }

    @Override
    public void onBindViewHolder(CargoHolder holder, int position) {
        File file = fileList.get(position);
        // A file missing on disk gives an empty slot with a transparent image and no delete icon.
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (file.exists()) {
            // Glide loads and center-crops the file asynchronously into the recycled ImageView,
            // replacing whatever an earlier bind left there.
            Glide.with(context).load(file).centerCrop().into(holder.imgPhoto);
            holder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.imgPhoto.setImageResource(android.R.color.transparent);
            holder.imgDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    class CargoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;

        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        CargoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imgDelete)
        protected void delete() {
            // getLayoutPosition gives the row's position as currently laid out, matching the order
            // of fileList.
            cargoPhotoClickListener.onDeleteClick(getLayoutPosition());
        }

        @OnClick(R.id.imgPhoto)
        protected void itemClick() {
            cargoPhotoClickListener.onCargoClick(getLayoutPosition());
        }
    }

    /**
     * Callbacks for the two tap targets. Both receive a position in fileList order.
     */
    public interface CargoPhotoClickListener {
        void onDeleteClick(int position);

        void onCargoClick(int position);
    }
}
