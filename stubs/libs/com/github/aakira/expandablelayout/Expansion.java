// Part of the ExpandableLayout stand-in: the expanded fraction (1 open, 0 shut) that both layouts apply to their height.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

final class Expansion {
    static final long DEFAULT_DURATION = 300;

    private final View view;
    private float fraction = 1f;
    private boolean expanded = true;
    private ValueAnimator animator;

    Expansion(View view) {
        this.view = view;
    }

    /** The height to show for a layout that measured itself at measuredHeight. */
    int height(int measuredHeight) {
        return Math.round(measuredHeight * fraction);
    }

    void toggle() {
        move(!expanded, DEFAULT_DURATION, null);
    }

    void collapse(long duration, TimeInterpolator interpolator) {
        move(false, duration, interpolator);
    }

    private void move(boolean expand, long duration, TimeInterpolator interpolator) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        expanded = expand;
        if (expand) {
            view.setVisibility(View.VISIBLE);
        }
        float target = expand ? 1f : 0f;
        if (duration <= 0) {
            apply(target);
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void apply(float value) {
        fraction = value;
        // Fully shut: the content is gone.
        if (!expanded && value == 0f) {
            // The library's collapse only animates the layout's height to 0 and leaves visibility
            // as it is, so hiding the view here is this stub's own step.
            view.setVisibility(View.GONE);
        }
        view.requestLayout();
    }
}
