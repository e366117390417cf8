/*
 * Shows search results for the keyword passed in the "keyword" extra. searchNews posts the query
 * for one page of 20 items, and SearchCallback receives each reply together with the page number
 * that was requested. Results go into a RecyclerView backed by the results list. The scroll
 * listener, item click listener and SearchResultHandler are separate classes built with this
 * activity, and its fields are package-visible. Separate layouts for loading, retry and an empty
 * result sit alongside the list.
 */
package com.tallania.youliao;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tallania.adapter.StringArrayAdapter;
import com.tallania.adapter.NewsListAdapter;
import com.tallania.adapter.SpaceItemDecoration;
import com.tallania.bean.NewsBean;
import com.tallania.db.FavoritesDbHelper;
import com.tallania.util.CommonUtils;
import com.tallania.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchCompleteActivity extends AppCompatActivity implements View.OnClickListener
{
    RecyclerView recyclerView;
    ListView listView;
    RelativeLayout loadingLayout;
    RelativeLayout emptyLayout;
    RelativeLayout retryLayout;
    StringArrayAdapter gridAdapter;
    NewsListAdapter resultAdapter;
    /**
     * Assigned nowhere in this class.
     */
    List<NewsBean.SourceEntity> pendingResults;
    List<NewsBean.SourceEntity> results;

    String keyword;
    String userId;
    String userResource;
    FavoritesDbHelper dbHelper = null;
    /**
     * Assigned nowhere in this class.
     */
    int lastVisibleItem;
    int page = 1;
    /**
     * Screen width divided by 100, e.g. a width of 1080 gives 10; passed to the list's
     * StringArrayAdapter.
     */
    int columns;
    Handler handler = new SearchResultHandler(this);
    Boolean hasMore = true;
    private int screenWidth = 0;

    /**
     * Posts the user id, user resource, keyword, a fixed limit of 20 and the page as a "json" form
     * field. The page is also handed to SearchCallback, so the reply can be matched to the request
     * that produced it.
     */
    final void searchNews(String key, int page)
    {
        RequestParams params = new RequestParams
                ("http://app.newsfeed.example/index.php/bitInfomation/search");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("user_resource", userResource);
            jsonObject.put("keyword", key);
            jsonObject.put("limit", 20);
            jsonObject.put("page", page);
            Log.e("jsonjsonjson", "" + jsonObject.toString());
            params.addBodyParameter("json", jsonObject.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        x.http().post(params, new SearchCallback(this, page));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Retry acts only while page is 1: it shows the loading layout, hides retry and
            // repeats the first search; on later pages the tap does nothing here.
            case R.id.retry:
                Log.e("||||||||||||||", page + "|||||||||||||||||||||||||||||||||||||||");
                if (page == 1)
                {
                    loadingLayout.setVisibility(View.VISIBLE);
                    retryLayout.setVisibility(View.GONE);
                    searchNews(keyword, page);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_result);
        dbHelper = new FavoritesDbHelper(this);
        listView = (ListView) this.findViewById(R.id.list_view);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.loading);
        retryLayout = (RelativeLayout) this.findViewById(R.id.retry);
        retryLayout.setOnClickListener(this);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.detail_toolbar);
        screenWidth = CommonUtils.getScreenWidth(this);
        columns = screenWidth / 100;
        gridAdapter = new StringArrayAdapter(this, columns);
        listView.setAdapter(gridAdapter);
        PushAgent.getInstance(this).onAppStart();
        keyword = this.getIntent().getStringExtra("keyword");
        toolbar.setTitle("搜索\"" + keyword + "\"结果");
        this.setSupportActionBar(toolbar);
        // Uses the same identity rule as the detail screen: userNote and platformName when logged
        // in, otherwise imei with the fixed resource "platform".
        if (PrefUtils.getBoolean(this.getApplicationContext(), "login"))
        {
            userId = PrefUtils.getString(this.getApplicationContext(), "userNote");
            userResource = PrefUtils.getString(this.getApplicationContext(), "platformName");
        }
        else
        {
            userId = PrefUtils.getString(this.getApplicationContext(), "imei");
            userResource = "platform";
        }
        // The first page is requested before results and resultAdapter exist; the reply comes back
        // asynchronously through SearchCallback.
        this.searchNews(keyword, page);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        results = new ArrayList<>();
        // The adapter is given the same results list object, together with the keyword.
        resultAdapter = new NewsListAdapter(getApplicationContext(), results, keyword);
        recyclerView.setAdapter(resultAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        // The scroll listener is given the layout manager.
        recyclerView.addOnScrollListener(new SearchScrollListener(this, layoutManager));
        resultAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        recyclerView.setHasFixedSize(true);
        emptyLayout = (RelativeLayout) this.findViewById(R.id.empty_result_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        //respond to menu item selection
        if (id == android.R.id.home)
        {
            // Routes the toolbar home item through onBackPressed, so it gets the same fade
            // transition.
            this.onBackPressed();
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SearchCompleteActivity");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SearchCompleteActivity");
    }

}
