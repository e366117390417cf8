/*
 * Toggles the subscribe header of a NewsListAdapter on or off, choosing the action from the
 * button's current text. It edits the adapter's user channel list and subscribed flag, and records
 * or clears a preferences file for the title. It then broadcasts a refresh action and rewrites the
 * stored channel tables from the adapter's two lists.
 */
package com.tallania.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.tallania.bean.ChannelItem;
import com.tallania.bean.ChannelManage;
import com.tallania.youliao.MyApplication;

class SubscribeClickListener implements View.OnClickListener {

    final NewsListAdapter adapter;

    final SourceViewHolder holder;

    SubscribeClickListener(NewsListAdapter adapter, SourceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (holder.subscribeButton.getText().toString().equals("订阅")) {
            // Inserted at index 1, so userChannels must already hold at least one entry, or add
            // throws IndexOutOfBoundsException.
            adapter.userChannels.add(1, new ChannelItem(2, adapter.channelName, 1, 1));
            adapter.subscribed = true;
            holder.subscribeButton.setText("取消");

            // The preferences file is named after the header title plus "_title" and holds that
            // title under itself as key.
            SharedPreferences sharedPreferences = adapter.context.getSharedPreferences(holder.subscribeTitle.getText().toString() + "_title", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(holder.subscribeTitle.getText().toString(), holder.subscribeTitle.getText().toString());
            editor.commit();

        } else {

            int position = 0;
            //remove the channel from usersChannel
            for (int i = 0 ; i< adapter.userChannels.size() ; i ++) {
                if (adapter.userChannels.get(i).getName().equals(adapter.channelName)) {
                    position = i;
                }
            }

            adapter.userChannels.remove(position);

            holder.subscribeButton.setText("订阅");
            adapter.subscribed = false;

            SharedPreferences sharedPreferences = adapter.context.getSharedPreferences(holder.subscribeTitle.getText().toString() + "_title", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Clears the whole file, the same one the subscribe branch writes.
            editor.clear();
            editor.commit();

        }

        // Sent after either branch so that receivers of this action can reload their column views.
        Intent intent = new Intent("com.refrensh.column");
        adapter.context.sendBroadcast(intent);

        //Notify the database data changed
        ChannelManage.getManage(MyApplication.getInstance()
                .getHelper()).deleteAllChannel();
        ChannelManage.getManage(MyApplication.getInstance()
                .getHelper()).saveUserChannel(adapter.userChannels);
        ChannelManage.getManage(MyApplication.getInstance()
                .getHelper()).saveOtherChannel(adapter.otherChannels);

    }
}
