package com.zalrania.outdoor.app.weight.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a list laid out by a GridLayoutManager: a horizontal span between the
 * columns (none at the outer edges, every cell keeping the same width) and a vertical span under
 * each row, painted in one color. Under the last row the vertical span is left out unless
 * showLastLine is set. Built with {@link Builder}.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = layoutManager.getSpanCount();
        int spanIndex = params.getSpanIndex();
        int spanSize = params.getSpanSize();
        // Each column gives up the same total width, so all cells stay equally wide.
        outRect.left = spanIndex * horizontalSpan / spanCount;
        outRect.right = horizontalSpan - (spanIndex + spanSize) * horizontalSpan / spanCount;
        outRect.top = 0;
        outRect.bottom = verticalSpan;
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (!showLastLine && position != RecyclerView.NO_POSITION && itemCount > 0) {
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            if (lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount)) {
                outRect.bottom = 0;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The four strips between the cell and the edge of its decorated bounds.
            c.drawRect(bounds.left, bounds.top, left, bounds.bottom, paint);
            c.drawRect(right, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(left, bounds.top, right, top, paint);
            c.drawRect(left, bottom, right, bounds.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        /** The gap between columns, from a dimension resource. */
        public Builder setHorizontalSpan(@DimenRes int resId) {
            horizontalSpan = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        /** The gap under each row, from a dimension resource. */
        public Builder setVerticalSpan(@DimenRes int resId) {
            verticalSpan = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        /** The color the gaps are painted in, from a color resource. */
        public Builder setColorResource(@ColorRes int resId) {
            color = ContextCompat.getColor(context, resId);
            return this;
        }

        /** Whether the last row also gets the vertical span under it. */
        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine);
        }
    }
}
