/*
 * Drives the news feed end to end under Robolectric against a local NewsServer that is started
 * before each test and stopped after it. Each test starts the app through AppFlow, runs the main
 * looper until the feed fills, and then checks row view types, list contents, tab selection, deep
 * links and the intents that rows start. The checked counts and ids depend on the data the backend
 * serves.
 */
package com.tallania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.tallania.db.CollectionStore;
import com.tallania.util.PrefUtils;
import com.tallania.youliao.AppFlow;
import com.tallania.youliao.DetailActivity4;
import com.tallania.youliao.MainActivity;
import com.tallania.youliao.MyApplication;
import com.tallania.youliao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * These must equal the values the feed adapter's getItemViewType returns for each kind of row;
     * 4 and 6 are not checked here.
     */
    private static final int TEXT = 0, ONE_IMAGE = 1, LARGE_IMAGE = 2, THREE_IMAGES = 3, AD = 5,
            SEPARATOR = 7, UPDATE_NOTICE = 8;
    private NewsServer server;

    @Before
    public void setUp() {
        // startBackend also points the app's HTTP traffic at this server, so every test begins
        // with a reachable backend.
        server = AppFlow.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until the current page's list holds rows before casting the page, so the returned
     * fragment already has its first batch.
     */
    private static NewsFragment fragment(MainActivity main) {
        AppFlow.feed(main);
        return (NewsFragment) AppFlow.page(main);
    }

    @Test
    public void appStartsOnATabPerUserChannel() {
        ViewGroup tabs = (ViewGroup) AppFlow.startApp().findViewById(R.id.tab_container);
        // One tab per user channel; the first tab is checked by its label.
        assertEquals(8, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
    }

    @Test
    public void firstPageIsLaidOutByImageCountWithAnAdAfterEveryFifthItem() {
        MainActivity main = AppFlow.startApp();
        RecyclerView.Adapter adapter = AppFlow.feed(main).getAdapter();
        // Ads sit at positions 5, 10 and 15, so the 17 rows are 14 news items (0-4, 6-9, 11-14,
        // 16) plus 3 ads.
        assertEquals(17, adapter.getItemCount());
        assertEquals(THREE_IMAGES, adapter.getItemViewType(0));
        assertEquals(ONE_IMAGE, adapter.getItemViewType(1));
        assertEquals(TEXT, adapter.getItemViewType(2));
        assertEquals(AD, adapter.getItemViewType(5));
        assertEquals(AD, adapter.getItemViewType(10));
        assertEquals(AD, adapter.getItemViewType(15));

        AppFlow.tab(main, 3);
        NewsFragment beauty = fragment(main);
        assertEquals("美女", beauty.channel);
        // This channel serves three items, and its first row uses the large-image layout.
        assertEquals(3, beauty.newsList.size());
        assertEquals(LARGE_IMAGE, beauty.newsAdapter.getItemViewType(0));

        AppFlow.tab(main, 4);
        // Uses page rather than fragment because this channel never gets rows, and fragment would
        // wait until it times out.
        NewsFragment empty = (NewsFragment) AppFlow.page(main);
        AppFlow.waitFor(() -> empty.emptyText != null && empty.emptyText.getVisibility() == View.VISIBLE);
        assertTrue(empty.newsList.isEmpty());
    }

    @Test
    public void pullToRefreshPutsTheNewBatchOnTopAndTheSeparatorRefreshesAgain() {
        MainActivity main = AppFlow.startApp();
        NewsFragment feed = fragment(main);
        // Calling the listener directly starts a refresh without a swipe gesture.
        feed.refreshListener.onRefresh();
        // 22 = 17 old rows + the update notice at 0 + three new items at 1-3 + the separator at 4,
        // so the old first item, 101, moves to 5.
        AppFlow.waitFor(() -> feed.newsList.size() == 22);
        assertEquals(UPDATE_NOTICE, feed.newsAdapter.getItemViewType(0));
        AppFlow.waitFor(() -> feed.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("新闻资讯推荐引擎有3条更新", ((TextView) feed.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.subscribe_layout_button)).getText().toString());
        assertEquals("125", feed.newsList.get(1).getId());
        assertEquals(SEPARATOR, feed.newsAdapter.getItemViewType(4));
        assertEquals("101", feed.newsList.get(5).getId());

        // The notice row then goes away, leaving 21 rows with the new item 125 on top.
        AppFlow.waitFor(() -> feed.newsList.size() == 21);
        assertEquals("125", feed.newsList.get(0).getId());
        // With the notice gone, row 3 is the separator; tapping it refreshes again, giving 23 rows
        // with an adFlag 3 row first, new item 126 next, and exactly one null entry in the list.
        AppFlow.clickRow(feed.recyclerView, 3);
        AppFlow.waitFor(() -> feed.newsList.size() == 23 && feed.newsList.get(0).getAdFlag() == 3);
        assertEquals("126", feed.newsList.get(1).getId());
        assertNull(feed.newsList.get(2));
        assertEquals(1, Collections.frequency(feed.newsList, null));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        MainActivity main = AppFlow.startApp();
        NewsFragment feed = fragment(main);
        // Index 16 is the last row of the first page; a further 400-pixel scroll must load page 2,
        // whose last item is 122.
        feed.recyclerView.scrollToPosition(16);
        // Either the fragment's own lastVisiblePosition or a bound holder at 16 counts as having
        // reached the end.
        AppFlow.waitFor(() -> feed.lastVisiblePosition == 16 || feed.recyclerView.findViewHolderForAdapterPosition(16) != null);
        feed.recyclerView.smoothScrollBy(0, 400);
        AppFlow.waitFor(() -> feed.page == 2 && feed.newsList.size() > 17);
        assertEquals("122", feed.newsList.get(feed.newsList.size() - 1).getId());
    }

    @Test
    public void anUnreachableServerShowsRetryWhichLoadsAgain() throws IOException {
        int closed;
        // Port 0 picks a free port, and closing the socket at once leaves a port that nothing
        // listens on, so every request through it fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        AppFlow.pointAt(closed);
        MainActivity main = AppFlow.startApp();
        NewsFragment feed = (NewsFragment) AppFlow.page(main);
        AppFlow.waitFor(() -> feed.retryButton != null && feed.retryButton.getVisibility() == View.VISIBLE);
        // The retry can succeed only because the proxy points back at the live server before the
        // click.
        AppFlow.pointAt(server.port());
        feed.retryButton.performClick();
        AppFlow.waitFor(() -> feed.newsList.size() == 17);
        assertEquals(View.GONE, feed.retryButton.getVisibility());
    }

    @Test
    public void tabsAndSwipesSwitchChannelAndTheDeepLinkOpensOne() {
        MainActivity main = AppFlow.startApp();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_container);
        // Both a tab tap and a pager change must move the channel and the tab selection; after the
        // jump to 7, tab 1 is no longer selected.
        AppFlow.tab(main, 1);
        assertEquals("热点", fragment(main).channel);
        assertTrue(tabs.getChildAt(1).isSelected());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(7);
        assertEquals("体育", fragment(main).channel);
        assertTrue(tabs.getChildAt(7).isSelected() && !tabs.getChildAt(1).isSelected());

        // A deep link with channelName opens on that channel, and its first item carries channel
        // id "7".
        MainActivity linked = AppFlow.startApp(new Intent(Intent.ACTION_VIEW,
                Uri.parse("youliao://newsList?channelName=体育")));
        NewsFragment sport = fragment(linked);
        assertEquals("体育", sport.channel);
        assertEquals("7", sport.newsList.get(0).getChannel_id());
    }

    @Test
    public void tappingANewsRowOpensItAndMarksItReadAndAnAdRowGoesToTheAd() {
        MainActivity main = AppFlow.startApp();
        NewsFragment feed = fragment(main);
        // With is3G4G set and the active network reported as connected Wi-Fi, the opened URL is
        // expected to end in &radio=1.
        PrefUtils.putBoolean(main, "is3G4G", true);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppFlow.clickRow(feed.recyclerView, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity4.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("id"));
        assertEquals(feed.newsList.get(1).getUrl() + "&radio=1", opened.getStringExtra("url"));
        assertEquals(1, opened.getStringArrayListExtra("images").size());
        String title = feed.newsList.get(1).getTitle();
        // Opening a row stores its title in CollectionStore, where find looks it up by title.
        assertEquals(title, CollectionStore.getInstance(main).find(title));
        // A read row's title turns to 0x77000000 once the list rebinds it.
        AppFlow.waitFor(() -> ((TextView) feed.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.single_image_title)).getCurrentTextColor() == 0x77000000);
        RecyclerView.ViewHolder recycled = feed.recyclerView.findViewHolderForAdapterPosition(1);
        // Binding that same holder to position 4, an unread row, must reset the color to
        // 0xFF222222, so a recycled view does not keep the read color.
        feed.newsAdapter.onBindViewHolder(recycled, 4);
        assertEquals(0xFF222222, ((TextView) recycled.itemView.findViewById(R.id.single_image_title)).getCurrentTextColor());

        AppFlow.clickRow(feed.recyclerView, 5);
        // Row 5 is an ad; its NativeResponse is looked up by the row's position in the app's ad
        // list, and it must record exactly one click.
        NativeResponse ad = MyApplication.getInstance().getAds().get(feed.newsList.get(5).getPosition());
        assertEquals(1, ad.clicks);
    }

    @Test
    public void adsOfOverlappingRequestsKeepTheNextPageInsideTheNewBatch() {
        MainActivity main = AppFlow.startApp();
        fragment(main);
        // Two pages that use up the ads at once each ask for more before either answer arrives.
        MyApplication.getInstance().loadAds(main);
        // Both calls go out before either answer arrives, so their responses overlap.
        MyApplication.getInstance().loadAds(main);
        AppFlow.tab(main, 7);
        fragment(main);
        NewsFragment sport = fragment(AppFlow.startApp(new Intent(Intent.ACTION_VIEW,
                Uri.parse("youliao://newsList?channelName=体育"))));
        // The page opened afterwards still has the first-page layout: 17 rows with an ad at
        // position 5.
        assertEquals(17, sport.newsList.size());
        assertEquals(AD, sport.newsAdapter.getItemViewType(5));
    }
}
