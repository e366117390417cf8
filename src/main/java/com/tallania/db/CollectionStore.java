/*
 * Holds one store per application context, each with its own FavoritesDbHelper. A lookup returns
 * the searched value itself, so callers learn only whether a matching row exists: a non-empty
 * answer means found. queryTitle, find and queryHistoryTitle are the same history lookup. rows
 * turns either table into maps keyed by column name.
 */
package com.tallania.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookups in the history and favorites tables. Each lookup answers the value it was asked for
 * when a row holds it, or "" when none does.
 */
public class CollectionStore {

    private static CollectionStore instance;

    private final Context context;
    private final FavoritesDbHelper helper;

    private CollectionStore(Context context) {
        this.context = context;
        helper = new FavoritesDbHelper(context);
    }

    public static synchronized CollectionStore getInstance(Context context) {
        // Normalized first so every activity shares one instance and none is held by it.
        context = context.getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new CollectionStore(context);
        }
        return instance;
    }

    /** History by title. */
    public String queryTitle(String title) {
        return lookup("history", "title", title);
    }

    /** History by title. */
    public String find(String title) {
        return queryTitle(title);
    }

    /** History by title. */
    public String queryHistoryTitle(String title) {
        return queryTitle(title);
    }

    /** Favorites by title. */
    public String findTitle(String title) {
        return lookup("favorites", "title", title);
    }

    /** Favorites by article id. */
    public String findById(String id) {
        return lookup("favorites", "infomation_id", id);
    }

    /** Favorites by url. */
    public String queryCollectionUrl(String url) {
        return lookup("favorites", "url", url);
    }

    /** Deletes favorites rows. */
    public void delete(String whereClause, String[] whereArgs) {
        // A null whereClause deletes every favorites row.
        helper.getWritableDatabase().delete("favorites", whereClause, whereArgs);
    }

    /** The rows of the history or favorites table, newest first, keyed by column name. */
    public List<Map<String, String>> rows(String table) {
        String[] columns = {"infomation_id", "title", "url", "date", "image", "source"};
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // _id grows with each insert, so descending order puts the latest row first.
        Cursor cursor = helper.getReadableDatabase().query(table, columns, null, null, null, null, "_id desc");
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<String, String>();
                for (int i = 0; i < columns.length; i++) {
                    // A NULL column gives a null value in the map.
                    row.put(columns[i], cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private String lookup(String table, String column, String value) {
        // Skipped because a null selection argument cannot be bound, so a null value counts as not
        // found.
        if (value == null) {
            return "";
        }
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{column},
                column + "=?", new String[]{value}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
