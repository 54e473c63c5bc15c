package com.dalnonor.user.view.quickscroll;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter index for a ListView: a bar along this view's right edge lists the indicators of the
 * adapter's rows, one per run of equal indicators, and touching or dragging along it scrolls the
 * list to the first row of the touched indicator, which shows in a bubble at the view's centre
 * while touched. Meant to lie over the list (e.g. both match_parent in a FrameLayout): touches
 * off the bar are left to the list.
 */
public class QuickScroll extends View {
    private static final int HOLO_BLUE = 0xFF33B5E5;

    private ListView listView;
    private Scrollable scrollable;
    /** Each indicator and the adapter row where its run starts, in list order */
    private List<String> indicators = new ArrayList<>();
    private List<Integer> firstRows = new ArrayList<>();
    /** The indicator under the finger, or null when the bar is not touched */
    private String current;
    private int bubbleWidth, bubbleHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickScroll(Context context) {
        super(context);
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call after the list has its adapter; the index follows later changes of its data.
     *
     * @param type    1, the only type: the bar and the bubble show the adapter's indicators
     * @param list    the list to scroll; its header rows are skipped
     * @param adapter the list's adapter
     * @param style   1, the only style: holo colours
     */
    public void init(int type, ListView list, Scrollable adapter, int style) {
        listView = list;
        scrollable = adapter;
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                makeIndicators();
            }

            @Override
            public void onInvalidated() {
                makeIndicators();
            }
        });
        makeIndicators();
    }

    /**
     * Size of the indicator bubble, in dp.
     */
    public void setSize(int width, int height) {
        bubbleWidth = dp(width);
        bubbleHeight = dp(height);
        invalidate();
    }

    private void makeIndicators() {
        indicators.clear();
        firstRows.clear();
        int count = listView.getAdapter().getCount() - listView.getHeaderViewsCount()
                - listView.getFooterViewsCount();
        for (int i = 0; i < count; i++) {
            String indicator = scrollable.getIndicatorForPosition(i, 0);
            if (indicators.size() == 0 || !indicator.equals(indicators.get(indicators.size() - 1))) {
                indicators.add(indicator);
                firstRows.add(i);
            }
        }
        current = null;
        invalidate();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The bar is at most 24dp wide, or the whole view when it is narrower.
     */
    private int barWidth() {
        return Math.min(getWidth(), dp(24));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicators.size() == 0) {
            return;
        }
        int left = getWidth() - barWidth();
        if (current != null) {
            paint.setColor(0x33000000);
            canvas.drawRect(left, 0, getWidth(), getHeight(), paint);
        }
        float cell = getHeight() / (float) indicators.size();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(cell * 0.8f, dp(12)));
        for (int i = 0; i < indicators.size(); i++) {
            paint.setColor(indicators.get(i).equals(current) ? HOLO_BLUE : Color.GRAY);
            canvas.drawText(indicators.get(i), left + barWidth() / 2f,
                    cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
        if (current != null) {
            int w = Math.min(bubbleWidth, getWidth());
            int h = Math.min(bubbleHeight, getHeight());
            float x = (getWidth() - w) / 2f;
            float y = (getHeight() - h) / 2f;
            paint.setColor(HOLO_BLUE);
            canvas.drawRect(x, y, x + w, y + h, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(h / 2f);
            canvas.drawText(current, x + w / 2f, y + h / 2f + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicators.size() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch beside the bar is not ours.
                if (event.getX() < getWidth() - barWidth()) {
                    return false;
                }
                selectAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                selectAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                invalidate();
                return true;
        }
        return true;
    }

    /**
     * Picks the indicator at height y of the bar, all indicators sharing the height equally, and
     * puts its first row at the top of the list.
     */
    private void selectAt(float y) {
        int index = (int) (y / getHeight() * indicators.size());
        index = Math.max(0, Math.min(indicators.size() - 1, index));
        current = indicators.get(index);
        listView.setSelection(listView.getHeaderViewsCount()
                + scrollable.getScrollPosition(firstRows.get(index), 0));
        invalidate();
    }
}
