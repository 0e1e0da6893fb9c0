// Small stand-in for the third-party library SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout),
// written for this project from its callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app419719.R;

/**
 * Pull-to-refresh container. Its content is the child with id {@code swipe_target}. Pulling the
 * content down while it is scrolled to the top moves it down; letting go past the threshold starts
 * a refresh: the content stays moved down over a progress bar until {@code setRefreshing(false)}.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int THRESHOLD_DP = 60;
    private static final float DRAG_RATE = 0.5f;

    /**
     * This stub makes its own ProgressBar as the refresh header, while the library takes its
     * header from the child with id swipe_refresh_header and its load-more footer from
     * swipe_load_more_footer; this stub looks for neither child.
     */
    private final ProgressBar progressView;
    private final int touchSlop;
    private final int threshold;
    private View target;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (THRESHOLD_DP * getResources().getDisplayMetrics().density + 0.5f);
        // Added first, so the target is drawn over it and hides it until it is moved down.
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the refreshing state; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progressView.setVisibility(refreshing ? VISIBLE : GONE);
        if (target != null) {
            target.animate().cancel();
            target.animate().translationY(refreshing ? threshold : 0).setDuration(200).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (target != null) {
            measureChild(target, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(target.getMeasuredWidth() + paddingH, widthMeasureSpec);
            height = resolveSize(target.getMeasuredHeight() + paddingV, heightMeasureSpec);
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - paddingV), MeasureSpec.EXACTLY));
        }
        measureChild(progressView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int pw = progressView.getMeasuredWidth();
        int ph = Math.min(progressView.getMeasuredHeight(), threshold);
        int left = (r - l - pw) / 2;
        int top = getPaddingTop() + (threshold - ph) / 2;
        progressView.layout(left, top, left + pw, top + ph);
    }

    private boolean canStartDrag() {
        return target != null && isEnabled() && !refreshing && !ViewCompat.canScrollVertically(target, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep it so a pull can still start.
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    target.setTranslationY(Math.max(0, ev.getY() - downY - touchSlop) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean pulledFarEnough = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && target.getTranslationY() >= threshold;
                    setRefreshing(pulledFarEnough);
                    if (pulledFarEnough && onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
