/*
 * Base activity that inflates a SwipeBackLayout during onCreate, attaches it to itself and keeps
 * it in a protected field for subclasses. startActivity only delegates to Activity.
 */
package com.tallania.youliao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.tallania.custom.SwipeBackLayout;

public class SwipeBackActivity extends Activity
{
	protected SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before using swipeBackLayout, since it is set only
		// here.
		swipeBackLayout = ((SwipeBackLayout)LayoutInflater.from(this).inflate(R.layout.swipeback_layout, null));
		swipeBackLayout.attachToActivity(this);
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
	}
}
