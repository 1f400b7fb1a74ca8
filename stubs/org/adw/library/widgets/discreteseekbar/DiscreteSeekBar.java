/*
 * Touches set whole steps and report them to the listener, but unlike the library this stub never
 * draws the floating value indicator shown while the thumb is pressed.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the discrete seek bar library, which no registry serves: a horizontal bar of whole
 * steps from min to max, drawn as a track and a thumb, moved by touch. It has only the members the
 * app calls.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMin(int min) {
        this.min = min;
        setValue(Math.max(progress, min), false);
    }

    public void setMax(int max) {
        this.max = max;
        setValue(Math.min(progress, max), false);
    }

    public void setTrackColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    /**
     * indicatorColor is ignored here; in the library it colours the floating value indicator.
     */
    public void setThumbColor(int thumbColor, int indicatorColor) {
        thumbPaint.setColor(thumbColor);
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void setValue(int value, boolean fromUser) {
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) listener.onProgressChanged(this, value, fromUser);
        }
    }

    /** The step under x, from min at the left padding to max at the right one. */
    private int valueAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return min + Math.round(fraction * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(valueAt(event.getX()), true);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (max == min ? 0 : width * (progress - min) / (float) (max - min));
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, trackPaint);
        canvas.drawCircle(x, y, y / 2f, thumbPaint);
    }
}
