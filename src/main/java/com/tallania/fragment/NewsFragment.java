/*
 * Shows one channel's or search term's news in a swipe-to-refresh RecyclerView and drives its
 * loading. onCreate reads the channel from the "text" argument, and onCreateView wires an adapter
 * over newsList together with the refresh, scroll and click listeners. loadNews requests a page
 * and refreshNews requests a fresh batch, each by an xUtils POST whose callback is handed this
 * fragment. NewsHandler merges cachedList into newsList when it gets message 1, 2 or 3. Becoming
 * visible, swiping down or tapping the null marker each run FetchNewsTask after a 500 ms delay on
 * handler; hiding the page or destroying the view removes that pending task.
 */
package com.tallania.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.adapter.StringArrayAdapter;
import com.tallania.adapter.NewsAdapter;
import com.tallania.adapter.SpaceItemDecoration;
import com.tallania.bean.ChannelManage;
import com.tallania.bean.NewsBean.SourceEntity;
import com.tallania.db.FavoritesDbHelper;
import com.tallania.util.CommonUtils;
import com.tallania.youliao.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsFragment extends Fragment  {

    private RelativeLayout headerLayout;
    TextView emptyText;
    private TextView statusText;
	ListView listView;
	RecyclerView recyclerView;
	StringArrayAdapter adapter;
	NewsAdapter  newsAdapter;
	ImageLoader imageLoader;
	String channel;
	/**
	 * Backing list of newsAdapter, created in onCreateView. NewsHandler and NewsItemClickListener
	 * read and change it in place, and a null entry in it marks where a refresh batch ends.
	 */
	List<SourceEntity> newsList;
	/**
	 * Latest fetched batch. FetchNewsTask uses its emptiness to choose between refreshNews and
	 * loadNews, and NewsHandler inserts ads into it before copying it into newsList.
	 */
	List<SourceEntity> cachedList;

    Activity activity;

	/**
	 * 1-based page sent by loadNews. FetchNewsTask resets it to 1, NewsScrollListener increments
	 * it, and NewsHandler clears newsList on message 1 while it is 1.
	 */
	int page = 1;
    /**
     * Gates scroll-triggered loading: NewsScrollListener sets it false once it starts a page, and
     * no further scroll load starts while it stays false.
     */
    Boolean hasMore = true;
	int lastVisiblePosition;
	FavoritesDbHelper historyDb = null;
    int placeholderCount;
    private int screenWidth = 0;

    /**
     * True when channel equals an entry of ChannelManage.channels. loadNews then lists by channel
     * name; otherwise it searches with channel as the keyword.
     */
    boolean isChannelTab = false;

	SwipeRefreshLayout swipeRefresh;
    //百度广告
    int adIndex;



    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing arguments bundle leaves channel as an empty string rather than null.
        channel = bundle!=null?bundle.getString("text"):"";
		historyDb = new FavoritesDbHelper(getActivity());
        imageLoader = ImageLoader.getInstance();

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);
        headerLayout = (RelativeLayout)  view.findViewById(R.id.header);
        emptyText = (TextView) view.findViewById(R.id.empty_view);
        listView = (ListView) view.findViewById(R.id.fragment_listview);
        statusText = (TextView)  view.findViewById(R.id.status_text);
        listView.setVisibility(View.VISIBLE);
        screenWidth = CommonUtils.getScreenWidth(getActivity());
        // One placeholder per 100 units of screen width, with integer division: a width of 1080
        // gives 10, which is passed to StringArrayAdapter.
        placeholderCount = screenWidth / 100;
        isChannelTab = false;
        // Every entry is scanned and any match sets the flag; the reset just above makes a
        // recreated view compute it again.
        for (int i = 0; i < ChannelManage.channels.length; i++) {
            if( ChannelManage.channels[i].equals(channel)) {
                isChannelTab = true;
            }
        }

		adapter = new StringArrayAdapter(getActivity(), placeholderCount);
		listView.setAdapter(adapter);
        retryButton = (ImageView) view.findViewById(R.id.retry);
        CommonUtils.displayImage("drawable://" + R.drawable.reload,retryButton);
        retryButton.setOnClickListener(new RetryClickListener(this));
		swipeRefresh=(SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // Posted, so it runs from the layout's message queue after onCreateView has returned.
        swipeRefresh.post(new ShowRefreshTask(this));
		recyclerView=(RecyclerView)  view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A fresh list is made for each view and shared with NewsAdapter, so the adapter shows
        // whatever the handler writes into it once notified.
        newsList = new ArrayList<SourceEntity>();
        newsAdapter=new NewsAdapter(getActivity(),newsList);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity()));
        newsAdapter.setOnItemClickListener(new NewsItemClickListener(this));
        recyclerView.setHasFixedSize(true);
        swipeRefresh.setColorSchemeResources(R.color.swipe1,R.color.swipe2,R.color.swipe3,R.color.swipe4);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefresh.setOnRefreshListener(refreshListener);
        recyclerView.addOnScrollListener(new NewsScrollListener(this,layoutManager));
        return view;
	}

    /**
     * Field initializers run at construction, so refreshListener, refreshRunnable and handler
     * already exist before onCreateView or setUserVisibleHint uses them.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener= new NewsRefreshListener(this);
    Runnable refreshRunnable = new FetchNewsTask(this);

    ImageView retryButton;


	/**
	 * Reads page at call time, so callers must set it first. Channel tabs post channel_name to the
	 * list endpoint and other tabs post keyword to the search endpoint; both send limit 14 and
	 * page inside one form field named json.
	 */
	final void loadNews(String id) {
        RequestParams params;
        JSONObject json;
        if(isChannelTab){
            params = new RequestParams(
                    "http://news.example/index.php/bitInfomation/list");
            json = new JSONObject();
            try {
                json.put("channel_name", id);
                json.put("limit", 14); //每页的数据量
                json.put("page", page);
                params.addBodyParameter("json", json.toString());
            } catch (Exception e) {

                e.printStackTrace();
            }
        }else {
            params = new RequestParams("http://news.example/index.php/bitInfomation/search");
            json = new JSONObject();
            try {
                json.put("keyword", id);
                json.put("limit", 14);
                json.put("page", page);
                params.addBodyParameter("json", json.toString());
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        Log.e("paramsparamspa", params+"?json="+json.toString()+ "paramsparamsparamsparams");

        x.http().post(params, new LoadNewsCallback(this,id));




    }
    /**
     * Asks the refresh endpoint for new items of the channel. It sends only channel_name, with no
     * page or limit, and leaves page unchanged.
     */
    final void refreshNews(String id) {
        RequestParams params;
        JSONObject json;

            params = new RequestParams("http://news.example/index.php/bitInfomation/refresh");
            json = new JSONObject();
            try {
                json.put("channel_name", id);
                params.addBodyParameter("json", json.toString());
            } catch (Exception e) {

                e.printStackTrace();
            }
          Log.e("数据加载数据加载", "数据加载数据加载http://news.example/index.php/bitInfomation/refresh?json=" + json.toString());
            x.http().post(params, new RefreshNewsCallback(this));





    }
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Clearing cachedList makes the FetchNewsTask that onRefresh schedules reset page to 1 and
		// call loadNews, unless the list is filled again during the 500 ms delay.
		if (isVisibleToUser) {
            if(cachedList!=null)
            {
                cachedList.clear();
            }
            refreshListener.onRefresh();
		}else{
			// Leaving the page drops a FetchNewsTask that is still pending; one that has already
			// run is not undone.
			handler.removeCallbacks(refreshRunnable);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are reported under the same name, paired between onResume and
		// onPause.
		MobclickAgent.onPageStart("NewsFragment"); // 统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewsFragment");
	}

	/**
	 * Created without a Looper, so it is bound to the thread that constructs the fragment;
	 * NewsHandler messages and the delayed tasks posted to it run there.
	 */
	Handler handler = new NewsHandler(this);

    @Override
    public void onDestroyView() {
        // Clears everything queued on handler, such as delayed fetches and RemoveCountHeaderTask,
        // before the views go away.
        handler.removeCallbacksAndMessages(null);
        swipeRefresh.removeAllViews();
        super.onDestroyView();
    }
}
