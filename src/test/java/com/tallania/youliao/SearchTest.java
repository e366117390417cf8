/*
 * Covers search reached from the main screen. It tests the search box, the results screen with its
 * keyword header, paging and history recording, retry after a failed connection, the empty state,
 * and subscribing to a keyword as a new tab. openSearch and openResults are package-level helpers
 * that DetailTest also uses to reach an article from a hit.
 */
package com.tallania.youliao;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.tallania.bean.NewsBean;
import com.tallania.db.FavoritesDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private NewsServer server;

    @Before
    public void setUp() {
        server = AppFlow.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.search_button).performClick();
        return AppFlow.follow(SearchActivity.class);
    }

    static SearchCompleteActivity openResults(MainActivity main, String keyword) {
        SearchActivity search = openSearch(main);
        search.searchInput.setText(keyword);
        search.findViewById(R.id.search).performClick();
        SearchCompleteActivity results = AppFlow.follow(SearchCompleteActivity.class);
        // Returns only once more than the keyword row is loaded, so at least one hit is present
        // for callers that click position 1.
        AppFlow.waitFor(() -> results.results.size() > 1);
        return results;
    }

    @Test
    public void searchBoxClearsRefusesEmptyAndSearchesByKeyboard() {
        MainActivity main = AppFlow.startApp();
        SearchActivity search = openSearch(main);
        // The clear button shows only while the box holds text; clearing empties the box and hides
        // the button again.
        search.searchInput.setText("足球");
        assertEquals(VISIBLE, search.clearButton.getVisibility());
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(GONE, search.clearButton.getVisibility());

        // An empty query shows a toast and starts no activity.
        search.findViewById(R.id.search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        search.searchInput.setText("足球");
        // The keyboard's search action acts like the button: the search screen finishes and the
        // keyword reaches the results screen.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        assertEquals("足球", AppFlow.follow(SearchCompleteActivity.class).keyword);

        SearchActivity again = openSearch(main);
        again.findViewById(R.id.searchBack).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void resultsUnderKeywordHeaderPageOnScrollAndOpenWithHistory() {
        SearchCompleteActivity results = openResults(AppFlow.startApp(), "足球");
        // Row 0 carries the keyword itself and rows 1 to 20 hold a first page of hits, 21 rows in
        // all.
        assertEquals("搜索\"足球\"结果", ((Toolbar) results.findViewById(R.id.detail_toolbar)).getTitle());
        assertEquals(21, results.resultAdapter.getItemCount());
        assertEquals("足球", results.results.get(0).getTitle());
        assertTrue(results.results.get(20).getTitle().contains("足球"));

        // Scrolling to the last row loads page 2, which adds one hit for 22 rows; after it, page
        // is 2 and hasMore is false.
        results.recyclerView.smoothScrollToPosition(20);
        AppFlow.waitFor(() -> results.results.size() == 22);
        assertEquals(2, results.page);
        assertFalse(results.hasMore);
        // Asking for page 3 directly brings nothing new, and once pendingResults drains, the empty
        // layout must stay hidden while earlier rows are shown.
        results.searchNews("足球", 3);
        AppFlow.waitFor(() -> results.pendingResults.isEmpty());
        assertEquals(GONE, results.emptyLayout.getVisibility());

        // Opening a hit passes its id to DetailActivity and records it in the history table,
        // looked up here by title.
        NewsBean.SourceEntity row = results.results.get(1);
        AppFlow.clickRow(results.recyclerView, 1);
        assertEquals(row.getId(), AppFlow.follow(DetailActivity.class).newsId);
        Cursor cursor = new FavoritesDbHelper(results).getReadableDatabase().rawQuery(
                "select infomation_id from history where title=?", new String[]{row.getTitle()});
        assertTrue(cursor.moveToFirst());
        assertEquals(row.getId(), cursor.getString(0));
        cursor.close();
    }

    @Test
    public void failedSearchRetriesAndNoHitsShowEmptyLayout() throws Exception {
        // Binding port 0 and closing the socket gives a port with nothing listening, so the first
        // search fails and must bring up the retry layout.
        ServerSocket closed = new ServerSocket(0);
        AppFlow.pointAt(closed.getLocalPort());
        closed.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCompleteActivity.class);
        SearchCompleteActivity results = Robolectric.buildActivity(SearchCompleteActivity.class,
                intent.putExtra("keyword", "足球")).setup().get();
        AppFlow.waitFor(() -> results.retryLayout.getVisibility() == VISIBLE);

        // Once the app points at the backend's port again, a tap on retry reruns the search and
        // shows all 21 rows.
        AppFlow.pointAt(server.port());
        results.retryLayout.performClick();
        AppFlow.waitFor(() -> results.results.size() == 21);
        assertEquals(VISIBLE, results.recyclerView.getVisibility());

        // The same intent is reused; putExtra replaces the old keyword with one no title contains,
        // so only the empty layout shows.
        SearchCompleteActivity none = Robolectric.buildActivity(SearchCompleteActivity.class,
                intent.putExtra("keyword", "没有这样的新闻")).setup().get();
        AppFlow.waitFor(() -> none.emptyLayout.getVisibility() == VISIBLE);
        assertEquals(GONE, none.recyclerView.getVisibility());
    }

    @Test
    public void subscribingKeywordAddsTabWithItsSearchFeed() {
        MainActivity main = AppFlow.startApp();
        SearchCompleteActivity results = openResults(main, "足球");
        // The subscribe button sits in the keyword row at position 0, which must be laid out
        // before it can be found.
        AppFlow.waitFor(() -> results.recyclerView.findViewHolderForAdapterPosition(0) != null);
        Button subscribe = (Button) results.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.column_sponsor_one_button);
        assertEquals("订阅", subscribe.getText().toString());

        // Subscribing adds the keyword as tab 1. Its page gets the keyword as the text argument
        // and shows a non-empty feed.
        subscribe.performClick();
        AppFlow.waitFor(() -> "足球".equals(((TextView) main.tabContainer.getChildAt(1)).getText().toString()));
        AppFlow.tab(main, 1);
        assertTrue(AppFlow.feed(main).getAdapter().getItemCount() > 0);
        assertEquals("足球", AppFlow.page(main).getArguments().getString("text"));

        // The button then shows its other label, and a second click removes the tab again.
        assertEquals("取消", subscribe.getText().toString());
        subscribe.performClick();
        AppFlow.waitFor(() -> !"足球".equals(((TextView) main.tabContainer.getChildAt(1)).getText().toString()));
    }
}
