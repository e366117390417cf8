package com.tallania.adapter;

import android.view.View;

/**
 * Hides the reply "+ 1" feedback after the one-second delay.
 */
class LikeHideTaskE implements Runnable {

    final SecondLikeCheckedListener listener;

    LikeHideTaskE(SecondLikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.secondFeedback.setVisibility(View.GONE);
    }
}
