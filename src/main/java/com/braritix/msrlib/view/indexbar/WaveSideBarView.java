/*
 * A vertical letter index, A to Z plus #, drawn in equal-height slots. A touch maps its y position
 * to a slot, highlights it and reports the letter only when the slot changes. Lifting or
 * cancelling the touch clears the highlight without a callback.
 */
package com.braritix.msrlib.view.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 侧边字母索引条：按下或滑到某个字母时回调该字母
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;
    /**
     * -1 means no letter highlighted; otherwise an index into LETTERS.
     */
    private int mChoose = -1;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes this 12 sp, so it follows the user's font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The view height is split into 27 slots, e.g. 540 px gives 20 px per letter.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#1BB079") : Color.GRAY);
            // Subtracting half of ascent plus descent moves the baseline so the glyph is
            // vertically centered on the slot middle, e.g. 30 px for B when slots are 20 px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 0.5f) - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. y = 100 on a 540 px view gives 100 / 540 × 27 = 5, which is F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps a drag above or below the view on A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of slot fires the listener, so moving inside one letter does not
                // repeat it.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN is what makes the view receive the following MOVE
                // and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
