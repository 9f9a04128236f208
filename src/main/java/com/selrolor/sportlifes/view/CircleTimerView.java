package com.selrolor.sportlifes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The timer's circle: the elapsed part of the interval is drawn as an arc round a full circle.
 */
public class CircleTimerView extends View {
    /** True while the arc runs; FragmentTimer reads it to tell pause from resume. */
    public boolean mAnimate;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long intervalTime;
    /**
     * This holds the time run before the latest pause. startTime is the uptime of the latest start
     * or resume.
     */
    private long elapsedBeforeStart;
    private long startTime;

    public CircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.rgb(0xff, 0x8f, 0x00));
    }

    /** Sets the interval and empties the arc. */
    public void setIntervalTime(int ms) {
        intervalTime = ms;
        elapsedBeforeStart = 0;
        invalidate();
    }

    /** Starts the arc, or resumes it after a pause. */
    public void startIntervalAnimation() {
        // uptimeMillis stops during deep sleep, so the arc does not advance while the device
        // sleeps.
        startTime = SystemClock.uptimeMillis();
        mAnimate = true;
        invalidate();
    }

    /** Freezes the arc where it is. */
    public void pauseIntervalAnimation() {
        // This must run while mAnimate is still true, so the time since the last start gets added.
        elapsedBeforeStart = elapsed();
        mAnimate = false;
        invalidate();
    }

    /** Empties the arc. */
    public void stopIntervalAnimation() {
        elapsedBeforeStart = 0;
        mAnimate = false;
        invalidate();
    }

    private long elapsed() {
        long elapsed = elapsedBeforeStart + (mAnimate ? SystemClock.uptimeMillis() - startTime : 0);
        // The cap keeps the arc from passing a full circle. For example, 45000 ms elapsed on a
        // 30000 ms interval draws 360 degrees.
        return Math.min(elapsed, intervalTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, so 240 px gives 20. The insetting by a
        // stroke keeps the ring inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        circlePaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, circlePaint);
        if (intervalTime > 0) {
            // -90 starts the arc at twelve o'clock and sweeps clockwise, so 15000 of 60000 ms
            // sweeps 90 degrees. A zero interval draws no arc, which avoids dividing by zero.
            canvas.drawArc(bounds, -90, 360f * elapsed() / intervalTime, false, arcPaint);
        }
        if (mAnimate) {
            // The next frame is requested only while running, so a paused or stopped view draws
            // once and then idles.
            postInvalidateOnAnimation();
        }
    }
}
