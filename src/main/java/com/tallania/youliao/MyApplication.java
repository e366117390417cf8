/*
 * The Application object, which starts the shared services once per process and holds state that
 * the screens share. onCreate sets up xUtils, the database helper, the image loader, a stored
 * device id and push handling. The feed ads live in two lists: loadAds starts a request with a
 * fresh adSet, and the feed shows ads, whose read position is adIndex. getInstance works only
 * after onCreate has run.
 */
package com.tallania.youliao;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tallania.db.FavoritesDbHelper;
import com.tallania.util.PrefUtils;
import com.umeng.message.PushAgent;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the database helper and the feed ads, and sets up images, push and the device id.
 */
public class MyApplication extends Application {

	/**
	 * This is null until onCreate has run.
	 */
	private static MyApplication instance;

	private FavoritesDbHelper helper;

	/** Ads collected by the running ad request. */
	List<NativeResponse> adSet = new ArrayList<NativeResponse>();

	/** Ads the feed shows. */
	private List<NativeResponse> ads = new ArrayList<NativeResponse>();

	/**
	 * This is the feed's next position in ads, kept here so it survives across screens.
	 */
	private int adIndex;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// xUtils is set up first, before anything issues x.http() requests.
		x.Ext.init(this);
		helper = new FavoritesDbHelper(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The id is made only once: ANDROID_ID, or a random UUID if that is null. Later starts
		// reuse the stored value.
		if (PrefUtils.getString(this, "imei").isEmpty()) {
			String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			PrefUtils.putString(this, "imei", deviceId != null ? deviceId : UUID.randomUUID().toString());
		}
		PushAgent pushAgent = PushAgent.getInstance(this);
		// The click handler is set before register, so notifications are handled from the start.
		pushAgent.setNotificationClickHandler(new PushNotificationClickHandler(this));
		pushAgent.register(new DeviceTokenCallback(this));
	}

	public FavoritesDbHelper getHelper() {
		return helper;
	}

	public List<NativeResponse> getAds() {
		return ads;
	}

	/**
	 * For example, an index of 5 with a new batch of 3 restarts at 0, while an index of 2 is kept.
	 */
	public void setAds(List<NativeResponse> ads) {
		this.ads = ads;
		// A new batch may be shorter than the list the index ran through.
		if (adIndex >= ads.size()) {
			adIndex = 0;
		}
	}

	public int getAdIndex() {
		return adIndex;
	}

	public void setAdIndex(int adIndex) {
		this.adIndex = adIndex;
	}

	/** Asks for a new batch of feed ads; the feed keeps the old ones until it arrives. */
	public void loadAds(Context context) {
		// adSet gets a fresh empty list before each request; ads is left alone here.
		adSet = new ArrayList<NativeResponse>();
		new BaiduNative(context, "YOUR_FEED_AD_PLACE_ID", new BaiduAdNetworkListener(this)).makeRequest();
	}
}
