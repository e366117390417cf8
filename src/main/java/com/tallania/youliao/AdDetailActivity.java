/*
 * Loads the page named in the "url" extra into a JavaScript-enabled web view. Its page, progress
 * and download events go to helper classes that each receive this activity. The back button, the
 * system back key and the web view's history share one path: go back a page if possible, otherwise
 * finish. The more button opens a popup menu whose choices AdDetailMenuListener handles. Analytics
 * sessions follow resume and pause.
 */
package com.tallania.youliao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

/**
 * Shows an ad link from an article; its menu copies or shares the link.
 */
public class AdDetailActivity extends AppCompatActivity implements View.OnClickListener {
	WebSettings webSettings;
	String url;
	private WebView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_detail);
		url = getIntent().getStringExtra("url");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.more).setOnClickListener(this);
		adView = (WebView) findViewById(R.id.ad_web_view);
		webSettings = adView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// Together with the wide viewport, pages open zoomed out to fit the screen width.
		webSettings.setLoadWithOverviewMode(true);
		adView.setWebChromeClient(new AdDetailChromeClient(this));
		adView.setWebViewClient(new AdDetailWebViewClient(this));
		adView.setDownloadListener(new AdDownloadListener(this));
		adView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Routed through onBackPressed so the button also steps back through page history.
			onBackPressed();
			break;
		case R.id.more:
			PopupMenu popup = new PopupMenu(this, v);
			popup.getMenuInflater().inflate(R.menu.ad_detail, popup.getMenu());
			popup.setOnMenuItemClickListener(new AdDetailMenuListener(this));
			popup.show();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (adView.canGoBack()) {
			adView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.destroy();
	}
}
