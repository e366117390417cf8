/*
 * Grid view that measures itself to the combined height of all its rows.
 */
package com.tallania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the user's channels. It is as tall as all its rows, so it sits in a scrolling page.
 */
public class DragGrid extends GridView {

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by AT_MOST with a size shifted clear of the spec's
        // two mode bits, so every row counts toward the measured height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
