/*
 * Builds the news list for one channel in a RecyclerView. The first row is always a subscribe
 * header for that channel, and each later row picks its layout from how many images its item has.
 * onCreateViewHolder and onBindViewHolder hand off to inflateHolder and bindHolder, which branch
 * on the type getItemViewType returns. The adapter also keeps the user's channel list, the other
 * channel list and a subscribed flag, which SubscribeClickListener edits and saves.
 */
package com.tallania.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.bean.ChannelItem;
import com.tallania.bean.ChannelManage;
import com.tallania.bean.NewsBean;
import com.tallania.util.CommonUtils;
import com.tallania.util.TimeAgo;
import com.tallania.youliao.MyApplication;
import com.tallania.youliao.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {

    //this is the event listener var
    private OnNewsListItemClickListener listener;

    private LayoutInflater inflater;

    Context context;

    private List<NewsBean.SourceEntity> entities;

    /**
     * View types returned by getItemViewType and matched in inflateHolder and bindHolder.
     */
    private final int typePlain = 0;
    private final int typeSingleImage = 1;
    private final int typeTripleImage = 3;
    private final int typeSubscribe = 4;

    String channelName;

    ArrayList<ChannelItem> userChannels = new ArrayList<ChannelItem>();
    ArrayList<ChannelItem> otherChannels = new ArrayList<ChannelItem>();

    boolean subscribed = false;


    /**
     * The news list is kept by reference; getItemCount reads its current size.
     */
    public NewsListAdapter(Context ctx, List<NewsBean.SourceEntity> news, String channelName) {
        entities = news;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        this.channelName = channelName;

        userChannels = (ArrayList<ChannelItem>) ChannelManage.getManage(MyApplication.getInstance()
                .getHelper()).getUserChannel();
        otherChannels = (ArrayList<ChannelItem>) ChannelManage.getManage(MyApplication.getInstance()
                .getHelper()).getOtherChannel();

        // Sets subscribed when any user channel's name equals channelName; the loop keeps going
        // after a match, which has no further effect.
        for (int i = 0 ; i < userChannels.size() ; i ++) {
            if (userChannels.get(i).getName().equals(channelName)) {
                subscribed = true;
            }
        }

    }

    private NewsBean.SourceEntity getEntity(int position) {

        return entities.get(position);
    }

    /**
     * Each holder gets the listener set at the time it is created, so setOnItemClickListener
     * reaches only holders created after the call.
     */
    public SourceViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v;
        // Any other view type, including typePlain, falls back to the plain layout.
        if (viewType == typeTripleImage) {
            // Inflated with a null root, so the layout params in the item's XML are not applied
            // against the RecyclerView.
            v = View.inflate(parent.getContext(), R.layout.triple_image_list_item, null);
        } else if (viewType == typeSingleImage) {
            v = View.inflate(parent.getContext(), R.layout.single_image_list_item, null);
        } else if (viewType == typeSubscribe) {
            v = View.inflate(parent.getContext(), R.layout.subscribe_list_item, null);
        } else {
            v = View.inflate(parent.getContext(), R.layout.plain_list_item, null);
        }

        return new SourceViewHolder(v, listener);
    }

    public void setOnItemClickListener(OnNewsListItemClickListener listener){
        this.listener = listener;
    }

    public void bindHolder(SourceViewHolder holder, int position) {
        NewsBean.SourceEntity entity = getEntity(position);
        int type = getItemViewType(position);

        // Each case fills only the views of its own layout; the holder's other fields are null for
        // that layout.
        switch (type) {
            case typePlain :
                holder.plainTitle.setText(entity.getTitle());
                holder.plainSource.setText(entity.getSource());
                holder.plainDate.setText(TimeAgo.timeAgo(entity.getDate()));
                break;
            case typeSingleImage :
                holder.singleTitle.setText(entity.getTitle());
                holder.singleSource.setText(entity.getSource());
                holder.singleDate.setText(TimeAgo.timeAgo(entity.getDate()));
                // This type is chosen only for an image list of exactly one entry, so index 0
                // exists; the triple case likewise reads indexes 0 to 2 of a three-entry list.
                CommonUtils.loadImage(entity.getImage().get(0), holder.singleImage);
                break;
            case typeTripleImage :
                holder.tripleTitle.setText(entity.getTitle());
                holder.tripleSource.setText(entity.getSource());
                holder.tripleDate.setText(TimeAgo.timeAgo(entity.getDate()));
                CommonUtils.loadImage(entity.getImage().get(0), holder.tripleImage1);
                CommonUtils.loadImage(entity.getImage().get(1), holder.tripleImage2);
                CommonUtils.loadImage(entity.getImage().get(2), holder.tripleImage3);
                break;
            case typeSubscribe :
                holder.subscribeTitle.setText(entity.getTitle());
                // The text follows the adapter-wide subscribed flag, which SubscribeClickListener
                // flips, so a rebind shows the current state.
                if (subscribed) {
                    holder.subscribeButton.setText("取消");
                } else {
                    holder.subscribeButton.setText("订阅");
                }
                // A new listener is attached on every bind, so it points at the holder now showing
                // the header.
                holder.subscribeButton.setOnClickListener(new SubscribeClickListener(this, holder));
        }

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {

        int type;

        entities.get(position).getType();
        List<String> images = entities.get(position).getImage();

        // Position 0 is the subscribe header, whatever images it has.
        if (position == 0) {
            type = typeSubscribe;
        } else {

            // A null image list counts as 0. Sizes 0, 2 or 4 all give typePlain, 1 gives
            // typeSingleImage and 3 gives typeTripleImage.
            int size = images == null ? 0 : images.size();
            Log.e("TAG", size + "type");

            if (size == 3) {
                type = typeTripleImage;
            } else if (size == 1) {
                type = typeSingleImage;
            } else {
                type = typePlain;
            }

        }

        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SourceViewHolder instances.
        bindHolder((SourceViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
