/*
 * Backs a list with a fixed number of placeholder rows. The count is the size given at
 * construction, and every row inflates the same placeholder layout whatever its position. The
 * items array is created with that many null entries, which getItem returns as they are.
 */
package com.tallania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallania.youliao.R;

public class StringArrayAdapter extends BaseAdapter {

    Context context;

    String[] items = null;

    int size;

    public StringArrayAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
        // A negative size makes this throw NegativeArraySizeException.
        items = new String[size];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return LayoutInflater.from(context).inflate(R.layout.placeholder_list_item, null);
    }
}
