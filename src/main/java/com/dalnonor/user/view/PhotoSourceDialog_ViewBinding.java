/*
 * Wires the two text views of a PhotoSourceDialog to its takePhoto and chooseFromGallery handlers,
 * and removes those listeners again on unbind. It assigns no fields on the dialog, so unbind only
 * detaches the listeners and forgets the views.
 */
package com.dalnonor.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class PhotoSourceDialog_ViewBinding implements Unbinder {
    private PhotoSourceDialog target;

    private View tvPhoto;
    private View tvGallery;

    @UiThread
    public PhotoSourceDialog_ViewBinding(PhotoSourceDialog target) {
        // Uses the decor view of the dialog's window as the search root, so the content view must
        // be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoSourceDialog_ViewBinding(final PhotoSourceDialog target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the method when the layout has no tvPhoto.
        view = Utils.findRequiredView(source, R.id.tvPhoto, "method 'takePhoto'");
        tvPhoto = view;
        // The anonymous listener calls the protected takePhoto, which works only because this
        // class is in the same package as the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGallery, "method 'chooseFromGallery'");
        tvGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFromGallery();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoSourceDialog target = this.target;
        // A second unbind throws here rather than touching views that have already been cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvPhoto.setOnClickListener(null);
        tvPhoto = null;
        tvGallery.setOnClickListener(null);
        tvGallery = null;
    }
}
