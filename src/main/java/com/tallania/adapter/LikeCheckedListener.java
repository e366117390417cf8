/*
 * Handles a top-level comment's like checkbox: it works out who the user is, sends the like
 * request, flashes a "+ 1" or "- 1" label and rewrites the count on the box. Identity and the
 * loaded animation are stored on the shared CommentAdapter, so each change overwrites them for
 * every row. The row's comment and holder are fixed at construction. After each change a
 * LikeHideTask is posted to run one second later.
 */
package com.tallania.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.tallania.bean.CommentBean;
import com.tallania.util.CommonUtils;
import com.tallania.util.PrefUtils;
import com.tallania.youliao.R;

/**
 * Handles the like checkbox of a top-level comment. Identity and the animation live on the
 * shared CommentAdapter.
 */
class LikeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CommentAdapter owner;
    final CommentBean.ResourceEntity.CommentEntity entity;
    final CommentViewHolder holder;
    LikeCheckedListener(CommentAdapter owner, CommentBean.ResourceEntity.CommentEntity entity, CommentViewHolder holder) {
        this.owner = owner;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Logged-in users are identified by the stored userNote and platformName; anyone else by
        // the stored imei, with the literal source "platform".
        if(PrefUtils.getBoolean(owner.context, "login")) {
            owner.userId = PrefUtils.getString(owner.context, "userNote");
            owner.userResource = PrefUtils.getString(owner.context, "platformName");
        } else {
            owner.userId = PrefUtils.getString(owner.context, "imei");
            owner.userResource = "platform";
        }

        // Reloaded on every change, so each flash starts from a fresh animation instance.
        owner.animation = AnimationUtils.loadAnimation(owner.context, R.anim.anim_comment_like_checked);


        // The count shown follows this row's comment: with likes "5", a box that now differs from
        // its is_likes shows "6 赞" when checked and "4 赞" when unchecked, and a box back at its
        // is_likes shows "5 赞" either way.
        if(isChecked != (entity.getIs_likes() != 0)) {
            if (isChecked) {
                // Checking and unchecking both issue this same likeComment call with the same
                // arguments; only the text on screen differs.
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.likeFeedback.setText("+ 1");
                holder.likeFeedback.setTextColor(Color.parseColor("#FF7F00"));
                holder.likeFeedback.setVisibility(View.VISIBLE);
                holder.likeFeedback.startAnimation(owner.animation);
                // Integer.parseInt throws NumberFormatException if likes is not a plain integer
                // string.
                holder.likeBox.setText(Integer.parseInt(entity.getLikes())+ 1 + " 赞");
                // The Handler binds to the thread running this callback, here the UI thread, and
                // the hide task runs 1000 ms later.
                new Handler().postDelayed(new LikeHideTask(this), 1000);
            } else {
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.likeFeedback.setText("- 1");
                holder.likeFeedback.setTextColor(Color.parseColor("#E0E0E0"));
                holder.likeFeedback.setVisibility(View.VISIBLE);
                holder.likeFeedback.startAnimation(owner.animation);

                // Counts "0" and "1" would drop to 0 or below, so the number is left out: with
                // likes "1", unchecking shows " 赞 ".
                if (entity.getLikes().equals("0")|entity.getLikes().equals("1")) {
                    holder.likeBox.setText(" 赞 ");
                } else {
                    holder.likeBox.setText(Integer.parseInt(entity.getLikes())- 1 + " 赞");
                }

                new Handler().postDelayed(new LikeHideTask(this), 1000);
            }
        } else {
            if (isChecked) {
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.likeFeedback.setText("+ 1");
                holder.likeFeedback.setTextColor(Color.parseColor("#FF7F00"));
                holder.likeFeedback.setVisibility(View.VISIBLE);
                holder.likeFeedback.startAnimation(owner.animation);
                holder.likeBox.setText(Integer.parseInt(entity.getLikes()) + " 赞");
                new Handler().postDelayed(new LikeHideTask(this), 1000);
            } else {
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.likeFeedback.setText("- 1");
                holder.likeFeedback.setTextColor(Color.parseColor("#E0E0E0"));
                holder.likeFeedback.setVisibility(View.VISIBLE);
                holder.likeFeedback.startAnimation(owner.animation);

                // The value shown here equals likes, so only a count of "0" hides the number.
                if (entity.getLikes().equals("0")) {
                    holder.likeBox.setText(" 赞 ");
                } else {
                    holder.likeBox.setText(Integer.parseInt(entity.getLikes()) + " 赞");
                }

                new Handler().postDelayed(new LikeHideTask(this), 1000);
            }
        }

    }
}
