/*
 * Tracks the dashboard's interstitial ad and opens the privacy policy screen whenever the ad is
 * dismissed. Clicks and displays both raise the dashboard's interstitialCount. On dismissal the
 * shared static ad is reloaded only while that count is below 1.
 */
package app.dashboard;

import android.content.Intent;
import android.util.Log;

import com.Melbetor.Wallpaper.activities.PrivacyPolicy;
import com.Melbetor.Wallpaper.activities.WallpaperDashboard;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {
    public final WallpaperDashboard dashboard;

    public InterstitialListener(WallpaperDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(this.dashboard.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.dashboard.TAG, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks and displays share one counter, so one display plus one click counts as 2.
        this.dashboard.interstitialCount++;
        Log.d(this.dashboard.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.dashboard.TAG, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        this.dashboard.interstitialCount++;
        Log.e(this.dashboard.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A display has already raised the count to 1 before dismissal, so this reload runs only
        // if no display was counted.
        if (this.dashboard.interstitialCount < 1) {
            WallpaperDashboard.interstitialAd.loadAd();
        }
        // The privacy policy screen opens on every dismissal, whether or not the ad was reloaded.
        this.dashboard.startActivity(new Intent(this.dashboard, PrivacyPolicy.class));
        Log.e(this.dashboard.TAG, "Interstitial ad dismissed.");
    }
}
