package com.tallania.adapter;

import android.view.View;

/**
 * Hides the "- 1" feedback label when showLikes was false.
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
