/*
 * Shows ad messages in a RecyclerView, one item_message row per Ad, and opens a detail screen when
 * a row is tapped. Each AdHolder is filled by setAd from the list entry at its position. A tap
 * first reports the row's position to the AdClickListener given to the constructor, then opens
 * either a web page or a plain message screen, depending on whether the ad has a link. The list is
 * stored as the caller's reference, so the caller's later changes appear only after the adapter is
 * notified.
 */
package com.dalnonor.user.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.MessageActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.WebActivity;
import com.dalnonor.user.entity.Ad;

import java.util.List;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdHolder> {

    private List<Ad> ads;
    private AdClickListener adClickListener;

    public AdAdapter(List<Ad> ads, AdClickListener adClickListener) {
        this.ads = ads;
        this.adClickListener = adClickListener;
    }

    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(AdHolder holder, int position) {
        holder.setAd(ads.get(position));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.viewRedDot)
        View viewRedDot;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;

        private Ad ad;

        AdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setAd(Ad ad) {
            this.ad = ad;
            // Both branches set the icon's visibility because holders are reused for other rows.
            // An ad whose image fails TextUtil.isUrl hides the icon instead of keeping a previous
            // ad's picture.
            if (TextUtil.isUrl(ad.image)) {
                Glide.with(imgIcon.getContext()).load(ad.image).into(imgIcon);
                imgIcon.setVisibility(View.VISIBLE);
            } else {
                imgIcon.setVisibility(View.GONE);
            }
            // The unread marker uses INVISIBLE rather than GONE, so its space stays reserved and
            // read and unread rows line up the same way.
            if (ad.read)
                viewRedDot.setVisibility(View.INVISIBLE);
            else
                viewRedDot.setVisibility(View.VISIBLE);
            tvTitle.setText(ad.title);
            tvTime.setText(ad.newTime);
            tvContent.setText(ad.content);
        }

        @OnClick(R.id.root)
        protected void onItemClick(View view) {
            // The listener is called before the new screen opens and receives the layout position.
            // It must be non-null, since it is called without a check.
            adClickListener.onAdClick(getLayoutPosition());
            Intent intent;
            if (TextUtil.isEmpty(ad.link)) {
                intent = new Intent(view.getContext(), MessageActivity.class)
                        .putExtra("title", ad.title).putExtra("content", ad.content);
            } else {
                intent = new Intent(view.getContext(), WebActivity.class)
                        .putExtra("title", ad.title).putExtra("url", ad.link);
            }
            if (intent == null)
                return;
            view.getContext().startActivity(intent);
        }
    }

    public interface AdClickListener {

        void onAdClick(int position);
    }
}
