/*
 * Exercises the article screen reached from a search hit. It covers the page load and its
 * progress, the comment preview and where its rows lead, sharing, the image context menu,
 * downloads, load errors and ad links. It also covers the collect box, both signed out and signed
 * in, and the reload of the preview when a comment or reply screen returns. Tests sign in only by
 * writing preference values. They post to the backend API directly to add server-side data that
 * the app must then pick up.
 */
package com.tallania.youliao;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.tallania.db.CollectionStore;
import com.tallania.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NewsServer server;

    @Before
    public void setUp() {
        server = AppFlow.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the first hit of a search and waits for its comment preview. */
    private static DetailActivity open(SearchCompleteActivity results) {
        // Position 0 is the keyword row that holds the subscribe button (see SearchTest), so the
        // first article is at position 1. The wait accepts either signal, so it returns both for
        // articles with comments and for articles without them.
        AppFlow.clickRow(results.recyclerView, 1);
        DetailActivity detail = AppFlow.follow(DetailActivity.class);
        AppFlow.waitFor(() -> detail.commentLoadingView.getVisibility() == GONE
                || detail.commentLayout.getVisibility() == VISIBLE);
        return detail;
    }

    /**
     * Signs in as user u1 on platform QQ by writing the preference keys the app reads;
     * getCollection below queries the same user id and resource.
     */
    private void login() {
        PrefUtils.putBoolean(app, "login", true);
        PrefUtils.putString(app, "userNote", "u1");
        PrefUtils.putString(app, "platformName", "QQ");
    }

    /**
     * Sends the query as the URL-encoded form field json. Any failure becomes an AssertionError,
     * so the helper can be called inside the lambda passed to AppFlow.waitFor without handling
     * checked exceptions.
     */
    private static String post(String op, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://news.example/index.php/bitInfomation/" + op).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes());
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String componentOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void articleWithCommentPreviewShareImageMenuDownloadAndAdLink() {
        DetailActivity detail = open(SearchTest.openResults(AppFlow.startApp(), "夜跑"));
        WebView web = detail.webView;
        assertEquals("http://news.example/article/101", shadowOf(web).getLastLoadedUrl());
        // Reporting 60 percent progress must already reveal the content layout, before the load is
        // complete.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(VISIBLE, detail.contentLayout.getVisibility());

        // The adapter holds one row more than the count text shows. A click on row 3 starts
        // nothing, while row 1 opens the reply screen for comment c1 with request code 3.
        assertEquals(5, detail.commentListView.getAdapter().getCount());
        assertEquals("4", detail.commentCountView.getText().toString());
        detail.commentListView.performItemClick(null, 3, 3);
        assertNull(shadowOf(app).peekNextStartedActivity());
        detail.commentListView.performItemClick(null, 1, 1);
        IntentForResult reply = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CommentReplyActivity.class.getName(), componentOf(reply.intent));
        assertEquals(3, reply.requestCode);
        assertEquals("c1", reply.intent.getStringExtra("parent_comment_id"));

        // Tapping the comment count scrolls the page down toward the comments; the idle gives that
        // scroll time to run before scrollY is read.
        detail.commentCountView.performClick();
        AppFlow.idle(100);
        assertTrue(detail.scrollView.getScrollY() > 0);

        detail.findViewById(R.id.detail_share).performClick();
        // Sharing starts a chooser, so the share intent that carries the article URL is the
        // EXTRA_INTENT wrapped inside the started intent.
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://news.example/article/101"));

        // Setting an image hit-test result before openContextMenu makes the menu behave as after a
        // long press on an image. The menu shows as a dialog whose list adapter yields the
        // MenuItems.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "http://news.example/img/101-1.png"));
        detail.openContextMenu(web);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("保存到手机", ((MenuItem) menu.getAdapter().getItem(0)).getTitle());
        assertEquals("分享图片", ((MenuItem) menu.getAdapter().getItem(1)).getTitle());
        // Item 1 shares the image. The click does not start the chooser at once, so the test waits
        // until the next started activity is a chooser. The wrapped intent must be typed
        // image/jpeg, even though the image URL ends in .png.
        menu.performItemClick(null, 1, 1);
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        assertEquals("image/jpeg", ((Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Two URL shapes must both give the started download service the name app.apk: the first
        // holds the name only in its fsname query value, the second only as its last path segment.
        shadowOf(web).getDownloadListener().onDownloadStart(
                "http://news.example/download?fsname=app.apk&t=1", "", "", "application/octet-stream", 2048);
        assertEquals("app.apk", shadowOf(app).getNextStartedService().getStringExtra("name"));
        shadowOf(web).getDownloadListener().onDownloadStart(
                "http://news.example/files/app.apk", "", "", "application/vnd.android.package-archive", 2048);
        assertEquals("app.apk", shadowOf(app).getNextStartedService().getStringExtra("name"));

        // A host lookup error reported for the article URL must switch the screen to its error
        // view.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "failed", "http://news.example/article/101");
        assertEquals(VISIBLE, detail.errorView.getVisibility());

        // Ad URLs are claimed by the client, which returns true, and open AdDetailActivity instead
        // of loading in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/ad/101"));
        assertEquals(AdDetailActivity.class.getName(), componentOf(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void collectBoxUsesFavoritesOrServerCollection() {
        SearchCompleteActivity results = SearchTest.openResults(AppFlow.startApp(), "足球");
        DetailActivity detail = open(results);
        assertEquals(VISIBLE, detail.commentLayout.getVisibility());
        // While signed out, checking the box stores the article URL in the local CollectionStore.
        // Another screen opened on the same article must start checked, and unchecking removes the
        // URL again.
        detail.collectBox.performClick();
        assertEquals(detail.newsUrl, CollectionStore.getInstance(app).queryCollectionUrl(detail.newsUrl));
        assertTrue(open(results).collectBox.isChecked());
        detail.collectBox.performClick();
        assertEquals("", CollectionStore.getInstance(app).queryCollectionUrl(detail.newsUrl));

        // Once signed in, the box state comes from the server, so a new screen starts unchecked.
        login();
        DetailActivity synced = open(results);
        assertFalse(synced.collectBox.isChecked());
        synced.collectBox.performClick();
        // The server add happens in the background, so the test polls this user's server
        // collection until the article id appears; only then must a reopened screen start checked.
        AppFlow.waitFor(() -> post("getCollection", "{\"user_id\":\"u1\",\"user_resource\":\"QQ\"}").contains(synced.newsId));
        assertTrue(open(results).collectBox.isChecked());
    }

    @Test
    public void commentButtonAndReturningCommentsReloadPreview() {
        SearchCompleteActivity results = SearchTest.openResults(AppFlow.startApp(), "夜跑");
        DetailActivity detail = open(results);
        // While signed out, the comment button shows a dialog first. Its negative button still
        // leads to CommentActivity with request code 2, once the app has idled.
        detail.findViewById(R.id.detail_comment_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle(10);
        IntentForResult anonymous = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), componentOf(anonymous.intent));
        assertEquals(2, anonymous.requestCode);

        login();
        DetailActivity signedIn = open(results);
        // While signed in, the button opens CommentActivity directly, with no dialog in between.
        signedIn.findViewById(R.id.detail_comment_button).performClick();
        IntentForResult comment = shadowOf(signedIn).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), componentOf(comment.intent));

        // The server gains a fifth comment on article 101 before the result is delivered, so the
        // reload that result code 0 triggers must raise the count text from 4 to 5.
        post("addComment", "{\"infomation_id\":\"101\",\"comment\":\"新评论\"}");
        shadowOf(signedIn).receiveResult(comment.intent, 0, null);
        AppFlow.waitFor(() -> "5".equals(signedIn.commentCountView.getText().toString()));
        signedIn.commentListView.performItemClick(null, 1, 1);
        IntentForResult reply = shadowOf(signedIn).getNextStartedActivityForResult();
        // A sixth comment is added the same way; returning from the reply screen with result code
        // 30 must reload the preview too, giving 6.
        post("addComment", "{\"infomation_id\":\"101\",\"comment\":\"再一条\"}");
        shadowOf(signedIn).receiveResult(reply.intent, 30, null);
        AppFlow.waitFor(() -> "6".equals(signedIn.commentCountView.getText().toString()));
    }
}
