/*
 * Pages through images in zoomable PhotoViews, one page per array entry. Each page's view is
 * created on first use and cached in photoViews, then loaded again on every instantiateItem.
 * Strings that pass isUrl load through Glide. Paths starting with "/" load as local files, and
 * anything else shows a plain colour resource. Tapping a photo calls the activity's onBackPressed.
 */
package com.dalnonor.user.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.R;

import java.io.File;

public class PhotoPagerAdapter extends PagerAdapter implements OnPhotoTapListener {
    private String[] imageUrlArray;
    private Activity activity;
    /**
     * One slot per image, filled on demand; the index matches the pager position.
     */
    private PhotoView[] photoViews;

    public PhotoPagerAdapter(String[] imageUrlArray, Activity activity) {
        this.imageUrlArray = imageUrlArray;
        this.activity = activity;
        photoViews = new PhotoView[imageUrlArray.length];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = photoViews[position];
        if (photoView == null) {
            photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(this);
            photoViews[position] = photoView;
        }
        // Checked in order, so a string that passes isUrl never reaches the file-path branch.
        if (TextUtil.isUrl(imageUrlArray[position])) {
            Glide.with(activity).load(imageUrlArray[position]).fitCenter().into(photoView);
        } else if (imageUrlArray[position].startsWith("/")) {
            Glide.with(activity).load(new File(imageUrlArray[position])).fitCenter().into(photoView);
        } else {
            photoView.setImageResource(R.color.b);
        }
        // destroyItem removes this same cached view, so it can be added again when the page
        // returns.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the cached view for the position; it is the same object instantiateItem returned
        // for that page.
        container.removeView(photoViews[position]);
    }

    @Override
    public int getCount() {
        return imageUrlArray.length;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        activity.onBackPressed();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the PhotoView itself as the page key.
        return view == object;
    }
}
