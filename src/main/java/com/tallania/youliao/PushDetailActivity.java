/*
 * Shows one pushed or deep-linked article in a WebView, with comment, favorite and share actions.
 * onCreate reads the id, URL, title, images, date and source from the intent extras, and a
 * newsDetail deep link may then override the id and URL. It also picks the user identity before
 * loading the page and wiring the views, because loadComments and the favorite insert read newsId,
 * detailUrl, userId and userResource from fields. Comments are fetched when the load-more bar is
 * tapped, or on resume when the shared "isFirstDetail" preference is set; onPause sets that
 * preference and onDestroy removes it. Back walks the WebView history first and then returns to
 * SplashActivity.
 */
package com.tallania.youliao;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tallania.adapter.StringArrayAdapter;
import com.tallania.bean.CommentBean;
import com.tallania.db.CollectionStore;
import com.tallania.db.FavoritesDbHelper;
import com.tallania.service.ArticleReadReporter;
import com.tallania.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PushDetailActivity extends SwipeBackActivity
        implements View.OnClickListener, Handler.Callback, CompoundButton.OnCheckedChangeListener
{

    /**
     * Created empty in initViews, so it is null until initViews has run.
     */
    List<CommentBean.ResourceEntity.CommentEntity> comments;
    List<CommentBean.ResourceEntity.CommentEntity> hotComments;
    ProgressBar progressBar;
    ListView listView;
    /**
     * Comes from the "id" extra, or from the deep link's docId when one is present; it is sent as
     * infomation_id in comment requests, in favorite rows and in the read report.
     */
    String newsId;
    /**
     * Comes from the "url" extra or is rebuilt by parseDeepLink; it is loaded in the WebView,
     * shared and stored with favorites.
     */
    String detailUrl;
    String title;
    /**
     * Holds the URL of the image last long-pressed in the WebView, set in onCreateContextMenu
     * before the save and share menu items are shown.
     */
    String imageUrl = "";
    String adUrl;
    boolean loading = false;
    private LinearLayout commentBar;
    RelativeLayout loadMoreLayout;
    TextView commentCountView;
    private ImageButton toolbarButton;
    CheckBox favoriteCheckBox;
    private ArrayList<String> images;
    /**
     * Comment page passed by the load-more tap; nothing here moves it past 1.
     */
    int page = 1;
    /**
     * Read once in onCreate; onClick unboxes it, so it must be set before any click arrives.
     */
    private Boolean isLoggedIn;
    private String userId;
    private String userResource;
    private TextView titleView;
    private OnekeyShare oks;
    private Handler handler = new PushDetailHandler(this);
    WebView webView;
    private FrameLayout detailContainer;
    private String date;
    private String source;
    private String placeholder = "";
    private Boolean firstOpen = true;
    /**
     * Created in onCreate; each favorite insert opens its own writable database from it and closes
     * it again.
     */
    private FavoritesDbHelper dbHelper = null;
    private void parseDeepLink(){
        try
        {
            String url = this.getIntent().getDataString();
            if (!url.equals(""))
            {
                String host = url.split("://")[1].split("&")[0].split("\\?")[0];
                if (host.equals("newsDetail"))
                {
                    // Everything after "newsDetail?" is treated as the query; each "&"-separated
                    // pair is split on "=", a key with no "=" maps to "", and only the text up to
                    // a value's next "=" is kept.
                    String parameters = url.substring(url.indexOf("://") + 3).split("newsDetail\\?")[1];
                    Map<String, String> params = new HashMap<>();
                    for (int index = 0; index < parameters.split("&").length; index++)
                    {
                        String[] pair = parameters.split("&")[index].split("=");
                        params.put(pair[0], pair.length > 1 ? pair[1] : "");
                    }
                    newsId = params.get("docId");
                    detailUrl = params.get("url") + "=" + newsId;
                    Log.e("TAG", "push---" + newsId);
                    Log.e("TAG", "push---" + detailUrl);
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Must run after setContentView. The footer layout is added as a list header and holds the
     * progress bar, so showList, hideList and anything that calls them need this method to have
     * run first.
     */
    private void initViews()
    {
        findViewById(R.id.back).setOnClickListener(this);

        listView = (ListView) this.findViewById(R.id.list_view);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_list_footer, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_footer);
        listView.addHeaderView(view);
        StringArrayAdapter adapter = new StringArrayAdapter(this, 1);
        listView.setAdapter(adapter);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.more_comment).setOnClickListener(this);
        favoriteCheckBox = (CheckBox) this.findViewById(R.id.favorite);
        favoriteCheckBox.setOnCheckedChangeListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        this.showList();
        this.detailContainer = (FrameLayout) this.findViewById(R.id.webview_container);
        this.commentBar = (LinearLayout) this.findViewById(R.id.comment_bar);
        this.toolbarButton = (ImageButton) this.findViewById(R.id.toolbarButton);
        this.toolbarButton.setOnClickListener(this);
        loadMoreLayout = (RelativeLayout) this.findViewById(R.id.load_more);
        loadMoreLayout.setOnClickListener(this);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.commentCountView = (TextView) this.findViewById(R.id.comment_count);
        comments = new ArrayList<>();
    }

    /**
     * Posts a form field "json" holding the user id, user resource, article id, page and a fixed
     * limit of 10; PushDetailCommentCallback handles the reply asynchronously. If building the
     * JSON throws, the request is still sent, without that field.
     */
    private void loadComments(String id, int page)
    {
        RequestParams params = new RequestParams
                ("http://app.newsfeed.example/index.php/bitInfomation/getComment");
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("user_id", userId);
            jsonObject.put("user_resource", userResource);
            jsonObject.put("infomation_id", id);
            jsonObject.put("page", page);
            jsonObject.put("limit", 10);
            params.addBodyParameter("json", jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        x.http().post(params, new PushDetailCommentCallback(this));
    }

    public void showList()
    {
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the one-key share dialog with the title plus a fixed suffix, and uses the article URL
     * as the title link, link and site URL. It shares the first image; when the list is null or
     * empty it points instead at icon.png, in a folder named after the package, on external
     * storage.
     */
    private void shareArticle(String title, String url, ArrayList<String> images)
    {
        ShareSDK.initSDK(this);
        oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title + "【有料分享】");
        oks.setTitleUrl(url);
        oks.setText("");
        if (images == null)
        {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/icon.png";
            oks.setImagePath(sdcardPath);
        }
        else if (images.isEmpty())
        {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/icon.png";
            oks.setImagePath(sdcardPath);
        }
        else
        {
            oks.setImageUrl(images.get(0));
        }
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Applies two saved preferences to the WebView and loads the URL only when isWebUrl accepts
     * it; otherwise the view is configured but left empty. The load-more tap calls this again,
     * which reapplies the settings and reloads the page.
     */
    private void loadWebPage(String url)
    {
        boolean is3G4G = PrefUtils.getBoolean(getApplicationContext(), "is3G4G");
        int fontsize = PrefUtils.getInt(getApplicationContext(), "fontsize");
        //load webview
        webView = (WebView) PushDetailActivity.this.findViewById(R.id.detail);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 画面自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Font size preference values 0 to 4 map to 75 to 175 percent in steps of 25, e.g. 2 gives
        // 125; any other value leaves the zoom as it was.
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
        // With the is3G4G preference on, images are not fetched automatically.
        if (is3G4G)
        {
            webSettings.setLoadsImagesAutomatically(false);
        }
        else
        {
            webSettings.setLoadsImagesAutomatically(true);
        }
        webView.setWebChromeClient(new PushDetailChromeClient(this));
        webView.setWebViewClient(new PushDetailWebViewClient(this));
        if (isWebUrl(url))
        {
            webView.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String url)
    {
        if (url == null)
        {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public void hideList()
    {
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returning false marks the message as not handled by this callback.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        return false;
    }

    /**
     * Hides the comment list first. Only when the WebView has no earlier page does it finish the
     * screen and open SplashActivity with a fade.
     */
    @Override
    public void onBackPressed()
    {
        this.hideList();
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            this.finish();
            startActivity(new Intent(this.getApplicationContext(), SplashActivity.class));
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
    }

    /**
     * Checking the favorite box inserts a row unless CollectionStore already returns an equal
     * title; unchecking deletes every row with this title through CollectionStore. Insert errors
     * are swallowed, and the database is closed in finally whenever it was opened.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SQLiteDatabase db = null;
        switch (buttonView.getId())
        {
            case R.id.favorite:
                if (isChecked)
                {
                    MobclickAgent.onEvent(getApplicationContext(), "favorite");
                    // Duplicates are detected by title alone, so two articles with the same title
                    // share one favorite.
                    String savedTitle = CollectionStore.getInstance(getApplicationContext()).findTitle(title);
                    if (!savedTitle.equals(title))
                    {
                        MobclickAgent.onEvent(getApplicationContext(), "favorite");
                        Log.e("TAG", "insert2");
                        try
                        {
                            db = dbHelper.getWritableDatabase();
                            ContentValues cv = new ContentValues();
                            cv.put("infomation_id", newsId);
                            cv.put("title", title);
                            cv.put("url", detailUrl);
                            cv.put("date", date);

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
                            if (db != null)
                            {
                                db.close();
                            }
                        }
                    }
                }
                else
                {
                    String whereClause = "title=?";
                    String[] whereArgs = {title};
                    CollectionStore.getInstance(this).delete(whereClause, whereArgs);
                }
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.send:
                // Logged-in users go straight to CommentActivity with the article id. Others get a
                // dialog whose buttons are handled by LoginDialogListener and
                // CommentDialogListener.
                if (isLoggedIn)
                {
                    Intent intent = new Intent(this.getApplicationContext(), CommentActivity.class);
                    intent.putExtra("id", newsId);
                    this.startActivity(intent);
                    MobclickAgent.onEvent(this.getApplicationContext(), "comment");
                }
                else
                {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(PushDetailActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessage("为了更好的维护评论信息，评论功能使用需登录使用");
                    dialog.setPositiveButton("登录", new LoginDialogListener(PushDetailActivity.this));
                    dialog.setNegativeButton("匿名", new CommentDialogListener(PushDetailActivity.this));
                    dialog.show();
                }
                break;
            case R.id.more_comment:
                Intent intent2 = new Intent(this.getApplicationContext(), CommentListActivity.class);
                intent2.putExtra("id", newsId);
                this.startActivity(intent2);
                this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.share:
                shareArticle(title, detailUrl, images);
                MobclickAgent.onEvent(this.getApplicationContext(), "share");
                // One second after the share dialog opens, ClearFirstDetailTask runs through a new
                // Handler created on the UI thread.
                new Handler().postDelayed(new ClearFirstDetailTask(PushDetailActivity.this), 1000);
                break;
            // Reloads the page, replaces the load-more bar with the WebView and fetches the
            // current comment page.
            case R.id.load_more:
                loadWebPage(detailUrl);
                loadMoreLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                loadComments(newsId, page);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Status bar colouring needs the translucent flag cleared and the bar-background flag set;
        // the colour call itself exists only from Lollipop on.
        Window window = this.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared for setStatusBarColor() to take effect
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Finally change your status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }


        setContentView(R.layout.activity_detail);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        MobclickAgent.onEvent(this, "news_look_count");
        // All extras are read before parseDeepLink, so a deep link can override id and url.
        newsId = getIntent().getStringExtra("id");
        detailUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        images = getIntent().getStringArrayListExtra("images");
        date = getIntent().getStringExtra("date");
        source = getIntent().getStringExtra("source");
        adUrl = getIntent().getStringExtra("ad_url");
        // 新建数据库
        dbHelper = new FavoritesDbHelper(this);
        // Logged-in users are identified by the saved userNote and platformName, guests by the
        // saved imei and the fixed resource "platform"; these values go into every comment
        // request.
        isLoggedIn = PrefUtils.getBoolean(this.getApplicationContext(), "login");
        if (this.isLoggedIn)
        {
            userId = PrefUtils.getString(this.getApplicationContext(), "userNote");
            userResource = PrefUtils.getString(this.getApplicationContext(), "platformName");
        }
        else
        {
            userId = PrefUtils.getString(this.getApplicationContext(), "imei");
            userResource = "platform";
        }
        ShareSDK.initSDK(this);
        // Runs after the extras are read and before the read report and the page load, so both of
        // those see the final id and URL.
        parseDeepLink();
        new ArticleReadReporter(this, newsId).report();
        loadWebPage(detailUrl);
        // Runs after loadWebPage, which looks up the WebView on its own and needs none of the
        // other views.
        initViews();
    }

    /**
     * A long-press on an image, or on an image inside a link, stores its URL in imageUrl and adds
     * save and share items. Both items use the view's id and one PushDetailMenuListener and differ
     * only in order 0 and 1; other hit types add nothing.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        PushDetailMenuListener menuListener = new PushDetailMenuListener(PushDetailActivity.this);
        if (v instanceof WebView)
        {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result)
            {
                return;
            }

            switch (result.getType())
            {
                case WebView.HitTestResult.IMAGE_TYPE: // 图片
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: // 带有图片的超链接
                    imageUrl = result.getExtra();
                    Log.e("TAG", imageUrl);
                    menu.setHeaderTitle("提示");
                    menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(menuListener);
                    menu.add(0, v.getId(), 1, "分享图片").setOnMenuItemClickListener(menuListener);

                    break;
                default:
                    break;
            }
        }
    }

    public void shareImage(String filePath)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(new File(filePath));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, "新闻资讯"));
    }

    /**
     * Tears down the WebView after super.onDestroy, then removes isFirstDetail so the next detail
     * screen starts without it.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroyDrawingCache();
        webView.destroy();
        this.hideList();
        PrefUtils.remove(this.getApplicationContext(), "isFirstDetail");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DetailActivity");
        // Setting the flag here makes the next onResume reload comment page 1, e.g. when returning
        // from CommentActivity.
        PrefUtils.putBoolean(getApplicationContext(), "isFirstDetail", true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        webView.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DetailActivity");
        Boolean firstOpen = PrefUtils.getBoolean(getApplicationContext(), "isFirstDetail");
        // Set by onPause and removed by onDestroy; when it is true, comment page 1 is requested
        // again.
        if (firstOpen)
        {
            this.loadComments(newsId, 1);
        }
    }

}
