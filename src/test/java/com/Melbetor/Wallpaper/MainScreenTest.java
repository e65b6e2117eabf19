/*
 * Robolectric tests of the main screen's drawer, built around MainActivity. start() runs before
 * every test and sets up the shared state. It builds the activity through setup(), runs the main
 * looper for a second, and keeps three things in fields: the drawer root, its third child (the
 * content that moves), and the drawer list. Clicks and drags are always followed by idle(),
 * because the drawer stub animates on the main looper and the ad stubs post their callbacks there.
 * Rows are reached by adapter position. Positions 0 to 3 and 5 are entries, and 4 is a spacer.
 */
package com.Melbetor.Wallpaper;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.Melbetor.Wallpaper.activities.MainActivity;
import com.Melbetor.Wallpaper.activities.PrivacyPolicy;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.drawer.DrawerAdapter;
import app.gallery.WallpaperFragment;
import d.i.a.SlidingRootNavLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set anew by start() before each test, so no drawer state carries from one test to the next.
     */
    private MainActivity main;
    private SlidingRootNavLayout root;
    private View content;
    private RecyclerView list;

    @Before
    public void start() {
        // Registers PicassoProvider before the activity is built, so that Picasso has a context to
        // work with.
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the ad and SDK callbacks that were posted while the activity was built, before any
        // view is looked up.
        idle();
        root = main.findViewById(R.id.srn_root_layout);
        // Child 2 of the root is the content frame that the drawer moves and scales; the first
        // test checks that it holds the toolbar.
        content = root.getChildAt(2);
        list = main.findViewById(R.id.list);
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs every task that falls
        // due, such as posted callbacks and animator frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void clickRow(int position) {
        // Needs the row to be laid out already; a position with no view holder gives null here and
        // the test fails with NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void startWrapsTheContentFillsTheDrawerShowsTheGridAndTheBanner() {
        assertEquals(R.id.toolbar, content.findViewById(R.id.toolbar).getId());
        // Six rows: the entries at 0 to 3, the spacer at 4 and the entry at 5 that finishes the
        // activity.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(((DrawerAdapter) list.getAdapter()).items.get(0).checked);
        assertEquals("Wallpapers", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WallpaperFragment);
        ViewGroup banner = main.findViewById(R.id.native_banner_ad_container);
        // "House ad" is the fixed advertiser name in the native ad stubs, so this shows the banner
        // ad loaded and was bound into its container.
        assertEquals("House ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText());
        assertEquals("Wallpaper", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void toolbarButtonAndDragOpenAndCloseTheDrawer() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Keeps the last ImageButton among the toolbar's children and uses it as the drawer
        // toggle; if there is none, toggle stays null and the click below throws.
        View toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        toggle.performClick();
        idle();
        // Fully open is progress 1, with the content scaled to 0.65 and raised to 8 dp, which in
        // pixels is 8 times the screen density.
        assertEquals(1, root.getDragProgress(), 0);
        assertEquals(0.65F, content.getScaleX(), 0.001);
        assertEquals(8 * main.getResources().getDisplayMetrics().density, content.getElevation(), 0.001);
        toggle.performClick();
        idle();
        assertEquals(1, content.getScaleX(), 0.001);

        // The down at x 10 is not intercepted while the drawer is closed. The move to 100 is 90
        // px, past touch slop, so the root takes over. The move to 250 drags 240 px, and the
        // release settles to the nearer end, which here is open.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 250, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 250, 100, 0));
        idle();
        assertEquals(1, root.getDragProgress(), 0);
    }

    @Test
    public void eachEntryDoesItsThingAndClosesTheDrawer() {
        // Opens the drawer at once without animation, so progress 0 after the first click shows
        // that the entry itself closed the drawer.
        root.changeMenuVisibility(false, 1);
        clickRow(1);
        assertEquals(0, root.getDragProgress(), 0);
        // getNextStartedActivity hands out started intents one at a time, so each check reads the
        // intent that the row just clicked started.
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickRow(2);
        assertEquals("market://details?id=com.Melbetor.Wallpaper", shadowOf(main).getNextStartedActivity().getDataString());
        clickRow(3);
        // The share row starts an intent that carries the ACTION_SEND intent in EXTRA_INTENT, as a
        // chooser does, with the store link as its text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.Melbetor.Wallpaper", share.getStringExtra(Intent.EXTRA_TEXT));
        clickRow(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WallpaperFragment);
        assertFalse(main.isFinishing());
        clickRow(5);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSpacerCannotBeSelected() {
        // Clicking the spacer at 4 must leave entry 0 checked and mark nothing else.
        clickRow(4);
        assertTrue(((DrawerAdapter) list.getAdapter()).items.get(0).checked);
        assertFalse(((DrawerAdapter) list.getAdapter()).items.get(4).checked);
    }
}
