/*
 * Opens each drawer entry of MainActivity against the local backend and checks the screen it leads
 * to. Local favorites are read from rows inserted straight into the favorites table. A signed-in
 * user's favorites come from the server, filled by posting addCollection and paged 20 at a time.
 * The file also covers reading history, the settings for font size, no-image mode and the update
 * check, and signing in to the personal center and logging out. Row clicks are judged by the
 * DetailActivity intent they start.
 */
package com.tallania.youliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.db.FavoritesDbHelper;
import com.tallania.login.LoginActivity;
import com.tallania.login.PersonalCenterActivity;
import com.tallania.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private NewsServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = AppFlow.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks a drawer entry by its view id, idles the app, then follows the activity it started as
     * type T.
     */
    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> type) {
        main.findViewById(entry).performClick();
        AppFlow.idle(400);
        return AppFlow.follow(type);
    }

    /**
     * Consumes the next started activity and fails unless it targets DetailActivity.
     */
    private Intent nextDetail() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void collect(int id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/index.php/bitInfomation/addCollection").openConnection();
        c.setDoOutput(true);
        String json = "{\"user_id\":\"u1\",\"user_resource\":\"QQ\",\"infomation_id\":\"" + id + "\"}";
        c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void localFavoritesListNewestFirstAndOpenTheArticle() {
        // Rows for 101 and then 102 are written straight into the favorites table; the image
        // column holds a bracketed URL.
        SQLiteDatabase db = new FavoritesDbHelper(app).getWritableDatabase();
        for (String id : new String[]{"101", "102"}) {
            ContentValues cv = new ContentValues();
            cv.put("infomation_id", id);
            cv.put("title", "标题" + id);
            cv.put("url", "http://news.example/article/" + id);
            cv.put("image", "[http://news.example/img/" + id + ".png]");
            db.insert("favorites", null, cv);
        }
        db.close();
        FavoriteActivity fav = open(AppFlow.startApp(), R.id.drawer_favorite, FavoriteActivity.class);
        ListView list = (ListView) fav.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        // Row 0 must be 102, the later insert. Its bracketed image value must come out as a list
        // whose first entry has no brackets.
        shadowOf(list).performItemClick(0);
        Intent detail = nextDetail();
        assertEquals("102", detail.getStringExtra("id"));
        assertEquals("http://news.example/img/102.png", detail.getStringArrayListExtra("images").get(0));
    }

    @Test
    public void loggedInFavoritesComeFromTheServerPageByPage() throws Exception {
        PrefUtils.putBoolean(app, "login", true);
        PrefUtils.putString(app, "userNote", "u1");
        PrefUtils.putString(app, "platformName", "QQ");
        MainActivity main = AppFlow.startApp();
        FavoriteActivity empty = open(main, R.id.drawer_favorite, FavoriteActivity.class);
        // With nothing collected on the server yet, the signed-in list must end up showing its
        // error view.
        AppFlow.waitFor(() -> empty.errorView.getVisibility() == View.VISIBLE);

        // The 20 ids from 101 to 120 exactly fill one page of 20.
        for (int id = 101; id <= 120; id++) {
            collect(id);
        }
        FavoriteActivity twenty = open(main, R.id.drawer_favorite, FavoriteActivity.class);
        // Scrolling to the last row fetches the next page. With no more ids, the test waits until
        // loadedList is empty, and the error view must stay hidden.
        AppFlow.waitFor(() -> twenty.favoriteList.size() == 20);
        ((RecyclerView) twenty.findViewById(R.id.recyclerView)).smoothScrollToPosition(19);
        AppFlow.waitFor(() -> twenty.loadedList.isEmpty());
        assertEquals(View.GONE, twenty.errorView.getVisibility());

        // The id collected last, 121, is listed first, so page one holds 121 down to 102.
        // Scrolling then loads a 21st row, 101, at position 20.
        collect(121);
        FavoriteActivity fav = open(main, R.id.drawer_favorite, FavoriteActivity.class);
        AppFlow.waitFor(() -> fav.favoriteList.size() == 20);
        assertEquals("121", fav.favoriteList.get(0).getId());
        RecyclerView list = (RecyclerView) fav.findViewById(R.id.recyclerView);
        list.smoothScrollToPosition(19);
        AppFlow.waitFor(() -> fav.favoriteList.size() == 21);
        AppFlow.clickRow(list, 20);
        assertEquals("101", nextDetail().getStringExtra("id"));
    }

    @Test
    public void historyListsReadArticlesNewestFirst() {
        MainActivity main = AppFlow.startApp();
        RecyclerView feed = AppFlow.feed(main);
        // Opening feed rows 0 and 1 records two history entries. Each started activity is consumed
        // here, so that nextDetail later sees only the one started from the history list.
        AppFlow.clickRow(feed, 0);
        shadowOf(app).getNextStartedActivity();
        AppFlow.clickRow(feed, 1);
        shadowOf(app).getNextStartedActivity();
        HistoryActivity history = open(main, R.id.drawer_history, HistoryActivity.class);
        // History is newest first: 101, read first, sits at index 1, and row 0 opens 102 with one
        // image.
        assertEquals(2, history.items.size());
        assertEquals("101", history.items.get(1).get("infomation_id"));
        shadowOf((ListView) history.findViewById(R.id.list_view)).performItemClick(0);
        Intent detail = nextDetail();
        assertEquals("102", detail.getStringExtra("id"));
        assertEquals(1, detail.getStringArrayListExtra("images").size());
    }

    @Test
    public void settingsStoreFontSizeNoImagesAndCheckForUpdates() {
        MoreActivity more = open(AppFlow.startApp(), R.id.drawer_more, MoreActivity.class);
        more.findViewById(R.id.font_size).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 stores 3 under fontsize and updates the label; the item click must also close the
        // dialog.
        shadowOf(dialog).clickOnItem(3);
        assertEquals(3, PrefUtils.getInt(app, "fontsize"));
        assertEquals("特大", more.fontSizeView.getText().toString());
        assertFalse(dialog.isShowing());
        // The no-image switch is stored under the is3G4G flag.
        more.findViewById(R.id.no_image).performClick();
        assertTrue(PrefUtils.getBoolean(app, "is3G4G"));
        more.findViewById(R.id.check_update).performClick();
        AppFlow.idle(10);
        assertEquals("恭喜您，已经是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInThenThePersonalCenterShowsTheUserAndLogsOut() {
        MainActivity main = AppFlow.startApp();
        LoginActivity login = open(main, R.id.drawer_header, LoginActivity.class);
        // The weibo button completes sign-in without further input and finishes the login screen.
        // The same drawer header then opens the personal center, which shows the platform name
        // with _local appended.
        login.findViewById(R.id.login_weibo).performClick();
        AppFlow.waitFor(login::isFinishing);
        assertTrue(PrefUtils.getBoolean(app, "login"));
        assertEquals("SinaWeibo", PrefUtils.getString(app, "platformName"));
        PersonalCenterActivity center = open(main, R.id.drawer_header, PersonalCenterActivity.class);
        assertEquals("SinaWeibo_local", ((TextView) center.findViewById(R.id.user_name)).getText().toString());
        // Logging out clears the login flag and closes the center.
        center.findViewById(R.id.logout).performClick();
        assertFalse(PrefUtils.getBoolean(app, "login"));
        assertTrue(center.isFinishing());
    }
}
