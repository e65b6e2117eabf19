/*
 * Checks the start screen end to end in Robolectric: the launched dashboard with its native ad and
 * rate prompt, the Start path through the interstitial to the privacy policy, the Reset and Exit
 * confirmations, and the policy's accept button. Each test starts the app through AppStart.launch,
 * so it runs the same setup as a real launch, and then drives views with performClick and the main
 * looper with idle. getNextStartedActivity reads each started activity and takes its intent off
 * the queue. Dialogs are read through ShadowDialog.getLatestDialog.
 */
package com.Melbetor.Wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Melbetor.Wallpaper.activities.MainActivity;
import com.Melbetor.Wallpaper.activities.PrivacyPolicy;
import com.Melbetor.Wallpaper.activities.WallpaperDashboard;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import app.dashboard.DashboardAdListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DashboardTest.ShadowClearingWallpaperManager.class)
public class DashboardTest {

    /**
     * The host's part: Robolectric's wallpaper service ignores a clear, a device's puts the
     * default back.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowClearingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void clear(int which) {
            // reset() drops the stored wallpapers, so confirmingResetClearsTheWallpaper sees a
            // null system bitmap after a confirmed reset.
            reset();
        }
    }

    private static WallpaperDashboard start() throws Exception {
        // The cast holds only while WallpaperDashboard is the manifest's launcher.
        return (WallpaperDashboard) AppStart.launch();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsTheNativeAdAndTheRatePrompt() throws Exception {
        WallpaperDashboard dashboard = start();
        // The three native ad views carry the loaded ad's texts. The latest dialog is the rate
        // prompt, because each test starts with empty preferences.
        assertEquals("House ad", text(dashboard, R.id.native_ad_title));
        assertEquals("An ad for placement dashboard_native", text(dashboard, R.id.native_ad_body));
        assertEquals("Open", text(dashboard, R.id.native_ad_call_to_action));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startShowsTheLoadedInterstitialOnceThenOpensThePolicyAtOnce() throws Exception {
        WallpaperDashboard dashboard = start();
        dashboard.findViewById(R.id.start).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing has started while the ad is showing. The policy opens only after idle processes
        // the dismissal.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        ad.dismiss();
        idle();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // One display reaches the dashboard's limit of 1, so no ad is loaded again.
        assertEquals(1, dashboard.interstitialCount);
        assertFalse(WallpaperDashboard.interstitialAd.isAdLoaded());
        // The second Start finds no loaded ad, so no new dialog appears and the policy opens at
        // once.
        dashboard.findViewById(R.id.start).performClick();
        assertEquals(ad, ShadowDialog.getLatestDialog());
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratePromptRateLaterAndNever() throws Exception {
        WallpaperDashboard dashboard = start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("market://details?id=com.Melbetor.Wallpaper", store.getDataString());
        assertFalse(prompt.isShowing());

        // A new dashboard in the same test shares the preferences. Neither rate nor later stores
        // the flag, so each of these starts shows the prompt again.
        dashboard = start();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.later).performClick();
        assertFalse(prompt.isShowing());
        dashboard = start();
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.never).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(dashboard.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));

        // Clearing the dialog record first means a null result here shows that this start showed
        // no dialog at all.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void confirmingResetClearsTheWallpaper() throws Exception {
        WallpaperDashboard dashboard = start();
        WallpaperManager manager = WallpaperManager.getInstance(dashboard);
        // A 4x4 system wallpaper is set first, so a null bitmap afterwards proves the clear ran.
        manager.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null, true, WallpaperManager.FLAG_SYSTEM);
        dashboard.findViewById(R.id.reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void confirmingExitFinishesAndCancelDoesNot() throws Exception {
        WallpaperDashboard dashboard = start();
        dashboard.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel has no listener, so the activity must stay open. Only OK reaches FinishListener.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void acceptOnThePolicyOpensTheMainScreen() {
        // The policy is built directly rather than through launch, so only the policy screen is
        // set up.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        policy.findViewById(R.id.accept).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNativeAdWithoutPlacementLeavesTheContainerEmpty() throws Exception {
        WallpaperDashboard dashboard = start();
        // The container is emptied first, so views left by the launch's own ad don't count.
        dashboard.nativeAdLayout.removeAllViews();
        dashboard.nativeAd = new NativeAd(dashboard, "");
        // A second native ad with an empty placement id loads through the same listener, and the
        // container must stay empty.
        dashboard.nativeAd.loadAd(dashboard.nativeAd.buildLoadAdConfig().withAdListener(new DashboardAdListener(dashboard)).build());
        idle();
        assertEquals(0, dashboard.nativeAdLayout.getChildCount());
    }
}
