/*
 * Feeds a RecyclerView with news entries, ad entries, update notices and null placeholders taken
 * from one shared list. getItemViewType classifies each entry, and RecyclerView passes that type
 * to createNewsItemHolder to pick a layout and to bindViewHolder to fill the matching
 * NewsItemHolder fields. Titles found in CollectionStore are dimmed. Image loading checks the
 * current network type and the "is3G4G" preference. The click listener is passed into each holder
 * at creation, so it should be set before the list first lays out.
 */
package com.tallania.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.tallania.bean.NewsBean;
import com.tallania.db.CollectionStore;
import com.tallania.util.CommonUtils;
import com.tallania.util.PrefUtils;
import com.tallania.util.TimeAgo;
import com.tallania.youliao.MyApplication;
import com.tallania.youliao.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 新闻列表适配器,支持八种布局类型
 */
public class NewsAdapter extends RecyclerView.Adapter {
	/**
	 * Overwritten by every createNewsItemHolder call and handed straight to the new holder.
	 */
	private View inflatedView;
	
    private List<NewsBean.SourceEntity> newsList;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    
    /**判断要显示的item的类型,有八种**/
    private final int TYPE_TEXT = 0;
    /**
     * Type values act only as keys between getItemViewType and createNewsItemHolder, so gaps and
     * order do not matter to RecyclerView.
     */
    private final int TYPE_ONE_IMAGE = 1;
    private final int TYPE_THREE_IMAGE = 3;
    private final int TYPE_LARGE_IMAGE = 2;
    private final int TYPE_BAIDU_AD = 5;
    private final int TYPE_BAIDU_AD_ALT = 6;
    private final int TYPE_PLACEHOLDER = 7;
    private final int TYPE_UPDATE_NOTICE = 8;
    
    /**
     * The list is kept by reference; the activity serves as the context for inflation,
     * preferences, the collection store and analytics.
     */
    public NewsAdapter(FragmentActivity activity, List<NewsBean.SourceEntity> sourceEntityList) {
    	newsList = sourceEntityList;
        context = activity;
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Chooses the layout from viewType and wraps it in a holder that receives the listener set at
     * this moment.
     */
    public NewsItemHolder createNewsItemHolder(ViewGroup parent, int viewType) {
    	if (viewType == TYPE_THREE_IMAGE) {
    		inflatedView = View.inflate(parent.getContext(), R.layout.item_news_list_three_image, null);
		} else if (viewType == TYPE_ONE_IMAGE) {
			inflatedView = View.inflate(parent.getContext(), R.layout.item_news_list_one_image, null);  
		} else if (viewType == TYPE_TEXT) {
			inflatedView = View.inflate(parent.getContext(), R.layout.item_news_list_text, null);  
		} else if (viewType == TYPE_LARGE_IMAGE) {
			inflatedView = View.inflate(parent.getContext(), R.layout.item_news_list_large_image, null);
		} else if (viewType == TYPE_BAIDU_AD) {
			inflatedView = inflater.inflate(R.layout.item_blank, null);
		} else if (viewType == TYPE_BAIDU_AD_ALT) {
			inflatedView = inflater.inflate(R.layout.item_blank_alternative, null);
		} else if (viewType == TYPE_PLACEHOLDER) {
			inflatedView = View.inflate(parent.getContext(), R.layout.item_recommend_more_source, null);
		} else if (viewType == TYPE_UPDATE_NOTICE) {
    		inflatedView = View.inflate(parent.getContext(), R.layout.item_update_notice, null);
    	}
        return new NewsItemHolder(inflatedView, itemClickListener);
    }
    
    /**
     * Removes the entry only when its adFlag is 3, the update-notice rows; any other position is
     * left alone with no change notification. The entry at position must be non-null.
     */
    public void removeItem(int position) {
    	int adFlag = newsList.get(position).getAdFlag();
    	if (adFlag == 3) {
    		newsList.remove(position);
			notifyItemRemoved(position);
		}
    }
    
    /**
     * Holders already created keep the listener they received, so only holders made after this
     * call get the new one.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Network type and the preference are read once per bind and shared by every branch below.
     */
    public void bindViewHolder(final NewsItemHolder holder, final int position) {
    	int networkType = CommonUtils.getNetworkType(context);
		boolean is3G4G = PrefUtils.getBoolean(context, "is3G4G");
		// Null for placeholder rows; only the TYPE_PLACEHOLDER branch, which never touches it,
		// runs for them.
		final NewsBean.SourceEntity news = getNews(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TEXT:
        		// queryTitle must return non-null. A title found in the collection store is drawn
        		// in black at alpha 0x77, about 47% opaque; any other in the layout's #222222.
        		if (CollectionStore.getInstance(context).queryTitle(news.getTitle()).equals(news.getTitle())) {
        			holder.plainTitle.setText(news.getTitle());
        			holder.plainTitle.setTextColor(Color.parseColor("#77000000"));
				} else {
					holder.plainTitle.setText(news.getTitle());
					holder.plainTitle.setTextColor(Color.parseColor("#222222"));
				}
				holder.plainSource.setText(news.getSource());
				holder.plainDate.setText(TimeAgo.timeAgo(news.getDate()));
                break;
            // get(0) below is in range because this type is chosen only for a one-element image
            // list.
            case TYPE_ONE_IMAGE:
        		if (CollectionStore.getInstance(context).queryTitle(news.getTitle()).equals(news.getTitle())) {
        			holder.singleTitle.setText(news.getTitle());
        			holder.singleTitle.setTextColor(Color.parseColor("#77000000"));
				} else {
					holder.singleTitle.setText(news.getTitle());
					holder.singleTitle.setTextColor(Color.parseColor("#222222"));
				}
				holder.singleSource.setText(news.getSource());
				holder.singleDate.setText(TimeAgo.timeAgo(news.getDate()));
        		// On Wi-Fi with is3G4G true, pic_default is set before the real image load; in
        		// every other case displayImage runs directly.
        		if (networkType == ConnectivityManager.TYPE_WIFI) {
    				if (is3G4G == true) {
    					CommonUtils.displayDrawable("drawable://" + R.drawable.pic_default, holder.singleImage);
    				}
    				CommonUtils.displayImage(news.getImage().get(0), holder.singleImage);
    			} else {
    				CommonUtils.displayImage(news.getImage().get(0), holder.singleImage);
    			}
                break;
            case TYPE_LARGE_IMAGE:
        		if (CollectionStore.getInstance(context).queryTitle(news.getTitle()).equals(news.getTitle())) {
        			holder.cardTitle.setText(news.getTitle());
        			holder.cardTitle.setTextColor(Color.parseColor("#77000000"));
				} else {
					holder.cardTitle.setText(news.getTitle());
					holder.cardTitle.setTextColor(Color.parseColor("#222222"));
				}
				// This layout has no separate source view; cardSource shows the relative time
				// instead.
				holder.cardSource.setText(TimeAgo.timeAgo(news.getDate()));
				if (networkType == ConnectivityManager.TYPE_WIFI) {
    				if (is3G4G == true) {
    					CommonUtils.displayDrawable("drawable://" + R.drawable.pic_default, holder.cardImage);
    				}
    				CommonUtils.displayImage(news.getImage().get(0), holder.cardImage);
    			} else {
    				CommonUtils.displayImage(news.getImage().get(0), holder.cardImage);
    			}
                break;
            case TYPE_THREE_IMAGE:
        		if (CollectionStore.getInstance(context).queryTitle(news.getTitle()).equals(news.getTitle())) {
        			holder.tripleTitle.setText(news.getTitle());
        			holder.tripleTitle.setTextColor(Color.parseColor("#77000000"));
				} else {
					holder.tripleTitle.setText(news.getTitle());
					holder.tripleTitle.setTextColor(Color.parseColor("#222222"));
				}
				holder.tripleSource.setText(news.getSource());
				holder.tripleDate.setText(TimeAgo.timeAgo(news.getDate()));
				// On Wi-Fi with is3G4G true, all three views get pic_default and no remote image
				// is loaded; otherwise images 0 to 2 load, which exist because this type requires
				// exactly three.
				if (networkType == ConnectivityManager.TYPE_WIFI) {
    				if (is3G4G == true) {
    					CommonUtils.displayDrawable("drawable://" + R.drawable.pic_default, holder.tripleImage1);
        				CommonUtils.displayDrawable("drawable://" + R.drawable.pic_default, holder.tripleImage2);
        				CommonUtils.displayDrawable("drawable://" + R.drawable.pic_default, holder.tripleImage3);
    				} else {
    					CommonUtils.displayImage(news.getImage().get(0), holder.tripleImage1);
            			CommonUtils.displayImage(news.getImage().get(1), holder.tripleImage2);
            			CommonUtils.displayImage(news.getImage().get(2), holder.tripleImage3);
    				}
    			} else {
    				CommonUtils.displayImage(news.getImage().get(0), holder.tripleImage1);
            		CommonUtils.displayImage(news.getImage().get(1), holder.tripleImage2);
            		CommonUtils.displayImage(news.getImage().get(2), holder.tripleImage3);
    			}
                break;
            case TYPE_BAIDU_AD:
            	if (networkType == ConnectivityManager.TYPE_WIFI) {
            				if (is3G4G == true) {
            					CommonUtils.displayDrawable("drawable://" + R.drawable.pic_default, holder.columnImage);
            				}
            				CommonUtils.displayImage(news.getBaiduIcon(), holder.columnImage);
            			} else {
            				CommonUtils.displayImage(news.getBaiduIcon(), holder.columnImage);
            			}
            	// The ad description goes in the title view and the ad title in the subtitle view.
            	holder.columnTitle.setText(news.getBaiduDesc());
            	holder.columnSubtitle.setText(news.getBaiduTitle());
                // The entry's getPosition indexes the app-wide ad list held by MyApplication, so
                // it must be within that list. Every bind, including a rebind after scrolling,
                // records another impression and sends another MobclickAgent event.
                NativeResponse nrAd = MyApplication.getInstance().getAds().get(newsList.get(position).getPosition());
                nrAd.recordImpression(holder.itemView);
                MobclickAgent.onEvent(context, "xinxiliu_zhanshi");	
            	break;
            case TYPE_PLACEHOLDER:
            	// Placeholder rows come from null entries and only need their layout centred.
            	holder.subscribeLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		    break;
            case TYPE_UPDATE_NOTICE:
            	// For update notices getBaiduTitle carries the count, so "5" gives
            	// "新闻资讯推荐引擎有5条更新".
            	String num = newsList.get(position).getBaiduTitle();
            	holder.subscribeButton.setText("新闻资讯推荐引擎有" + num + "条更新");
		    break;
        }
    }
    
    public NewsBean.SourceEntity getNews(int position) {
        return newsList.get(position);
    }
    
    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Checks run in order: null first, then adFlag 3, then a non-null baiduTitle, then image
     * count. An adFlag-3 entry that also has a baiduTitle is therefore an update notice.
     */
    @Override
    public int getItemViewType(int position) {
    	int viewType;
    	if (newsList.get(position) == null) {
    		viewType = TYPE_PLACEHOLDER; 
		} else {
			int adFlag = newsList.get(position).getAdFlag();
			Log.e("广告标识adFlagadFlag", adFlag + "广告标识adFlagadFlag");
			if (adFlag == 3) {
				viewType = TYPE_UPDATE_NOTICE;
			} else if (newsList.get(position).getBaiduTitle() != null) {
				viewType = TYPE_BAIDU_AD;
			} else {
				List<String> image = newsList.get(position).getImage();
				// A null image list counts as zero images, so the entry becomes a text row, as do
				// entries with two or four images.
				int size = (image == null)? 0 : image.size();
				if (size == 3) {
					viewType = TYPE_THREE_IMAGE; 
				} else if (size == 1) {
					// Channel "3" shows its single image as a large card; getChannel_id must be
					// non-null here.
					if (newsList.get(position).getChannel_id().equals("3")) {
						viewType = TYPE_LARGE_IMAGE; 
					} else {
						viewType = TYPE_ONE_IMAGE; 
					}
				} else {
					viewType = TYPE_TEXT;
				}
			}
		}
        return viewType;
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because every holder comes from createNewsItemHolder.
		bindViewHolder((NewsItemHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createNewsItemHolder(parent, viewType);
	}

}
