// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer; served, but its pdfium .so files
// load only on Android): opens a PDF file with Apache PDFBox off the main thread, reports its page
// count (or the failure) on the main thread, and shows its pages as plain sheets of the right
// proportions labelled "page x / n", scrolled by dragging. Only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;

public class PDFView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Width / height of each page of the loaded document; empty until one has loaded. */
    private float[] pageRatios = new float[0];
    private float scrollOffset;
    private float lastY;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        spacing = 8 * density;
        setBackgroundColor(0xFFE0E0E0);
        pagePaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFBDBDBD);
        textPaint.setColor(0xFF616161);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** Opens the file in the background; the listeners are called on the main thread. */
        public void load() {
            new Thread(() -> {
                try (PDDocument document = Loader.loadPDF(file)) {
                    int count = document.getNumberOfPages();
                    float[] ratios = new float[count];
                    for (int i = 0; i < count; i++) {
                        PDRectangle box = document.getPage(i).getMediaBox();
                        int rotation = document.getPage(i).getRotation();
                        boolean turned = rotation % 180 != 0;
                        float width = turned ? box.getHeight() : box.getWidth();
                        float height = turned ? box.getWidth() : box.getHeight();
                        ratios[i] = width / height;
                    }
                    mainHandler.post(() -> {
                        pageRatios = ratios;
                        scrollOffset = 0;
                        invalidate();
                        if (onLoadCompleteListener != null) {
                            onLoadCompleteListener.loadComplete(count);
                        }
                    });
                } catch (Throwable t) {
                    mainHandler.post(() -> {
                        if (onErrorListener != null) {
                            onErrorListener.onError(t);
                        }
                    });
                }
            }, "PDFView-load").start();
        }
    }

    /** The number of pages of the loaded document; 0 until one has loaded. */
    public int getPageCount() {
        return pageRatios.length;
    }

    private float pageWidth() {
        return getWidth() - 2 * spacing;
    }

    private float contentHeight() {
        float height = spacing;
        for (float ratio : pageRatios) {
            height += pageWidth() / ratio + spacing;
        }
        return height;
    }

    private float clampScroll(float offset) {
        float max = Math.max(0f, contentHeight() - getHeight());
        return Math.max(0f, Math.min(max, offset));
    }

    /**
     * Each page is shown as a white sheet with a border and its page number, sized from its
     * width-to-height ratio; the library renders the page's actual content with pdfium.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = pageWidth();
        float top = spacing - scrollOffset;
        for (int i = 0; i < pageRatios.length; i++) {
            float height = width / pageRatios[i];
            if (top + height >= 0 && top <= getHeight()) {
                canvas.drawRect(spacing, top, spacing + width, top + height, pagePaint);
                canvas.drawRect(spacing, top, spacing + width, top + height, borderPaint);
                float baseline = top + height / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText("page " + (i + 1) + " / " + pageRatios.length, getWidth() / 2f, baseline, textPaint);
            }
            top += height + spacing;
        }
    }

    /**
     * Only vertical dragging is handled here, with no fling, pinch zoom or double-tap zoom, all of
     * which the library's view supports.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampScroll(scrollOffset - (event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
