// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by the registry): a loading
// indicator drawn as a spinning arc while it is shown; the app only shows and hides it as a
// view, so there are no members beyond a view's.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long FRAME_MS = 50;
    private static final float DEGREES_PER_FRAME = 18f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;
    private boolean spinning;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            angle = (angle + DEGREES_PER_FRAME) % 360f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the layout's attributes and always draws one white 270-degree arc. The library
     * instead draws the indicator named by app:indicatorName, pulsing balls by default, in
     * app:indicatorColor.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** Spins only while attached and visible on screen. */
    private void updateSpinning() {
        boolean shouldSpin = isAttachedToWindow() && isShown();
        if (shouldSpin && !spinning) {
            spinning = true;
            postDelayed(spin, FRAME_MS);
        } else if (!shouldSpin && spinning) {
            spinning = false;
            removeCallbacks(spin);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateSpinning();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpinning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(oval, angle, 270f, false, paint);
    }
}
