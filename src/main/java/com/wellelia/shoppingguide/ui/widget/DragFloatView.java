package com.wellelia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Floating layout (e.g. the float ad) the user can drag around inside its parent. A touch that
 * moves less than the touch slop stays a tap, so the children still get their clicks.
 */
public class DragFloatView extends RelativeLayout {

    /**
     * Scaled for the device's density and measured in pixels.
     */
    private final int touchSlop;
    private float downX, downY;
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset on every end of a gesture, so the next gesture starts as a tap.
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child, which receives
        // ACTION_CANCEL, and sends it to onTouchEvent. Until the slop is passed the children keep
        // the touch, so taps still click.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: keep it so a drag can start from anywhere.
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    // The delta is taken from the last raw point, e.g. lastX 100 and rawX 112
                    // moves 12 px right. The first drag step is measured from the down point, so
                    // the distance covered inside the slop is not lost.
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        // Any other action, such as a second pointer, gets the default handling.
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        // Raw coordinates: they do not change when the view itself moves.
        downX = lastX = ev.getRawX();
        downY = lastY = ev.getRawY();
        dragging = false;
    }

    private void checkDragStart(MotionEvent ev) {
        // Straight-line distance from the down point. For example, with a slop of 16, a move of
        // (10, 13) gives about 16.4, so the drag starts.
        if (!dragging && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop) {
            dragging = true;
        }
    }

    /** Moves the view, keeping it inside its parent. */
    private void moveBy(float dx, float dy) {
        float x = getTranslationX() + dx;
        float y = getTranslationY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // The view stays within the parent's bounds. For example, with left 50, right 150 and
            // parent width 400, x is limited to the range -50 to 250.
            x = Math.max(-getLeft(), Math.min(x, parent.getWidth() - getRight()));
            y = Math.max(-getTop(), Math.min(y, parent.getHeight() - getBottom()));
        }
        setTranslationX(x);
        setTranslationY(y);
    }
}
