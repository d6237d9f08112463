// Stand-in for RangeSeekBar (com.jaygoo.widget, not served by the registry): a one-thumb slider over
// a float range, with optional steps and the thumb's value shown above it, only the members this
// app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class RangeSeekBar extends View {
    private float minProgress = 0f;
    private float maxProgress = 100f;
    /** Number of equal intervals the thumb snaps to when dragged; 0 means no snapping. */
    private int steps;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private OnRangeChangedListener listener;
    private boolean tracking;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float indicatorSpace;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only goes to View here, and none of the bar's own XML attributes (range,
     * steps, colours, indicator settings) are read, unlike the library, which takes them from the
     * layout; in this stub a bar starts at range 0 to 100 with no steps and these fixed colours
     * until code changes them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        indicatorSpace = 22 * density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF4A90E2);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
        thumbStrokePaint.setColor(0xFF9E9E9E);
        textPaint.setColor(0xFF4A90E2);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        leftSeekBar.progress = minProgress;
    }

    /** Sets the range; a thumb outside it is moved to the nearest end. */
    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        float clamped = clamp(leftSeekBar.progress);
        if (clamped != leftSeekBar.progress) {
            changeProgress(clamped, false);
        } else {
            invalidate();
        }
    }

    /** Moves the thumb (kept inside the range) and tells the listener, with isFromUser false. */
    public void setProgress(float value) {
        changeProgress(clamp(value), false);
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    /** A fixed text shown over the thumb instead of its formatted value. */
    public void setIndicatorText(String text) {
        leftSeekBar.setIndicatorText(text);
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        leftSeekBar.setIndicatorTextDecimalFormat(formatPattern);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    boolean isVertical() {
        return false;
    }

    private float clamp(float value) {
        float low = Math.min(minProgress, maxProgress);
        float high = Math.max(minProgress, maxProgress);
        return Math.max(low, Math.min(high, value));
    }

    private void changeProgress(float value, boolean fromUser) {
        leftSeekBar.progress = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, maxProgress, fromUser);
        }
    }

    // Track ends along the bar's axis: horizontal runs left to right, vertical bottom to top.
    private float trackStart() {
        return isVertical() ? getHeight() - getPaddingBottom() - thumbRadius : getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return isVertical() ? getPaddingTop() + thumbRadius : getWidth() - getPaddingRight() - thumbRadius;
    }

    private float positionOf(float value) {
        float span = maxProgress - minProgress;
        float fraction = span == 0f ? 0f : (value - minProgress) / span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float valueAt(float position) {
        float length = trackEnd() - trackStart();
        float fraction = length == 0f ? 0f : (position - trackStart()) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        float span = maxProgress - minProgress;
        if (steps > 0) {
            fraction = Math.round(fraction * steps) / (float) steps;
        }
        return clamp(minProgress + fraction * span);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int thickness = (int) Math.ceil(indicatorSpace + 2 * thumbRadius + thumbStrokePaint.getStrokeWidth() * 2);
        int length = (int) (200 * density);
        if (isVertical()) {
            // The value text sits beside the thumb, so the bar is wider than the thumb.
            int width = resolveSize(thickness + (int) (24 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            int height = resolveSize(length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            int width = resolveSize(length + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            int height = resolveSize(thickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float end = trackEnd();
        float thumb = positionOf(leftSeekBar.progress);
        String text = leftSeekBar.getIndicatorShowText();
        if (isVertical()) {
            // Thumb column on the right, value text to its left.
            float x = getWidth() - getPaddingRight() - thumbRadius - thumbStrokePaint.getStrokeWidth();
            canvas.drawLine(x, start, x, end, trackPaint);
            canvas.drawLine(x, start, x, thumb, progressPaint);
            canvas.drawCircle(x, thumb, thumbRadius, thumbPaint);
            canvas.drawCircle(x, thumb, thumbRadius, thumbStrokePaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, x - thumbRadius - thumbRadius / 2, thumb - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        } else {
            // Thumb row at the bottom, value text above the thumb.
            float y = getHeight() - getPaddingBottom() - thumbRadius - thumbStrokePaint.getStrokeWidth();
            canvas.drawLine(start, y, end, y, trackPaint);
            canvas.drawLine(start, y, thumb, y, progressPaint);
            canvas.drawCircle(thumb, y, thumbRadius, thumbPaint);
            canvas.drawCircle(thumb, y, thumbRadius, thumbStrokePaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, thumb, y - thumbRadius - textPaint.descent() - thumbRadius / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float position = isVertical() ? event.getY() : event.getX();
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                changeProgress(valueAt(position), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    float value = valueAt(position);
                    if (value != leftSeekBar.progress) {
                        changeProgress(value, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        float value = valueAt(position);
                        if (value != leftSeekBar.progress) {
                            changeProgress(value, true);
                        }
                    }
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
