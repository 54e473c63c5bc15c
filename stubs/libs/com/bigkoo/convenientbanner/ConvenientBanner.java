// Stand-in for ConvenientBanner 2.0.x: a ViewPager of holder-made pages that turns to the next page on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
                // After the last page this jumps straight back to the first page with no scroll
                // animation. The library loops by default and keeps scrolling forward instead.
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, interval);
        }
    };
    private boolean turning;
    private long interval;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of data, each built by a holder from the creator. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List data) {
        viewPager.setAdapter(new PageAdapter(holderCreator, data));
        return this;
    }

    /** Moves to the next page every interval ms, back to the first after the last. */
    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        // Touches never pause the turning here. The library stops turning while a finger is down
        // and starts again on release.
        handler.postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    private static class PageAdapter extends PagerAdapter {
        private final CBViewHolderCreator holderCreator;
        private final List data;

        PageAdapter(CBViewHolderCreator holderCreator, List data) {
            this.holderCreator = holderCreator;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder holder = (Holder) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
