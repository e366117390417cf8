/*
 * Retry button handler that calls loadNews again for the fragment's channel, using whatever page
 * value is current.
 */
package com.tallania.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final NewsFragment fragment;

    RetryClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews(fragment.channel);
    }
}
