/*
 * Turns a list of CommentEntity objects into ListView rows of two kinds: a plain comment row and a
 * reply row that also shows the parent comment. getItemViewType sends type 0 to the normal layout
 * and every other type to the reply layout. On the first call for a row, getView inflates that
 * layout and caches its views in a CommentViewHolder stored as the view's tag. Each later call
 * refills those cached views from the entity at that position. Each like box has its listener
 * detached before its checked state is restored, then gets a fresh listener bound to the current
 * entity and holder.
 */
package com.tallania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.bean.CommentBean.ResourceEntity.CommentEntity;
import com.tallania.util.CommonUtils;
import com.tallania.util.TimeAgo;
import com.tallania.youliao.R;
import com.tb.emoji.b;

import java.io.IOException;
import java.util.List;

/**
 * 评论适配器,支持两种布局类型
 */
public class CommentAdapter extends BaseAdapter{
	
	String userResource;
	String userId;

	Animation animation;
	/**
	 * Kept so getView can hand it to b.a when setting comment text.
	 */
	Context context;
	
	/**声明要加载的布局类型,有两种**/
    private final int TYPE_NORMAL = 0;
    private final int TYPE_REPLY = 1;
	
	private LayoutInflater inflater;

	/**
	 * Held by reference, not copied; every index method reads it directly, so positions must lie
	 * in 0..size-1.
	 */
	private List<CommentEntity> comments;

	public CommentAdapter(Context context,
			List<CommentEntity> comments) {
		this.comments = comments;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public CommentEntity getComment(int position) {
		return comments.get(position);
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift whenever entries are inserted or removed.
		return position;
	}
	
	/**
     * 在这里进行判断,如果我们的listview的item类型进行了判断(即有多种类型的item)那么就一定要
     * 进行下面这两个方法的重写,如果不是的话,可以省略
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), or ListView
        // may hand a row of the wrong layout back as convertView.
        return 2;
    }
	
    @Override
    public int getItemViewType(int position) {
        // Any type other than 0, for example 1 or 2, gets the reply layout.
        return comments.get(position).getType() == 0 ?  TYPE_NORMAL  : TYPE_REPLY ;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Computed once and used both to choose the layout to inflate and to choose how to bind,
		// so a recycled convertView is assumed to hold a holder of this same type.
		int type = getItemViewType(position);  
		if (convertView == null) {
			holder = new CommentViewHolder(this);
            switch(type){
                case TYPE_NORMAL:
                    convertView = inflater.inflate(R.layout.item_comment, null);
                    holder.avatar = (ImageView) convertView.findViewById(R.id.id_comment_avatar);
                    holder.nickname = (TextView) convertView.findViewById(R.id.id_comment_nickname);
                    holder.time = (TextView) convertView.findViewById(R.id.id_comment_time);
                    holder.content = (TextView) convertView.findViewById(R.id.id_comment_content);
                    holder.likeBox = (CheckBox) convertView.findViewById(R.id.id_like_box);
                    holder.likeFeedback = (TextView) convertView.findViewById(R.id.id_likes_feedback);
                    break;
                case TYPE_REPLY:
                	convertView = inflater.inflate(R.layout.item_news_reply, null);
                	holder.replyAvatar = (ImageView) convertView.findViewById(R.id.image);
                	holder.replyNickname = (TextView) convertView.findViewById(R.id.replyText);
                	holder.replyTime = (TextView) convertView.findViewById(R.id.replyCount);
                	holder.replyComment = (TextView) convertView.findViewById(R.id.replyDate);
                	holder.replyContent = (TextView) convertView.findViewById(R.id.replyContent);
                	holder.secondLikeBox = (CheckBox) convertView.findViewById(R.id.id_second_like_box);
                    holder.secondFeedback = (TextView) convertView.findViewById(R.id.id_second_feedback);
                    break;
           }
            // Storing the holder lets later calls skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
		final CommentEntity comment = getComment(position);
        switch (type){
            case TYPE_NORMAL:
            	CommonUtils.displayAvatar(comment.getUser_icon(), holder.avatar);
            	holder.nickname.setText(comment.getUser_name());
            	holder.time.setText(TimeAgo.timeAgo(comment.getComment_time()));
            	// An IOException from b.a is only printed; the rest of the row is still bound.
            	try {
					b.a(holder.content, comment.getComment(), context);
				} catch (IOException e) {
					e.printStackTrace();
				}
            	// likes is a string and must be non-null; "0" shows the bare label, while for
            	// example "12" gives "12 赞".
            	if (comment.getLikes().equals("0")) {
            		holder.likeBox.setText(" 赞 ");
				} else {
					holder.likeBox.setText(comment.getLikes() + " 赞");
				}
            	// Detached first so setChecked below, which only restores the entity's state, does
            	// not fire the listener left by the row's previous entity.
            	holder.likeBox.setOnCheckedChangeListener(null);
            	// An is_likes of 0 means unchecked; any other value means checked.
            	if (comment.getIs_likes() == 0) {
            		holder.likeBox.setChecked(false);
				} else {
					holder.likeBox.setChecked(true);
				}
            	// A new listener per bind ties the box to this entity, not to whichever entity
            	// last used the recycled row.
            	holder.likeBox.setOnCheckedChangeListener(new LikeCheckedListener(this, comment, holder)); 
            	break;
            case TYPE_REPLY:
            	CommonUtils.displayAvatar(comment.getUser_icon(), holder.replyAvatar);
            	holder.replyNickname.setText(comment.getUser_name());
            	// In this layout the replyCount id shows the relative time and the replyDate id
            	// shows the comment text.
            	holder.replyTime.setText(TimeAgo.timeAgo(comment.getComment_time()));
            	try {
					b.a(holder.replyComment, comment.getComment(), context);
					// Shown as the parent's name, " : ", then the parent's text, for example "Ann
					// : nice".
					b.a(holder.replyContent, comment.getParent_user_name() + " : " + comment.getParent_comment(), context);
				} catch (IOException e) {
					e.printStackTrace();
				}
            	if (comment.getLikes().equals("0")) {
            		holder.secondLikeBox.setText(" 赞 ");
				} else {
					holder.secondLikeBox.setText(comment.getLikes() + " 赞");
				}
            	// Same detach, restore and reattach order as the normal row, for the reply
            	// layout's box.
            	holder.secondLikeBox.setOnCheckedChangeListener(null);
            	if (comment.getIs_likes() == 0) {
            		holder.secondLikeBox.setChecked(false);
				} else {
					holder.secondLikeBox.setChecked(true);
				}
            	holder.secondLikeBox.setOnCheckedChangeListener(new SecondLikeCheckedListener(this, comment, holder));
            	break;
        }
		return convertView;
	}
}
