/*
 * Draws a growing circle whose centre is given in screen coordinates, then fills the whole view
 * once the growth ends, reporting each state change to an optional listener. startFromLocation
 * converts the centre to view coordinates and drives setCurrentRadius through an ObjectAnimator.
 * The end of the animation, or a call to setToFinishedFrame, moves the view to STATE_FINISHED.
 */
package com.dratavex.photosearch.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills itself with a circle that grows from a point on the screen until it covers the view.
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Animation length in milliseconds.
     */
    private static final int FILL_TIME = 400;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int state = STATE_NOT_STARTED;

    private int startX;
    private int startY;
    private int currentRadius;

    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFFEEEEEE);
    }

    /**
     * Starts the reveal from {x, y}, given in screen coordinates.
     */
    public void startFromLocation(int[] tapLocationOnScreen) {
        changeState(STATE_FILL_STARTED);
        int[] location = new int[2];
        getLocationOnScreen(location);
        startX = tapLocationOnScreen[0] - location[0];
        // Subtracts the view's own screen position: a tap at {160, 400} on a view placed at {0,
        // 80} gives the centre (160, 320).
        startY = tapLocationOnScreen[1] - location[1];
        // From any point inside, width + height is farther than the farthest corner.
        ObjectAnimator revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0,
                getWidth() + getHeight()).setDuration(FILL_TIME);
        // The animator reaches setCurrentRadius through its property name, so renaming that setter
        // stops the animation. The view must already be laid out, or the target radius is 0.
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        revealAnimator.start();
    }

    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
        invalidate();
    }

    /**
     * Called by the reveal animator.
     */
    public void setCurrentRadius(int radius) {
        currentRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else {
            canvas.drawCircle(startX, startY, currentRadius, fillPaint);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    private void changeState(int state) {
        // A repeated state is dropped, so calling setToFinishedFrame after the animation has ended
        // does not notify the listener a second time.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
