/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package com.tallania.adapter;

import android.view.View;

/***
 * 列表项点击接口
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
