package com.tallania.youliao;

import android.content.Intent;
import android.view.View;

import com.tallania.adapter.OnItemClickListener;
import com.tallania.util.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FavoriteMapItemListener
  implements OnItemClickListener
{
  final FavoriteActivity activity;
  
  FavoriteMapItemListener(FavoriteActivity paramFavoriteActivity)
  {
    this.activity = paramFavoriteActivity;
  }
  
  @Override
  public void onItemClick(View view, int position)
  {
    MobclickAgent.onEvent(this.activity.getApplicationContext(), "clicknews");
    String str1 = (String)((Map)this.activity.favoriteMaps.get(position)).get("infomation_id");
    String str2 = (String)((Map)this.activity.favoriteMaps.get(position)).get("url");
    String str3 = (String)((Map)this.activity.favoriteMaps.get(position)).get("title");
    String str4 = (String)((Map)this.activity.favoriteMaps.get(position)).get("date");
    String str5 = (String)((Map)this.activity.favoriteMaps.get(position)).get("source");
    List<String> lst = ImageLoader2.parseImageList((String)((Map)this.activity.favoriteMaps.get(position)).get("image"));
    ArrayList<String> localArrayList = new ArrayList<String>(lst);
    Intent i = new Intent(this.activity.getApplicationContext(), DetailActivity.class);
    i.putExtra("id", str1);
    i.putExtra("title", str3);
    i.putExtra("url", str2);
    i.putExtra("date", str4);
    i.putExtra("source",str5);
    i.putStringArrayListExtra("images", localArrayList);
    this.activity.startActivity(i);
    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
