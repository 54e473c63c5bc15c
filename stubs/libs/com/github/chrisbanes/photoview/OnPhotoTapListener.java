// Stand-in for PhotoView's OnPhotoTapListener: told of a tap with its place as fractions of the view.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y run from 0 to 1 across the view's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
