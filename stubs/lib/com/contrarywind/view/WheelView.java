// Stand-in for Android-PickerView's WheelView (com.contrarywind.view, not served by the registry):
// a wheel of strings, the centred one being the selection, moved by dragging or by tapping a row;
// it is one column of the TimePickerView stand-in. The app only holds it in its bindings, so its
// members are the ones that picker uses.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    /** Told the index the wheel came to rest on after the user moved it. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    /** Index of the centred item; fractional while the wheel is dragged. */
    private float position;
    private boolean cyclic;
    private String label = "";
    private boolean centerLabel = true;
    private int textXOffset;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private OnItemSelectedListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the items, keeping the current index where it still exists. */
    public void setItems(List<String> newItems) {
        // The library's WheelView takes its items through a WheelAdapter passed to setAdapter,
        // while this stub takes a plain list of strings.
        items.clear();
        items.addAll(newItems);
        if (!items.isEmpty()) {
            position = Math.max(0, Math.min(items.size() - 1, getCurrentItem()));
        } else {
            position = 0;
        }
        invalidate();
    }

    /** Centres the item at index, without calling the listener. */
    public void setCurrentItem(int index) {
        position = index;
        invalidate();
    }

    public int getCurrentItem() {
        int index = Math.round(position);
        if (items.isEmpty()) {
            return index;
        }
        return cyclic ? Math.floorMod(index, items.size()) : Math.max(0, Math.min(items.size() - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /** Text put after each item, or after the centred one only when centerLabel is true. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Horizontal shift of the item text, in pixels. */
    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return (textPaint.descent() - textPaint.ascent()) * lineSpacingMultiplier;
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        position = getCurrentItem();
        invalidate();
        if (listener != null) {
            listener.onItemSelected((int) position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Rows are drawn flat and all at one size, and only the colour marks the centred row; the
     * library's WheelView draws its items bent as if on a turning drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + textXOffset;
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        int base = (int) Math.floor(position);
        float fraction = position - base;
        int half = VISIBLE_ITEMS / 2 + 1;
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (cyclic) {
                index = Math.floorMod(index, items.size());
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + (k - fraction) * itemHeight;
            boolean centred = Math.abs(y - centerY) < itemHeight / 2;
            String text = items.get(index);
            if (!centerLabel || centred) {
                text = text + label;
            }
            textPaint.setColor(centred ? textColorCenter : textColorOut);
            canvas.drawText(text, centerX, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                moved = false;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && !items.isEmpty()) {
                    position -= (event.getY() - lastY) / itemHeight();
                    if (!cyclic) {
                        position = Math.max(0, Math.min(items.size() - 1, position));
                    }
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap moves the tapped row to the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    position += Math.round((event.getY() - centerY) / itemHeight());
                }
                // On release the wheel snaps straight to the nearest row and calls the listener at
                // once, with no fling or animated scroll, while the library's WheelView keeps
                // turning after a fling and eases into place.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
