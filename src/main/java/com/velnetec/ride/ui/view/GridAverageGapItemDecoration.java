/*
 * Spaces the cells of a GridLayoutManager list in equal-width columns, using dp gaps that are
 * turned into pixels on each call. Each item's horizontal offsets come only from its column. Its
 * vertical offsets depend on whether it sits in the first row or the last row.
 */
package com.velnetec.ride.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager 的平均间距：列间距 gapHorizontal，行间距 gapVertical，四周边距 edgePadding（均为dp），
 * 每个item宽度相同
 */
public class GridAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float edgePaddingDp;

    public GridAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float edgePaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.edgePaddingDp = edgePaddingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no adapter or a different layout manager, the item is left with zero offsets.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || parent.getAdapter() == null) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative pixel values to the nearest integer.
        int gapH = (int) (gapHorizontalDp * density + 0.5f);
        int gapV = (int) (gapVerticalDp * density + 0.5f);
        int edge = (int) (edgePaddingDp * density + 0.5f);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        // The column is taken straight from the position, so it matches the real column only while
        // each item occupies one span.
        int column = position % spanCount;
        // 每个item分到的左右间距之和相同，保证item等宽
        int eachPadding = (edge * 2 + gapH * (spanCount - 1)) / spanCount;
        // With edge=0, gapH=12 and 3 spans, eachPadding=8, which gives left/right of 0/8, 4/4 and
        // 8/0, so each inner gap is 12. Integer division can drop up to spanCount-1 pixels from
        // the total.
        outRect.left = edge + column * (gapH - eachPadding);
        outRect.right = eachPadding - outRect.left;
        outRect.top = position < spanCount ? edge : gapV;
        // Compares row indexes. For example, with 7 items and 3 spans, positions 6..6 form row 2,
        // the last row.
        boolean lastRow = position / spanCount == (itemCount - 1) / spanCount;
        outRect.bottom = lastRow ? edge : 0;
    }
}
