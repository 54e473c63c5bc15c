package com.dalnonor.user.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnonor.user.PhotoActivity;
import com.dalnonor.user.R;

import java.util.List;

/**
 * Read-only tiles of an order's cargo photos, given as URLs. The delete button of item_cargo is
 * hidden. A tap opens all the photos in PhotoActivity at the tapped one.
 */
public class CargoAdapter extends RecyclerView.Adapter<CargoAdapter.CargoHolder> {
    private final List<String> uris;

    public CargoAdapter(List<String> uris) {
        this.uris = uris;
    }

    @Override
    public CargoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CargoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cargo, parent, false));
    }

    @Override
    public void onBindViewHolder(CargoHolder holder, int position) {
        Glide.with(holder.imgPhoto.getContext()).load(uris.get(position)).centerCrop().into(holder.imgPhoto);
        holder.imgDelete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return uris.size();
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

        @OnClick(R.id.imgPhoto)
        protected void itemClick() {
            String[] imageUrlArray = uris.toArray(new String[uris.size()]);
            imgPhoto.getContext().startActivity(new Intent(imgPhoto.getContext(), PhotoActivity.class)
                    .putExtra("imageUrlArray", imageUrlArray)
                    .putExtra("index", getLayoutPosition()));
        }
    }
}
