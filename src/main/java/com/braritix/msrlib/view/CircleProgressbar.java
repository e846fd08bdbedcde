/*
 * A circular progress ring drawn around the TextView's own text, stepped by a main-thread Handler.
 * Each step of progressChangeTask moves progress by one toward 100 or 0, depending on
 * ProgressType, then notifies the listener and redraws. The task keeps re-posting itself every
 * timeMillis/100 ms until the end value. start continues from the current value, reStart resets
 * first, and setProgressType also resets the value. onDraw paints a filled inner disc and an
 * outline, then the text, then an arc whose sweep is proportional to progress.
 */
package com.braritix.msrlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形倒计时进度条，中间显示文字（如“跳过”）。
 * 进度 0 到 100，每 timeMillis/100 毫秒走一步，每一步都回调监听。
 */
public class CircleProgressbar extends AppCompatTextView {

    /**
     * COUNT 进度从 0 走到 100，COUNT_BACK 从 100 走到 0
     */
    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    /**
     * Widths and colors are in raw pixels and color ints, applied on the next draw.
     */
    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;
    private int inCircleColor = Color.TRANSPARENT;
    private int progressLineColor = Color.BLUE;
    private int progressLineWidth = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Rect bounds = new Rect();

    private ProgressType mProgressType = ProgressType.COUNT_BACK;
    /**
     * Starts at 100 to match the default COUNT_BACK type.
     */
    private int progress = 100;
    /**
     * Total run time for 100 steps; the default 3000 ms gives a 30 ms step.
     */
    private long timeMillis = 3000;

    /**
     * Passed back unchanged to the listener so one listener can tell several bars apart.
     */
    private int listenerWhat = 0;
    private OnCountdownProgressListener mCountdownProgressListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Clearing any other queued copy of this task keeps only one stepping chain running at
            // a time.
            handler.removeCallbacks(this);
            progress += mProgressType == ProgressType.COUNT ? 1 : -1;
            // Reached when start is called with progress already at the end value; the value is
            // clamped back and the chain stops without a callback or redraw.
            if (progress < 0 || progress > 100) {
                progress = Math.max(0, Math.min(100, progress));
                return;
            }
            if (mCountdownProgressListener != null) {
                mCountdownProgressListener.onProgress(listenerWhat, progress);
            }
            invalidate();
            if (progress != endProgress()) {
                // Integer division, so a timeMillis under 100 gives a zero delay; a changed
                // timeMillis takes effect at the next step.
                handler.postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setProgressColor(int progressLineColor) {
        this.progressLineColor = progressLineColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * Switching type moves progress to the new start value (0 for COUNT, 100 for COUNT_BACK) but
     * does not start stepping.
     */
    public void setProgressType(ProgressType progressType) {
        this.mProgressType = progressType;
        resetProgress();
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.mCountdownProgressListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 从当前进度继续走
     */
    public void start() {
        // Stopping first drops any queued step so that calling start twice does not double the
        // speed.
        stop();
        handler.post(progressChangeTask);
    }

    /**
     * 进度归位后重新开始
     */
    public void reStart() {
        resetProgress();
        start();
    }

    public void stop() {
        handler.removeCallbacks(progressChangeTask);
    }

    private void resetProgress() {
        progress = mProgressType == ProgressType.COUNT ? 0 : 100;
    }

    private int endProgress() {
        return mProgressType == ProgressType.COUNT ? 100 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // The smaller side sets the diameter, so a non-square view still draws a circle centered
        // in it.
        int size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float outerRadius = size / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(inCircleColor);
        // The fill radius stops at the outline's inner edge.
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        // A stroke is centered on its path, so insetting by half the width keeps the outline
        // inside the view.
        canvas.drawCircle(cx, cy, outerRadius - outLineWidth / 2f, mPaint);

        // The text is drawn after the background circles so that it sits on top of them.
        super.onDraw(canvas);

        mPaint.setColor(progressLineColor);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The arc is inset by half of both widths on each side, so its stroke sits just inside the
        // outline.
        float inset = progressLineWidth + outLineWidth;
        mArcRect.set(cx - outerRadius + inset / 2, cy - outerRadius + inset / 2,
                cx + outerRadius - inset / 2, cy + outerRadius - inset / 2);
        // The sweep starts at the top (-90 degrees) and runs clockwise, e.g. progress 25 gives 90
        // degrees; the paint is still in STROKE mode from the outline.
        canvas.drawArc(mArcRect, -90, 360 * progress / 100f, false, mPaint);
    }
}
