// Stand-in for WheelPicker: a vertical wheel of text items; a drag moves the selection by the items passed.
package com.aigestudio.wheelpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnWheelChangeListener {
        /** offset: how far in pixels the wheel is scrolled from its first item. */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        /** state: 1 while dragged, 0 at rest. */
        void onWheelScrollStateChanged(int state);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    /** The selected item and two neighbours on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private List data = new ArrayList();
    private int selectedPosition;
    private OnWheelChangeListener onWheelChangeListener;
    /** A gesture has begun with DOWN and not yet ended. */
    private boolean touching;
    private boolean dragging;
    private float downY;
    /** Pixels the items have followed the finger; negative when dragged up, toward later items. */
    private int dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(textSize * 2);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows new items; the selected position is kept, or moved to the last item if out of range. */
    public void setData(List data) {
        this.data = data;
        if (selectedPosition > data.size() - 1) {
            selectedPosition = Math.max(0, data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baselineShift = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selectedPosition) * itemHeight + dragOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The item nearest the centre is the one that would be selected now.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xFF333333 : 0xFF999999);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baselineShift, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                downY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    return false;
                }
                int dy = Math.round(event.getY() - downY);
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    if (onWheelChangeListener != null) {
                        onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                }
                if (dragging) {
                    // The items go no further than the first or the last one reaching the centre.
                    int last = Math.max(0, data.size() - 1);
                    dragOffset = Math.max(-(last - selectedPosition) * itemHeight,
                            Math.min(selectedPosition * itemHeight, dy));
                    if (onWheelChangeListener != null) {
                        onWheelChangeListener.onWheelScrolled(
                                selectedPosition * itemHeight - dragOffset);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!touching) {
                    return false;
                }
                touching = false;
                // Settles on the item nearest the centre.
                int settled = selectedPosition + Math.round((float) -dragOffset / itemHeight);
                selectedPosition = Math.max(0, Math.min(data.size() - 1, settled));
                dragOffset = 0;
                invalidate();
                boolean wasDragging = dragging;
                dragging = false;
                if (onWheelChangeListener != null) {
                    if (!data.isEmpty()) {
                        onWheelChangeListener.onWheelSelected(selectedPosition);
                    }
                    if (wasDragging) {
                        onWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                return true;
            default:
                return touching;
        }
    }
}
