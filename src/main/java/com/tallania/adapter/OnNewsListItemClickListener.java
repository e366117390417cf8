/*
 * Callback that receives the tapped row view and its list position.
 */
package com.tallania.adapter;

import android.view.View;

/**
 * RecyclerView item的事件监听器
 *
 *
 */
public interface OnNewsListItemClickListener {

    void onItemClick(View view, int position);
}
