/*
 * Binds NearFragment to its inflated view. The constructor finds the two required views and stores
 * them in the fragment. It hooks two click targets to startLocating and getACar through debouncing
 * listeners. It also resolves two dimensions as pixel sizes and loads the location drawable.
 * unbind clears the view fields and click listeners, and a second call throws.
 */
package com.dalnonor.user.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.user.R;

public class NearFragment_ViewBinding implements Unbinder {
    private NearFragment target;

    private View viewRefreshLocation;
    private View viewClickToGetACar;

    @UiThread
    public NearFragment_ViewBinding(final NearFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.imgLocating = Utils.findRequiredViewAsType(source, R.id.imgLocating, "field 'imgLocating'", ImageView.class);
        target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'", TextView.class);
        viewRefreshLocation = Utils.findRequiredView(source, R.id.lnRefreshLocation, "method 'startLocating'");
        viewRefreshLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLocating();
            }
        });
        viewClickToGetACar = Utils.findRequiredView(source, R.id.clickToGetACar, "method 'getACar'");
        viewClickToGetACar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getACar();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize converts each dimension to whole pixels, which NearFragment uses
        // as the spinner pivot and the dot bitmap size.
        target.dp10 = res.getDimensionPixelSize(R.dimen.dp10);
        target.dotSize = res.getDimensionPixelSize(R.dimen.my_location_dot_size);
        target.icMyLocation = ContextCompat.getDrawable(context, R.drawable.ic_my_location);
    }

    @CallSuper @Override
    public void unbind() {
        NearFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the check above; dp10, dotSize and
        // icMyLocation stay set.
        this.target = null;

        t.imgLocating = null;
        t.tvCurrentLocation = null;

        viewRefreshLocation.setOnClickListener(null);
        viewRefreshLocation = null;
        viewClickToGetACar.setOnClickListener(null);
        viewClickToGetACar = null;
    }
}
