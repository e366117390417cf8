/*
 * Shows one article from intent extras: the page in a web view, a header with title, source and
 * date, the first ten comments, and controls to comment, favorite, share or jump to the comments.
 * onCreate reads the extras, reports the read and fixes the identity sent with every request, then
 * builds views, loads the page and requests comments. That identity is the account when logged in
 * and the device IMEI otherwise. Web, comment, download, dialog and menu helpers receive this
 * activity and work through its package-visible fields. Favorites go to the server when logged in,
 * else to a local table.
 */
package com.tallania.youliao;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tallania.adapter.CommentAdapter;
import com.tallania.bean.CommentBean.ResourceEntity.CommentEntity;
import com.tallania.db.CollectionStore;
import com.tallania.db.FavoritesDbHelper;
import com.tallania.service.ArticleReadReporter;
import com.tallania.util.IgnoringStringCallback;
import com.tallania.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener
{
    View loadingView;
    View contentLayout;
    boolean commentLoadFailed;
    View commentLoadingView;
    List<CommentEntity> comments;
    List<CommentEntity> pendingItems;
    /**
     * Copied from the login flag in onCreate; true sends favorite changes to the server, false
     * keeps them in the local favorites table.
     */
    boolean collectionSynced;
    CheckBox collectBox;
    String newsUrl;
    String newsId;
    String adUrl;
    String downloadUrl;
    /**
     * URL of the image last long-pressed in the page, set just before the save or share menu
     * appears.
     */
    String imageUrl = "";
    CommentAdapter commentAdapter;
    ListView commentListView;
    TextView commentCountView;
    View commentLayout;
    View bottomLayout;
    View headerLayout;
    View errorView;
    int page = 1;
    ScrollView scrollView;
    View contentView;
    boolean skipHeader;
    WebView webView;
    private String title;
    private String date;
    private String source;
    private ArrayList<String> images;
    private String userId;
    private String userResource;
    private Handler handler = new DetailHandler(this);
    private FavoritesDbHelper dbHelper = null;

    private void initViews()
    {
        findViewById(R.id.detail_back).setOnClickListener(this);
        loadingView = findViewById(R.id.detail_loading);
        contentLayout = findViewById(R.id.detail_content_layout);
        errorView = findViewById(R.id.detail_error);
        scrollView = (ScrollView) findViewById(R.id.detail_scroll);
        contentView = findViewById(R.id.detail_content);
        headerLayout = findViewById(R.id.detail_header);
        ((TextView) findViewById(R.id.detail_title)).setText(title);
        ((TextView) findViewById(R.id.detail_source)).setText(source);
        ((TextView) findViewById(R.id.detail_date)).setText(date);
        commentLayout = findViewById(R.id.detail_comment_layout);
        commentLoadingView = findViewById(R.id.detail_comment_loading);
        commentListView = (ListView) findViewById(R.id.detail_comment_list);
        // The header is added here, before any adapter exists, since older platforms reject header
        // views added after setAdapter.
        commentListView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.detail_comment_header, commentListView, false));
        bottomLayout = findViewById(R.id.detail_bottom);
        findViewById(R.id.detail_comment_button).setOnClickListener(this);
        commentCountView = (TextView) findViewById(R.id.detail_comment_count);
        commentCountView.setOnClickListener(this);
        collectBox = (CheckBox) findViewById(R.id.detail_collect);
        collectBox.setOnClickListener(this);
        findViewById(R.id.detail_share).setOnClickListener(this);
        comments = new ArrayList<>();
    }

    private void loadWebPage(String url)
    {
        boolean is3G4G = PrefUtils.getBoolean(getApplicationContext(), "is3G4G");
        // fontsize 0 to 4 maps to text zoom 75, 100, 125, 150 and 175 percent; any other value
        // leaves the default zoom.
        int fontsize = PrefUtils.getInt(getApplicationContext(), "fontsize");
        webView = (WebView) findViewById(R.id.detail_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        switch (fontsize)
        {
            case 0:
                webSettings.setTextZoom(75);
                break;
            case 1:
                webSettings.setTextZoom(100);
                break;
            case 2:
                webSettings.setTextZoom(125);
                break;
            case 3:
                webSettings.setTextZoom(150);
                break;
            case 4:
                webSettings.setTextZoom(175);
                break;
        }
        // When the is3G4G preference is set, images are not fetched automatically.
        webSettings.setLoadsImagesAutomatically(!is3G4G);
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setDownloadListener(new DetailFileDownloadListener(this));
        // Lets long presses on the page reach onCreateContextMenu.
        registerForContextMenu(webView);
        webView.loadUrl(url);
    }

    void loadComments()
    {
        // Each load first hides the comment section and shows its loading view; the callback
        // receives newsId.
        commentLayout.setVisibility(View.GONE);
        commentLoadingView.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams
                ("http://app.newsfeed.example/index.php/bitInfomation/getComment");
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("user_id", userId);
            jsonObject.put("user_resource", userResource);
            jsonObject.put("infomation_id", newsId);
            // Always page 1 with a limit of 10, so a reload refreshes the first ten comments
            // rather than fetching more; the page field is not read here.
            jsonObject.put("page", 1);
            jsonObject.put("limit", 10);
            params.addBodyParameter("json", jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        x.http().post(params, new DetailCommentCallback(this, newsId));
    }

    private void syncCollection(String op)
    {
        // op completes the endpoint path; this class passes addCollection or removeCollection.
        RequestParams params = new RequestParams
                ("http://app.newsfeed.example/index.php/bitInfomation/" + op);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("user_id", userId);
            jsonObject.put("user_resource", userResource);
            jsonObject.put("infomation_id", newsId);
            params.addBodyParameter("json", jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The reply is ignored; the check box keeps whatever state the user set.
        x.http().post(params, new IgnoringStringCallback());
    }

    private void saveFavorite()
    {
        // A stored row whose title equals this title means the article is already a favorite, so
        // nothing is inserted.
        if (CollectionStore.getInstance(getApplicationContext()).findTitle(title).equals(title))
        {
            return;
        }
        SQLiteDatabase db = null;
        try
        {
            db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("infomation_id", newsId);
            cv.put("title", title);
            cv.put("url", newsUrl);
            cv.put("date", date);
            // A missing image list is stored as "[]"; otherwise the list's string form is stored,
            // so images a.jpg and b.jpg become "[a.jpg, b.jpg]".
            if (images == null)
            {
                cv.put("image", "[]");
            }
            else
            {
                cv.put("image", images + "");
            }
            cv.put("source", source);
            db.insert("favorites", null, cv);
        }
        catch (Exception e)
        {
        }
        finally
        {
            // The database is closed whether or not the insert succeeded; db stays null if opening
            // failed.
            if (db != null)
            {
                db.close();
            }
        }
    }

    private void shareArticle()
    {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title + "【有料分享】");
        oks.setTitleUrl(newsUrl);
        oks.setText("");
        // Without article images the share uses icon.png in a folder named after the package on
        // external storage; otherwise it uses the first image URL.
        if (images == null || images.isEmpty())
        {
            oks.setImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/icon.png");
        }
        else
        {
            oks.setImageUrl(images.get(0));
        }
        oks.setUrl(newsUrl);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(newsUrl);
        oks.show(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.detail_back:
                onBackPressed();
                break;
            case R.id.detail_comment_button:
                // Logged-in users go straight to the comment screen; others get a dialog offering
                // login or an anonymous comment.
                if (PrefUtils.getBoolean(getApplicationContext(), "login"))
                {
                    Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                    intent.putExtra("id", newsId);
                    // Request code 2 makes onActivityResult reload comments however the comment
                    // screen closes.
                    startActivityForResult(intent, 2);
                    MobclickAgent.onEvent(getApplicationContext(), "comment");
                }
                else
                {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("提示");
                    dialog.setMessage("为了更好的维护评论信息，评论功能使用需登录使用");
                    // Both dialog listeners receive this activity and handle the login or
                    // anonymous path.
                    dialog.setPositiveButton("登录", new DetailLoginPromptListener(this));
                    dialog.setNegativeButton("匿名", new DetailCommentPromptListener(this));
                    dialog.show();
                }
                break;
            case R.id.detail_comment_count:
                // Posted so the scroll runs after any pending layout of the scroll view.
                scrollView.post(new DetailScrollToBottomRunnable(this));
                break;
            case R.id.detail_collect:
                // A CheckBox toggles before its click listener runs, so isChecked is the state the
                // user just chose.
                if (collectBox.isChecked())
                {
                    MobclickAgent.onEvent(getApplicationContext(), "favorite");
                    if (collectionSynced)
                    {
                        syncCollection("addCollection");
                    }
                    else
                    {
                        saveFavorite();
                    }
                }
                else if (collectionSynced)
                {
                    syncCollection("removeCollection");
                }
                else
                {
                    // Local removal matches by title, the same key saveFavorite checks before
                    // inserting.
                    CollectionStore.getInstance(this).delete("title=?", new String[]{title});
                }
                break;
            case R.id.detail_share:
                shareArticle();
                MobclickAgent.onEvent(getApplicationContext(), "share");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_search);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        MobclickAgent.onEvent(this, "news_look_count");
        newsId = getIntent().getStringExtra("id");
        newsUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("date");
        source = getIntent().getStringExtra("source");
        images = getIntent().getStringArrayListExtra("images");
        adUrl = getIntent().getStringExtra("ad_url");
        // The read is reported as soon as the screen opens, before any view is built.
        new ArticleReadReporter(this, newsId).report();
        dbHelper = new FavoritesDbHelper(this);
        // Login state is read once here, so the identity and favorite mode stay fixed for this
        // screen's life.
        collectionSynced = PrefUtils.getBoolean(getApplicationContext(), "login");
        if (collectionSynced)
        {
            userId = PrefUtils.getString(getApplicationContext(), "userNote");
            userResource = PrefUtils.getString(getApplicationContext(), "platformName");
        }
        else
        {
            userId = PrefUtils.getString(getApplicationContext(), "imei");
            userResource = "platform";
        }
        ShareSDK.initSDK(this);
        initViews();
        loadWebPage(newsUrl);
        loadComments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 reloads on any result; code 3 only when the screen returns 30, the result a
        // posted reply gives.
        if (requestCode == 2 || (requestCode == 3 && resultCode == 30))
        {
            loadComments();
            scrollView.post(new DetailScrollToEndRunnable(this));
        }
    }

    @Override
    public void onBackPressed()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
            // The slide animation applies only when the screen actually closes, not when stepping
            // back in page history.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only the web view registered a context menu, and only image hits get items; other long
        // presses show nothing.
        if (v instanceof WebView)
        {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result)
            {
                return;
            }
            switch (result.getType())
            {
                case WebView.HitTestResult.IMAGE_TYPE:
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    // Saved for the menu listener, which receives this activity; both items carry
                    // the web view's id, with order 0 for save and 1 for share.
                    imageUrl = result.getExtra();
                    DetailMenuItemClickListener menuListener = new DetailMenuItemClickListener(this);
                    menu.setHeaderTitle("提示");
                    menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(menuListener);
                    menu.add(0, v.getId(), 1, "分享图片").setOnMenuItemClickListener(menuListener);
                    break;
                default:
                    break;
            }
        }
    }

    void shareImage(String filePath)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, "新闻资讯"));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The web view is resumed and paused with the activity, so page activity stops while the
        // screen is hidden.
        webView.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DetailActivity");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DetailActivity");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the cache with true also removes disk files; child views are removed before
        // destroy.
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
    }
}
