/*
 * Robolectric tests that launch MainActivity through start() and check its toolbar, toasts,
 * wallpaper grid, image loading, ad log messages, exit dialog, refresh and back handling. start()
 * can clear the shadowed active network first, so the activity sees itself as offline. idle()
 * advances the paused main looper so posted work and animations run. Toasts, dialogs and log lines
 * are read back from Robolectric's shadows, and each test builds its own activity.
 */
package com.ElreTo.Wallpaper.wallpapersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application-wide ConnectivityManager, whose shadow lets a test change the network the
     * activity sees.
     */
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static MainActivity start(boolean online) {
        // Only the offline case touches the network; online keeps the shadow's default network.
        if (!online) {
            shadowOf(connectivity()).setActiveNetworkInfo(null);
        }
        // setup() drives the activity through create, start, resume and visible, so its menu, grid
        // and toasts exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every main-looper message due within one second of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Toolbar toolbar(MainActivity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    @Test
    public void launchesWithToolbarAsActionBar() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest to prove MainActivity is the entry point,
        // then starts it with that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Wallpapers", toolbar(activity).getTitle().toString());
        // Both bits must be clear: options holding only DISPLAY_SHOW_TITLE mask to 0, while any
        // with DISPLAY_HOME_AS_UP do not.
        assertEquals(0, bar.getDisplayOptions() & (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void networkCheckToastsByState() {
        start(true);
        // Each assertion reads the latest toast, so it checks the launch just before it; the
        // second launch replaces the first toast.
        assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
        start(false);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridHoldsEveryWallpaperInThreeColumns() {
        MainActivity activity = start(true);
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(61, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getChildCount() >= 3);
        // An equal top for cells 0 and 2 and an increasing left edge show the first three cells
        // share one row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(2).getLeft() > grid.getChildAt(1).getLeft());
    }

    @Test
    public void cellShowsTheImageAtItsUrl() throws Exception {
        // A 4x4 PNG is encoded in memory and served on an ephemeral local port (port 0), so
        // Picasso fetches a real image without outside network.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wall.png", exchange -> {
            // The declared length equals the PNG size so the client reads the whole body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            MainActivity activity = start(true);
            RecyclerView grid = activity.findViewById(R.id.recyclerview);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/wall.png";
            // Swapping in a one-item adapter tests CustomAdapter apart from the activity's own
            // list.
            grid.setAdapter(new CustomAdapter(Collections.singletonList(new Custom_Items(url)), activity));
            idle();
            ImageView cell = grid.getChildAt(0).findViewById(R.id.image);
            // Picasso decodes off the main thread, so this polls up to 100 times at 50 ms, about 5
            // s, idling the looper so the finished image can be delivered.
            for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertNotNull(cell.getDrawable());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void bannerAdLoadsARequest() {
        start(true);
        // The first "Ads" log entry is expected to be the banner request, written during launch.
        assertEquals("banner ad requested", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        start(true);
        idle();
        // The interstitial message comes second and only after idling, once loading has finished.
        assertEquals("interstitial shown: ca-app-pub-0000000000000000/0000000000",
                ShadowLog.getLogsForTag("Ads").get(1).msg);
    }

    @Test
    public void menuHasRefreshAndExit() {
        MainActivity activity = start(true);
        assertNotNull(toolbar(activity).getMenu().findItem(R.id.action_search));
        assertNotNull(toolbar(activity).getMenu().findItem(R.id.action_exit));
    }

    @Test
    public void exitAsksFirstAndOnlyYesFinishes() {
        MainActivity activity = start(true);
        // Invokes the menu item as if the user picked it, routing through the activity's item
        // handling.
        toolbar(activity).getMenu().performIdentifierAction(R.id.action_exit, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to Exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must only dismiss; idling lets the dismissal run before the checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        toolbar(activity).getMenu().performIdentifierAction(R.id.action_exit, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshRelaunchesAndRebuildsTheGrid() {
        // Saves the default online network before start(false) clears it, so it can be restored
        // after launch.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        MainActivity activity = start(false);
        // The network comes up after launch: refresh must see it, not the state from launch.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        CustomAdapter before = activity.adapter;
        toolbar(activity).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.isFinishing());
        // Refresh finishes this instance and relaunches it with its own intent, and also installs
        // a new adapter on the grid.
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
        assertNotSame(before, activity.adapter);
        assertEquals(activity.adapter, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter());
    }

    @Test
    public void refreshWithoutNetworkToasts() {
        MainActivity activity = start(false);
        CustomAdapter before = activity.adapter;
        toolbar(activity).getMenu().performIdentifierAction(R.id.action_search, 0);
        // Offline refresh still finishes the activity but toasts instead and keeps the old
        // adapter.
        assertTrue(activity.isFinishing());
        assertEquals("Internet Not Connected!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, activity.adapter);
    }

    @Test
    public void backClosesOpenDrawerBeforeFinishing() {
        MainActivity activity = start(true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer slides shut on draw frames, which this host does not draw by itself.
        idle();
        // computeScroll advances the drawer's settling, which would otherwise wait for a drawn
        // frame.
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; the second one finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
