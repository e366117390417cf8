/*
 * Keeps one instance per SQLiteOpenHelper and reads and writes the channel table through it. The
 * first read of an empty table seeds it from channels, so a read never comes back empty unless a
 * side was saved empty. Saving only inserts rows, so replacing the lists takes deleteAllChannel,
 * then saveUserChannel and saveOtherChannel. Each side's order is the position of its items in the
 * list passed in.
 */
package com.tallania.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's channels and the other channels, kept in the "channel" table. On first use the
 * first eight channels are the user's and the rest are the others.
 */
public class ChannelManage {

    /** The channel names; the index is the channel id. */
    public static String[] channels = {"推荐", "热点", "娱乐", "美女", "段子", "视频", "社会", "体育",
            "科技", "搞笑", "游戏", "LOL", "星座", "恋爱", "明星", "电影"};

    private static final int DEFAULT_USER_CHANNELS = 8;

    private static ChannelManage manage;

    private final SQLiteOpenHelper helper;

    private ChannelManage(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized ChannelManage getManage(SQLiteOpenHelper helper) {
        // A different helper replaces the cached instance, so the helper passed in last wins.
        if (manage == null || manage.helper != helper) {
            manage = new ChannelManage(helper);
        }
        return manage;
    }

    public List<ChannelItem> getUserChannel() {
        return query(1);
    }

    public List<ChannelItem> getOtherChannel() {
        return query(0);
    }

    public void deleteAllChannel() {
        helper.getWritableDatabase().delete("channel", null, null);
    }

    public void saveUserChannel(List<ChannelItem> list) {
        save(list, 1);
    }

    public void saveOtherChannel(List<ChannelItem> list) {
        save(list, 0);
    }

    private void save(List<ChannelItem> list, int selected) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // orderId is written as the list index, not as item.orderId, so the saved order is exactly
        // the order of the list.
        for (int i = 0; i < list.size(); i++) {
            ChannelItem item = list.get(i);
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            values.put("name", item.name);
            values.put("orderId", i);
            values.put("selected", selected);
            db.insert("channel", null, values);
        }
    }

    private ArrayList<ChannelItem> query(int selected) {
        // Opened writable because an empty table is seeded here before it is read.
        SQLiteDatabase db = helper.getWritableDatabase();
        // Seeding runs whenever the table is empty, so after deleteAllChannel with no saves the
        // defaults come back on the next read.
        if (countChannels(db) == 0) {
            for (int i = 0; i < channels.length; i++) {
                ContentValues values = new ContentValues();
                values.put("id", i);
                values.put("name", channels[i]);
                // Each side numbers from 0. Index 3 gets orderId 3 and selected 1; index 10 gets
                // orderId 2 and selected 0.
                values.put("orderId", i < DEFAULT_USER_CHANNELS ? i : i - DEFAULT_USER_CHANNELS);
                values.put("selected", i < DEFAULT_USER_CHANNELS ? 1 : 0);
                db.insert("channel", null, values);
            }
        }
        ArrayList<ChannelItem> list = new ArrayList<ChannelItem>();
        Cursor cursor = db.query("channel", new String[]{"id", "name", "orderId", "selected"},
                "selected=?", new String[]{String.valueOf(selected)}, null, null, "orderId");
        try {
            while (cursor.moveToNext()) {
                list.add(new ChannelItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static long countChannels(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select count(*) from channel", null);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }
}
