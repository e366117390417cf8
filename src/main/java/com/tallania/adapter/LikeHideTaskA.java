package com.tallania.adapter;

import android.view.View;

/**
 * Hides the "+ 1" feedback label after the delay set by LikeCheckedListener.
 */
class LikeHideTaskA implements Runnable {

    final LikeCheckedListener listener;

    LikeHideTaskA(LikeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.likeFeedback.setVisibility(View.GONE);
    }
}
