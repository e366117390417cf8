/*
 * Full-screen launch screen that shows the logo and a splash ad, reads an optional newsList deep
 * link for a channel name, then opens MainActivity with that channel. SplashAdCallback is built
 * with this activity; leaving goes through jumpToMain, which always opens MainActivity, or
 * jumpToMainOnRestart, which waits for window focus or the adFinished flag. Back is disabled, so
 * one of these methods is the way forward.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobads.SplashAd;
import com.tallania.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity
{
    private ViewGroup adContainer;
    /**
     * jumpToMainOnRestart sets it when it is called without window focus; onRestart reads it.
     */
    public boolean adFinished = false;
    private String channelName;
    private ImageView logoImage;


    private void parseDeepLink()
    {
        try
        {
            String url = this.getIntent().getDataString();
            if (!url.equals(""))
            {
                String host = url.split("://")[1].split("&")[0].split("\\?")[0];
                if(host.equals("newsList"))
                {
                    String parameters = url.substring(url.indexOf("://")+3).split("newsList\\?")[1];
                    Map<String, String> params = new HashMap<>();
                    for(int index = 0;index < parameters.split("&").length;index++)
                    {
                        String[] pair = parameters.split("&")[index].split("=");
                        params.put(pair[0], pair.length > 1 ? pair[1] : "");
                    }
                    channelName = params.get("channelName");
                    Log.e("TAG", "MainActivity---" + channelName);
                }
            }
        }catch (Exception e){
        }

    }

    /**
     * Creates the splash ad inside adContainer, with SplashAdCallback receiving its events; the
     * SplashAd object is not kept in a field.
     */
    private void loadSplashAd()
    {
        adContainer = (RelativeLayout) this.findViewById(R.id.adContainer);
        SplashAdCallback adCallback = new SplashAdCallback(this);
        new SplashAd(this, adContainer, adCallback, "YOUR_SPLASH_AD_PLACE_ID", true, SplashAd.SplashType.REAL_TIME);
    }

    /**
     * Left empty so Back cannot close the splash before it moves on.
     */
    @Override
    public void onBackPressed()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash);
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式
        ShareSDK.initSDK(this);

        PushAgent.getInstance(getApplicationContext()).onAppStart();
        loadSplashAd();
        MyApplication.getInstance().loadAds(this);
        MobclickAgent.onEvent(getApplicationContext(), "splash_into");
        parseDeepLink();

        logoImage = (ImageView) this.findViewById(R.id.logoImage);
        CommonUtils.displayImage("drawable://" + R.drawable.app_logo,
                logoImage);
    }

    /**
     * Opens MainActivity immediately when the window has focus or adFinished is already set.
     * Otherwise it only sets the flag, and the next onRestart calls this again and opens
     * MainActivity. For example, a first call without focus sets the flag; returning to the app
     * fires onRestart and the second call jumps.
     */
    final void jumpToMainOnRestart()
    {
        android.util.Log.d("test", "this.hasWindowFocus():" + this
                .hasWindowFocus());
        if (this.hasWindowFocus() || adFinished)
        {
            Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
            intent.putExtra("channelName", channelName);
            this.startActivity(intent);
            this.finish();

        }
        else
        {
            adFinished = true;
        }
    }

    /**
     * Unconditional jump that passes channelName and finishes the splash.
     */
    final void jumpToMain()
    {
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        intent.putExtra("channelName", channelName);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SplashActivity");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Acts only when adFinished is already set.
        if (adFinished)
        {
            this.jumpToMainOnRestart();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SplashActivity");

    }
}
