// Stand-in for ExpandableLayout's ExpandableLinearLayout: a LinearLayout that starts expanded and collapses to GONE.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private final Expansion expansion = new Expansion(this);

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), expansion.height(getMeasuredHeight()));
    }

    /** Shuts the layout; a duration of 0 or less does it at once. */
    public void collapse(long duration, TimeInterpolator interpolator) {
        expansion.collapse(duration, interpolator);
    }

    /** Opens a shut layout or shuts an open one, animated over 300 ms. */
    public void toggle() {
        expansion.toggle();
    }
}
