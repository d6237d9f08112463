// Stand-in for LoopView (com.weigan.loopview, not served by the registry): a looping wheel of
// strings, the centred one being the selection, moved by dragging or by tapping a row, only the
// members this app calls.
package com.weigan.loopview;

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

public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final List<String> items = new ArrayList<>();
    /** Index of the centred item; fractional while the wheel is dragged. */
    private float position;
    private int outerTextColor = 0xFFAFAFAF;
    private int centerTextColor = 0xFF313131;
    private int dividerColor = 0xFFD5D5D5;
    private OnItemSelectedListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean moved;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the layout's attributes, unlike the library, whose own XML attributes set text
     * size, colours and the number of visible rows. The text size here is a fixed 16sp.
     */
    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = textPaint.getTextSize() * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        position = items.isEmpty() ? 0 : selectedIndex();
        invalidate();
    }

    /** Centres the item at index, without calling the listener. */
    public void setInitPosition(int initPosition) {
        position = initPosition;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int selectedIndex() {
        return Math.floorMod(Math.round(position), items.size());
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        position = selectedIndex();
        invalidate();
        if (listener != null) {
            listener.onItemSelected((int) position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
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
            float y = centerY + (k - fraction) * itemHeight;
            // The wheel always wraps around through floorMod, because there is no way to switch
            // looping off as the library allows.
            String text = items.get(Math.floorMod(base + k, items.size()));
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? centerTextColor : outerTextColor);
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
                    position -= (event.getY() - lastY) / itemHeight;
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
                    position += Math.round((event.getY() - centerY) / itemHeight);
                }
                // A release only snaps to the nearest row. The library flings the wheel on with
                // the release speed before it settles and reports the selection.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
