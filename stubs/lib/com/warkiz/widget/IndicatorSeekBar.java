// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served by the registry): a 0..100 slider
// with its value shown over the thumb, snapping to evenly spaced ticks when the layout gives
// app:isb_ticks_count, only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class IndicatorSeekBar extends View {
    /**
     * The range here is fixed at 0..100. The library takes it from app:isb_min and app:isb_max,
     * which default to 0 and 100.
     */
    private final float min = 0f;
    private final float max = 100f;
    private float progress = min;
    /** Number of tick stops including both ends; below 2 the thumb moves freely. */
    private int ticksCount;
    private String indicatorTextFormat;
    private OnSeekChangeListener listener;
    private boolean tracking;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float indicatorSpace;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        indicatorSpace = 22 * density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF8A00);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFF8A00);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        // The stub reads only isb_ticks_count, matched by bare attribute name. The library also
        // reads its other isb_ attributes, such as colours, sizes and whether to show the
        // indicator. The stub ignores those and draws fixed colours with the indicator always
        // shown.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("isb_ticks_count".equals(attrs.getAttributeName(i))) {
                    ticksCount = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
    }

    /** The progress rounded to a whole number. */
    public int getProgress() {
        return Math.round(progress);
    }

    /** Moves the thumb (kept inside 0..100) and tells the listener. */
    public synchronized void setProgress(float progress) {
        changeProgress(Math.max(min, Math.min(max, progress)));
    }

    /** Indicator text; "${PROGRESS}" and "${TICK_TEXT}" stand for the current value. */
    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void changeProgress(float value) {
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onSeeking(new SeekParams(this));
        }
    }

    private String indicatorText() {
        String value = String.valueOf(getProgress());
        if (indicatorTextFormat == null) {
            return value;
        }
        return indicatorTextFormat.replace("${PROGRESS}", value).replace("${TICK_TEXT}", value);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueAt(float x) {
        float length = trackEnd() - trackStart();
        float fraction = length <= 0f ? 0f : (x - trackStart()) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (ticksCount >= 2) {
            int intervals = ticksCount - 1;
            fraction = Math.round(fraction * intervals) / (float) intervals;
        }
        return min + fraction * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (200 * getResources().getDisplayMetrics().density)
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(indicatorSpace + 2 * thumbRadius)
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float end = trackEnd();
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float x = start + (progress - min) / (max - min) * (end - start);
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, x, y, progressPaint);
        if (ticksCount >= 2) {
            for (int i = 0; i < ticksCount; i++) {
                float tx = start + i * (end - start) / (ticksCount - 1);
                canvas.drawCircle(tx, y, thumbRadius / 3, tx <= x ? progressPaint : trackPaint);
            }
        }
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        // Indicator: a small filled box above the thumb with the value in it.
        String text = indicatorText();
        float textWidth = textPaint.measureText(text);
        float boxBottom = y - thumbRadius - thumbRadius / 3;
        float boxTop = boxBottom - (textPaint.descent() - textPaint.ascent()) - thumbRadius / 2;
        float half = textWidth / 2 + thumbRadius / 2;
        canvas.drawRoundRect(x - half, boxTop, x + half, boxBottom, thumbRadius / 3, thumbRadius / 3, thumbPaint);
        canvas.drawText(text, x, boxBottom - thumbRadius / 4 - textPaint.descent(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                changeProgress(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    float value = valueAt(event.getX());
                    if (value != progress) {
                        changeProgress(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
