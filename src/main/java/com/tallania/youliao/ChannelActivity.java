/*
 * Two grids show the stored user and other channel lists. A tap takes a bitmap snapshot and the
 * window position of the cell, then appends the channel to the target adapter. 50 ms later it
 * hands the snapshot, position, channel and index to a runnable for that direction.
 * startMoveAnimation flies the snapshot over a full-window overlay. Leaving by either back path
 * rewrites the stored lists from both adapters and returns result 1.
 */
package com.tallania.youliao;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.tallania.adapter.ChannelAdapter;
import com.tallania.bean.ChannelItem;
import com.tallania.bean.ChannelManage;
import com.tallania.view.DragGrid;
import com.umeng.analytics.MobclickAgent;

/**
 * 频道管理: a tap moves a channel between the user's grid and the other grid.
 */
public class ChannelActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	ChannelAdapter myAdapter;
	ChannelAdapter otherAdapter;
	boolean animating;
	DragGrid myGrid;
	GridView otherGrid;
	private FrameLayout moveLayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		findViewById(R.id.back).setOnClickListener(this);
		myGrid = (DragGrid) findViewById(R.id.userGridView);
		otherGrid = (GridView) findViewById(R.id.otherGridView);
		ChannelManage manage = ChannelManage.getManage(MyApplication.getInstance().getHelper());
		myAdapter = new ChannelAdapter(this, manage.getUserChannel());
		otherAdapter = new ChannelAdapter(this, manage.getOtherChannel());
		myGrid.setAdapter(myAdapter);
		otherGrid.setAdapter(otherAdapter);
		myGrid.setOnItemClickListener(this);
		otherGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap during a move is dropped before any snapshot or adapter change.
		if (animating) {
			return;
		}
		ImageView moveView = getMoveView(view);
		int[] startLocation = new int[2];
		view.getLocationInWindow(startLocation);
		if (parent == myGrid) {
			ChannelItem item = myAdapter.getChannel(position);
			// Set before addChannel so the appended channel, as the new last item, falls under it.
			otherAdapter.setShowLastItem(false);
			otherAdapter.addChannel(item);
			// The delay lets the target grid lay out its new cell before the runnable runs.
			new Handler().postDelayed(new ChannelMoveFromGridRunnable(this, moveView, startLocation, item, position), 50);
		} else {
			ChannelItem item = otherAdapter.getChannel(position);
			myAdapter.setShowLastItem(false);
			myAdapter.addChannel(item);
			new Handler().postDelayed(new ChannelMoveToGridRunnable(this, moveView, startLocation, item, position), 50);
		}
	}

	private ImageView getMoveView(View view) {
		// Dropping any old cache first makes the snapshot show the cell as it looks now; the
		// bitmap is copied out before caching is switched off again.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView copy = new ImageView(this);
		copy.setImageBitmap(cache);
		return copy;
	}

	void startMoveAnimation(ImageView moveView, int[] startLocation, int[] endLocation, ChannelItem item, GridView fromGrid) {
		// The overlay is built once, on the first move, and fills the decor view so the copy can
		// cross both grids.
		if (moveLayer == null) {
			moveLayer = new FrameLayout(this);
			((ViewGroup) getWindow().getDecorView()).addView(moveLayer,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		moveLayer.addView(moveView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The copy sits at the overlay's top-left, so window coordinates serve directly as
		// offsets: a cell at (40, 600) headed for (280, 150) slides between exactly those points
		// in 300 ms.
		TranslateAnimation animation = new TranslateAnimation(startLocation[0], endLocation[0],
				startLocation[1], endLocation[1]);
		animation.setDuration(300);
		// The copy does not keep its end position; ChannelAnimationListener gets the overlay, the
		// copy and the source grid.
		animation.setFillAfter(false);
		animation.setAnimationListener(new ChannelAnimationListener(this, moveLayer, moveView, fromGrid));
		moveView.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		ChannelManage manage = ChannelManage.getManage(MyApplication.getInstance().getHelper());
		// Stored channels are cleared before both lists are saved, so the saves start from an
		// empty store.
		manage.deleteAllChannel();
		manage.saveUserChannel(myAdapter.getChannels());
		manage.saveOtherChannel(otherAdapter.getChannels());
		setResult(1);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
