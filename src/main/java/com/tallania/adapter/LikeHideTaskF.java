package com.tallania.adapter;

import android.view.View;

/**
 * Hides the reply "- 1" feedback after the one-second delay.
 */
class LikeHideTaskF implements Runnable {

    final SecondLikeCheckedListener listener;

    LikeHideTaskF(SecondLikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.secondFeedback.setVisibility(View.GONE);
    }
}
