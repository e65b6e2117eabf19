/*
 * Drives the wallpaper grid and the full-screen viewer in Robolectric. The tests cover the grid's
 * contents and image loading, the front ad before the first viewer, page tracking and the
 * page-change interstitial, and the set sheet's three rows. They also cover saving with and
 * without permission, sharing, each interstitial's reload limit, the main interstitial's retry
 * timing and the bounce curve. Each test starts on MainActivity's grid. Through openViewer, a test
 * taps the second cell, dismisses the front ad and builds the viewer from the intent that follows.
 * Ads are seen through ShadowDialog and toasts through ShadowToast, and time moves only when idle
 * advances the main looper.
 */
package com.Melbetor.Wallpaper;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Melbetor.Wallpaper.activities.FullWallpaperActivity;
import com.Melbetor.Wallpaper.activities.MainActivity;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.animation.BounceInterpolator;
import app.gallery.WallpaperFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private Application app;
    private MainActivity main;
    private WallpaperFragment grid;

    @Before
    public void startOnTheGrid() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // These static counters outlive a single test, so they are zeroed before each one. That
        // way the count-based ad behavior checked below starts from zero every time.
        FullWallpaperActivity.pageSelectCount = 0;
        FullWallpaperActivity.saveCount = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        grid = (WallpaperFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        // Advances the main looper's clock by one second, which also runs delayed posts that fall
        // due in that time, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void closeLatestDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    private Intent tap(int position) {
        // The position also serves as the row id. The returned intent is null when an ad was shown
        // instead of the viewer starting.
        grid.gridView.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The grid's tap shows the front ad, and its dismissal opens the viewer on the second wallpaper.
     */
    private FullWallpaperActivity openViewer() {
        tap(1);
        closeLatestDialog();
        // The viewer is built from the intent MainActivity started, so it opens on wallpaper index
        // 1.
        return Robolectric.buildActivity(FullWallpaperActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void pickFromSetSheet(FullWallpaperActivity viewer, int row) {
        viewer.findViewById(R.id.setWallpaper).performClick();
        idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Going by the tests below, row 0 sets the home screen, row 1 the lock screen, and row 2
        // hands the image to a chooser.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    private static boolean toasted(String message) {
        return ShadowToast.showedCustomToast(message, R.id.toast_save_msg);
    }

    /**
     * Shows and closes the ad for as long as its listener loads it again.
     */
    private static int showsUntilNoReload(InterstitialAd ad) {
        int shows = 0;
        // The loop ends only once the listener stops reloading, so the count equals that ad's
        // limit.
        while (ad.isAdLoaded()) {
            ad.show();
            closeLatestDialog();
            shows++;
        }
        return shows;
    }

    @Test
    public void gridShowsEveryWallpaperBouncingThroughPicasso() throws Exception {
        assertEquals(6, grid.gridView.getAdapter().getCount());
        ImageView cell = (ImageView) grid.gridView.getAdapter().getView(0, null, grid.gridView);
        BounceInterpolator bounce = (BounceInterpolator) cell.getAnimation().getInterpolator();
        assertEquals(0.2, bounce.decay, 0);
        assertEquals(15, bounce.cycles, 0);
        // Picasso decodes off the main thread, so each of up to 100 rounds waits in real time as
        // well as idling the looper.
        for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The first pixel is compared with the expected one from wallpaper1 to show that the
        // decoded image reached the cell.
        assertEquals(0xFFC62828, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void tapShowsTheFrontAdOnceItsDismissalOpensTheViewerLaterTapsOpenItAtOnce() {
        assertNull(tap(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeLatestDialog();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(FullWallpaperActivity.class.getName(), viewer.getComponent().getClassName());
        // The extras carry the tapped index and the list size, 6.
        assertEquals(1, viewer.getIntExtra("recentWallpaper", -1));
        assertEquals(6, viewer.getIntExtra("recentWallpaperSize", -1));
        assertEquals(1, grid.frontAdCount);
        assertFalse(WallpaperFragment.frontAd.isAdLoaded());
        // After one display the front ad is not reloaded, so tapping cell 4 opens the viewer
        // without an ad.
        assertEquals(4, tap(4).getIntExtra("recentWallpaper", -1));
    }

    @Test
    public void viewerFollowsSwipesAndEveryFifthPageChangeShowsTheMainInterstitial() {
        FullWallpaperActivity viewer = openViewer();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Starting from page 1, these are four page changes, and the ad stays ready. Going back to
        // page 4 is the fifth change, and that one shows the ad.
        for (int page : new int[]{2, 3, 4, 5}) {
            pager.setCurrentItem(page);
            assertEquals(page, viewer.currentPosition);
        }
        assertTrue(MainActivity.interstitialAd.isReady());
        pager.setCurrentItem(4);
        assertFalse(MainActivity.interstitialAd.isReady());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeAndLockSetTheCurrentWallpaperBothOffersIt() {
        FullWallpaperActivity viewer = openViewer();
        // With no set ad, setting the wallpaper shows the toast at once instead of showing an ad.
        WallpaperFragment.setAd = null;
        WallpaperManager manager = WallpaperManager.getInstance(app);
        pickFromSetSheet(viewer, 0);
        // Row 0 sets only the system wallpaper; the lock bitmap stays null until row 1.
        assertEquals(0xFF2E7D32, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(toasted("Wallpaper Set Successfully"));
        pickFromSetSheet(viewer, 1);
        assertEquals(0xFF2E7D32, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        pickFromSetSheet(viewer, 2);
        // Row 2 starts a chooser from the application context. Its EXTRA_INTENT is the attach-data
        // intent for wallpaper2, which is the viewer's page 1.
        Intent attach = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse("android.resource://com.Melbetor.Wallpaper/" + R.drawable.wallpaper2), attach.getData());
    }

    @Test
    public void aLoadedSetAdShowsInsteadOfTheToastAndItsDismissalToasts() {
        FullWallpaperActivity viewer = openViewer();
        pickFromSetSheet(viewer, 0);
        // With the set ad loaded, the wallpaper is set but the toast waits. Dismissing the ad
        // shows a different message and, being below the ad's limit of 3, loads it again.
        assertFalse(toasted("Wallpaper Set Successfully"));
        assertFalse(WallpaperFragment.setAd.isAdLoaded());
        closeLatestDialog();
        assertTrue(toasted("Successfully Execute Wallpaper"));
        assertTrue(WallpaperFragment.setAd.isAdLoaded());
    }

    @Test
    public void saveWritesTheFileAndAMediaStoreRowAndEvenTapsShowTheDownloadAd() {
        FullWallpaperActivity viewer = openViewer();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.saveWallpaper).performClick();
        // Save writes one non-empty JPEG under Pictures/Wallpaper and inserts a MediaStore row.
        // The first save shows no ad; the second one does.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Wallpaper").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(toasted("Wallpaper Save Successfully"));
        assertTrue(WallpaperFragment.downloadAd.isAdLoaded());
        viewer.findViewById(R.id.saveWallpaper).performClick();
        assertFalse(WallpaperFragment.downloadAd.isAdLoaded());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveWithoutThePermissionAsksForItAndToasts() {
        FullWallpaperActivity viewer = openViewer();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.saveWallpaper).performClick();
        // Without the permission, save requests it with code 1 and shows a toast instead of
        // writing the file.
        assertEquals(1, shadowOf(viewer).getLastRequestedPermission().requestCode);
        assertTrue(toasted("Permission is not Granted"));
        assertFalse(toasted("Wallpaper Save Successfully"));
    }

    @Test
    public void shareSendsTheCurrentWallpaper() {
        openViewer().findViewById(R.id.shareWallpaper).performClick();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends the same resource URI that attach data uses, as EXTRA_STREAM.
        assertEquals(Uri.parse("android.resource://com.Melbetor.Wallpaper/" + R.drawable.wallpaper2), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void interstitialListenersReloadBelowTheirLimits() {
        // Each interstitial shows until its listener stops reloading: 1 time for front, 3 for set
        // and 4 for download.
        assertEquals(1, showsUntilNoReload(WallpaperFragment.frontAd));
        assertEquals(3, showsUntilNoReload(WallpaperFragment.setAd));
        assertEquals(4, showsUntilNoReload(WallpaperFragment.downloadAd));
    }

    /**
     * Shows the ad to use it up, fails a load after the given failures, and measures the retry.
     */
    private long retryDelayMillis(int earlierFailures) {
        // Showing the ad first uses it up, so isReady turns true again only after the scheduled
        // retry loads.
        MainActivity.interstitialAd.showAd();
        idle();
        main.adLoadFailures = earlierFailures;
        main.onAdLoadFailed("", null);
        long waited = 0;
        // The loop polls in 500 ms steps, so the measured delay is rounded up to the next half
        // second.
        while (!MainActivity.interstitialAd.isReady()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waited += 500;
        }
        return waited;
    }

    @Test
    public void mainInterstitialRetriesAfterTwoToTheFailuresSecondsAndReloadsOnHiddenAndFailedDisplay() {
        // The measured delays are 2 s after 0 earlier failures, 4 s after 1, and 64 s after both 5
        // and 8. So the delay doubles with each failure and stops growing at 64 s.
        assertEquals(2000, retryDelayMillis(0));
        assertEquals(4000, retryDelayMillis(1));
        assertEquals(64000, retryDelayMillis(5));
        assertEquals(64000, retryDelayMillis(8));
        MaxInterstitialAd ad = MainActivity.interstitialAd;
        ad.showAd();
        closeLatestDialog();
        assertTrue(ad.isReady());
        // Two showAd calls back to back cover the failed-display path in the test's name. The ad
        // must be ready again after idle.
        ad.showAd();
        ad.showAd();
        idle();
        assertTrue(ad.isReady());
    }

    @Test
    public void bounceStartsAtZeroAndSettlesNearOne() {
        BounceInterpolator bounce = new BounceInterpolator(0.2, 15);
        assertEquals(0, bounce.getInterpolation(0), 1e-6);
        // At t = 1 the expected value is 1 − e^(−5)·cos(15), where 5 is 1/0.2. At t = 0 both
        // factors are 1, which gives 0.
        assertEquals(1 - Math.exp(-5) * Math.cos(15), bounce.getInterpolation(1), 1e-6);
    }
}
