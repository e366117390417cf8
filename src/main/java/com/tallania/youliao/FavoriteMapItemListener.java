/*
 * Does the same job as FavoriteItemListener but reads from favoriteMaps, where each favorite is a
 * map of strings. It pulls the fields by key and turns the stored image string into a list. It
 * then starts DetailActivity with these as extras and a slide transition.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.view.View;

import com.tallania.adapter.OnItemClickListener;
import com.tallania.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class FavoriteMapItemListener
  implements OnItemClickListener
{
  final FavoriteActivity activity;
  
  FavoriteMapItemListener(FavoriteActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(View view, int position)
  {
    MobclickAgent.onEvent(this.activity.getApplicationContext(), "clicknews");
    // The id is read from the "infomation_id" key but sent as the "id" extra, the same extra name
    // FavoriteItemListener uses.
    String id = this.activity.favoriteMaps.get(position).get("infomation_id");
    String url = this.activity.favoriteMaps.get(position).get("url");
    String title = this.activity.favoriteMaps.get(position).get("title");
    String date = this.activity.favoriteMaps.get(position).get("date");
    String source = this.activity.favoriteMaps.get(position).get("source");
    List<String> imageList = CommonUtils.parseImageList(this.activity.favoriteMaps.get(position).get("image"));
    // The copy is needed because putStringArrayListExtra accepts only an ArrayList.
    ArrayList<String> images = new ArrayList<String>(imageList);
    Intent intent = new Intent(this.activity.getApplicationContext(), DetailActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    intent.putExtra("date", date);
    intent.putExtra("source",source);
    intent.putStringArrayListExtra("images", images);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
