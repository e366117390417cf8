/*
 * Delayed task that tells the fragment's news adapter its whole data set changed;
 * NewsItemClickListener posts it 500 ms after opening a story.
 */
package com.tallania.fragment;

class NotifyDataChangedTask implements Runnable{
    final NewsItemClickListener itemClickListener;

    NotifyDataChangedTask(NewsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void run() {
        itemClickListener.fragment.newsAdapter.notifyDataSetChanged();


    }
}
