package com.tallania.adapter;

import android.view.View;

/**
 * Hides the "- 1" feedback label when the box is back at its is_likes.
 */
class LikeHideTaskD implements Runnable {

    final LikeCheckedListener listener;

    LikeHideTaskD(LikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.likeFeedback.setVisibility(View.GONE);
    }
}
