/*
 * Drives the channel editor opened from the main screen against the local news backend. It moves
 * one channel out of the user's grid and one channel into it. It then checks that the edited list
 * is saved, and that MainActivity rebuilds its tabs from that list once it gets the editor's
 * result. Each test starts a fresh backend in setUp and stops it in tearDown.
 */
package com.tallania.youliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.tallania.bean.ChannelItem;
import com.tallania.bean.ChannelManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private NewsServer server;

    @Before
    public void setUp() {
        server = AppFlow.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps one cell and then blocks until the move has settled. The cell must be laid out before
     * it can be clicked. The wait afterwards requires that no animation is running and that both
     * adapters again hold all 16 channels together, so no assertion sees a half-moved item.
     */
    private static void tap(ChannelActivity ch, GridView grid, int position) {
        AppFlow.waitFor(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppFlow.idle(60);
        AppFlow.waitFor(() -> !ch.animating && ch.myAdapter.getCount() + ch.otherAdapter.getCount() == 16);
    }

    @Test
    public void tappedChannelsMoveBetweenGridsAndTheFeedFollowsTheSavedLists() {
        MainActivity main = AppFlow.startApp();
        main.findViewById(R.id.channel_button).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ChannelActivity ch = AppFlow.follow(ChannelActivity.class);
        assertEquals(8, ch.myGrid.getAdapter().getCount());
        assertEquals(8, ch.otherGrid.getAdapter().getCount());

        // The assertions expect a tapped cell to be appended at the end of the other grid: 8 cells
        // there plus the moved one puts it at index 8.
        tap(ch, ch.myGrid, 1);
        assertEquals(7, ch.myAdapter.getCount());
        assertEquals("热点", ch.otherAdapter.getChannel(8).getName());
        tap(ch, ch.otherGrid, 0);
        // The first cell of the other grid goes to the end of the user grid, at index 7, which
        // brings both grids back to 8.
        assertEquals("科技", ch.myAdapter.getChannel(7).getName());
        assertEquals(8, ch.otherAdapter.getCount());

        ch.onBackPressed();
        assertTrue(ch.isFinishing());
        // Result code 1 from the back press is what the test later hands to MainActivity; the
        // saved list must already hold the change at this point.
        assertEquals(1, shadowOf(ch).getResultCode());
        List<ChannelItem> saved = ChannelManage.getManage(MyApplication.getInstance().getHelper()).getUserChannel();
        assertEquals("科技", saved.get(7).getName());
        shadowOf(main).receiveResult(request, 1, null);
        assertEquals(8, main.tabContainer.getChildCount());
        // With the former second channel gone, the former third one now fills tab 1.
        assertEquals("娱乐", ((android.widget.TextView) main.tabContainer.getChildAt(1)).getText().toString());
    }
}
