// Stand-in for ExpandableLayout's ExpandableRelativeLayout: a RelativeLayout that starts expanded and collapses to GONE.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private final Expansion expansion = new Expansion(this);

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), expansion.height(getMeasuredHeight()));
    }

    /** Opens a shut layout or shuts an open one, animated over 300 ms. */
    public void toggle() {
        expansion.toggle();
    }
}
