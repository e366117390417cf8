/*
 * Handles taps on the news list according to the kind of entry. A null entry scrolls the list to
 * the top, shows the spinner and starts a refresh. Entries whose adFlag is 3 get no action.
 * Entries with a non-null getBaiduTitle() log an ad event and pass the click to the matching ad in
 * MyApplication. Any other entry logs a per-channel event and opens DetailActivity4 with the
 * story's fields. It then has the list redrawn half a second later and adds a history row unless
 * CollectionStore returns the same title.
 */
package com.tallania.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.View;

import com.tallania.adapter.OnItemClickListener;
import com.tallania.db.CollectionStore;
import com.tallania.util.CommonUtils;
import com.tallania.util.PrefUtils;
import com.tallania.youliao.DetailActivity4;
import com.tallania.youliao.MyApplication;
import com.tallania.youliao.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class NewsItemClickListener implements OnItemClickListener{
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null entry, such as the marker NewsHandler places after a refresh batch, leads to a
        // new refresh instead of a detail page.
        if (fragment.newsList.get(position) == null) {
            fragment.recyclerView.scrollToPosition(0);
            fragment.swipeRefresh.setRefreshing(true);
            // Calling onRefresh directly only schedules FetchNewsTask, so the spinner is switched
            // on separately just above.
            fragment.refreshListener.onRefresh();
        } else {

            // Network type and the is3G4G preference are read first; they affect only the url
            // extra.
            int networkType = CommonUtils.getNetworkType(fragment.getActivity());
            boolean is3G4G = PrefUtils.getBoolean(fragment.getActivity(),"is3G4G");

            // Entries with adFlag 3 fall through with no action.
            if(fragment.newsList.get(position).getAdFlag()!=3) {
                if (fragment. newsList.get(position).getBaiduTitle()!= null) {
                    MobclickAgent.onEvent(fragment.getActivity(), "xinxiliu_click");
                    // The entry's getPosition() serves as the index into MyApplication's ad list,
                    // and that ad handles the click itself.
                    MyApplication.getInstance().getAds().get(fragment. newsList.get(position).getPosition()).handleClick(view);
                }else {
                	//友盟统计
                    String channel_id = fragment.newsList.get(position).getChannel_id();

    
                    // Ids 0 to 15 each log their own click event. Any other id logs nothing, and
                    // the story still opens.
                    if (channel_id.equals("0")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_tuijian");
                    }
                    else if(channel_id.equals("1")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_redian");
                    }
                    else if(channel_id.equals("2")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_yule");
                    }
                    else if(channel_id.equals("3")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_meinv");
                    }
                    else if(channel_id.equals("4")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_duanzi");
                    }
                    else if(channel_id.equals("5")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_shipin");
                    }
                    else if(channel_id.equals("6")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_shehui");
                    }
                    else if(channel_id.equals("7")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_tiyu");
                    }
                    else if(channel_id.equals("8")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_keji");
                    }
                    else if(channel_id.equals("9")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_gaoxiao");
                    }
                    else if(channel_id.equals("10")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_game");
                    }
                    else if(channel_id.equals("11")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_lol");
                    }
                    else if(channel_id.equals("12")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_xingzuo");
                    }
                    else if(channel_id.equals("13")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_lianai");
                    }else if(channel_id.equals("14")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_mingxing");
                    }
                    else if(channel_id.equals("15")) {
                        MobclickAgent.onEvent(fragment.getActivity(), "clicknews_dianying");
                    }

                    String id=fragment.newsList.get(position).getId();
                    String title=fragment.newsList.get(position).getTitle();
                    String url=fragment.newsList.get(position).getUrl();
                    String date= fragment.newsList.get(position).getDate();
                    String ad_url = fragment.newsList.get(position).getAd_url();
                    // Uses the same pattern TimeAgo.timeAgo parses. today is the moment of the
                    // click and is stored as the history date, while date is the story's own date
                    // passed to the detail page.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
                    String today = df.format(new Date(System.currentTimeMillis()));
                    String source=fragment.newsList.get(position).getSource();
                    ArrayList<String> image;
                    // If getImage() returns a list that is not an ArrayList, the cast fails and
                    // image becomes null. That puts a null images extra and makes the history row
                    // store "[]".
                    try {
                        image = (ArrayList<String>) fragment. newsList.get(position).getImage();
                    } catch (Exception e){
                        image = null;
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(fragment.getActivity(), DetailActivity4.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", title);
                    // "&radio=1" is appended only on Wi-Fi with is3G4G set; on mobile data, for
                    // example, the url goes unchanged whatever the preference.
                    if(networkType == ConnectivityManager.TYPE_WIFI ){
                        if(is3G4G)
                        {
                            intent.putExtra("url",url+"&radio=1");
                        } else {
                            intent.putExtra("url",url );
                        }
                    } else{
                        intent.putExtra("url",url);
                    }
                    intent.putExtra("date",date);
                    intent.putExtra("source",source);
                    intent.putExtra("ad_url", ad_url);
                    intent.putStringArrayListExtra("images",image);
                    fragment.	startActivity(intent);
                    // Applies the slide animation to the activity just started, so it has to
                    // follow startActivity.
                    fragment.	getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);

                    // Posted on a new Handler of the calling thread rather than the fragment's
                    // handler, so onDestroyView does not remove it.
                    new Handler().postDelayed(new NotifyDataChangedTask(this), 500);
                    // 写入浏览历史
                    CollectionStore store = CollectionStore.getInstance(fragment.getActivity());
                    // No row is written when store.find(title) returns that same title.
                    if (store.find(title).equals(title)) {
                    } else {
                        SQLiteDatabase db= null;
                        try {
                            // Any failure while opening the database or inserting is swallowed,
                            // and the database is closed in finally whenever it was opened.
                            db = fragment.historyDb.getWritableDatabase();
                            ContentValues values=new ContentValues();
                            values.put("infomation_id",id);
                            values.put("title",title);
                            values.put("url",url);
                            values.put("date",today);
                            if(image==null){
                                values.put("image", "[]" );
                            }
                            else
                            {
                                // Stores the list's toString(); two URLs a and b become "[a, b]".
                                values.put("image", image+"" );
                            }

                            values.put("source",source );
                            db.insert("history",null,values);
                        } catch (Exception e) {
                        } finally {
                            if (db != null) {
                                db.close();
                            }

                        }
                    }
                }


            }
        }
    }
}
