/*
 * Draws a zoomable measuring reticle: a row of A markers across the centre, a column of C markers
 * below it, drag handles on the left, right and bottom, and bracketed text labels (A, B, C1…, D1,
 * D2, E1, E2) for each part. Public properties and the add/remove methods change the state and
 * call invalidate(), and onDraw rebuilds the whole picture from that state on every frame. onDraw
 * first scales everything by the pinch factor and scales the background bitmap by distance. It
 * then draws markers, handles and labels in that order. All the helpers share the same geometry:
 * calcHorizontalMarkerX gives the A positions, sumCOffsetY gives the C positions, and the handles
 * and labels are placed from those values.
 */
package com.zalrania.outdoor.app.weight.ruler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.util.CacheUtil

private const val TAG = "RulerView"

const val DEFAULT_RADIUS = 20f
/**
 * Gap between a marker and its label lines; it equals DEFAULT_RADIUS, so with the defaults the C
 * label lines start 20 px right of the marker edge.
 */
private const val LABEL_SPACE = DEFAULT_RADIUS

const val DEFAULT_A_COUNT = 1

const val DEFAULT_SPACE = 10f
const val DEFAULT_HANDLE_LINE_SIZE = 72f
const val DEFAULT_HANDLE_SIZE = 100f
const val DEFAULT_TEXT_SIZE = 24f

/**
 * Only these two values draw markers; the when blocks in drawMarkers have no else branch, so any
 * other shape leaves the markers out while labels and handles are still drawn.
 */
const val SHAPE_CROSS = 1
const val SHAPE_CIRCLE = 2

// 拉手与标签边框的位置
private const val POSITION_LEFT = 1
private const val POSITION_TOP = 2
private const val POSITION_RIGHT = 3
private const val POSITION_BOTTOM = 4

class RulerView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defSize: Int) : super(context, set, defSize)

    /**
     * 标记背景
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 文本画笔颜色
     */
    var textColor = Color.DKGRAY
        set(value) {
            field = value
            mTextPaint.color = value
            invalidate()
        }

    /**
     * 标记两端的距离。
     */
    var distance = 100
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 标记形状, [SHAPE_CROSS], [SHAPE_CIRCLE]
     */
    var shape = SHAPE_CROSS
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 标记半径, 默认为[DEFAULT_RADIUS]
     */
    var radius = DEFAULT_RADIUS
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 水平A的数量, 默认为[DEFAULT_A_COUNT].
     */
    var aCount = DEFAULT_A_COUNT
        set(value) {
            // Negative values are ignored with no error. With 0 only the centre marker is drawn (h
            // = 1), and the B label needs at least 2.
            if (value >= 0) {
                field = value
                invalidate()
            }
        }

    /**
     * 可扩展的C
     */
    private val mCCrossList by lazy { mutableListOf<Marker>() }

    /**
     * 水平标记的间隔
     */
    var horizontalSpace = DEFAULT_SPACE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 拉手的长度
     */
    var handleLineSize1 = 100f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 拉手的长度
     */
    var handleLineSize2 = 100f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 拉手的尺寸
     */
    var handleSize1 = DEFAULT_HANDLE_SIZE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 拉手的尺寸
     */
    var handleSize2 = DEFAULT_HANDLE_SIZE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 拉手横线的重量
     */
    private val mHandleWeight = 10f

    /**
     * Dashes of 2 px on and 2 px off with a phase of 1. The effect is put on mBorderPaint only for
     * the connector legs and removed before the solid bars.
     */
    private val mEffects: PathEffect =
            DashPathEffect(floatArrayOf(2f, 2f, 2f, 2f), 1f)


    /**
     * 标记的画笔
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 文字画笔
     */
    private val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 边界画笔
     */
    private val mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Accumulated pinch zoom, applied around the view centre in onDraw and kept between 0.5 and
     * 1.2.
     */
    private var mScaleFactor = 1f
    private val mScaleDetector: ScaleGestureDetector

    init {

        mPaint.strokeWidth = 2f
        mPaint.color = context.resources.getColor(R.color.custom_reticule_unit_text_color)
        mTextPaint.textSize = DEFAULT_TEXT_SIZE
        // The start colour of the text paint depends only on CacheUtil.isDayNight(): dark gray
        // when it is false, white when it is true.
        if (!CacheUtil.isDayNight()) {
            mTextPaint.color = Color.DKGRAY
        } else {
            mTextPaint.color = Color.WHITE
        }
        mBorderPaint.color = Color.DKGRAY
        mBorderPaint.strokeWidth = 1f

        mScaleDetector = ScaleGestureDetector(context,

                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        // The scale factor is multiplied across gesture steps, so 1.0 followed by
                        // a step of 1.5 gives 1.5, which the next line clamps to 1.2.
                        mScaleFactor *= detector.scaleFactor

                        // 限制缩放比例范围
                        mScaleFactor = Math.max(0.5f, Math.min(mScaleFactor, 1.2f))
                        invalidate()
                        return true
                    }


                })
    }

    /**
     * Builds a C marker at the given vertical offset, adds it to the end of the list and redraws.
     * The caller gets the same object the view keeps, so later changes to its fields show up in
     * the next draw.
     */
    fun addCCross(progress: Float, maxCValue: String): Marker {
        val marker = createMarker(progress, maxCValue)
        addCCross(marker)
        return marker;
    }

    private fun addCCross(marker: Marker) {
        mCCrossList.add(marker)
        invalidate()

    }

    private fun createMarker(progress: Float, maxCValue: String): Marker {
        // The offset is relative to the previous C marker, because drawMarkers adds all offsets in
        // order. cNum is read before the add, so the first marker gets 1 and the third gets 3.
        val marker = Marker(
                offsetX = 0f,
                offsetY = progress,
                space = 0f,
                cNum = mCCrossList.size + 1,
                cMaxValue = maxCValue
        )
        return marker;
    }

    /**
     * 删除所有的C标记
     */
    fun removeAllC() {
        // Redraws only when something was removed.
        if (!mCCrossList.isEmpty()) {
            mCCrossList.clear()
            invalidate()
        }
    }


    /**
     * 删除最后一个C标记
     */
    fun outputCCross() {
        // Removes the most recently added marker. Markers added after it keep their own cNum
        // values, which are never renumbered.
        if (!mCCrossList.isEmpty()) {
            // 删除最后一个
            mCCrossList.removeAt(mCCrossList.size - 1)
            invalidate()
        }
    }

    /**
     * 获取指定index的标记
     */
    fun getCCross(index: Int): Marker? {
        // Any index outside the list, negative ones included, gives null instead of throwing.
        return if (index in mCCrossList.indices) {
            mCCrossList[index]
        } else null
    }

    /**
     * 获取C标尺刻度列表
     */
    // Property and setter-call forms, as CustomReticulePlusActivity uses them.
    val cCrossList: List<Marker> @JvmName("cCrossListValue") get() = getCCrossList()
    /**
     * These wrappers get their own JVM names so they do not clash with the setShape(int)-style
     * setters the compiler makes for the properties. Each one just goes through the property
     * setter, which redraws.
     */
    @JvmName("setShapeCall") fun setShape(value: Int) { shape = value }
    @JvmName("setACountCall") fun setACount(value: Int) { aCount = value }
    @JvmName("setRadiusCall") fun setRadius(value: Float) { radius = value }
    @JvmName("setDistanceCall") fun setDistance(value: Int) { distance = value }
    @JvmName("setBitmapCall") fun setBitmap(value: Bitmap?) { bitmap = value }
    @JvmName("setHorizontalSpaceCall") fun setHorizontalSpace(value: Float) { horizontalSpace = value }
    @JvmName("setHandleLineSize1Call") fun setHandleLineSize1(value: Float) { handleLineSize1 = value }
    @JvmName("setHandleLineSize2Call") fun setHandleLineSize2(value: Float) { handleLineSize2 = value }
    @JvmName("setHandleSize1Call") fun setHandleSize1(value: Float) { handleSize1 = value }
    @JvmName("setHandleSize2Call") fun setHandleSize2(value: Float) { handleSize2 = value }

    fun getCCrossList(): List<Marker> {
        // toList returns a new list, so callers cannot add or remove markers through it. The
        // Marker objects inside are still the ones the view draws.
        return mCCrossList.toList()
    }


    /**
     * Restores sizes and each marker's space. Shape, aCount, distance, bitmap, zoom, text colour
     * and the marker offsets stay as they are. The handle line lengths become 72, which is not
     * their start value of 100.
     */
    fun reset() {
        radius = DEFAULT_RADIUS
        horizontalSpace = DEFAULT_SPACE
        handleLineSize1 = DEFAULT_HANDLE_LINE_SIZE
        handleLineSize2 = DEFAULT_HANDLE_LINE_SIZE
        handleSize1 = DEFAULT_HANDLE_SIZE
        handleSize2 = DEFAULT_HANDLE_SIZE
        mCCrossList.forEach {
            it.space = DEFAULT_SPACE
        }
        invalidate()
    }

    /**
     * Always returns true so the view keeps getting the rest of a gesture after ACTION_DOWN; every
     * event is passed to the scale detector.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        mScaleDetector.onTouchEvent(ev)
        return true
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)

        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f
        // Number of horizontal markers: aCount on each side plus the centre, so aCount 1 gives 3.
        val h = aCount * 2 + 1

        // 缩放
        c.save()
        // The outer save/scale affects everything drawn up to the final restore, so markers,
        // handles and labels all zoom around the centre.
        c.scale(mScaleFactor, mScaleFactor, cx, cy)

        c.save()
        // 扩展或缩小距离
        val theD = 100f / distance
        // This inner scale is undone by the restore below it, so distance resizes only the
        // background bitmap. distance 200 draws it at half size, and 50 draws it at double size.
        c.scale(theD, theD, cx, cy)
        bitmap?.let {
            val x = cx - it.width / 2f
            val y = cy - it.height / 2f
            c.drawBitmap(it, x, y, mPaint)
        }
        c.restore()

        // 标记
        drawMarkers(c, cx, cy, h)
        // 拉手
        drawHolders(c, cx, cy)

        // 标签，文字
        drawLabels(c, cx, cy, h)

        c.restore()
    }

    private fun drawLabels(c: Canvas, cx: Float, cy: Float, h: Int) {


        // draw A
        if (radius >= DEFAULT_RADIUS) {
            // The label text size is radius capped at DEFAULT_TEXT_SIZE, but with a jump: a radius
            // of 12 gives 12, while a radius of 20 gives 24.
            mTextPaint.textSize = DEFAULT_TEXT_SIZE
        } else {
            mTextPaint.textSize = radius
        }
        val aText = "A"
        val aRect = measureText(aText, mTextPaint)
        Log.d(TAG, "measureText($aText) result = $aRect")
        val x1 = cx - (aRect.right - aRect.left) / 2f
        // The baseline of A sits two LABEL_SPACE (40 px) above the centre. Its bracket spans the
        // centre marker (radius × 2 wide) and rises 35 px.
        val y1 = cy - LABEL_SPACE - LABEL_SPACE
        c.drawText(aText, x1, y1, mTextPaint)
        drawLabelBorder(
                c, POSITION_TOP,
                cx, cy, cx, cy,
                radius * 2, 35f
        )

        // draw B
        val bText = "B"
        if (aCount >= 2 && radius > 0f && horizontalSpace > 0f) {
            val bRect = measureText(bText, mTextPaint)
            val x22 = Math.abs((bRect.right - bRect.left) / 2f)
            // m is the A marker just left of centre, and B is centred half a step further left.
            // With aCount 2, horizontalSpace 10 and cx 200: m = 188, x3 = 188 − 6 = 182, and the
            // bracket is 12 wide.
            val x3 = calcHorizontalMarkerX(cx, aCount - 1) -
                    (cx - calcHorizontalMarkerX(cx, aCount - 1)) / 2f
            c.drawText(bText, x3 - x22, y1, mTextPaint)

            drawLabelBorder(
                    c, POSITION_TOP,
                    x3, cy, x3, cy,
                    cx - calcHorizontalMarkerX(cx, aCount - 1), 35f
            )
        }

        // draw D2
        mTextPaint.textSize = DEFAULT_TEXT_SIZE
        if (handleLineSize2 > 0f) {
            val d2Text = "D2"
            val d2Rect = measureText(d2Text, mTextPaint)
            val d2X = (d2Rect.right - d2Rect.left) / 2f
            val d2Y = cy + 2 * LABEL_SPACE
            // Midpoint of the left handle line. That line starts horizontalSpace to the left of
            // the outermost A marker and runs handleLineSize2 further left, as drawHolders draws
            // it.
            val d2XLeft = calcHorizontalMarkerX(cx, 0) - horizontalSpace - handleLineSize2 / 2f
            c.drawText(d2Text, d2XLeft - d2X, d2Y, mTextPaint)
            drawLabelBorder(
                    c, POSITION_BOTTOM,
                    d2XLeft, cy, d2XLeft, cy,
                    handleLineSize2, LABEL_SPACE - 5f
            )

            // Mirrors the left x across the centre for the right handle, matching the f2X2 sum in
            // drawHolders.
            val d2XRight = cx + Math.abs(cx - d2XLeft)
            c.drawText(d2Text, d2XRight - d2X, d2Y, mTextPaint)
            drawLabelBorder(
                    c, POSITION_BOTTOM,
                    d2XRight, cy, d2XRight, cy,
                    handleLineSize2, LABEL_SPACE - 5f
            )
        }


        // draw D1
        if (handleLineSize1 > 0f) {
            val d1Text = "D1"
            val d1Rect = measureText(d1Text, mTextPaint)
            // The y of the last C marker, plus the bottom handle's extra gap, plus half the bottom
            // line. With no C markers, indices.last is −1, so sumCOffsetY returns 0.
            val d1Y = cy + sumCOffsetY(mCCrossList.indices.last) + getD1E1OffsetY() +
                    handleLineSize1 / 2f
            val d1X = (d1Rect.bottom - d1Rect.top) / 2f
            // The text sits at a fixed 50 px left of centre. Half the text height is added to the
            // y so the text lines up with the line's midpoint.
            c.drawText(d1Text, cx - 50f, d1X + d1Y, mTextPaint)
            drawLabelBorder(
                    c, POSITION_LEFT,
                    cx, d1Y, cx, d1Y,
                    handleLineSize1, LABEL_SPACE - 5f
            )

        }

        // draw E2
        if (handleSize2 > 0f) {
            val e2Text = "E2"
            val e2Rect = measureText(e2Text, mTextPaint)
            val e2Size = (e2Rect.right - e2Rect.left) / 2f
            val e2Y = cy + 2 * LABEL_SPACE
            // Centre of the left handle block: past the handle line, then half the block size
            // further out.
            val e2XLeft = calcHorizontalMarkerX(cx, 0) -
                    horizontalSpace - handleLineSize2 -
                    handleSize2 / 2
            c.drawText(e2Text, e2XLeft - e2Size, e2Y, mTextPaint)
            drawLabelBorder(
                    c, POSITION_BOTTOM,
                    e2XLeft, cy, e2XLeft, cy,
                    handleSize2, LABEL_SPACE - 5f
            )

            val e2XRight = cx + Math.abs(cx - e2XLeft)
            c.drawText(e2Text, e2XRight - e2Size, e2Y, mTextPaint)
            drawLabelBorder(
                    c, POSITION_BOTTOM,
                    e2XRight, cy, e2XRight, cy,
                    handleSize2, LABEL_SPACE - 5f
            )

        }

        // draw E1
        if (handleSize1 > 0f) {
            val e1Text = "E1"
            val e1Rect = measureText(e1Text, mTextPaint)
            // Centre of the bottom handle block: below the full line length, then half the block.
            val e1Y = cy + sumCOffsetY(mCCrossList.indices.last) + getD1E1OffsetY() +
                    handleLineSize1 + handleSize1 / 2f
            val eX = (e1Rect.bottom - e1Rect.top) / 2f
            c.drawText(e1Text, cx - 50f, eX + e1Y, mTextPaint)
            drawLabelBorder(
                    c, POSITION_LEFT,
                    cx, e1Y, cx, e1Y,
                    handleSize1, LABEL_SPACE - 5f
            )
        }
    }

    /**
     * Pushes the bottom handle down by one radius, but only when the last C marker lies below its
     * predecessor (offsetY > 0). This keeps the handle from starting on top of that marker.
     */
    private fun getD1E1OffsetY(): Float {
        val d1ExtendLength = if (!mCCrossList.isEmpty() &&
                mCCrossList[mCCrossList.size - 1].offsetY > 0f) radius else 0f
        return d1ExtendLength
    }

    /**
     * Markers are spaced 1.2 × horizontalSpace apart, with index aCount at the centre. With aCount
     * 1, horizontalSpace 10 and cx 200, indices 0, 1 and 2 give 188, 200 and 212.
     */
    private fun calcHorizontalMarkerX(cx: Float, i: Int): Float {
        var x = cx
        if (i < aCount) {
            x = cx - (aCount - i) * (((horizontalSpace / 100f) * 20f) + horizontalSpace)
        } else if (i != aCount) {
            x = cx + (i - aCount) * (((horizontalSpace / 100f) * 20f) + horizontalSpace)
        }
        return x
    }

    private fun drawMarkers(c: Canvas, cx: Float, cy: Float, h: Int) {
        c.save()

        // 横向标记
        var x: Float
        for (i in 0 until h) {
            x = calcHorizontalMarkerX(cx, i)
            when (shape) {
                SHAPE_CROSS -> {
                    drawCross(c, mPaint, x, cy, radius)
                }
                SHAPE_CIRCLE -> {
                    c.drawCircle(x, cy, radius, mPaint)
                }
            }
        }

        var y2 = cy
        // The dashed effect is set here for the short connectors from each C marker to its label,
        // and cleared after the loop so the vertical joining line is solid.
        mBorderPaint.pathEffect = mEffects
        // 字体大小
        if (radius >= DEFAULT_RADIUS) {
            mTextPaint.textSize = DEFAULT_TEXT_SIZE
        } else {
            mTextPaint.textSize = radius
        }

        mCCrossList.forEachIndexed { i, marker ->
            // 按顺序累加偏移y
            y2 += marker.offsetY
            Log.d(TAG, "C is drawing: i = $i, y = $y2")
            when (shape) {
                SHAPE_CROSS -> {
                    drawCross(c, mPaint, cx, y2, radius)
                }
                SHAPE_CIRCLE -> {
                    c.drawCircle(cx, y2, radius, mPaint)
                }
            }
            // draw label (C1, C2, C3, ...)
            if (radius > 0) {
                val label = "C${i + 1}"
                val marginLeft = 10f
                val iRect = measureText(label, mTextPaint)
                val iTextYSize = Math.abs((iRect.bottom - iRect.top) / 2f)
                // Labels start LABEL_SPACE plus a 10 px margin right of the marker edge. Half the
                // text height is added to the y to lower the baseline so the text lines up with
                // the marker.
                c.drawText(label, cx + radius + LABEL_SPACE + marginLeft, y2 + iTextYSize, mTextPaint)
                c.drawLine(cx + radius, y2, cx + radius + LABEL_SPACE, y2, mBorderPaint)
            }
        }
        mBorderPaint.pathEffect = null

        if (radius > 0 && !mCCrossList.isEmpty()) {
            val cLineX = cx + radius + LABEL_SPACE
            // The solid line runs from the centre down to one radius past the last C marker,
            // joining all the dashed connectors.
            val cLineToY = cy + sumCOffsetY(mCCrossList.indices.last) + radius
            c.drawLine(cLineX, cy, cLineX, cLineToY, mBorderPaint)
        }
        c.restore()
    }

    private fun drawHolders(c: Canvas, cx: Float, cy: Float) {

        // The side handles start horizontalSpace beyond the outermost A markers, and the right one
        // mirrors the left across cx. The bottom handle starts at the last C marker plus the
        // getD1E1OffsetY gap.
        val f2X1 = calcHorizontalMarkerX(cx, 0) - horizontalSpace
        val f2X2 = cx + Math.abs(cx - f2X1)
        val f2Y = cy + sumCOffsetY(mCCrossList.indices.last) + getD1E1OffsetY()

        // 左侧拉手
        drawHandles(c, mPaint, f2X1, cy, handleLineSize2, handleSize2, POSITION_LEFT)
        // 右侧拉手
        drawHandles(c, mPaint, f2X2, cy, handleLineSize2, handleSize2, POSITION_RIGHT)

        // 底部拉手
        drawHandles(c, mPaint, cx, f2Y, handleLineSize1, handleSize1, POSITION_BOTTOM)
    }

    /**
     * Sum of the C offsets from index 0 through to, inclusive, which is the y of marker to
     * relative to the centre. An index out of range, −1 included, gives 0.
     */
    private fun sumCOffsetY(to: Int): Float {
        var offsetY = 0f
        if (to in mCCrossList.indices && to >= 0) {
            for (i in 0..to) {
                offsetY += mCCrossList[i].offsetY
            }
        }
        return offsetY
    }

    /**
     * size is the half-length of each arm, so the cross is 2 × size wide and tall.
     */
    private fun drawCross(c: Canvas, paint: Paint, cx: Float, cy: Float, size: Float) {
        val x1 = cx - size
        val x2 = cx + size
        val y1 = cy - size
        val y2 = cy + size
        c.drawLine(x1, cy, x2, cy, paint)
        c.drawLine(cx, y1, cx, y2, paint)
    }

    /**
     * [POSITION_RIGHT], [POSITION_LEFT], [POSITION_BOTTOM]
     */
    private fun drawHandles(
            c: Canvas, paint: Paint, startCX: Float, startCY: Float,
            lineSize: Float, handleSize: Float,
            position: Int
    ) {
        // Each handle is a line of lineSize from the start point, then a block mHandleWeight (10
        // px) thick and handleSize long. POSITION_TOP is not handled and draws nothing.
        when (position) {
            POSITION_LEFT -> {
                val x1 = startCX - lineSize
                // 横线
                c.drawLine(startCX, startCY, x1, startCY, paint)
                // 方块
                c.drawRect(x1, startCY - mHandleWeight / 2f, x1 - handleSize, startCY + mHandleWeight / 2f, paint)
            }
            POSITION_RIGHT -> {
                val x1 = startCX + lineSize
                // 横线
                c.drawLine(startCX, startCY, x1, startCY, paint)
                // 方块
                c.drawRect(x1, startCY - mHandleWeight / 2f, x1 + handleSize, startCY + mHandleWeight / 2f, paint)
            }
            POSITION_BOTTOM -> {
                val y1 = startCY + lineSize
                // 竖线
                c.drawLine(startCX, y1, startCX, startCY, paint)
                // 方块
                c.drawRect(
                        startCX - mHandleWeight / 2f,
                        y1,
                        startCX + mHandleWeight / 2f,
                        y1 + handleSize,
                        paint
                )
            }
        }
    }

    /**
     * Draws a bracket: two dashed legs run from the start point outward by labelMargin, and a
     * solid bar joins their ends. The bracket is extendLength long and centred on cX or cY. The
     * paint's path effect is null again on return.
     */
    private fun drawLabelBorder(
            c: Canvas, position: Int,
            startX: Float, startY: Float,
            cX: Float, cY: Float,
            extendLength: Float,
            labelMargin: Float
    ) {

        when (position) {
            POSITION_LEFT -> {
                // For the left/right cases x1 and x2 are y values, the top and bottom ends of the
                // bracket around cY.
                val x1 = cY - extendLength / 2f
                val x2 = cY + extendLength / 2f
                mBorderPaint.pathEffect = mEffects
                val x3 = startX - labelMargin
                c.drawLine(
                        x3, x1, startX, x1,
                        mBorderPaint
                )
                c.drawLine(
                        x3, x2, startX, x2,
                        mBorderPaint
                )
                mBorderPaint.pathEffect = null
                c.drawLine(
                        x3, x1, x3, x2,
                        mBorderPaint
                )
            }
            POSITION_RIGHT -> {
                val x1 = cY - extendLength / 2f
                val x2 = cY + extendLength / 2f
                mBorderPaint.pathEffect = mEffects
                val x3 = startX + labelMargin
                c.drawLine(
                        x3, x1, startX, x1,
                        mBorderPaint
                )
                c.drawLine(
                        x3, x2, startX, x2,
                        mBorderPaint
                )
                mBorderPaint.pathEffect = null
                c.drawLine(
                        x3, x1, x3, x2,
                        mBorderPaint
                )
            }
            POSITION_BOTTOM -> {
                val x3 = startY + labelMargin
                val x1 = cX - extendLength / 2f
                val x2 = cX + extendLength / 2f
                mBorderPaint.pathEffect = mEffects
                // label to holder
                c.drawLine(
                        x1, startY, x1, x3,
                        mBorderPaint
                )
                c.drawLine(
                        x2, startY, x2, x3,
                        mBorderPaint
                )
                mBorderPaint.pathEffect = null
                // 绘制横线
                c.drawLine(
                        x1, x3, x2, x3,
                        mBorderPaint
                )
            }
            POSITION_TOP -> {
                // For A with radius 20: the legs are at cx − 20 and cx + 20 and rise from cy to cy
                // − 35, where the bar joins them.
                val x3 = startY - labelMargin
                val x1 = cX - extendLength / 2f
                val x2 = cX + extendLength / 2f
                mBorderPaint.pathEffect = mEffects
                c.drawLine(
                        x1, startY, x1, x3,
                        mBorderPaint
                )
                c.drawLine(
                        x2, startY, x2, x3,
                        mBorderPaint
                )
                mBorderPaint.pathEffect = null
                c.drawLine(
                        x1, x3, x2, x3,
                        mBorderPaint
                )
            }
        }
    }

    /**
     * Returns a new Rect of the text bounds, measured relative to the baseline origin, so top is
     * negative and bottom − top is the text height.
     */
    private fun measureText(text: String, paint: TextPaint): Rect {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    /**
     * Sizing is left entirely to View's default; the two specs are only logged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthString = MeasureSpec.toString(widthMeasureSpec)
        Log.d(TAG, "widthString = $widthString")
        val heightString = MeasureSpec.toString(heightMeasureSpec)
        Log.d(TAG, "heightString = $heightString")
    }
}
