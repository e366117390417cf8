/*
 * Feeds a grid with channel names from a list the caller owns, inflating one text cell per channel
 * with its close icon hidden. The list is kept by reference, so addChannel and
 * removeSelectedChannel also change the caller's list. setRemove_position marks a cell, which
 * keeps its slot but shows empty text; removeSelectedChannel then deletes it and resets the mark
 * to -1. The last cell is blanked the same way when showLastItem is false.
 */
package com.tallania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.bean.ChannelItem;
import com.tallania.youliao.R;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
	/** 是否可见 */
	boolean showLastItem = true;
	/** 要删除的position */
	public int remove_position = -1;

	/** 上下文 */
	private Context context;
	/** 频道列表 */
	public List<ChannelItem> channels;
	/** TextView 频道内容 */
	private TextView item_text;

	public ChannelAdapter(Context context, List<ChannelItem> channels) {
		this.context = context;
		this.channels=channels;
	}

	public ChannelItem getChannel(int position){

		// Returns null for a null or empty list; otherwise position must be a valid index.
		if (channels!=null && channels.size()!=0)
			return channels.get(position);
		else return null;
	}

	public List<ChannelItem> getChannels(){
		return channels;
	}

	public void addChannel(ChannelItem item){
		channels.add(item);
		notifyDataSetChanged();
	}

	public void setShowLastItem(boolean show){
		showLastItem=show;

	}
	public void removeSelectedChannel(){
		// Expects a valid index set through setRemove_position; with the reset value -1,
		// List.remove throws IndexOutOfBoundsException.
		channels.remove(remove_position);
		remove_position=-1;
		notifyDataSetChanged();
	}

	public void setRemove_position(int pos){
		remove_position=pos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (channels == null) ? 0 : channels.size();
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 返回一个展示界面的view
	 *
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call; convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null);
		item_text = (TextView) convertView.findViewById(R.id.text_item);
		ImageView close = (ImageView) convertView
				.findViewById(R.id.image_item);

		close.setVisibility(View.GONE);
		ChannelItem channel = getChannel(position);
		item_text.setText(channel.getName());
		// For example, with 8 channels and showLastItem false, position 7 keeps its cell but shows
		// no name.
		if (!showLastItem && (position == -1 + channels.size())) {
			item_text.setText("");
		}
		if (remove_position == position) {
			item_text.setText("");
		}
		return convertView;
	}

}
