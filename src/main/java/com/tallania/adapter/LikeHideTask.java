/*
 * When run, hides likeFeedback on whatever holder the listener points to at that moment, not at
 * construction; because it touches a view, it must run on the UI thread.
 */
package com.tallania.adapter;

import android.view.View;

/**
 * Hides the "+ 1" or "- 1" feedback label after the delay set by LikeCheckedListener, also when
 * the box is back at its is_likes.
 */
class LikeHideTask implements Runnable {

    final LikeCheckedListener listener;

    LikeHideTask(LikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The holder is read through the listener here, so a holder swapped in after this task was
        // created is the one whose label is hidden.
        listener.holder.likeFeedback.setVisibility(View.GONE);
    }
}
