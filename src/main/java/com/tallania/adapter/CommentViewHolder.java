/*
 * Holds the view references for one comment row, with the top-level comment's views first and the
 * reply's after, plus the adapter that owns the row; the like listeners write into these views.
 */
package com.tallania.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    final CommentAdapter owner;

    CommentViewHolder(CommentAdapter owner) {
        this.owner = owner;
    }


    TextView time;
    TextView content;
    TextView nickname;
    CheckBox likeBox;
    TextView likeFeedback;
    ImageView avatar;
    ImageView replyAvatar;

    TextView replyTime;
    TextView replyNickname;
    TextView replyComment;
    TextView replyContent;
    CheckBox secondLikeBox;
    TextView secondFeedback;
}
