/*
 * RecyclerView that draws a copy of the current section's header row over its top edge. After the
 * children are drawn, dispatchDraw finds the nearest header at or above the first visible row and
 * binds it into a private holder. It then shifts that copy up when the next header row reaches it.
 * Nothing is drawn unless the adapter implements PinnedHeaderAdapter and the layout manager is a
 * LinearLayoutManager.
 */
package com.velnetec.ride.ui.widget.pinnedheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题吸顶的RecyclerView：适配器实现 PinnedHeaderAdapter 标出标题行，当前分组的标题固定画在顶部，
 * 下一个标题到达时把它顶上去
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    /**
     * Reused across frames and recreated only when the header's view type changes; it is only
     * drawn, never added as a child, so it gets no touch events.
     */
    private ViewHolder mPinnedHolder;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Adapter adapter = getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        // NO_POSITION (-1) on an empty list skips the search and leads to the early return.
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int headerPosition = first;
        while (headerPosition >= 0 && !pinned.isPinnedPosition(headerPosition)) {
            headerPosition--;
        }
        // Rows before the first header belong to no section, so nothing is pinned.
        if (headerPosition < 0) {
            return;
        }
        View header = getPinnedHeader(adapter, headerPosition);
        // 下一个标题行顶到当前标题时，当前标题跟着上移
        int offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position > headerPosition && position != NO_POSITION && pinned.isPinnedPosition(position)) {
                // e.g. a 60-pixel header with the next header's top at 40 gives -20, moving the
                // pinned copy up 20 pixels; at a top of 60 or lower the offset is 0.
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        canvas.save();
        // Padding is added here because the header was laid out at 0,0.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View getPinnedHeader(Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (mPinnedHolder == null || mPinnedHolder.getItemViewType() != viewType) {
            mPinnedHolder = adapter.createViewHolder(this, viewType);
        }
        // Binding runs on every draw so the copy always shows the current section's data.
        adapter.bindViewHolder(mPinnedHolder, position);
        View header = mPinnedHolder.itemView;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width matches the list's content width, and the height is left to the header itself.
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    public interface PinnedHeaderAdapter {
        /**
         * 该位置是否是分组标题
         */
        boolean isPinnedPosition(int position);
    }
}
