/*
 * Shows a feed article from intent extras in a web view, with a comment count, a favorite box, and
 * share, comment and more-comments buttons. onCreate reads the extras, reports the read and fixes
 * the identity sent with every request: the account when logged in, the device IMEI otherwise. It
 * then wires views, loads the page and requests the first ten comments. Favorites always go to a
 * local table and, when logged in, also to the server. The isFirstDetail preference is set on
 * every pause and removed on destroy, so each later resume reloads the comments.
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
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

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

/**
 * The article opened from the feed: its page, its comment count, favorite, share and comments.
 */
public class DetailActivity4 extends AppCompatActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Base of every endpoint this screen calls; the endpoint name is appended.
	 */
	private static final String API = "http://app.newsfeed.example/index.php/bitInfomation/";

	int page = 1;
	List<CommentEntity> commentList = new ArrayList<CommentEntity>();
	List<CommentEntity> loadedComments = new ArrayList<CommentEntity>();
	String collectionId;
	CheckBox collectCheckBox;
	TextView commentCountText;
	View contentLayout;
	View loadingView;
	View errorView;
	String newsUrl;
	String adUrl;
	String newsId;
	String imageUrl = "";
	private Handler handler = new CommentListHandler(this);
	private View loadingProgress;
	private WebView webView;
	private String title;
	private String date;
	private String source;
	private ArrayList<String> images;
	private boolean isLoggedIn;
	private String userId;
	private String userResource;
	private FavoritesDbHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail4);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		MobclickAgent.onEvent(this, "news_look_count");
		newsId = getIntent().getStringExtra("id");
		newsUrl = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		date = getIntent().getStringExtra("date");
		source = getIntent().getStringExtra("source");
		adUrl = getIntent().getStringExtra("ad_url");
		images = getIntent().getStringArrayListExtra("images");
		collectionId = newsId;
		new ArticleReadReporter(this, newsId).report();
		dbHelper = new FavoritesDbHelper(this);
		isLoggedIn = PrefUtils.getBoolean(getApplicationContext(), "login");
		if (isLoggedIn) {
			userId = PrefUtils.getString(getApplicationContext(), "userNote");
			userResource = PrefUtils.getString(getApplicationContext(), "platformName");
		} else {
			userId = PrefUtils.getString(getApplicationContext(), "imei");
			userResource = "platform";
		}
		ShareSDK.initSDK(this);
		initViews();
		loadWebPage();
		loadComments();
	}

	private void initViews() {
		contentLayout = findViewById(R.id.content_layout);
		loadingView = findViewById(R.id.loading_view);
		loadingProgress = findViewById(R.id.loading_progress);
		errorView = findViewById(R.id.error_view);
		// Tapping the error view retries both the page and the comments.
		errorView.setOnClickListener(this);
		commentCountText = (TextView) findViewById(R.id.comment_count);
		collectCheckBox = (CheckBox) findViewById(R.id.favorite);
		collectCheckBox.setOnCheckedChangeListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
		findViewById(R.id.more_comment).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.detail);
		// Long presses on the page reach onCreateContextMenu, which offers save and share only for
		// images.
		registerForContextMenu(webView);
	}

	private void loadWebPage() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// fontsize 0 to 4 gives text zoom 75 to 175 percent in steps of 25, so 2 gives 125; other
		// values keep the default.
		switch (PrefUtils.getInt(getApplicationContext(), "fontsize")) {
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
		// Images are loaded automatically unless the is3G4G preference is set.
		webSettings.setLoadsImagesAutomatically(!PrefUtils.getBoolean(getApplicationContext(), "is3G4G"));
		webView.setWebChromeClient(new DetailChromeClient4(this));
		webView.setWebViewClient(new DetailWebViewClient4(this));
		webView.setDownloadListener(new DetailDownloadListener(this));
		webView.loadUrl(newsUrl);
	}

	private void loadComments() {
		RequestParams params = new RequestParams(API + "getComment");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", userId);
			jsonObject.put("user_resource", userResource);
			jsonObject.put("infomation_id", newsId);
			jsonObject.put("page", 1);
			// Always page 1 with a limit of 10, so a reload refreshes the same first ten; the page
			// field is not used here.
			jsonObject.put("limit", 10);
			params.addBodyParameter("json", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.http().post(params, new CommentResultCallback(this));
	}

	private void sendCollection(String op) {
		RequestParams params = new RequestParams(API + op);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", userId);
			jsonObject.put("user_resource", userResource);
			jsonObject.put("infomation_id", newsId);
			params.addBodyParameter("json", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The server reply is ignored; the local table has already been updated by the time this
		// is called.
		x.http().post(params, new IgnoringStringCallback());
	}

	/**
	 * Hides only the progress indicator; loadingView and the error view are left as they are.
	 */
	void finishLoading() {
		loadingProgress.setVisibility(View.GONE);
	}

	private void shareArticle() {
		// Relies on ShareSDK having been initialized in onCreate.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title + "【有料分享】");
		oks.setTitleUrl(newsUrl);
		oks.setText("");
		// Without images, share icon.png from a package-named folder on external storage;
		// otherwise share the first image URL.
		if (images == null || images.isEmpty()) {
			oks.setImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/icon.png");
		} else {
			oks.setImageUrl(images.get(0));
		}
		oks.setUrl(newsUrl);
		oks.setComment("");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(newsUrl);
		oks.show(this);
	}

	void shareImage(String path) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		shareIntent.setType("image/jpeg");
		startActivity(Intent.createChooser(shareIntent, "新闻资讯"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.share:
			shareArticle();
			MobclickAgent.onEvent(getApplicationContext(), "share");
			// One second after the share sheet opens, MarkFirstDetailRunnable runs with this
			// activity.
			new Handler().postDelayed(new MarkFirstDetailRunnable(this), 1000);
			break;
		case R.id.send:
			// The comment screen is opened without a result, so returning reloads comments only
			// through the isFirstDetail check in onResume.
			if (isLoggedIn) {
				Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
				intent.putExtra("id", newsId);
				startActivity(intent);
				MobclickAgent.onEvent(getApplicationContext(), "comment");
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("提示");
				dialog.setMessage("为了更好的维护评论信息，评论功能使用需登录使用");
				dialog.setPositiveButton("登录", new OpenLoginClickListener(this));
				dialog.setNegativeButton("匿名", new OpenCommentClickListener(this));
				dialog.show();
			}
			break;
		case R.id.more_comment:
			Intent intent = new Intent(getApplicationContext(), CommentListActivity.class);
			intent.putExtra("id", newsId);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.error_view:
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.VISIBLE);
			webView.loadUrl(newsUrl);
			loadComments();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The lookup returns the stored id when the article is already saved; then nothing is
			// inserted or synced. This also absorbs repeat checks, such as setChecked calls, which
			// fire this listener too.
			if (!CollectionStore.getInstance(this).findById(newsId).equals(newsId)) {
				MobclickAgent.onEvent(getApplicationContext(), "favorite");
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("infomation_id", newsId);
				cv.put("title", title);
				cv.put("url", newsUrl);
				cv.put("date", date);
				// A missing image list is stored as "[]"; otherwise as the list's string form,
				// e.g. "[a.jpg, b.jpg]".
				cv.put("image", images == null ? "[]" : images + "");
				cv.put("source", source);
				db.insert("favorites", null, cv);
				db.close();
				// The local row is written first; the server is told only when logged in.
				if (isLoggedIn) {
					sendCollection("addCollection");
				}
			}
		} else {
			// Unchecking always deletes the local row by article id, even if none exists, and
			// tells the server when logged in.
			CollectionStore.getInstance(this).delete("infomation_id=?", new String[]{newsId});
			if (isLoggedIn) {
				sendCollection("removeCollection");
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The cast holds because only the web view is registered for a context menu here.
		WebView.HitTestResult result = ((WebView) v).getHitTestResult();
		if (result == null) {
			return;
		}
		int type = result.getType();
		if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			// Kept for ShareMenuItemListener, which receives this activity; order 0 is save, 1 is
			// share.
			imageUrl = result.getExtra();
			ShareMenuItemListener menuListener = new ShareMenuItemListener(this);
			menu.setHeaderTitle("提示");
			menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(menuListener);
			menu.add(0, v.getId(), 1, "分享图片").setOnMenuItemClickListener(menuListener);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("DetailActivity4");
		// isFirstDetail is only true after an earlier onPause, so the first resume skips this and
		// later ones reload comments, picking up any posted meanwhile.
		if (PrefUtils.getBoolean(getApplicationContext(), "isFirstDetail")) {
			loadComments();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("DetailActivity4");
		// Set on every pause so the next resume reloads comments.
		PrefUtils.putBoolean(getApplicationContext(), "isFirstDetail", true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
		// Removed so the next article opened does no reload on its first resume.
		PrefUtils.remove(getApplicationContext(), "isFirstDetail");
	}
}
