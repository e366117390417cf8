/*
 * Follows the same flow as the top-level like handler, but for a comment's reply row: it works out
 * the user identity, sends the like request, shows a "+ 1" or "- 1" flash on secondFeedback and
 * rewrites the count on secondLikeBox. Identity and animation go into the shared CommentAdapter
 * fields, overwriting whatever the last change on any row left there. A SecondLikeHideTask is
 * posted one second after each change.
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
 * Like handler for the reply row. It mirrors LikeCheckedListener but uses the secondary views.
 */
class SecondLikeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CommentAdapter owner;
    final CommentBean.ResourceEntity.CommentEntity entity;
    final CommentViewHolder holder;

    SecondLikeCheckedListener(CommentAdapter owner, CommentBean.ResourceEntity.CommentEntity entity, CommentViewHolder holder) {
        this.owner = owner;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Logged in, the user is the stored userNote and platformName; otherwise the stored imei,
        // with the source fixed to "platform".
        if(PrefUtils.getBoolean(owner.context, "login")) {
            owner.userId = PrefUtils.getString(owner.context, "userNote");
            owner.userResource = PrefUtils.getString(owner.context, "platformName");
        } else {
            owner.userId = PrefUtils.getString(owner.context, "imei");
            owner.userResource = "platform";
        }

        // Loaded again on each change and stored on the adapter, replacing the previous instance.
        owner.animation = AnimationUtils.loadAnimation(owner.context, R.anim.anim_comment_like_checked);


        // The count shown follows this row's reply: with likes "5", a box that now differs from its
        // is_likes shows "6 赞" when checked and "4 赞" when unchecked, and a box back at its
        // is_likes shows "5 赞" either way.
        if(isChecked != (entity.getIs_likes() != 0)) {
            if (isChecked) {
                // Checking and unchecking make the same likeComment call; only the label and count
                // text differ.
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.secondFeedback.setText("+ 1");
                holder.secondFeedback.setTextColor(Color.parseColor("#FF7F00"));
                holder.secondFeedback.setVisibility(View.VISIBLE);
                holder.secondFeedback.startAnimation(owner.animation);
                // parseInt throws NumberFormatException when likes is not an integer string.
                holder.secondLikeBox.setText(Integer.parseInt(entity.getLikes())+ 1 + " 赞");
                // The Handler binds to the thread running this callback; the hide task runs 1000
                // ms later.
                new Handler().postDelayed(new SecondLikeHideTask(this), 1000);
            } else {
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.secondFeedback.setText("- 1");
                holder.secondFeedback.setTextColor(Color.parseColor("#E0E0E0"));
                holder.secondFeedback.setVisibility(View.VISIBLE);
                holder.secondFeedback.startAnimation(owner.animation);

                // Likes "0" or "1" would show 0 or less, so the label drops the number: with likes
                // "1", unchecking gives " 赞 ".
                if (entity.getLikes().equals("0")|entity.getLikes().equals("1")) {
                    holder.secondLikeBox.setText(" 赞 ");
                } else {
                    holder.secondLikeBox.setText(Integer.parseInt(entity.getLikes())- 1 + " 赞");
                }

                new Handler().postDelayed(new SecondLikeHideTask(this), 1000);
            }
        } else {
            if (isChecked) {
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.secondFeedback.setText("+ 1");
                holder.secondFeedback.setTextColor(Color.parseColor("#FF7F00"));
                holder.secondFeedback.setVisibility(View.VISIBLE);
                holder.secondFeedback.startAnimation(owner.animation);
                holder.secondLikeBox.setText(Integer.parseInt(entity.getLikes()) + " 赞");
                new Handler().postDelayed(new SecondLikeHideTask(this), 1000);
            } else {
                CommonUtils.likeComment(owner.userId, owner.userResource, entity.getId());
                holder.secondFeedback.setText("- 1");
                holder.secondFeedback.setTextColor(Color.parseColor("#E0E0E0"));
                holder.secondFeedback.setVisibility(View.VISIBLE);
                holder.secondFeedback.startAnimation(owner.animation);

                // The value shown in this branch equals likes, so only "0" hides the number.
                if (entity.getLikes().equals("0")) {
                    holder.secondLikeBox.setText(" 赞 ");
                } else {
                    holder.secondLikeBox.setText(Integer.parseInt(entity.getLikes()) + " 赞");
                }

                new Handler().postDelayed(new SecondLikeHideTask(this), 1000);
            }
        }

    }
}
