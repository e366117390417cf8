/*
 * Merges fetched batches from the fragment's cachedList into the displayed newsList on the
 * fragment's handler thread. Message 1 is a page load: page 1 replaces the list and later pages
 * append to it. Message 2 appends without ads. Message 3 places a refresh batch on top, with a
 * null marker below it and a count header above it, and then posts RemoveCountHeaderTask. Messages
 * 1 and 3 first insert ads from MyApplication into cachedList, using a rotating index kept in
 * MyApplication.
 */
package com.tallania.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.bean.NewsBean.SourceEntity;
import com.tallania.youliao.MyApplication;

class NewsHandler extends Handler{
    final NewsFragment fragment;

    NewsHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                // Any delivered page hides the retry button.
                fragment.retryButton.setVisibility(View.GONE);
                // On page 1 the old items are removed, so the new batch replaces them; later pages
                // are appended.
                if (fragment.page == 1) {
                    if (fragment.newsList != null) {
                        fragment.newsList.clear();
                    }
                }
                // The two channels named in this condition get no ads.
                if(!(fragment.channel.equals("美女")|fragment.channel.equals("段子")))
                {
                    // Ads go in only when MyApplication holds some and the batch is not empty.
                    if(MyApplication.getInstance().getAds().size()!=0&&fragment.cachedList.size()!=0){

                        // Resumes the rotation where the previous insertion left the shared index.
                        fragment. adIndex = MyApplication.getInstance().getAdIndex();
                        // The loop re-reads size as ads go in, and each insert shifts the current
                        // item down one place. A 14-item batch gets ads at 5, 10 and 15 and grows
                        // to 17: five news items precede the first ad and four sit between the
                        // later ones.
                        for (int i = 0; i < fragment.cachedList.size(); i++) {
                            // every fifth position after the first gets an ad
                            boolean needAd = i != 0 & i %5==0  ;
                            if (needAd) {
                                SourceEntity entity = new SourceEntity(true,
                                        MyApplication.getInstance().getAds().get(fragment.adIndex).getIconUrl(),
                                        MyApplication.getInstance().getAds().get(fragment.adIndex).getImageUrl(),
                                        MyApplication.getInstance().getAds().get(fragment.adIndex).getTitle(),
                                        MyApplication.getInstance().getAds().get(fragment.adIndex).getDesc(),
                                        MyApplication.getInstance().getAds().get(fragment.adIndex).isDownloadApp(), fragment.adIndex, 2);
                                fragment.cachedList.add(i, entity);
                                fragment.adIndex++;
                                MyApplication.getInstance().setAdIndex(fragment.adIndex);
                                // Once the last ad has been used, loadAds is called and the index
                                // wraps to 0 for the next insertion.
                                if (fragment.adIndex == MyApplication.getInstance().getAds().size()) {
                                    MyApplication.getInstance().loadAds(fragment.getActivity());
                                    fragment.adIndex = 0;
                                    MyApplication.getInstance().setAdIndex(fragment.adIndex);
                                }
                            }
                        }
                    }

                }

                // The ads are now part of cachedList, so they reach newsList in one addAll.
                fragment.newsList.addAll(fragment.cachedList);
                fragment.newsAdapter.notifyDataSetChanged();
                fragment.swipeRefresh.post(new StopRefreshTask(this));
                fragment. newsAdapter.notifyItemInserted(fragment.newsList.size());
                fragment.swipeRefresh.setRefreshing(false);


                break;
            // Message 2 appends cachedList as it is: no ads, no page-1 clearing and no change to
            // the spinner.
            case 2:
                fragment.newsList.addAll(fragment.cachedList);
                fragment.newsAdapter.notifyDataSetChanged();

                break;
            case 3:
                if(fragment.cachedList.size()!=0&&fragment.cachedList!=null) {
                    // The count is taken before the ads go in. With 8 fetched items, one ad is
                    // added at index 5, yet the header still shows 8.
                    int size = fragment.cachedList.size();
                    // Drops the first null in the list, the marker left by an earlier refresh,
                    // before a new marker is added.
                    fragment.newsList.remove(null);
                    if (!(fragment.channel.equals("美女") | fragment.channel.equals("段子"))) {
                        if (MyApplication.getInstance().getAds().size() != 0 && fragment.cachedList.size() != 0) {

                            fragment.adIndex = MyApplication.getInstance().getAdIndex();
                            for (int i = 0; i < fragment.cachedList.size(); i++) {
                                boolean needAd = i != 0 & i %5==0  ;
                                if (needAd) {
                                    SourceEntity entity = new SourceEntity(true,
                                            MyApplication.getInstance().getAds().get(fragment.adIndex).getIconUrl(),
                                            MyApplication.getInstance().getAds().get(fragment.adIndex).getImageUrl(),
                                            MyApplication.getInstance().getAds().get(fragment.adIndex).getTitle(),
                                            MyApplication.getInstance().getAds().get(fragment.adIndex).getDesc(),
                                            MyApplication.getInstance().getAds().get(fragment.adIndex).isDownloadApp(), fragment.adIndex, 2);
                                    fragment.cachedList.add(i, entity);
                                    fragment.adIndex++;
                                    MyApplication.getInstance().setAdIndex(fragment.adIndex);
                                    if (fragment.adIndex == MyApplication.getInstance().getAds().size()) {
                                        MyApplication.getInstance().loadAds(fragment.getActivity());
                                        fragment.adIndex = 0;
                                        MyApplication.getInstance().setAdIndex(fragment.adIndex);
                                    }
                                }
                            }
                        }

                    }
                    // Order matters here. The marker goes in first and the batch is then inserted
                    // ahead of it, so from the top the list reads: header, batch, marker, older
                    // items.
                    fragment.newsList.add(0, null);
                    fragment.newsList.addAll(0, fragment.cachedList);
                    // Header entity whose title carries the fetched count.
                    SourceEntity entity = new SourceEntity(true, "", "",
                            size + "", "", false, fragment.adIndex, 3);
                    fragment.newsList.add(0, entity);
                    fragment.newsAdapter.notifyDataSetChanged();
                    fragment.swipeRefresh.post(new StopRefreshAfterLoadTask(this));
                    // Queued on the fragment's handler, so onDestroyView's
                    // removeCallbacksAndMessages drops it if the view goes away within the second.
                    fragment.handler.postDelayed(new RemoveCountHeaderTask(this), 1000);
                    fragment. newsAdapter.notifyItemInserted(fragment.newsList.size());

                }
                break;
        }
    }
}
