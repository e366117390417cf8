/*
 * attachToActivity must run once, after the activity's content is set, because it moves the decor
 * view's first child inside this layout and puts the layout in its place. Touches that start
 * within edge of the left side are claimed on their first move and shift the content right. On
 * release the activity either finishes or the content snaps back.
 */
package com.tallania.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; a drag that starts at the left edge moves the content along, and
 * one that ends past a third of the width finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity activity;
    private View content;
    private final int edge;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp in pixels, for example 72 at density 3.
        edge = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = downX < edge;
        }
        // Only moves are claimed, so a tap near the edge still reaches the child views.
        return dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Clamped at 0 so a leftward drag never moves the content left.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On a layout 1080 pixels wide, a release past 360 pixels finishes the activity.
                if (dx > getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
