/*
 * When run, hides secondFeedback on the holder the listener refers to at that moment; because it
 * touches a view, it must run on the UI thread.
 */
package com.tallania.adapter;

import android.view.View;

/**
 * Hides the reply "+ 1" or "- 1" feedback after the one-second delay, also when the box is back
 * at its is_likes.
 */
class SecondLikeHideTask implements Runnable {

    final SecondLikeCheckedListener listener;

    SecondLikeHideTask(SecondLikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.secondFeedback.setVisibility(View.GONE);
    }
}
