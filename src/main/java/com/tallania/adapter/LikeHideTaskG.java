package com.tallania.adapter;

import android.view.View;

/**
 * Hides the reply "+ 1" feedback when the box is back at its is_likes.
 */
class LikeHideTaskG implements Runnable {

    final SecondLikeCheckedListener listener;

    LikeHideTaskG(SecondLikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.secondFeedback.setVisibility(View.GONE);
    }
}
