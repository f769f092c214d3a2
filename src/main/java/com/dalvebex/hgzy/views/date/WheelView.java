/*
 * Custom View that draws adapter strings in rows around a centre slot and scrolls them by touch.
 * Finger moves, fling frames and the snap animation all feed pixel deltas into doScroll, which
 * accumulates scrollingOffset and turns each passed half row into a setCurrentItem call that
 * notifies the listeners. A Scroller is polled every FRAME_DELAY ms by scrollRunnable through
 * onScrollerFrame; a finished fling chains into justify, which animates the leftover offset back
 * to zero. Row height is twice TEXT_SIZE, so measuring, drawing and scrolling all scale with it.
 */
package com.dalvebex.hgzy.views.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.dalvebex.hgzy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 滚轮选择控件。上下拖动或甩动选择，松手后停在最近的一项，中间一项为当前项
 *
 */
public class WheelView extends View {

    /** 每帧间隔 */
    private static final int FRAME_DELAY = 16;
    /** 停到最近一项的动画时长 */
    private static final int JUSTIFY_DURATION = 200;

    private static final int VALUE_TEXT_COLOR = 0xF0000000;
    private static final int ITEMS_TEXT_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFCCCCCC;

    /**
     * 文字大小（像素）
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    /**
     * Index into the adapter; with a cyclic wheel it is wrapped and otherwise clamped by
     * setCurrentItem.
     */
    private int currentItem;
    /**
     * Default row count, overridable by attribute; the measured height is row height times this.
     */
    private int visibleItems = 5;
    private boolean isCyclic;
    private String label;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /** 当前项偏离中间的距离，向下为正 */
    private int scrollingOffset;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * Scroller positions count from 0, so the previous frame's Y is kept to turn them into
     * per-frame deltas.
     */
    private int lastScrollerY;
    /**
     * Tells onScrollerFrame whether the finished animation was a fling (then snap) or the snap
     * itself (then stop).
     */
    private boolean isJustifying;
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            onScrollerFrame();
        }
    };

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 18 sp converted to pixels and rounded.
        TEXT_SIZE = (int) (18 * getResources().getDisplayMetrics().scaledDensity + 0.5f);
        // visibleItems and isCyclic come from the AbstractWheelView attributes; the TypedArray
        // must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView, defStyle, 0);
        visibleItems = a.getInt(R.styleable.AbstractWheelView_visibleItems, visibleItems);
        isCyclic = a.getBoolean(R.styleable.AbstractWheelView_isCyclic, false);
        a.recycle();
        scroller = new Scroller(context);
        linePaint.setColor(LINE_COLOR);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // Only an index past the new end is pulled back, and through setCurrentItem so listeners
        // hear it; an empty adapter leaves currentItem unchanged.
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
        // Width depends on the adapter's maximum length, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项，超出范围时循环的滚轮取余，不循环的取最近的一端
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // The double modulo keeps negative indexes positive, e.g. -1 with 12 items becomes 11.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners fire only on a real change; the offset reset here is why doScroll computes the
        // leftover offset before calling this.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            // Listeners run synchronously inside this call, before invalidate.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * 设置当前项右边显示的文字，如单位
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemHeight() {
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(TEXT_SIZE);
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // Room for max(length, 2) digits plus one TEXT_SIZE margin, e.g. if "0" measures 20 px, a
        // 4-digit year with TEXT_SIZE 48 needs 80 + 48 = 128.
        int width = (int) (textPaint.measureText("0") * Math.max(maxLength, 2)) + TEXT_SIZE;
        if (label != null && label.length() > 0) {
            width += (int) textPaint.measureText(label) + TEXT_SIZE / 2;
        }
        width += getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY or AT_MOST spec from the parent override these sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 中间一项上下的分割线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // The centre lines are drawn even when there are no items.
        if (count == 0) {
            return;
        }

        // One extra row is drawn above and below the visible ones so rows slide in while
        // scrolling, e.g. 5 visible gives i from -3 to 3.
        int half = visibleItems / 2 + 1;
        // Shifts the baseline down so the text sits roughly centred on y.
        float baselineOffset = TEXT_SIZE / 3f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // scrollingOffset moves every row together; a positive offset moves them down.
            float y = centerY + i * itemHeight + scrollingOffset;
            textPaint.setColor(i == 0 ? VALUE_TEXT_COLOR : ITEMS_TEXT_COLOR);
            canvas.drawText(text, centerX, y + baselineOffset, textPaint);
        }

        if (label != null && label.length() > 0) {
            textPaint.setColor(VALUE_TEXT_COLOR);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // The label is anchored to the centre row's text width and does not move with
            // scrolling.
            String text = adapter.getItem(currentItem);
            float textWidth = text == null ? 0 : textPaint.measureText(text);
            canvas.drawText(label, centerX + textWidth / 2 + TEXT_SIZE / 4f, centerY + baselineOffset, textPaint);
        }
    }

    /**
     * 拖动delta像素，越过半项时改变当前项
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Rounds the offset to the nearest whole row: with row height 96 and offset 150, 150 / 96
        // = 1 and the remainder 54 exceeds 48, so steps becomes 2.
        int steps = scrollingOffset / itemHeight;
        if (Math.abs(scrollingOffset % itemHeight) > itemHeight / 2) {
            steps += scrollingOffset > 0 ? 1 : -1;
        }
        if (steps != 0) {
            // Dragging down (positive offset) moves toward lower indexes.
            int target = currentItem - steps;
            if (!isCyclic) {
                target = Math.max(0, Math.min(count - 1, target));
                // Recomputing steps from the clamped target leaves the unconsumed distance in the
                // offset, which the edge limit below then caps.
                steps = currentItem - target;
            }
            // Continuing the example, 150 - 2 × 96 = -42 is kept; it is saved first because
            // setCurrentItem resets the offset.
            int offset = scrollingOffset - steps * itemHeight;
            setCurrentItem(target);
            scrollingOffset = offset;
        }
        if (!isCyclic) {
            // 到两端时最多拉出半项
            if (currentItem == 0) {
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
            }
            if (currentItem == count - 1) {
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, every event is consumed and ignored.
        if (getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops a running fling or snap at its current position.
                stopScrolling();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    doScroll(delta);
                    // Advancing by the whole-pixel delta used keeps the fractional remainder for
                    // the next move.
                    lastTouchY += delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A release faster than two rows per second flings, e.g. 192 px/s with 96 px rows;
                // anything slower snaps straight away.
                if (Math.abs(velocityY) > getItemHeight() * 2) {
                    isJustifying = false;
                    lastScrollerY = 0;
                    // The bounds are half the int range on each side, so the fling is not stopped
                    // by limits; doScroll handles the wheel ends.
                    scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postDelayed(scrollRunnable, FRAME_DELAY);
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void stopScrolling() {
        removeCallbacks(scrollRunnable);
        scroller.forceFinished(true);
    }

    /**
     * 停到最近的一项
     */
    private void justify() {
        stopScrolling();
        if (scrollingOffset == 0) {
            return;
        }
        isJustifying = true;
        lastScrollerY = 0;
        // Scrolls by the negative of the offset so it ends at 0, e.g. an offset of 30 is undone by
        // -30 over 200 ms.
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        postDelayed(scrollRunnable, FRAME_DELAY);
    }

    private void onScrollerFrame() {
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        // Each frame forwards only the change since the previous frame.
        int delta = currY - lastScrollerY;
        lastScrollerY = currY;
        if (delta != 0) {
            doScroll(delta);
        }
        if (!scroller.isFinished()) {
            postDelayed(scrollRunnable, FRAME_DELAY);
        } else if (!isJustifying) {
            justify();
        } else {
            isJustifying = false;
            scrollingOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending frames so the runnable does not keep running after the view leaves the
        // window.
        stopScrolling();
    }
}
