/*
 * A range selector view that draws a background bitmap as a bar inset by mWidthPadding on each
 * side, two thumbs marking a selected range, and a white cursor line inside that range. The range
 * is kept as two fractions from 0 to 1 of the absolute span [mAbsoluteMinValue,
 * mAbsoluteMaxValue]; percentToScreen, screenToPercent, percentToAbsoluteValue and
 * absoluteValueToPercent convert between fractions, pixels and absolute values. onTouchEvent
 * toggles a play flag in a left-hand zone, drags a thumb, or drags the cursor, and reports each
 * change to a ThumbListener in absolute values. startMove polls the player position on a
 * background thread and posts it to updatePTS, which reuses the pixel bounds that drawCursor
 * stores on each draw, so at least one draw must happen before positions can be placed.
 */
package com.zalrania.outdoor.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrania.outdoor.R;

public class AudioViewEditor extends View {
    public static final int                HINT_FORMAT_NUMBER           = 0;
    public static final int                HINT_FORMAT_TIME             = 1;
    private final       Paint              mPaint                       = new Paint();
    /**
     * Width used by onMeasure when the parent leaves the width unspecified.
     */
    private final       int                MIN_WIDTH                    = 200;
    /**
     * playControlLeft and playControlRight bound the touch zone for the play toggle and set where
     * the control's rounded rectangle begins and roughly how wide it is.
     */
    private final       float              playControlLeft              = 10;
    private final       float              playControlRight             = 80;
    private             float              mAbsoluteMinValue;
    private             float              mAbsoluteMaxValue;
    /**
     * Selected range as fractions of the absolute span; the setters keep 0 <= min <= max <= 1, so
     * a full-width selection is 0 and 1.
     */
    private             double             mPercentSelectedMinValue     = 0;
    private             double             mPercentSelectedMaxValue     = 1;
    private             float              mStartMinPercent;
    private             float              mStartMaxPercent;
    private             Bitmap             mThumbImage;
    private             Bitmap             mMaxThumbImage;
    private             RectF              mProgressBarRect;
    private             RectF              mProgressBarSelRect;
    private             Bitmap             mProgressBarBg;
    /**
     * Smallest allowed gap, in absolute units, between the two selected values; 0 turns the gap
     * rule off in the setters and the drag code.
     */
    private             float              mBetweenAbsoluteValue;
    /**
     * mWidthPadding is the horizontal inset of the bar on both sides and is the origin of every
     * fraction-to-pixel conversion.
     */
    private             float              mWordSize, mThumbWidth, mThumbHalfWidth, mThumbHalfHeight, mProgressBarHeight, mWidthPadding;
    private             int                mWordHeight;
    private             int                mProgressTextFormat;
    /**
     * Thumb held by the current gesture, or null when nothing is held or the gesture drags the
     * cursor instead.
     */
    private             Thumb              mPressedThumb                = null;
    private             boolean            mIsEnable                    = true;
    private             ThumbListener      mThumbListener;
    private             Paint              cursorPaint;
    private             Paint              borderPaint;
    /**
     * Play state flipped by a tap on the control; it also gates the polling loop in startMove and
     * selects the icon in drawPlayControl.
     */
    private             boolean            isPlay                       = true;
    private             Bitmap             playPauseBitmap;
    private             Bitmap             playResumeBitmap;
    private             Paint              playControlPaint;
    /**
     * True until the first drawCursor, which then places the cursor on the left edge of the
     * selection.
     */
    private             boolean            isFirst                      = true;
    private             IPlayerCallback    playerCallback               = null;
    /**
     * Set while the finger drags the cursor, so updatePTS does not overwrite the position the user
     * is choosing.
     */
    private             boolean            isMoving                     = false;
    /**
     * min and max hold the selection's left and right pixel edges as of the last drawCursor; cur
     * is the cursor's pixel x.
     */
    private             float              min, max, pre, cur;
    private             PlayerControlListener      playerControlListener;
    private             boolean            fixedMode;
    /**
     * Background poller started by startMove; kept so a new start or a detach can interrupt it.
     */
    private             Thread             moveThread;

    private enum Thumb {
        MIN, MAX
    }

    public AudioViewEditor(Context context) {
        this(context, null);
    }

    public AudioViewEditor(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styled attributes are read by index and fall back to the given defaults when an
        // attribute is absent; the array is recycled at the end of the constructor.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioViewEditor, 0, 0);

        mAbsoluteMinValue = a.getFloat(0, 0);
        mAbsoluteMaxValue = a.getFloat(1, 100);
        mStartMinPercent = a.getFloat(7, 0);
        mStartMaxPercent = a.getFloat(6, 1);
        mThumbImage = BitmapFactory.decodeResource(this.getResources(), a.getResourceId(8, R.drawable.ic_add));
        mMaxThumbImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_camera_red_hot);
        mProgressBarBg = BitmapFactory.decodeResource(this.getResources(), a.getResourceId(3, R.drawable.ic_back));
        playPauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_close);
        playResumeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_delete);
        mBetweenAbsoluteValue = a.getFloat(2, 0);
        mProgressTextFormat = a.getInt(4, HINT_FORMAT_NUMBER);
        mWordSize = a.getDimension(5, dp2px(context, 16f));
        mPaint.setTextSize(mWordSize);

        // Thumb and bar sizes come from the min thumb bitmap, so a larger image gives a taller bar
        // and a wider hit zone.
        mThumbWidth = mThumbImage.getWidth();
        mThumbHalfWidth = 0.5f * mThumbWidth;
        mThumbHalfHeight = 0.5f * mThumbImage.getHeight();
        mProgressBarHeight = mThumbImage.getHeight();
        mWidthPadding = mThumbHalfHeight + 80;

        // 通过FontMetrics计算文字高度
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Text row height is descent minus ascent; onSizeChanged reserves this much above the bar
        // for the thumb labels.
        mWordHeight = (int) (metrics.descent - metrics.ascent);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(0xffffffff);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#DBAE6A"));

        playControlPaint = new Paint();
        playControlPaint.setAntiAlias(true);
        playControlPaint.setColor(Color.parseColor("#1E1F21"));

        // Min is restored first, against the default max fraction of 1, and max second, against
        // the new min; this order keeps min <= max when the start fractions are read.
        restorePercentSelectedMinValue();
        restorePercentSelectedMaxValue();

        a.recycle();
    }

    //毫秒--(时:)分:秒
    private static String formatSecondTime(int second) {
        // Despite the name the input is in milliseconds; zero, and anything under 1000, yields
        // "00:00".
        if (second == 0) {
            return "00:00";
        }
        int minute = 0;
        // Example: 3,725,000 ms gives 3725 s, then 62 minutes and 5 seconds, then 1 hour and 2
        // minutes, returned as "1:02:05"; hours get no leading zero.
        second = second / 1000;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
            if (minute >= 60) {
                int hour = minute / 60;
                minute = minute % 60;
                return hour + ":" + (minute > 9 ? minute : ("0" + minute)) + ":" +
                        (second > 9 ? second : ("0" + second));
            }
        }
        return (minute > 9 ? minute : ("0" + minute)) + ":" +
                (second > 9 ? second : ("0" + second));
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; 11 dp at density 1.5 gives
        // 16.5 + 0.5 = 17.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void restorePercentSelectedMinValue() {
        setPercentSelectedMinValue(mStartMinPercent);
    }

    public void restorePercentSelectedMaxValue() {
        setPercentSelectedMaxValue(mStartMaxPercent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar spans the width minus mWidthPadding on each side and is centered vertically in
        // the space below the text row; with h 100, text height 20 and bar height 40 it runs from
        // y 40 to y 80.
        mProgressBarRect = new RectF(mWidthPadding, mWordHeight + (h - mWordHeight - mProgressBarHeight) * 0.5f,
                w - mWidthPadding, mWordHeight + (h - mWordHeight + mProgressBarHeight) * 0.5f);
        // The selection rectangle starts as a copy; onDraw overwrites its left and right from the
        // selected fractions before drawBorder reads them.
        mProgressBarSelRect = new RectF(mProgressBarRect);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept separately so onTouchEvent can consume events without acting on them while the view
        // is disabled.
        this.mIsEnable = enabled;
    }

    public float getSelectedAbsoluteMinValue() {
        return percentToAbsoluteValue(mPercentSelectedMinValue);
    }

    /**
     * Returns false when the request had to be moved to respect the gap or the current max.
     * Example with span 0 to 100, gap 10 and max at 60: a request of 55 is only 5 below max, so it
     * becomes 50 and the result is false.
     */
    public boolean setSelectedAbsoluteMinValue(final float absoluteMinValue) {
        boolean result = true;
        float range = mAbsoluteMaxValue - mAbsoluteMinValue;
        // With a zero span every value maps to the same point, so the min fraction is pinned to 0.
        if (0 == range) {
            setPercentSelectedMinValue(0);
        } else {
            float tempValue = absoluteMinValue;
            float currentMax = percentToAbsoluteValue(mPercentSelectedMaxValue);
            if (mBetweenAbsoluteValue > 0 && currentMax - tempValue <= mBetweenAbsoluteValue) {
                result = false;
                tempValue = new Float(currentMax - mBetweenAbsoluteValue);
            }
            // Second guard: a request at or above the current max is pulled down to the max
            // itself.
            if (currentMax - tempValue <= 0) {
                result = false;
                tempValue = currentMax;
            }
            setPercentSelectedMinValue(absoluteValueToPercent(tempValue));
        }
        return result;
    }

    public float getAbsoluteMaxValue() {
        return mAbsoluteMaxValue;
    }

    public void setAbsoluteMaxValue(double absoluteMaxValue) {
        // Only the upper bound changes; the selected fractions stay the same, so the absolute
        // values they read as scale with it, and no redraw is requested.
        this.mAbsoluteMaxValue = new Float(absoluteMaxValue);
    }

    public float getSelectedAbsoluteMaxValue() {
        return percentToAbsoluteValue(mPercentSelectedMaxValue);
    }

    /**
     * Mirror of setSelectedAbsoluteMinValue: the request is pushed up to min plus the gap, or to
     * min itself, and false is returned when that happens; with a zero span the max fraction is
     * pinned to 1.
     */
    public boolean setSelectedAbsoluteMaxValue(final float absoluteMaxValue) {
        boolean result = true;
        float range = mAbsoluteMaxValue - mAbsoluteMinValue;
        if (0 == range) {
            setPercentSelectedMaxValue(1);
        } else {
            float tempValue = absoluteMaxValue;
            float currentMin = percentToAbsoluteValue(mPercentSelectedMinValue);
            if (mBetweenAbsoluteValue > 0 && tempValue - currentMin <= mBetweenAbsoluteValue) {
                result = false;
                tempValue = new Float(currentMin + mBetweenAbsoluteValue);
            }
            if (tempValue - currentMin <= 0) {
                result = false;
                tempValue = currentMin;
            }
            setPercentSelectedMaxValue(absoluteValueToPercent(tempValue));
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes the event so nothing beneath it receives the gesture.
        if (!mIsEnable) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 点击播放控制区域
                if (isTouchPlayControl(event.getX())) {
                    // The new state is flipped before the listener hears it, so the listener
                    // receives the state now in effect.
                    isPlay = !isPlay;
                    playerControlListener.onPlayerControl(isPlay);

                    invalidate();
                    return true;
                }

                // 未按在光标上时判断按下的是哪个thumb
                if (mPressedThumb != null || !isInCursorRange(event.getX(), cur)) {
                    mPressedThumb = evalPressedThumb(event.getX());
                    if (Thumb.MIN.equals(mPressedThumb) && null != mThumbListener) {
                        // Click callbacks pass the max value before the min value, the same order
                        // every two-value callback uses.
                        mThumbListener.onClickMinThumb(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                    }
                    if (Thumb.MAX.equals(mPressedThumb) && null != mThumbListener) {
                        mThumbListener.onClickMaxThumb();
                    }
                }
                invalidate();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The cursor follows the finger while the finger stays within half a thumb width
                // of it; since cur is updated to the finger each time, a steady drag keeps
                // qualifying.
                if (mPressedThumb == null && isInCursorRange(event.getX(), cur)) {
                    //移动光标
                    isMoving = true;

                    float cur_move = event.getX();

                    // The dragged cursor is held between the min and max thumbs' pixel positions.
                    if (cur_move >= percentToScreen(mPercentSelectedMaxValue)) {
                        cur_move = percentToScreen(mPercentSelectedMaxValue);
                    } else if (cur_move <= percentToScreen(mPercentSelectedMinValue)) {
                        cur_move = percentToScreen(mPercentSelectedMinValue);
                    }

                    cur = cur_move;

                    if (null != mThumbListener) {
                        mThumbListener.onCursorMove(percentToAbsoluteValue(screenToPercent(cur_move)));
                    }

                    invalidate();
                } else if (mPressedThumb != null) {
                    float xPos = event.getX();

                    float mCurrentAbsoluteMaxValue = percentToAbsoluteValue(mPercentSelectedMaxValue);
                    float mCurrentAbsoluteMinValue = percentToAbsoluteValue(mPercentSelectedMinValue);

                    // The finger's x is clamped to the bar by screenToPercent and converted to an
                    // absolute value before any gap rule is applied.
                    float nMoveAbsoluteValue = percentToAbsoluteValue(screenToPercent(xPos));
                    if (Thumb.MIN.equals(mPressedThumb)) {
                        float newAbsoluteValue = nMoveAbsoluteValue;
                        // When the min thumb would come within the gap of max, it is held at max
                        // minus the gap.
                        if (mBetweenAbsoluteValue > 0 && mCurrentAbsoluteMaxValue - nMoveAbsoluteValue <= mBetweenAbsoluteValue) {
                            newAbsoluteValue = new Float(mCurrentAbsoluteMaxValue - mBetweenAbsoluteValue);
                        }
                        if (isFixedMode()) {
                            // Fixed mode pushes max ahead of the finger by the gap. Example with
                            // span 0 to 100, gap 10, max 50 and the finger at 45: the new min is
                            // held at 40, max moves to 45 + 10 = 55; without clamping the
                            // expression leaves max where it was.
                            mPercentSelectedMaxValue = Math.max(0, Math.min(1, Math.max(absoluteValueToPercent(nMoveAbsoluteValue + (mCurrentAbsoluteMaxValue - newAbsoluteValue)), mPercentSelectedMinValue)));
                        }
                        //更新光标位置
                        if (cur <= percentToScreen(mPercentSelectedMinValue)) {
                            cur = percentToScreen(mPercentSelectedMinValue);
                        }

                        setPercentSelectedMinValue(absoluteValueToPercent(newAbsoluteValue));
                        if (mThumbListener != null) {
                            mThumbListener.onMinMove(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                        }
                    } else if (Thumb.MAX.equals(mPressedThumb)) {
                        float newAbsoluteValue = nMoveAbsoluteValue;
                        // When the max thumb would come within the gap of min, it is held at min
                        // plus the gap.
                        if (mBetweenAbsoluteValue > 0 && nMoveAbsoluteValue - mCurrentAbsoluteMinValue <= mBetweenAbsoluteValue) {
                            newAbsoluteValue = new Float(mCurrentAbsoluteMinValue + mBetweenAbsoluteValue);
                        }
                        if (isFixedMode()) {
                            // Fixed mode mirrors the min drag: when clamped, min becomes the
                            // finger's value minus the gap, so with min 50, gap 10 and the finger
                            // at 55, max is held at 60 and min moves to 45.
                            mPercentSelectedMinValue = Math.max(0, Math.min(1, Math.min(absoluteValueToPercent(nMoveAbsoluteValue - (newAbsoluteValue - mCurrentAbsoluteMinValue)), mPercentSelectedMaxValue)));
                        }
                        if (cur >= percentToScreen(mPercentSelectedMaxValue)) {
                            cur = percentToScreen(mPercentSelectedMaxValue);
                        }

                        setPercentSelectedMaxValue(absoluteValueToPercent(newAbsoluteValue));
                        if (null != mThumbListener) {
                            mThumbListener.onMaxMove(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                        }
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                // 触发回调
                if (Thumb.MIN.equals(mPressedThumb) && null != mThumbListener) {
                    mThumbListener.onUpMinThumb(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                }
                //抬起
                if (Thumb.MAX.equals(mPressedThumb) && null != mThumbListener) {
                    mThumbListener.onUpMaxThumb(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                }
                mPressedThumb = null;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                //光标移动结束
                if (isMoving) {
                    if (null != mThumbListener) {
                        mThumbListener.onCursorUp(percentToAbsoluteValue(screenToPercent(cur)));
                    }
                    isMoving = false;
                }
                //抬起
                if (Thumb.MIN.equals(mPressedThumb) && null != mThumbListener) {
                    mThumbListener.onUpMinThumb(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                }
                if (Thumb.MAX.equals(mPressedThumb) && null != mThumbListener) {
                    mThumbListener.onUpMaxThumb(getSelectedAbsoluteMaxValue(), getSelectedAbsoluteMinValue());
                }
                // Clearing the held thumb lets the next press choose between thumb and cursor
                // again.
                mPressedThumb = null;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度未指定时取MIN_WIDTH，高度为指示文字高度的2倍和滑块高度之和
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MIN_WIDTH : MeasureSpec.getSize(widthMeasureSpec);
        // Natural height is the thumb height plus two text rows; an exact or at-most spec can only
        // shrink it.
        int height = mThumbImage.getHeight() + mWordHeight * 2;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order matters: the bar image covers the play control's side area only inside its
        // own rect, the thumbs and labels go over the bar, and the border and cursor are drawn
        // last so they stay on top.
        mPaint.setStyle(Paint.Style.FILL);


        //画播放控件
        drawPlayControl(canvas);

        //绘制音频图片
        canvas.drawBitmap(mProgressBarBg, null, mProgressBarRect, mPaint);

        // drawBorder reads these edges, so they must be set before it runs in this pass.
        mProgressBarSelRect.left = percentToScreen(mPercentSelectedMinValue);
        mProgressBarSelRect.right = percentToScreen(mPercentSelectedMaxValue);

        // 绘制两个thumb
        drawThumb(percentToScreen(mPercentSelectedMinValue), Thumb.MIN.equals(mPressedThumb), canvas, false);
        // The max thumb is drawn to the right of its coordinate and the min thumb to the left, so
        // the two images never cover the selected span.
        drawThumb(percentToScreen(mPercentSelectedMaxValue), Thumb.MAX.equals(mPressedThumb), canvas, true);

        // 绘制两个指示器上的文字
        mPaint.setColor(Color.rgb(255, 165, 0));
        mPaint.setAntiAlias(true);
        drawThumbMinText(percentToScreen(mPercentSelectedMinValue), getSelectedAbsoluteMinValue(), canvas);
        drawThumbMaxText(percentToScreen(mPercentSelectedMaxValue), getSelectedAbsoluteMaxValue(), canvas);

        //画上下边框
        drawBorder(canvas);

        //画时间游标
        drawCursor(canvas);
    }


    //画播放控件
    private void drawPlayControl(Canvas canvas) {
        // The control rectangle shares the bar's vertical span and runs from x 10 to 80 plus one
        // and a half thumb widths; its color also serves as the paint for the icon.
        canvas.drawRoundRect(playControlLeft, mProgressBarRect.top, playControlRight + mThumbWidth + mThumbHalfWidth, mProgressBarRect.bottom, 5, 5, playControlPaint);

        // The icon follows isPlay, so release or setPlay changes it only at the next redraw.
        Bitmap playControlBitmap = isPlay ? playPauseBitmap : playResumeBitmap;
        canvas.drawBitmap(playControlBitmap,
                45 - mThumbHalfWidth + (playControlBitmap.getWidth() >> 1),
                mProgressBarRect.top + (mProgressBarRect.bottom - mProgressBarRect.top) / 2f - (playControlBitmap.getHeight() >> 1),
                playControlPaint);
    }

    //画选中区域边框
    private void drawBorder(Canvas canvas) {
        float left = mProgressBarSelRect.left;
        float right = mProgressBarSelRect.right;
        canvas.drawRect(left - 1, mProgressBarRect.top, right + 1, mProgressBarRect.top + 10, borderPaint);
        canvas.drawRect(left - 1, mProgressBarRect.bottom, right + 1, mProgressBarRect.bottom - 10, borderPaint);
    }

    //画PTS时钟线
    private void drawCursor(Canvas canvas) {
        // These pixel bounds are kept in fields because updatePTS tests new positions against them
        // between draws.
        min = percentToScreen(mPercentSelectedMinValue);
        max = percentToScreen(mPercentSelectedMaxValue);

        pre = (float) (getWidth() - mWidthPadding * 2) / 1000;

        if (isFirst) {
            cur = min;
            isFirst = false;
        }

        // The cursor is a 4-pixel-wide bar centered on cur, inset 5 pixels from the bar's top and
        // bottom.
        canvas.drawRect(cur - 2, mProgressBarRect.top + 5, cur + 2, mProgressBarRect.bottom - 5, cursorPaint);
    }

    public void startMove() {
        //更新PTS
        if (moveThread != null) {
            // Interrupting the previous poller leaves one loop running after each call.
            moveThread.interrupt();
        }
        moveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Positions are read every 30 ms and handed to the UI thread. release() only
                // pauses the polling by clearing isPlay; an interrupt, from the next startMove or
                // when the view leaves its window, ends it.
                while (true) {
                    if (isPlay) {
                        long PTS;
                        if (null != playerCallback) {
                            // getCurrentPosition runs on the background thread; without a callback
                            // the position is 0, which updatePTS ignores.
                            PTS = playerCallback.getCurrentPosition();
                        } else {
                            PTS = 0;
                        }
                        // post hands the value to the UI thread, where updatePTS moves the cursor
                        // and invalidates.
                        post(() -> updatePTS(PTS));
                    }
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        moveThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Interrupting on detach ends the poller so it stops posting to a view that is no longer
        // in a window.
        if (moveThread != null) {
            moveThread.interrupt();
        }
    }

    public void updatePTS(float pts) {
        // Player positions are dropped while the user drags the cursor.
        if (isMoving) return;
        if (pts > 0) {
            // Example with span 0 to 10,000 ms: a position of 5000 maps to fraction 0.5 and x =
            // mWidthPadding + 0.5 * (width - 2 * mWidthPadding).
            cur = percentToScreen(absoluteValueToPercent(pts));
            // Positions at or past the right edge, or left of the selection, send the cursor back
            // to the left edge, as when playback loops over the range.
            if (cur >= max || cur < min) {
                cur = min;
            }
            invalidate();
        }
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        // Only the flag changes: no redraw and no PlayerControlListener call.
        isPlay = play;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the two fractions are saved; the absolute span and the play state come back from
        // attributes or setters.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", mPercentSelectedMinValue);
        bundle.putDouble("MAX", mPercentSelectedMaxValue);
        return bundle;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        final Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        // Restored fractions bypass the clamping setters and no redraw is requested here.
        mPercentSelectedMinValue = bundle.getDouble("MIN");
        mPercentSelectedMaxValue = bundle.getDouble("MAX");
    }

    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean isMax) {
        // Both thumbs share one vertical position: centered in the space below the text row, like
        // the bar.
        canvas.drawBitmap(isMax ? mMaxThumbImage : mThumbImage, isMax ? screenCoord : screenCoord - mThumbHalfWidth * 2,
                mWordHeight + (getHeight() - mWordHeight) * 0.5f - mThumbHalfHeight, mPaint);
    }

    private void drawThumbMinText(float screenCoord, Number minVlue, Canvas canvas) {
        // The value is truncated to int before formatting, so 1999.9 ms shows as one second.
        String text = getProgressStr(minVlue.intValue());
        // Each label is centered half a thumb width outward from its thumb coordinate, over the
        // image drawn on that side.
        canvas.drawText(text, screenCoord - mPaint.measureText(text) / 2 - mThumbHalfWidth, mWordSize, mPaint);
    }

    private void drawThumbMaxText(float screenCoord, Number maxVlue, Canvas canvas) {
        String text = getProgressStr(maxVlue.intValue());
        canvas.drawText(text, screenCoord - mPaint.measureText(text) / 2 + mThumbHalfWidth, mWordSize, mPaint);
    }

    private Thumb evalPressedThumb(float touchX) {
        Thumb result = null;
        boolean minThumbPressed = isInThumbRange(touchX, mPercentSelectedMinValue, false);
        boolean maxThumbPressed = isInThumbRange(touchX, mPercentSelectedMaxValue, true);
        if (minThumbPressed && maxThumbPressed) {
            // When a touch falls in both zones, a touch on the right half of the view picks MIN
            // and one on the left half picks MAX, so the chosen thumb has room to move away from
            // the nearer edge.
            result = (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            result = Thumb.MIN;
        } else if (maxThumbPressed) {
            result = Thumb.MAX;
        }
        return result;
    }

    /**
     * The min zone is [x - thumbWidth, x] and the max zone is [x, x + thumbWidth], matching where
     * drawThumb places each image.
     */
    private boolean isInThumbRange(float touchX, double percent, boolean isMax) {
        if (isMax)
            return Math.abs(touchX - mThumbHalfWidth - (float) percentToScreen(percent)) <= mThumbHalfWidth;
        else
            return Math.abs(touchX + mThumbHalfWidth - (float) percentToScreen(percent)) <= mThumbHalfWidth;
    }

    private boolean isInCursorRange(float touchX, float cursor) {
        // A press counts as on the cursor within half a thumb width on either side.
        return Math.abs(touchX - cursor) <= mThumbHalfWidth;
    }

    public void setPercentSelectedMinValue(double percentSelectedMinValue) {
        if (percentSelectedMinValue > mPercentSelectedMaxValue) {
            percentSelectedMinValue = mPercentSelectedMaxValue;
        }
        // Clamped to [0, current max] and [0, 1], so a value above max ends equal to max and a
        // negative value ends at 0.
        this.mPercentSelectedMinValue = Math.max(0, Math.min(1, Math.min(percentSelectedMinValue, mPercentSelectedMaxValue)));
        invalidate();
    }

    public void setPercentSelectedMaxValue(double percentSelectedMaxValue) {
        if (percentSelectedMaxValue < mPercentSelectedMinValue) {
            percentSelectedMaxValue = mPercentSelectedMinValue;
        }

        // Clamped to [current min, 1] and [0, 1]; a value below min ends equal to min.
        this.mPercentSelectedMaxValue = Math.max(0, Math.min(1, Math.max(percentSelectedMaxValue, mPercentSelectedMinValue)));
        invalidate();
    }

    private float percentToAbsoluteValue(double percentValue) {
        // Linear map from fraction to absolute value; fractions outside 0 to 1 extrapolate past
        // the span.
        return (float) ((mAbsoluteMinValue + percentValue * (mAbsoluteMaxValue - mAbsoluteMinValue)));
    }

    private double absoluteValueToPercent(float currentAbsoluteValue) {
        // A zero span returns 0 instead of dividing by zero; results are not clamped, so values
        // outside the span give fractions outside 0 to 1.
        if (0 == mAbsoluteMaxValue - mAbsoluteMinValue) {
            return 0.0;
        }
        return (currentAbsoluteValue - mAbsoluteMinValue) / (mAbsoluteMaxValue - mAbsoluteMinValue);
    }

    private float percentToScreen(double percentVal) {
        // Fraction 0 is the bar's left edge at mWidthPadding and fraction 1 is width minus
        // mWidthPadding.
        return (float) (mWidthPadding + percentVal * (getWidth() - mWidthPadding * 2));
    }

    private double screenToPercent(float xVal) {
        double result = 0;
        // When the view is no wider than both insets there is no bar to map onto, so every x gives
        // 0; otherwise the result is clamped to 0 to 1.
        if (getWidth() > mWidthPadding * 2) {
            result = Math.min(1, Math.max(0, (xVal - mWidthPadding) / (getWidth() - mWidthPadding * 2)));
        }
        return result;
    }

    public void setThumbListener(ThumbListener thumbListener) {
        this.mThumbListener = thumbListener;
    }

    private String getProgressStr(int progress) {
        String result;
        switch (mProgressTextFormat) {
            case HINT_FORMAT_TIME:
                // In time format the absolute values are read as milliseconds; any unknown format
                // falls back to plain numbers.
                result = formatSecondTime(progress);
                break;
            case HINT_FORMAT_NUMBER:
            default:
                result = String.valueOf(progress);
        }
        return result;
    }

    public boolean isFixedMode() {
        return fixedMode;
    }

    public void setFixedMode(boolean fixedMode) {
        this.fixedMode = fixedMode;
    }

    public void resetTotalSecond(int totalSecond) {
        // Only totals in the open range (0, 12000) are taken; others are ignored. The span becomes
        // 0 to totalSecond * 1000 ms and labels switch to time format, while the fractions stay,
        // so a min fraction of 0.25 with 8 seconds reads as 2000.
        if (totalSecond > 0 && totalSecond < 12000) {
            mAbsoluteMaxValue = totalSecond * 1000;
            mAbsoluteMinValue = 0;
            mProgressTextFormat = HINT_FORMAT_TIME;
            invalidate();
        }
    }

    public void resetTotalMillisecond(float totalMillisecond) {
        // Same as resetTotalSecond for a total already in milliseconds; only values above 0 and
        // below 20 * 60 * 1000 = 1,200,000 are taken.
        if (totalMillisecond > 0 && totalMillisecond < 20 * 60 * 1000) {
            mAbsoluteMaxValue = totalMillisecond;
            mAbsoluteMinValue = 0;
            mProgressTextFormat = HINT_FORMAT_TIME;
            invalidate();
        }
    }

    public interface ThumbListener {
        /**
         * Each two-value callback passes the max value first and the min value second, both
         * absolute.
         */
        void onMinMove(Number maxValue, Number minValue);

        void onMaxMove(Number maxValue, Number minValue);

        void onCursorMove(Number curValue);

        void onClickMinThumb(Number maxValue, Number minValue);

        void onUpMinThumb(Number maxValue, Number minValue);

        void onClickMaxThumb();

        void onUpMaxThumb(Number maxValue, Number minValue);

        void onCursorUp(Number curValue);
    }

    public interface PlayerControlListener {
        /**
         * Receives the play state already stored in the view after a tap toggles it.
         */
        void onPlayerControl(boolean isPlay);
    }

    public interface IPlayerCallback {
        /**
         * Called on the polling thread that startMove creates, every 30 ms while the play flag is
         * set.
         */
        long getCurrentPosition();
    }


    public void setPlayerControlListener(PlayerControlListener playerControlListener) {
        this.playerControlListener = playerControlListener;
    }

    public void setPlayerCallback(IPlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void release() {
        // Only clears the play flag: the poller stops reading positions but keeps looping, and no
        // redraw is requested.
        isPlay = false;
    }

    private boolean isTouchPlayControl(float x) {
        // The hit zone is the open interval from 10 to 80 view pixels; the y coordinate is not
        // checked.
        return x > playControlLeft && x < playControlRight;
    }
}
