/*
 * Gives every row, the last one included, a bottom offset of one density unit rounded to whole
 * pixels, so RecyclerView lays rows that far apart.
 */
package com.tallania.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of one density-independent pixel under every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context) {
        // Rounded to whole pixels: density 2.75 gives 3, and 0.75 gives 1.
        space = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
