package com.dalnonor.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.MessageActivity;
import com.dalnonor.user.WebActivity;
import com.dalnonor.user.entity.Banner;

/**
 * One banner page: the banner's image, filling the page. A tap opens the banner the way AdAdapter
 * opens an ad: its link in WebActivity, or its text in MessageActivity when the link is empty.
 */
public class BannerHolder implements Holder<Banner> {

    private ImageView imageView;
    private Banner banner;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (TextUtil.isEmpty(banner.link)) {
                    intent = new Intent(view.getContext(), MessageActivity.class)
                            .putExtra("title", banner.title).putExtra("content", banner.content);
                } else {
                    intent = new Intent(view.getContext(), WebActivity.class)
                            .putExtra("title", banner.title).putExtra("url", banner.link);
                }
                view.getContext().startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {
        banner = data;
        Glide.with(context).load(data.image).into(imageView);
    }
}
