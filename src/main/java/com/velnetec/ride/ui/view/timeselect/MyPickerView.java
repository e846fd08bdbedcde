/*
 * Draws a list of strings as a vertical wheel with the selected row centered, and lets the user
 * drag it. Drag distance builds up in mScrollOffset, and moveByOffset turns each half-row of it
 * into a step of mSelectedIndex. onDraw paints the rows around the selection, shifted by the
 * remaining offset. Release snaps the offset to zero and reports the selected text; rows wrap
 * around when looping is on.
 */
package com.velnetec.ride.ui.view.timeselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换选中项，松手后回调 OnSelectListener.onSelect(view, 选中文字)
 */
public class MyPickerView extends View {

    /**
     * Rows visible at once; it sets the default height and the row height, so a change needs a new
     * layout.
     */
    protected int mVisibleItems = 5;

    private List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    private float mItemHeight;
    /**
     * Pixel shift of the rows during a drag, kept within about half a row by moveByOffset; a
     * positive value means the rows were dragged down.
     */
    private float mScrollOffset;
    private float mLastY;
    private boolean mCanScroll = true;
    private boolean mCanScrollLoop = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener mOnSelectListener;

    public MyPickerView(Context context) {
        this(context, null);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setDataList(List<String> list) {
        // The list is kept as given, not copied, and null becomes an empty list; the selection
        // returns to row 0, so callers select again after setting data.
        mDataList = list == null ? new ArrayList<>() : list;
        mSelectedIndex = 0;
        mScrollOffset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored and keep the old selection.
        if (index >= 0 && index < mDataList.size()) {
            mSelectedIndex = index;
            mScrollOffset = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return mSelectedIndex;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canLoop) {
        mCanScrollLoop = canLoop;
    }

    /**
     * 联动刷新时的淡入动画
     */
    public void startAnim() {
        setAlpha(0.3f);
        animate().alpha(1f).setDuration(200).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度未指定时每行40dp
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (mVisibleItems * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // e.g. 400 pixels over 5 rows gives 80 pixels per row.
        mItemHeight = h / (float) mVisibleItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mDataList.size();
        if (size == 0 || mItemHeight <= 0) {
            return;
        }
        float center = getHeight() / 2f;
        float maxTextSize = mItemHeight * 0.5f;
        // One extra row on each side is drawn so rows sliding in during a drag appear; with 5
        // rows, i runs from -3 to 3.
        for (int i = -mVisibleItems / 2 - 1; i <= mVisibleItems / 2 + 1; i++) {
            int index = mSelectedIndex + i;
            if (mCanScrollLoop) {
                // The double modulo handles negative indexes, e.g. index -1 with 7 items becomes
                // 6.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = center + i * mItemHeight + mScrollOffset;
            // 离中间越远字越小越淡
            float fraction = Math.min(1f, Math.abs(y - center) / center);
            mPaint.setTextSize(maxTextSize * (1f - 0.3f * fraction));
            mPaint.setAlpha((int) (255 * (1f - 0.7f * fraction)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the glyphs vertically on y, since
            // ascent is negative.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere when scrolling is off, nothing is loaded, or
        // the view has no size yet.
        if (!mCanScroll || mDataList.isEmpty() || mItemHeight <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                moveByOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release, so an interrupted drag still reports the row it
                // stopped on.
                mScrollOffset = 0;
                invalidate();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 拖动超过半行时切换选中项；不循环时到头后不能再拖
     */
    private void moveByOffset() {
        int size = mDataList.size();
        // A fast move can cross several rows, so steps repeat until the offset is within half a
        // row; e.g. with 80-pixel rows, an offset of 50 steps back one row and becomes -30, so the
        // rows stay under the finger.
        while (mScrollOffset > mItemHeight / 2) {
            // Without looping, the first row cannot step further back, so the offset is capped at
            // half a row.
            if (!mCanScrollLoop && mSelectedIndex == 0) {
                mScrollOffset = Math.min(mScrollOffset, mItemHeight / 2);
                return;
            }
            mSelectedIndex = (mSelectedIndex - 1 + size) % size;
            mScrollOffset -= mItemHeight;
        }
        while (mScrollOffset < -mItemHeight / 2) {
            if (!mCanScrollLoop && mSelectedIndex == size - 1) {
                mScrollOffset = Math.max(mScrollOffset, -mItemHeight / 2);
                return;
            }
            mSelectedIndex = (mSelectedIndex + 1) % size;
            mScrollOffset += mItemHeight;
        }
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }
}
