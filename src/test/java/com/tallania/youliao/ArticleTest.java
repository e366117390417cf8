/*
 * Exercises the article screens end to end: a feed row opening DetailActivity4, the web view's
 * settings and callbacks, favorites stored both locally and on the server, sharing and the image
 * long-press menu, the ad screen, commenting and the comment list, push and deep-link entry into
 * PushDetailActivity, and the download service. Server state is read by posting to the same
 * backend endpoints the app uses, through the proxy that AppFlow sets. Each test runs against a
 * fresh NewsServer and follows screens through the intents the app starts.
 */
package com.tallania.youliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.gson.Gson;
import com.tallania.bean.CommentBean;
import com.tallania.db.CollectionStore;
import com.tallania.login.LoginActivity;
import com.tallania.service.DownloadFileService;
import com.tallania.util.PrefUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * The article URL of the first feed row, id 101, which most tests open.
     */
    private static final String ARTICLE = "http://news.example/article/101";
    private NewsServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = AppFlow.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DetailActivity4 openArticle() {
        // Row 0 of the first feed page is article 101, which the checks below rely on.
        AppFlow.clickRow(AppFlow.feed(AppFlow.startApp()), 0);
        return AppFlow.follow(DetailActivity4.class);
    }

    private static String post(String op, String json) {
        try {
            // The host is never resolved; AppFlow's proxy settings send the request to the local
            // server.
            HttpURLConnection c = (HttpURLConnection) new URL("http://news.example/index.php/bitInfomation/" + op).openConnection();
            c.setDoOutput(true);
            // The body is a form with a single json field, URL-encoded as UTF-8.
            c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private Intent next() {
        // Peeking waits without removing the intent; getNextStartedActivity then removes it, so
        // the next call sees the activity started after it.
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent chosen() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share intents arrive wrapped in a chooser, and the real intent is its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private CommentListActivity commentList(String id) {
        Intent intent = new Intent(app, CommentListActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    @Test
    public void feedRowShowsArticleWithSettingsCountAndReadReport() {
        // These two preferences are expected to give the text zoom of 150 and the automatic image
        // loading turned off that are checked below.
        PrefUtils.putInt(app, "fontsize", 3);
        PrefUtils.putBoolean(app, "is3G4G", true);
        DetailActivity4 d = openArticle();
        WebView web = (WebView) d.findViewById(R.id.detail);
        assertEquals(ARTICLE, shadowOf(web).getLastLoadedUrl());
        assertEquals(150, web.getSettings().getTextZoom());
        assertFalse(web.getSettings().getLoadsImagesAutomatically());
        // Both the comment count of 4 and exactly one read report for 101 must arrive before the
        // test goes on.
        AppFlow.waitFor(() -> "4".equals(d.commentCountText.getText().toString()) && server.readCount("101") == 1);

        // Progress of 40 is already enough to hide the loading view.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.GONE, d.loadingView.getVisibility());
        // Starts as true so the test can see the callback set it to false.
        boolean[] located = {true};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(ARTICLE,
                (origin, allow, retain) -> located[0] = allow);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the posted click run before the check.
        AppFlow.idle(10);
        assertFalse(located[0]);
        // A host-lookup error must show errorView.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", ARTICLE);
        assertEquals(View.VISIBLE, d.errorView.getVisibility());
    }

    @Test
    public void signedInFavoriteKeepsLocalRowAndServerCollection() {
        // These three preferences make the app act as signed in as user u1, matching the query
        // below.
        PrefUtils.putBoolean(app, "login", true);
        PrefUtils.putString(app, "userNote", "u1");
        PrefUtils.putString(app, "platformName", "qq");
        String query = "{\"user_id\":\"u1\",\"user_resource\":\"qq\"}";
        DetailActivity4 d = openArticle();
        AppFlow.waitFor(() -> d.commentCountText.getVisibility() == View.VISIBLE);
        d.collectCheckBox.performClick();
        // The local row appears at once; the server copy arrives later and is polled through
        // getCollection.
        assertEquals("101", CollectionStore.getInstance(app).findById("101"));
        AppFlow.waitFor(() -> post("getCollection", query).contains("\"id\":\"101\""));

        // A second screen built from the same intent must load the favorite and show it checked.
        DetailActivity4 again = Robolectric.buildActivity(DetailActivity4.class, d.getIntent()).setup().get();
        AppFlow.waitFor(() -> again.collectCheckBox.isChecked());
        again.collectCheckBox.performClick();
        // After removal, findById gives an empty string.
        assertEquals("", CollectionStore.getInstance(app).findById("101"));
        AppFlow.waitFor(() -> !post("getCollection", query).contains("\"id\":\"101\""));
        // When signed in, send goes straight to CommentActivity without the login dialog.
        again.findViewById(R.id.send).performClick();
        assertEquals(CommentActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareAndImageLongPressMenu() {
        DetailActivity4 d = openArticle();
        d.findViewById(R.id.share).performClick();
        assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).contains(ARTICLE));

        WebView web = (WebView) d.findViewById(R.id.detail);
        // Sets what the web view reports as long-pressed, since no real touch happens.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://news.example/img/101-evening-run.png"));
        ContextMenuBuilder menu = new ContextMenuBuilder(d);
        d.onCreateContextMenu(menu, web, null);
        // Item 0 ends in a toast with the saved-to prefix; item 1 shares the image as a stream
        // whose file must not be empty.
        menu.performItemAction(menu.getItem(0), 0);
        AppFlow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至："));
        menu.performItemAction(menu.getItem(1), 0);
        Uri image = chosen().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);
    }

    @Test
    public void adLinkOpensAdScreenWithCopyMenuAndDownloads() {
        DetailActivity4 d = openArticle();
        WebView web = (WebView) d.findViewById(R.id.detail);
        // True means the web view does not load the ad link itself; AdDetailActivity is started
        // instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/ad/101"));
        AdDetailActivity ad = AppFlow.follow(AdDetailActivity.class);
        WebView adWeb = (WebView) ad.findViewById(R.id.ad_web_view);
        assertEquals("http://news.example/ad/101", shadowOf(adWeb).getLastLoadedUrl());
        assertTrue(shadowOf(adWeb).getDownloadListener() instanceof AdDownloadListener);

        ad.findViewById(R.id.more).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals(ad.url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void commentButtonOffersLoginOrAnonymousCommentThatGetsListed() {
        DetailActivity4 d = openArticle();
        d.findViewById(R.id.send).performClick();
        // The positive button leads to login; on a second tap, the negative button goes on
        // anonymously to CommentActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        d.findViewById(R.id.send).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        CommentActivity c = AppFlow.follow(CommentActivity.class);
        // The check box opens commentPanel, and panel_close hides it again.
        c.checkBox.performClick();
        assertTrue(c.commentPanel.isShown());
        c.findViewById(R.id.panel_close).performClick();
        assertFalse(c.commentPanel.isShown());
        ((EditText) c.findViewById(R.id.comment_edit)).setText("说得好");
        // Sending moves on to CommentListActivity, where the article's four comments become five
        // with the new one last.
        c.findViewById(R.id.send).performClick();
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        CommentListActivity list = AppFlow.follow(CommentListActivity.class);
        AppFlow.waitFor(() -> list.adapter != null);
        assertEquals("评论(5)", list.actionBar.getTitle());
        assertEquals("说得好", list.comments.get(4).getComment());
    }

    @Test
    public void moreCommentsListTakesLikesAndReplies() {
        openArticle().findViewById(R.id.more_comment).performClick();
        CommentListActivity list = AppFlow.follow(CommentListActivity.class);
        AppFlow.waitFor(() -> list.adapter != null);
        // A null convertView makes getView inflate a fresh row.
        View row = list.adapter.getView(0, null, list.listView);
        row.findViewById(R.id.id_like_box).performClick();
        // The like must reach the server, raising the first comment's likes to 4.
        AppFlow.waitFor(() -> new Gson().fromJson(post("getComment", "{\"infomation_id\":\"101\"}"),
                CommentBean.class).getResource().getComment().get(0).getLikes().equals("4"));
        // Reusing the row for position 1 rebinds it, so the next like applies to position 1's
        // comment and shows its new count, 2.
        list.adapter.getView(1, row, list.listView);
        row.findViewById(R.id.id_like_box).performClick();
        assertEquals("2 赞", ((CheckBox) row.findViewById(R.id.id_like_box)).getText().toString());
        PrefUtils.putBoolean(app, "login", true);
        PrefUtils.putString(app, "userNote", "u1");
        PrefUtils.putString(app, "platformName", "qq");

        // Tapping a comment while signed in starts CommentReplyActivity for a result with request
        // code 3.
        list.listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        CommentReplyActivity reply = Robolectric.buildActivity(CommentReplyActivity.class, request.intent).setup().get();
        ((EditText) reply.findViewById(R.id.comment_edit)).setText("同意");
        reply.findViewById(R.id.send).performClick();
        AppFlow.waitFor(reply::isFinishing);
        // The reply screen finishes with result 30, and feeding that back to the list makes it
        // reload.
        assertEquals(30, shadowOf(reply).getResultCode());
        shadowOf(list).receiveResult(request.intent, 30, null);
        AppFlow.waitFor(() -> list.comments.size() == 5);
        // The new fifth entry carries the parent comment's text and the signed-in user's name.
        assertEquals("跑完全程，感觉很棒！", list.comments.get(4).getParent_comment());
        assertEquals("u1", list.comments.get(4).getUser_name());
        // Reply likes on rows 2 and 4 are separate; row 4 reads 1 after its own click, and the
        // first comment still has 4 likes.
        list.adapter.getView(2, null, list.listView).findViewById(R.id.id_second_like_box).performClick();
        CheckBox replyLike = (CheckBox) list.adapter.getView(4, null, list.listView).findViewById(R.id.id_second_like_box);
        replyLike.performClick();
        assertEquals("1 赞", replyLike.getText().toString());
        assertEquals("4", list.comments.get(0).getLikes());
    }

    @Test
    public void commentListShowsErrorUntilRetriedAndEmptyWithoutComments() {
        // With the proxy at port 1, every request fails, so the list shows errorLayout.
        AppFlow.pointAt(1);
        CommentListActivity list = commentList("101");
        AppFlow.waitFor(() -> list.errorLayout.getVisibility() == View.VISIBLE);
        AppFlow.pointAt(server.port());
        // Tapping the error view reloads, now through the live server.
        list.errorLayout.performClick();
        AppFlow.waitFor(() -> list.contentLayout.getVisibility() == View.VISIBLE);
        // Article 103 has no comments, so emptyLayout must show.
        CommentListActivity empty = commentList("103");
        AppFlow.waitFor(() -> empty.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pushClickAndDeepLinkOpenPushDetail() throws Exception {
        // Simulates a notification tap whose extra carries the article id, title and url.
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, new UMessage(new JSONObject(
                "{\"extra\":{\"id\":\"101\",\"title\":\"城市夜跑\",\"url\":\"" + ARTICLE + "\"}}")));
        ActivityController<PushDetailActivity> controller = Robolectric.buildActivity(PushDetailActivity.class, next()).setup();
        PushDetailActivity p = controller.get();
        assertEquals(ARTICLE, shadowOf(p.webView).getLastLoadedUrl());
        AppFlow.waitFor(() -> server.readCount("101") == 1);
        // The count is checked after a pause and resume cycle.
        controller.pause().resume();
        AppFlow.waitFor(() -> "4".equals(p.commentCountView.getText().toString()));
        p.favoriteCheckBox.performClick();
        assertEquals("101", CollectionStore.getInstance(app).findById("101"));
        p.findViewById(R.id.share).performClick();
        chosen();
        // Back from a screen opened by a push starts SplashActivity.
        p.findViewById(R.id.back).performClick();
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());

        // The url parameter ends in ?id, and the activity completes it with =docId, loading
        // .../article/102?id=102.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youliao://newsDetail?docId=102&url=http://news.example/article/102?id"));
        assertEquals(PushDetailActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PushDetailActivity linked = Robolectric.buildActivity(PushDetailActivity.class, link).setup().get();
        assertEquals("http://news.example/article/102?id=102", shadowOf(linked.webView).getLastLoadedUrl());
        AppFlow.waitFor(() -> server.readCount("102") == 1);
    }

    @Test
    public void downloadServiceSavesTheFile() {
        Intent intent = new Intent(app, DownloadFileService.class)
                .putExtra("url", "http://news.example/download?fsname=a.bin&x=1").putExtra("name", "a.bin");
        // create then startCommand(0, 1) runs the service as a normal start would.
        Robolectric.buildService(DownloadFileService.class, intent).create().startCommand(0, 1);
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.bin");
        // The backend serves 2048 bytes for this file, so the wait lasts until all of it has been
        // written to the app's downloads folder.
        AppFlow.waitFor(() -> file.length() == 2048);
    }
}
