/*
 * Lets tests drive the app as a user would. The backend is reached through JVM HTTP proxy
 * properties, so every host the app asks for is served by the local server. Progress is made by
 * running Robolectric's main looper until a condition holds, and screen changes are followed by
 * building the next activity from the intent the previous one started. startBackend must run
 * before startApp so the splash screen's requests reach the server.
 */
package com.tallania.youliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.NewsServer;

/**
 * Test helper: the backend stub behind the JVM proxy setting, waiting on the main looper, and
 * following the app from one screen to the next through the intents it starts.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Starts a fresh backend and points the app's hosts at it. */
    public static NewsServer startBackend() {
        // Port 0 lets the server take a free port, which port() reads back.
        NewsServer server = NewsServer.start(0);
        pointAt(server.port());
        return server;
    }

    /** Points the app's hosts at a port (a closed one makes the backend unreachable). */
    public static void pointAt(int port) {
        // Only the http proxy properties are set, so the redirection covers plain-HTTP URLs, and
        // their host names are sent to the proxy without being resolved.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper, moving its clock on, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time, so background threads get real time
        // to finish.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs already-posted work before the check, so a condition that is already true
            // returns without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Moves the looper clock 50 ms so delayed posts fire, then sleeps 10 ms of real time
            // so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on by some milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, built and shown; it must be of the given class. */
    public static <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity removes the intent, so each started activity can be followed only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from SplashActivity and follows it to MainActivity. */
    public static MainActivity startApp() {
        return startApp(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The feed list of the page MainActivity shows, once it holds rows. */
    public static RecyclerView feed(MainActivity main) {
        // Needs both a created view and a non-empty adapter; a page whose view exists but has no
        // rows yet keeps waiting.
        waitFor(() -> currentFeed(main) != null && currentFeed(main).getAdapter().getItemCount() > 0);
        return currentFeed(main);
    }

    private static RecyclerView currentFeed(MainActivity main) {
        Fragment page = page(main);
        // Null until the fragment's view has been created.
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    /** The feed page MainActivity shows. */
    public static Fragment page(MainActivity main) {
        return (Fragment) main.viewPager.getAdapter()
                .instantiateItem(main.viewPager, main.viewPager.getCurrentItem());
    }

    /** Taps a channel tab. */
    public static void tab(MainActivity main, int index) {
        main.tabContainer.getChildAt(index).performClick();
    }

    /** Taps the row at a position of a list, scrolling it into view first. */
    public static void clickRow(RecyclerView list, int position) {
        // A holder exists only once the row has been laid out, so the wait after scrolling must
        // come before the tap.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static MainActivity startApp(Intent splashIntent) {
        Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        // MainActivity is started later than setup returns; peeking waits without removing the
        // intent, which follow then takes.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(MainActivity.class);
    }
}
