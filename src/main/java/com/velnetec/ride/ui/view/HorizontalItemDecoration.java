/*
 * Puts a fixed gap, converted from dp once in the constructor, before every item of a horizontal
 * list except the first.
 */
package com.velnetec.ride.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的item间距（dp），第一个item左边不留
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontalItemDecoration(int spaceDp, Context context) {
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position (-1) is not 0, so it also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = space;
        }
    }
}
